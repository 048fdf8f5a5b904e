/*
 * Each of five wheels edits one Calendar field of the shared value, and rebuild refills them in
 * order from year to minute. A wheel takes its bounds from min or max only while every higher
 * field sits at that bound; otherwise it uses the calendar's own limits, and the value is clamped
 * as the loop goes. A wheel selection writes its field through setField, which keeps the day valid
 * when the year or month moves, then rebuilds and tells the listener. lows keeps each wheel's
 * first value so that a selected index can be turned back into a field value.
 */
package com.mitebex.ldd.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Year, month, day, hour and minute wheels for one date-time within a range; each wheel offers
 * only the values that keep the date inside the range. The date pickers of the app are built on
 * it.
 */
public class DateWheelGroup extends LinearLayout {
    public interface OnDateChangedListener {
        void onDateChanged(Calendar value);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] UNITS = {"%d年", "%02d月", "%02d日", "%02d时", "%02d分"};
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] lows = new int[FIELDS.length];
    private Calendar min;
    private Calendar max;
    private final Calendar value = Calendar.getInstance();
    private OnDateChangedListener listener;

    public DateWheelGroup(Context context, Calendar min, Calendar max) {
        super(context);
        this.min = min;
        this.max = max;
        setOrientation(HORIZONTAL);
        value.set(Calendar.SECOND, 0);
        value.set(Calendar.MILLISECOND, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int column = i;
            WheelView wheel = new WheelView(context);
            wheel.setOffset(2);
            wheel.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, i == 0 ? 1.3f : 1f));
            wheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                @Override
                public void onSelected(int selectedIndex, String item) {
                    // The index is reduced by 2, the offset given to each wheel, and added to that
                    // wheel's first value.
                    setField(FIELDS[column], lows[column] + selectedIndex - 2);
                    rebuild();
                    if (listener != null) {
                        listener.onDateChanged(getValue());
                    }
                }
            });
            wheels[i] = wheel;
            addView(wheel);
        }
        // min and max are assigned before this call; the current time is clamped into their range.
        setValue(Calendar.getInstance());
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    public void setTimeVisible(boolean visible) {
        // Hidden wheels keep their fields, so the value still carries the hour and minute.
        wheels[3].setVisibility(visible ? VISIBLE : GONE);
        wheels[4].setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows this date, moved into the range if it lies outside. */
    public void setValue(Calendar date) {
        // If min is after max, the result is min.
        value.setTimeInMillis(Math.max(min.getTimeInMillis(), Math.min(max.getTimeInMillis(), date.getTimeInMillis())));
        value.set(Calendar.SECOND, 0);
        value.set(Calendar.MILLISECOND, 0);
        rebuild();
    }

    public Calendar getValue() {
        // Returns a copy, so callers can't change the shown value.
        return (Calendar) value.clone();
    }

    private void setField(int field, int v) {
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = value.get(Calendar.DAY_OF_MONTH);
            // Moving to day 1 first stops rollover: on day 31, switching to a 30-day month would
            // otherwise land in the following month. The day is then capped at the new month's
            // length, so 31 becomes 30.
            value.set(Calendar.DAY_OF_MONTH, 1);
            value.set(field, v);
            value.set(Calendar.DAY_OF_MONTH, Math.min(day, value.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            value.set(field, v);
        }
    }

    /** Refills the wheels from the year down, keeping each field within what the range allows. */
    private void rebuild() {
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            // Example: with min at 10:20 and max on a later day, a value on min's day at hour 10
            // gives a minute wheel of 20..59; at hour 11, atMin is false and the wheel runs 0..59.
            int lo = atMin ? min.get(field) : value.getActualMinimum(field);
            int hi = atMax ? max.get(field) : value.getActualMaximum(field);
            int v = Math.max(lo, Math.min(hi, value.get(field)));
            setField(field, v);
            lows[i] = lo;
            List<String> items = new ArrayList<>();
            for (int n = lo; n <= hi; n++) {
                // Calendar.MONTH counts from 0, so the label adds 1.
                items.add(String.format(Locale.getDefault(), UNITS[i], i == 1 ? n + 1 : n));
            }
            wheels[i].setItems(items);
            wheels[i].setSeletion(v - lo);
            atMin &= v == lo;
            atMax &= v == hi;
        }
    }

    /**
     * Bottom dialog with cancel, title and confirm over these wheels; confirm runs onOk, then both
     * close it.
     */
    public Dialog showInDialog(String title, final Runnable onOk) {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_date_dialog);
        // A view can have only one parent, so the group is detached from an earlier dialog before
        // it is added here.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((FrameLayout) dialog.findViewById(R.id.view_date_wheels)).addView(this);
        ((TextView) dialog.findViewById(R.id.view_date_title)).setText(title);
        dialog.findViewById(R.id.view_date_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.view_date_ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onOk.run();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
        return dialog;
    }
}
