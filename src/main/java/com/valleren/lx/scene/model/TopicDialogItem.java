/*
 * Pairs a display name with a callback string; both start null and are only stored and returned.
 */
package com.valleren.lx.scene.model;

public class TopicDialogItem {

	private String name;
	
	private String callback;

    public String getCallback() {
        return callback;
    }

    public String getName() {
        return name;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setName(String name) {
        this.name = name;
    }
}
