/*
 * Holds when a card may be used, as a set of weekday numbers that share one start and end time,
 * and turns them into display text.
 */
package com.mitebex.ldd.user.modules.work.bean;

import com.mitebex.ldd.user.utils.DateUtil;

import java.util.List;

public class UsedLimitedBean {

    /**
     * weekDays : [1,2,3]
     * startTime : 12:00
     * endTime : 13:00
     */

    private String startTime;
    private String endTime;
    private List<Integer> weekDays;

    /**
     * Builds one line per weekday. For [1,2,3] with 12:00 and 13:00, it writes WEEK_LIST[0], [1]
     * and [2], each followed by two spaces, "12:00-13:00" and a newline, so the text ends with a
     * newline. A day of 0, or one past the list length, throws ArrayIndexOutOfBoundsException.
     */
    public String getUsedLimited() {
        // A null or empty list gives fixed placeholder text instead.
        if (weekDays == null || weekDays.size() == 0) {
            return "暂无进店时间";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int weekDayIndex : weekDays) {
            stringBuilder.append(DateUtil.WEEK_LIST[weekDayIndex - 1]);
            stringBuilder.append("  ");
            stringBuilder.append(startTime);
            stringBuilder.append("-");
            stringBuilder.append(endTime);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }

}
