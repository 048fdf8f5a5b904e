/*
 * Opens the local calendar database at version 1 and creates its event set and schedule tables the
 * first time it is opened. One instance is kept for the process, so every getInstance caller,
 * ScheduleDao included, shares the same helper and its connections.
 */
package com.mitebex.ldd.user.modules.schedule.calender.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地日程库：事件集表和日程表
 */
public class ScheduleSQLiteHelper extends SQLiteOpenHelper {

	static final String EVENT_SET = "event_set";
	static final String SCHEDULE = "schedule";

	private static ScheduleSQLiteHelper sInstance;

	private ScheduleSQLiteHelper(Context context) {
		super(context, "calendar.db", null, 1);
	}

	static synchronized ScheduleSQLiteHelper getInstance(Context context) {
		if (sInstance == null) {
			// Keeps the application context, so the static instance does not hold on to the
			// activity or service that first asked for it.
			sInstance = new ScheduleSQLiteHelper(context.getApplicationContext());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + EVENT_SET + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
		// event_set_id is a plain integer column without a foreign key, so deleting an event set
		// does not remove its schedules by itself.
		db.execSQL("CREATE TABLE " + SCHEDULE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, event_set_id INTEGER,"
				+ " title TEXT, year INTEGER, month INTEGER, day INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
