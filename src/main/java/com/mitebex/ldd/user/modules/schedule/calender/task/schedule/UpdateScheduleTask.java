package com.mitebex.ldd.user.modules.schedule.calender.task.schedule;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.Schedule;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * Task for updating existing schedule in database as an async task.
 * 
 */
public class UpdateScheduleTask extends BaseAsyncTask<Boolean> {

	/**
	 * The schedule to be updated in database.
	 */
	private Schedule mSchedule;

	public UpdateScheduleTask(Context context, OnTaskFinishedListener<Boolean> listener, Schedule schedule) {
		super(context, listener);
		this.mSchedule = schedule;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// A null schedule returns false without touching the database, so callers cannot tell it
		// apart from a failed update.
		if (mSchedule != null) {
			return ScheduleDao.getInstance(mContext).updateSchedule(mSchedule);
		}
		return false;
	}

}
