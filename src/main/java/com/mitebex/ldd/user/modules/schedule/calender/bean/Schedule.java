/*
 * Mutable bean for one schedule entry with a title and a date stored as three separate ints.
 */
package com.mitebex.ldd.user.modules.schedule.calender.bean;

/**
 * 本地日程：属于一个事件集，记在某年某月某日
 */
public class Schedule {

	private int id;
	/**
	 * Matches EventSet.getId(), the key of EventSetDao.getAllEventSetMap().
	 */
	private int eventSetId;
	private String title;
	private int year;
	private int month;
	private int day;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEventSetId() {
		return eventSetId;
	}

	public void setEventSetId(int eventSetId) {
		this.eventSetId = eventSetId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public int getMonth() {
		return month;
	}

	public void setMonth(int month) {
		this.month = month;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}
}
