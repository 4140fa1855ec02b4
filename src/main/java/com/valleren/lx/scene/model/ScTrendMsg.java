/*
 * Extends a dynamic with an optional ranking, special column and list of scene recommendations,
 * each stored and returned as given.
 */
package com.valleren.lx.scene.model;

import java.util.List;

public class ScTrendMsg extends ScDynamic {

	private Ranking ranking;
	private ScSpecialColumn column;
	private List<SceneRecomment> sceneRecommentList;

	public ScSpecialColumn getColumn() {
		return column;
	}

	public Ranking getRanking() {
		return ranking;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that changes it changes this
	 * message.
	 */
	public List<SceneRecomment> getSceneRecommentList() {
		return sceneRecommentList;
	}

	public void setColumn(ScSpecialColumn column) {
		this.column = column;
	}

	public void setRanking(Ranking ranking) {
		this.ranking = ranking;
	}

	public void setSceneRecommentList(List<SceneRecomment> sceneRecommentList) {
		this.sceneRecommentList = sceneRecommentList;
	}
}
