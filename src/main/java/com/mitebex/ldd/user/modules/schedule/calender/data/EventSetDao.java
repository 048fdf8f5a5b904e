/*
 * Process-wide singleton over ScheduleSQLiteHelper that inserts, lists and deletes rows of the
 * EVENT_SET table. getAllEventSetMap is built from getAllEventSet, so both return the same rows in
 * the same order.
 */
package com.mitebex.ldd.user.modules.schedule.calender.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.mitebex.ldd.user.modules.schedule.calender.bean.EventSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件集表的读写
 */
public class EventSetDao {

	private static EventSetDao sInstance;
	private final ScheduleSQLiteHelper mHelper;

	private EventSetDao(Context context) {
		mHelper = ScheduleSQLiteHelper.getInstance(context);
	}

	/**
	 * synchronized, so concurrent first calls create one instance; the context passed on later
	 * calls is ignored.
	 */
	public static synchronized EventSetDao getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new EventSetDao(context);
		}
		return sInstance;
	}

	/**
	 * @return 新事件集的id，失败为0
	 */
	public int addEventSet(EventSet eventSet) {
		ContentValues values = new ContentValues();
		values.put("name", eventSet.getName());
		long id = mHelper.getWritableDatabase().insert(ScheduleSQLiteHelper.EVENT_SET, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which is mapped to 0 here, so callers test
		// for 0.
		return id > 0 ? (int) id : 0;
	}

	public List<EventSet> getAllEventSet() {
		List<EventSet> eventSets = new ArrayList<>();
		// Rows are ordered by id ascending; the finally block closes the cursor even if reading a
		// row throws.
		Cursor cursor = mHelper.getReadableDatabase().query(ScheduleSQLiteHelper.EVENT_SET,
				new String[]{"id", "name"}, null, null, null, null, "id");
		try {
			while (cursor.moveToNext()) {
				EventSet eventSet = new EventSet();
				eventSet.setId(cursor.getInt(0));
				eventSet.setName(cursor.getString(1));
				eventSets.add(eventSet);
			}
		} finally {
			cursor.close();
		}
		return eventSets;
	}

	public Map<Integer, EventSet> getAllEventSetMap() {
		// LinkedHashMap keeps the ascending id order of the list.
		Map<Integer, EventSet> map = new LinkedHashMap<>();
		for (EventSet eventSet : getAllEventSet()) {
			map.put(eventSet.getId(), eventSet);
		}
		return map;
	}

	public boolean removeEventSet(int id) {
		// True only when at least one row was deleted, so an unknown id returns false.
		return mHelper.getWritableDatabase().delete(ScheduleSQLiteHelper.EVENT_SET, "id = ?",
				new String[]{String.valueOf(id)}) > 0;
	}
}
