/*
 * Carries one int hideHistory value through a getter and setter, with 1 exposed as a public
 * constant beside it.
 */
package com.valleren.lx.servant.model.relation;

/**
 * 描述：　这是一个暧昧关系的请求实体类
 */
public class RelationReq {
	public static final int HIDEHISTORY = 1;
   private int hideHistory;

public int getHideHistory() {
	return hideHistory;
}

public void setHideHistory(int hideHistory) {
	this.hideHistory = hideHistory;
}
   
}
