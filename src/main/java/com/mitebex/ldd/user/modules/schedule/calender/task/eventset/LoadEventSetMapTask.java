/*
 * Reads all event sets through EventSetDao in the background and returns them as a map keyed by
 * Integer, exactly as the DAO builds it.
 */
package com.mitebex.ldd.user.modules.schedule.calender.task.eventset;

import android.content.Context;

import com.mitebex.ldd.user.modules.schedule.calender.base.task.BaseAsyncTask;
import com.mitebex.ldd.user.modules.schedule.calender.bean.EventSet;
import com.mitebex.ldd.user.modules.schedule.calender.data.EventSetDao;
import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

import java.util.Map;

/**
 * 获取所有的EventSet
 * 
 */
public class LoadEventSetMapTask extends BaseAsyncTask<Map<Integer, EventSet>> {

	/**
	 * 用于获取数据表
	 */
	private Context mContext;

	public LoadEventSetMapTask(Context context, OnTaskFinishedListener<Map<Integer, EventSet>> listener) {
		super(context, listener);
		// This class declares its own mContext, so doInBackground reads the context stored here
		// rather than one held by the base class.
		this.mContext = context;
	}

	@Override
	protected Map<Integer, EventSet> doInBackground(Void... params) {
		return EventSetDao.getInstance(mContext).getAllEventSetMap();
	}

}
