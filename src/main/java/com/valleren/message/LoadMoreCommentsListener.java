package com.valleren.message;

/**
 * Hands MySendCommentFrag's handler the next page of the sent comments (1003), or 1008 when it
 * fails; read as in LoadCommentsListener.
 */
class LoadMoreCommentsListener extends LoadCommentsListener {

	LoadMoreCommentsListener(MySendCommentFrag fragment) {
		super(fragment, 1003, 1008, 1008);
	}
}
