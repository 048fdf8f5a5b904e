package com.mitebex.ldd.user.modules.schedule.calender.listener;

/**
 * 异步任务完成接口
 * 
 */
public interface OnTaskFinishedListener<T> {

	/**
	 * 异步任务完成后调用此方法
	 * 
	 * @param result
	 *            最后一个异步任务类的返回值
	 */
	void onTaskFinished(T result);
}
