/*
 * Runs an insert of one EventSet off the calling thread and returns that same object with its
 * database id filled in, or null when there was nothing to insert or the DAO returned id 0.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.eventset;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.EventSet;
import com.mitebex.ldd.user.modules.schedule.calender.data.EventSetDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * 添加事件的异步任务类
 */
public class AddEventSetTask extends BaseAsyncTask<EventSet> {

	/**
	 * 新添加的事件
	 */
	private EventSet mEventSet;

	/**
	 * 创建一个新的异步任务，执行添加事件操作
	 * 
	 * @param context
	 *            Context对象
	 * @param listener
	 *            任务结束观察者
	 * @param eventSet
	 *            新添加的Event
	 */
	public AddEventSetTask(Context context, OnTaskFinishedListener<EventSet> listener, EventSet eventSet) {
		super(context, listener);
		this.mEventSet = eventSet;
	}

	@Override
	protected EventSet doInBackground(Void... params) {
		// A null event set skips the database entirely and falls through to the null result.
		if (mEventSet != null) {
			// 保存事件集并返回被数据库分配的id
			int eventSetId = EventSetDao.getInstance(mContext).addEventSet(mEventSet);
			// Zero is treated as a failed insert, so the caller gets null.
			if (eventSetId != 0) {
				// 将获取的id赋值给之前的mEventSet来填充mEventSet，作为返回值
				mEventSet.setId(eventSetId);
				return mEventSet;
			}
		}
		return null;
	}

}
