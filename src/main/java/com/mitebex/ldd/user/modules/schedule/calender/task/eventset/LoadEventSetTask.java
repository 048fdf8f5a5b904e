/*
 * Fetches every event set as a list through EventSetDao in the background and returns the DAO's
 * list unchanged as the task result.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.eventset;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.EventSet;
import com.mitebex.ldd.user.modules.schedule.calender.data.EventSetDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

import java.util.List;

/**
 * 获取所有的事件的异步任务类
 * 
 */
public class LoadEventSetTask extends BaseAsyncTask<List<EventSet>> {

	/**
	 * 用于数据表传值
	 */
	private Context mContext;

	public LoadEventSetTask(Context context, OnTaskFinishedListener<List<EventSet>> listener) {
		super(context, listener);
		// Kept in this class's own mContext field, which is the one doInBackground passes to
		// EventSetDao.getInstance.
		this.mContext = context;
	}

	@Override
	protected List<EventSet> doInBackground(Void... params) {
		return EventSetDao.getInstance(mContext).getAllEventSet();
	}
}
