package com.mitebex.ldd.user.modules.schedule.calender.task.schedule;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.Schedule;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

import java.util.List;

/**
 * Task for loading schedule at specified date from database.
 * 
 */
public class LoadScheduleTask extends BaseAsyncTask<List<Schedule>> {

	/**
	 * The year of the date when contains the specified schedule.
	 */
	private int mYear;
	/**
	 * The month of the date when contains the specified schedule.
	 */
	private int mMonth;
	/**
	 * The day of the date when contains the specified schedule.
	 */
	private int mDay;

	/**
	 * Create a new task instance. The task is used to query schedule at specified date from database.
	 * 
	 * @param context
	 *            The context instance.
	 * @param listener
	 *            The task finished listener.
	 * @param year
	 *            The year of the date when contains the specified schedule.
	 * @param month
	 *            The month of the date when contains the specified schedule.
	 * @param day
	 *            The day of the date when contains the specified schedule.
	 */
	public LoadScheduleTask(Context context, OnTaskFinishedListener<List<Schedule>> listener, int year, int month,
			int day) {
		// Year, month and day are stored as given, with no range check.
		super(context, listener);
		this.mYear = year;
		this.mMonth = month;
		this.mDay = day;
	}

	@Override
	protected List<Schedule> doInBackground(Void... params) {
		// The date parts go to the DAO unchanged, so callers must number months the same way the
		// DAO does.
		return ScheduleDao.getInstance(mContext).getScheduleByDate(mYear, mMonth, mDay);
	}
}
