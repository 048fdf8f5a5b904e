/*
 * Deletes an event set together with its schedules in the background; the Boolean result is
 * whatever EventSetDao reports for removing the set itself.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.eventset;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.data.EventSetDao;
import com.mitebex.ldd.user.modules.schedule.calender.data.ScheduleDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * 删除事件的异步任务类
 * 
 */
public class RemoveEventSetTask extends BaseAsyncTask<Boolean> {

	/**
	 * 删除事件的id
	 */
	private int mId;

	/**
	 * 创建一个新的异步任务，执行删除事件操作
	 * 
	 * @param context
	 *            Context对象
	 * @param listener
	 *            任务结束观察者
	 * @param id
	 *            事件id
	 */
	public RemoveEventSetTask(Context context, OnTaskFinishedListener<Boolean> listener, int id) {
		super(context, listener);
		this.mId = id;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// Schedules belonging to the set are removed first, and nothing from this call reaches the
		// result, which comes only from the event set removal.
		ScheduleDao.getInstance(mContext).removeScheduleByEventSetId(mId);
		return EventSetDao.getInstance(mContext).removeEventSet(mId);
	}

}
