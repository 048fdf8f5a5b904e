package com.mitebex.ldd.user.modules.schedule.entry;

/**
 * One entry of the schedule list; no screen reads its fields.
 */
public class ScheduleBean {
}
