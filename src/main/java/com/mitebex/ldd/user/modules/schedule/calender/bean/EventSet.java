/*
 * Bean with an int id and a name; EventSetDao fills both from its table and uses the id as the map
 * key.
 */
package com.mitebex.ldd.user.modules.schedule.calender.bean;

/**
 * 事件集：日程按事件集分组
 */
public class EventSet {

	private int id;
	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
