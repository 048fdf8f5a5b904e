/*
 * Reads and writes rows of the schedule table through the shared ScheduleSQLiteHelper. Each write
 * builds its column values with values(). Both lookups go through query(), which turns each row
 * into a Schedule, ordered by ascending id. Updates and deletes report success as a changed-row
 * count above zero.
 */
package com.mitebex.ldd.user.modules.schedule.calender.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mitebex.ldd.user.modules.schedule.calender.bean.Schedule;

import java.util.ArrayList;
import java.util.List;

/**
 * 日程表的读写
 */
public class ScheduleDao {

	/**
	 * The order here must match the cursor indexes 0 to 5 that query() reads, so adding or
	 * reordering a column means changing both places.
	 */
	private static final String[] COLUMNS = {"id", "event_set_id", "title", "year", "month", "day"};

	private static ScheduleDao sInstance;
	private final ScheduleSQLiteHelper mHelper;

	private ScheduleDao(Context context) {
		mHelper = ScheduleSQLiteHelper.getInstance(context);
	}

	/**
	 * Synchronized so two threads cannot each create an instance; a context passed after the first
	 * call is ignored.
	 */
	public static synchronized ScheduleDao getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ScheduleDao(context);
		}
		return sInstance;
	}

	/**
	 * @return 新日程的id，失败为0
	 */
	public int addSchedule(Schedule schedule) {
		// values() leaves out id, so the table's AUTOINCREMENT key assigns it; insert gives -1 on
		// failure, which becomes 0 here.
		long id = mHelper.getWritableDatabase().insert(ScheduleSQLiteHelper.SCHEDULE, null, values(schedule));
		return id > 0 ? (int) id : 0;
	}

	public boolean updateSchedule(Schedule schedule) {
		// Matches on schedule.getId(); gives false when no row has that id, for example a Schedule
		// that was never inserted.
		return mHelper.getWritableDatabase().update(ScheduleSQLiteHelper.SCHEDULE, values(schedule), "id = ?",
				new String[]{String.valueOf(schedule.getId())}) > 0;
	}

	public boolean removeSchedule(long id) {
		return mHelper.getWritableDatabase().delete(ScheduleSQLiteHelper.SCHEDULE, "id = ?",
				new String[]{String.valueOf(id)}) > 0;
	}

	/**
	 * Deletes every schedule of the event set in one statement; false only if the set had none.
	 */
	public boolean removeScheduleByEventSetId(int id) {
		return mHelper.getWritableDatabase().delete(ScheduleSQLiteHelper.SCHEDULE, "event_set_id = ?",
				new String[]{String.valueOf(id)}) > 0;
	}

	public List<Schedule> getScheduleByDate(int year, int month, int day) {
		return query("year = ? AND month = ? AND day = ?",
				new String[]{String.valueOf(year), String.valueOf(month), String.valueOf(day)});
	}

	public List<Schedule> getScheduleByEventSetId(int id) {
		return query("event_set_id = ?", new String[]{String.valueOf(id)});
	}

	private List<Schedule> query(String selection, String[] selectionArgs) {
		List<Schedule> schedules = new ArrayList<>();
		Cursor cursor = mHelper.getReadableDatabase().query(ScheduleSQLiteHelper.SCHEDULE, COLUMNS,
				selection, selectionArgs, null, null, "id");
		try {
			// A query that matches nothing gives an empty list, never null.
			while (cursor.moveToNext()) {
				Schedule schedule = new Schedule();
				schedule.setId(cursor.getInt(0));
				schedule.setEventSetId(cursor.getInt(1));
				schedule.setTitle(cursor.getString(2));
				schedule.setYear(cursor.getInt(3));
				schedule.setMonth(cursor.getInt(4));
				schedule.setDay(cursor.getInt(5));
				schedules.add(schedule);
			}
		} finally {
			// In finally, so the cursor is closed even if reading a row throws.
			cursor.close();
		}
		return schedules;
	}

	private static ContentValues values(Schedule schedule) {
		ContentValues values = new ContentValues();
		values.put("event_set_id", schedule.getEventSetId());
		values.put("title", schedule.getTitle());
		values.put("year", schedule.getYear());
		values.put("month", schedule.getMonth());
		values.put("day", schedule.getDay());
		return values;
	}
}
