package com.mitebex.ldd.user.modules.schedule.entry;

/**
 * One schedule reminder; no screen reads its fields.
 */
public class ScheduleNotifyBean {
}
