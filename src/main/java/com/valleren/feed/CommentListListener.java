/*
 * Callback that receives the current comment list after it changes, such as after a deletion.
 */
package com.valleren.feed;

import java.util.ArrayList;

public interface CommentListListener {

	public void onCommentsLoaded(ArrayList<Comment> comments);
}
