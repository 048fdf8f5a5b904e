/*
 * Loads, in the background, the Schedule list that ScheduleDao returns for one event set id, and
 * passes that list on unchanged as the task result.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.eventset;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.Schedule;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

import java.util.List;

/**
 * 获取事件的异步任务类
 * 
 */
public class GetScheduleTask extends BaseAsyncTask<List<Schedule>> {

	/**
	 * 事件的Id
	 */
	private int mId;

	public GetScheduleTask(Context context, OnTaskFinishedListener<List<Schedule>> listener, int id) {
		super(context, listener);
		this.mId = id;
	}

	@Override
	protected List<Schedule> doInBackground(Void... params) {
		// The id is not checked here, so the DAO alone decides what an unknown id yields.
		return ScheduleDao.getInstance(mContext).getScheduleByEventSetId(mId);
	}

}
