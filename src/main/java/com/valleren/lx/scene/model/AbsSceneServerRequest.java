/*
 * Adds an app type and a scene id to the base server request; both are plain long fields that stay
 * 0 until they are set.
 */
package com.valleren.lx.scene.model;

public class AbsSceneServerRequest extends AbsServerRequest {
	
	private long 			appType;
	private long 			sceneId;
	
	public long getAppType() {
		return appType;
	}
	public long getSceneId() {
		return sceneId;
	}
	public void setAppType(long appType) {
		this.appType = appType;
	}
	public void setSceneId(long sceneId) {
		this.sceneId = sceneId;
	}
}
