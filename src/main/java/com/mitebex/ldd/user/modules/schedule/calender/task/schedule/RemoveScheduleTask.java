package com.mitebex.ldd.user.modules.schedule.calender.task.schedule;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * Task for removing a specified schedule from database as an async task.
 * 
 */
public class RemoveScheduleTask extends BaseAsyncTask<Boolean> {

	/**
	 * The id of the schedule to be removed from database.
	 */
	private long mId;

	/**
	 * Create a new instance. The task used to delete a specified schedule from database.
	 * 
	 * @param context
	 *            The context instance.
	 * @param listener
	 *            The task finished listener.
	 * @param id
	 *            The id of the schedule to be removed.
	 */
	public RemoveScheduleTask(Context context, OnTaskFinishedListener<Boolean> listener, long id) {
		// Schedule ids are long here, while the event set tasks use int ids.
		super(context, listener);
		this.mId = id;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The DAO result is returned as-is. It reports whether the delete happened.
		return ScheduleDao.getInstance(mContext).removeSchedule(mId);
	}

}
