/*
 * Inserts one Schedule in the background through ScheduleDao, writes the returned id back into
 * that same object and returns it; a null schedule or an id of 0 gives null instead.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.schedule;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.Schedule;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * Task for adding new schedule to database as an async task.
 * 
 */
public class AddScheduleTask extends BaseAsyncTask<Schedule> {

	/**
	 * The schedule to be added to database.
	 */
	private Schedule mSchedule;

	public AddScheduleTask(Context context, OnTaskFinishedListener<Schedule> listener, Schedule schedule) {
		super(context, listener);
		this.mSchedule = schedule;
	}

	@Override
	protected Schedule doInBackground(Void... params) {
		if (mSchedule != null) {
			int scheduleId = ScheduleDao.getInstance(mContext).addSchedule(mSchedule);
			// Zero counts as a failed insert, so the caller receives null and the schedule keeps
			// whatever id it had.
			if (scheduleId != 0) {
				mSchedule.setId(scheduleId);
				return mSchedule;
			}
		}
		return null;
	}
}
