package com.mitebex.ldd.user.view.datepicker;

import android.content.Context;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DateWheelGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bottom dialog to pick a moment between start and end (both "yyyy-MM-dd HH:mm"); confirm hands
 * back its milliseconds. Hours and minutes show only with setCanShowPreciseTime(true), otherwise
 * the time is 00:00. The wheels stop at their ends.
 */
public class CustomDatePicker {
    private static final String PATTERN = "yyyy-MM-dd HH:mm";
    private final Context context;
    private final Callback callback;
    private final DateWheelGroup wheels;
    private boolean preciseTime = false;

    public CustomDatePicker(Context context, Callback callback, String start, String end) {
        this.context = context;
        this.callback = callback;
        wheels = new DateWheelGroup(context, parse(start), parse(end));
        wheels.setTimeVisible(preciseTime);
    }

    private static Calendar parse(String text) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat(PATTERN, Locale.getDefault()).parse(text));
        } catch (ParseException | NullPointerException ignored) {
            // an unreadable date stands for now
        }
        return c;
    }

    public void setCanShowPreciseTime(boolean canShow) {
        preciseTime = canShow;
        wheels.setTimeVisible(canShow);
    }

    /** The wheels never wrap around from one end to the other, whatever is asked. */
    public void setScrollLoop(boolean canLoop) {
    }

    /** Opens the picker at dateTime ("yyyy-MM-dd HH:mm"). */
    public void show(String dateTime) {
        wheels.setValue(parse(dateTime));
        wheels.showInDialog(context.getString(R.string.view_pick_date), new Runnable() {
            @Override
            public void run() {
                Calendar picked = wheels.getValue();
                if (!preciseTime) {
                    picked.set(Calendar.HOUR_OF_DAY, 0);
                    picked.set(Calendar.MINUTE, 0);
                }
                callback.onTimeSelected(picked.getTimeInMillis());
            }
        });
    }

    public interface Callback {
        void onTimeSelected(long timestamp);
    }
}
