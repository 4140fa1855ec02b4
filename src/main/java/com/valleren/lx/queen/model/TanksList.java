/*
 * Item list with two totals, built on AbsServerRequest. The totals are separate fields that are
 * never recomputed from items, so callers must keep totalGold and totalNum in step with the list.
 */
package com.valleren.lx.queen.model;

import java.io.Serializable;
import java.util.List;

/**
 * 百宝箱
 * 
 */
public class TanksList extends AbsServerRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<Flower> items;
	private int totalGold;
	private int totalNum;

	public List<Flower> getItems() {
		return items;
	}

	public int getTotalGold() {
		return totalGold;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setItems(List<Flower> items) {
		this.items = items;
	}

	public void setTotalGold(int totalGold) {
		this.totalGold = totalGold;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}
}
