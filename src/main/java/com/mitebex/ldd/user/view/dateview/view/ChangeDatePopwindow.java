/*
 * Shows two date fields above a DateWheelGroup with its time wheels hidden, limited from
 * 2000-01-01 to the moment the popup is built. The selected state of the two TextViews decides
 * which field the wheels edit. edit marks one field and loads its text into the wheels. Each wheel
 * change writes the formatted date into the selected field, then reports year, month and day to
 * the listener. Confirm hands over the two field texts exactly as they stand.
 */
package com.mitebex.ldd.user.view.dateview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.DateWheelGroup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Drop-down to pick a date range (2000-01-01 to today): a start and an end field, one of them
 * selected and edited by the date wheels, each wheel change reported through onClick. Confirm
 * reports cancelSelect(false) and the range ("yyyy-MM-dd"); cancel reports cancelSelect(true);
 * both close it.
 */
public class ChangeDatePopwindow extends PopupWindow {
    /**
     * One pattern shared by valid, edit and the wheel callback, so the fields are written and read
     * back in the same form.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final DateWheelGroup wheels;
    private final TextView tvStart;
    private final TextView tvEnd;
    /**
     * May stay null; every use checks it, so the popup also works without a listener.
     */
    private OnBirthListener listener;

    public ChangeDatePopwindow(Context context, String start, String end) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_change_date, null);
        ((TextView) view.findViewById(R.id.view_date_title)).setText(R.string.view_pick_range);
        tvStart = view.findViewById(R.id.view_date_start);
        tvEnd = view.findViewById(R.id.view_date_end);
        // The texts are normalised before display, so edit can parse the fields back.
        tvStart.setText(valid(start));
        tvEnd.setText(valid(end));
        Calendar min = Calendar.getInstance();
        // The lower bound is midnight at the start of 2000-01-01. set() leaves seconds and
        // milliseconds at the current time's values.
        min.set(2000, Calendar.JANUARY, 1, 0, 0);
        // The upper bound is now, taken once when the popup is built.
        wheels = new DateWheelGroup(context, min, Calendar.getInstance());
        wheels.setTimeVisible(false);
        ((FrameLayout) view.findViewById(R.id.view_date_wheels)).addView(wheels);
        wheels.setOnDateChangedListener(new DateWheelGroup.OnDateChangedListener() {
            @Override
            public void onDateChanged(Calendar value) {
                (tvStart.isSelected() ? tvStart : tvEnd).setText(format.format(value.getTime()));
                if (listener != null) {
                    // Calendar months are 0-based, hence the + 1; for example, month index 2
                    // reports "03" and day 5 reports "05".
                    listener.onClick(String.valueOf(value.get(Calendar.YEAR)),
                            String.format(Locale.getDefault(), "%02d", value.get(Calendar.MONTH) + 1),
                            String.format(Locale.getDefault(), "%02d", value.get(Calendar.DAY_OF_MONTH)));
                }
            }
        });
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(tvStart);
            }
        });
        tvEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(tvEnd);
            }
        });
        view.findViewById(R.id.view_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelSelect(true);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.view_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.cancelSelect(false);
                    // Runs after cancelSelect(false), with both field texts in yyyy-MM-dd form.
                    listener.selectStartAndEndTime(tvStart.getText().toString(), tvEnd.getText().toString());
                }
                dismiss();
            }
        });
        // Selects the start field, which also loads its date into the wheels before the popup is
        // shown.
        edit(tvStart);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A touch outside closes the popup without calling any listener method.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** The date as given when it reads as yyyy-MM-dd, else today. */
    private String valid(String date) {
        try {
            // Parsing then formatting normalises the text. The parser is lenient by default, so an
            // out-of-range part such as month 13 rolls into January of the next year instead of
            // failing.
            return format.format(format.parse(date));
        } catch (ParseException | NullPointerException e) {
            // Null or unparsable input falls back to today's date.
            return format.format(Calendar.getInstance().getTime());
        }
    }

    private void edit(TextView field) {
        // Exactly one field is selected afterwards, and the wheel callback relies on this to
        // choose which field to write.
        tvStart.setSelected(field == tvStart);
        tvEnd.setSelected(field == tvEnd);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(field.getText().toString()));
        } catch (ParseException ignored) {
            // the fields always hold a date
        }
        wheels.setValue(c);
    }

    public void setBirthdayListener(OnBirthListener listener) {
        this.listener = listener;
    }

    public interface OnBirthListener {
        void onClick(String year, String month, String day);

        void selectStartAndEndTime(String start, String end);

        void cancelSelect(boolean isCancel);
    }
}
