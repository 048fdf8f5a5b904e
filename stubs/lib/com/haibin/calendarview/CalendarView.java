/* Stand-in for CalendarView 3.x (com.haibin.calendarview): a month grid of day cells (Sunday first). Tapping a day inside the range
 * starts a selection, tapping a later (or the same) day ends it; an earlier day starts it anew. */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one month as up to six rows of seven day cells, with the selection's ends dark and its
 * inside light. The scroll methods step the month, keep it between the min and max months and
 * report changes. Unlike the library's CalendarView, a layout of swiped month pages, this single
 * view cannot be swiped and always starts weeks on Sunday. It sets no minimum or maximum range
 * length and never calls onSelectOutOfRange. Days outside min and max go only to
 * onCalendarSelectOutOfRange.
 */
public class CalendarView extends View {
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today = new Calendar();
    private Calendar min = day(1900, 1, 1);
    private Calendar max = day(2099, 12, 31);
    private Calendar start;
    private Calendar end;
    private int shownYear;
    private int shownMonth;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarRangeSelectListener rangeListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private static Calendar day(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) {
        interceptListener = l;
    }

    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener l) {
        rangeListener = l;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener l) {
        monthListener = l;
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Only days from the min to the max day can be selected, and only their months shown. */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = day(minYear, minMonth, minDay);
        max = day(maxYear, maxMonth, maxDay);
        showMonth(shownYear, shownMonth);
    }

    public void scrollToCurrent() {
        showMonth(today.getYear(), today.getMonth());
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        int key = year * 12 + month;
        key = Math.max(min.getYear() * 12 + min.getMonth(), Math.min(max.getYear() * 12 + max.getMonth(), key));
        int y = (key - 1) / 12;
        int m = key - y * 12;
        boolean changed = y != shownYear || m != shownMonth;
        shownYear = y;
        shownMonth = m;
        invalidate();
        if (changed && monthListener != null) {
            monthListener.onMonthChange(y, m);
        }
    }

    /** Shows a selection from start to end (shown on start's month); tells no listener. */
    public void setSelectCalendarRange(Calendar startCalendar, Calendar endCalendar) {
        if (startCalendar == null || endCalendar == null || startCalendar.compareTo(endCalendar) > 0) {
            return;
        }
        start = startCalendar;
        end = endCalendar;
        showMonth(start.getYear(), start.getMonth());
    }

    public void clearSelectRange() {
        start = null;
        end = null;
        invalidate();
    }

    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int daysInMonth() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private float cellHeight() {
        return Math.min(getWidth() / 7f, 48 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = (int) (6 * Math.min(w / 7f, 48 * getResources().getDisplayMetrics().density));
        setMeasuredDimension(w, resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f;
        float ch = cellHeight();
        int first = firstColumn();
        paint.setTextSize(ch * 0.4f);
        for (int d = 1, n = daysInMonth(); d <= n; d++) {
            Calendar c = day(shownYear, shownMonth, d);
            float cx = ((first + d - 1) % 7 + 0.5f) * cw;
            float cy = ((first + d - 1) / 7 + 0.5f) * ch;
            boolean edge = c.equals(start) || c.equals(end);
            boolean inside = start != null && end != null && c.compareTo(start) > 0 && c.compareTo(end) < 0;
            if (edge || inside) {
                paint.setColor(edge ? Color.rgb(41, 149, 230) : Color.rgb(212, 234, 250));
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.45f, paint);
            }
            boolean selectable = c.compareTo(min) >= 0 && c.compareTo(max) <= 0;
            paint.setColor(edge ? Color.WHITE : !selectable ? Color.LTGRAY : c.equals(today) ? Color.rgb(41, 149, 230) : Color.DKGRAY);
            canvas.drawText(String.valueOf(d), cx, cy - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int col = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / cellHeight());
            int d = row * 7 + col - firstColumn() + 1;
            if (col >= 0 && col < 7 && d >= 1 && d <= daysInMonth()) {
                onDayClick(day(shownYear, shownMonth, d));
            }
            performClick();
        }
        return true;
    }

    private void onDayClick(Calendar c) {
        if (c.compareTo(min) < 0 || c.compareTo(max) > 0) {
            if (rangeListener != null) {
                rangeListener.onCalendarSelectOutOfRange(c);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        boolean isEnd = start != null && end == null && c.compareTo(start) >= 0;
        if (isEnd) {
            end = c;
        } else {
            start = c;
            end = null;
        }
        invalidate();
        if (rangeListener != null) {
            rangeListener.onCalendarRangeSelect(c, isEnd);
        }
    }
}
