/*
 * Subclasses supply doInBackground; the context is kept for their use.
 */
package com.mitebex.ldd.user.modules.schedule.calender.base.task;

import android.content.Context;
import android.os.AsyncTask;

import com.mitebex.ldd.user.modules.schedule.calender.listener.OnTaskFinishedListener;

/**
 * 日历异步任务基类：后台执行 doInBackground，结束后把结果交给监听者
 */
public abstract class BaseAsyncTask<T> extends AsyncTask<Void, Void, T> {

	protected Context mContext;
	private OnTaskFinishedListener<T> mListener;

	public BaseAsyncTask(Context context, OnTaskFinishedListener<T> listener) {
		this.mContext = context;
		this.mListener = listener;
	}

	@Override
	protected void onPostExecute(T result) {
		// The listener is optional; when it is null, the result is dropped. AsyncTask runs this on
		// the main thread, so the listener is called there too.
		if (mListener != null) {
			mListener.onTaskFinished(result);
		}
	}
}
