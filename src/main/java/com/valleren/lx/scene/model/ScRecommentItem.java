/*
 * One entry in the featured list, holding an item type and four payloads: a special column, a
 * ranking list, scene recommendations and hot dynamics. No field is derived from another, and
 * nothing here links ItemType to which payload is filled, so any getter may return null.
 */
package com.valleren.lx.scene.model;

import java.util.List;

/**
 * Description: 精选中的每一项
 * 
 */
public class ScRecommentItem {

	private int ItemType;
	/**
	 * 专题
	 */
	private ScSpecialColumn columnInfo;

	/**
	 * 英雄榜/魅力榜
	 */
	private List<Ranking> rankConsumer;

	/**
	 * 场景推荐
	 */
	private List<SceneRecomment> sceneRecomment;

	/**
	 * 热门动态
	 */
	private List<ScDynamic> rankTrendMsgList;

	/**
	 * 专题
	 */
	public ScSpecialColumn getColumnInfo() {
		return columnInfo;
	}

	public int getItemType() {
		return ItemType;
	}

	/**
	 * 英雄榜/魅力榜
	 */
	public List<Ranking> getRankConsumer() {
		return rankConsumer;
	}

	/**
	 * 热门动态
	 */
	public List<ScDynamic> getRankTrendMsgList() {
		return rankTrendMsgList;
	}

	/**
	 * 场景推荐
	 */
	public List<SceneRecomment> getSceneRecomment() {
		return sceneRecomment;
	}

	public void setColumnInfo(ScSpecialColumn columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * The field is named ItemType with a capital I, so the assignment needs no this qualifier to
	 * tell it apart from the parameter.
	 */
	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public void setRankConsumer(List<Ranking> rankConsumer) {
		this.rankConsumer = rankConsumer;
	}

	public void setRankTrendMsgList(List<ScDynamic> rankTrendMsgList) {
		this.rankTrendMsgList = rankTrendMsgList;
	}

	public void setSceneRecomment(List<SceneRecomment> sceneRecomment) {
		this.sceneRecomment = sceneRecomment;
	}

}
