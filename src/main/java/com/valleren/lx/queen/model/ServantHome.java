/*
 * Record of expiry time, level, count and user id. The only constructor takes all four values, so
 * no instance exists without them, though each setter can change one value afterwards.
 */
package com.valleren.lx.queen.model;

public class ServantHome {
	private long expired; // 到期时间
	private int level; // 等级
	private int number; // 个数
	private long uid; // 用户id

	public ServantHome(long expired, int level, int number, long uid) {
		super();
		this.expired = expired;
		this.level = level;
		this.number = number;
		this.uid = uid;
	}

	public long getExpired() {
		return expired;
	}

	public int getLevel() {
		return level;
	}

	public int getNumber() {
		return number;
	}

	public long getUid() {
		return uid;
	}

	public void setExpired(long expired) {
		this.expired = expired;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
