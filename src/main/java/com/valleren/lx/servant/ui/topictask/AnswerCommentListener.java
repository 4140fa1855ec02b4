/*
 * Callback for starting a comment on a topic answer, given the topic id, answer, addressee user
 * and optional reply being answered.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.topictask.TopicAnswer;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;

public interface AnswerCommentListener {
	void onComment(long topicId,TopicAnswer answer, User toUser, TopicTaskReply replyTo);
}
