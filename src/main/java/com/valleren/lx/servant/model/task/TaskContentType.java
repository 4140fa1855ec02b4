/*
 * Bundles an id, a name and two int resource ids; Task.getTitleWithGroupName derives a group index
 * from id / 100 - 1.
 */
package com.valleren.lx.servant.model.task;

public class TaskContentType {


	public int id;
	public String name; // 名称
	public int resIdOn;
	public int resIdOff;

	public TaskContentType(int id, String name, int resIdOn, int resIdOff) {
		this.id = id;
		this.name = name;
		this.resIdOn = resIdOn;
		this.resIdOff = resIdOff;
	}

}
