/*
 * Holds a state name plus a level name and a level price as plain fields, and inherits the app
 * type and scene id of a scene request.
 */
package com.valleren.lx.scene.model;

public class ScStateInfo extends AbsSceneServerRequest {
	private String stateName;
	private int levelPrice;
	private String levelName;
	private int constellation;
	public String getLevelName() {
		return levelName;
	}
	public int getLevelPrice() {
		return levelPrice;
	}
	public String getStateName() {
		return stateName;
	}
	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}
	public void setLevelPrice(int levelPrice) {
		this.levelPrice = levelPrice;
	}
	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
