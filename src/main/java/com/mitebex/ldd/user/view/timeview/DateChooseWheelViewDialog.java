package com.mitebex.ldd.user.view.timeview;

import android.content.Context;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DateWheelGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog to pick a date and time, starting at now, handed back as "yyyy-MM-dd HH:mm"
 * ("yyyy-MM-dd" once the time wheels are hidden). Without a type the range runs from 1900 to
 * today (birthdays); type 1 offers now to a year ahead (plans), type 0 a year back to a year ahead.
 */
public class DateChooseWheelViewDialog {
    private final Context context;
    private final DateChooseInterface chooseInterface;
    private final DateWheelGroup wheels;
    private boolean timeGone;

    public DateChooseWheelViewDialog(Context context, DateChooseInterface chooseInterface) {
        this(context, chooseInterface, -1);
    }

    public DateChooseWheelViewDialog(Context context, DateChooseInterface chooseInterface, int type) {
        this.context = context;
        this.chooseInterface = chooseInterface;
        Calendar min = Calendar.getInstance();
        Calendar max = Calendar.getInstance();
        if (type < 0) {
            min.set(1900, Calendar.JANUARY, 1, 0, 0);
        } else {
            if (type == 0) {
                min.add(Calendar.YEAR, -1);
            }
            max.add(Calendar.YEAR, 1);
        }
        wheels = new DateWheelGroup(context, min, max);
    }

    public void setTimePickerGone(boolean gone) {
        timeGone = gone;
        wheels.setTimeVisible(!gone);
    }

    public void showDateChooseDialog() {
        wheels.showInDialog(context.getString(R.string.view_pick_date), new Runnable() {
            @Override
            public void run() {
                String pattern = timeGone ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm";
                chooseInterface.getDateTime(new SimpleDateFormat(pattern, Locale.getDefault())
                        .format(wheels.getValue().getTime()), false);
            }
        });
    }

    public interface DateChooseInterface {
        void getDateTime(String time, boolean longTimeChecked);
    }
}
