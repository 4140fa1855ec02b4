/*
 * Serializable vote option whose count is never set by this class's own code.
 */
package com.valleren.lx.scene.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * One option of a vote: its text, and how many voted for it.
 */
public class ScVoteItem implements Serializable {

	@Expose
	private String content;

	private int count;

	public ScVoteItem(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public int getCount() {
		return count;
	}
}
