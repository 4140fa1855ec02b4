/*
 * Adds no fields or behavior; every value is parsed by Comment's constructor from the same JSON.
 */
package com.valleren.feed;

import org.json.JSONObject;

/**
 * One reply under a comment; the server sends it with the fields of a comment, so it is read the
 * same way.
 */
public class CommentReply extends Comment {

	private static final long serialVersionUID = 1L;

	public CommentReply(JSONObject json) {
		super(json);
	}
}
