/*
 * Holds the counters shown on a profile page: own dynamics, followers, gifts, followed users,
 * scene total and vip. Each is a plain int with no derivation between them; for example, count is
 * not computed from sceneTotalCount. Every value is whatever was last set, and defaults to 0.
 */
package com.valleren.lx.scene.model;

public class ScProfilePage {
	// 我的动态
	private int count;

	// 关注我的
	private int foucsMeCount;

	// 礼物数
	private int giftCount;

	// 我关注的
	private int mefoucsCount;

	// 场景总数
	private int sceneTotalCount;

	// vip
	private int vipCount;

	public int getCount() {
		return count;
	}

	public int getFoucsMeCount() {
		return foucsMeCount;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public int getMefoucsCount() {
		return mefoucsCount;
	}

	public int getSceneTotalCount() {
		return sceneTotalCount;
	}

	public int getVipCount() {
		return vipCount;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setFoucsMeCount(int foucsMeCount) {
		this.foucsMeCount = foucsMeCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public void setMefoucsCount(int mefoucsCount) {
		this.mefoucsCount = mefoucsCount;
	}

	public void setSceneTotalCount(int sceneTotalCount) {
		this.sceneTotalCount = sceneTotalCount;
	}

	public void setVipCount(int vipCount) {
		this.vipCount = vipCount;
	}
}
