/*
 * Serializable bean with id, name, des, logo, type, status and createTime, read and written only
 * through accessors. Every accessor is final, so subclasses cannot override them. Fields have no
 * defaults beyond Java's zero and null.
 */
package com.valleren.model;

import java.io.Serializable;

public class Office implements Serializable {

	private static final long serialVersionUID = 4520330493976345299L;

	private long id;

	private String name;

	private String des;

	private String logo;

	private int type;

	private int status;

	/**
	 * A plain long, stored and returned unchanged with no unit conversion.
	 */
	private long createTime;

	public final long getCreateTime() {
		return createTime;
	}

	public final String getDes() {
		return des;
	}

	public final long getId() {
		return id;
	}

	public final String getLogo() {
		return logo;
	}

	public final String getName() {
		return name;
	}

	public final int getStatus() {
		return status;
	}

	public final int getType() {
		return type;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final void setDes(String des) {
		this.des = des;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final void setLogo(String logo) {
		this.logo = logo;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setType(int type) {
		this.type = type;
	}

}
