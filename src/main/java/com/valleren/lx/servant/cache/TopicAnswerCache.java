/*
 * Thin wrapper over the map cache: save, remove and find map straight to put, remove and get by
 * answer id, and item changes notify no one.
 */
package com.valleren.lx.servant.cache;

import com.valleren.lx.servant.common.storage.MapCache;
import com.valleren.lx.servant.model.topictask.TopicAnswer;

/**
 * 话题回答的本地缓存（按回答 id），保存发送中或发送失败的回答和列表里缺内容的回答
 */
public class TopicAnswerCache extends MapCache<Long, TopicAnswer> {

	@Override
	protected String getCacheName() {
		return "topic_answer";
	}

	@Override
	public void onItemChanged(TopicAnswer item) {
	}

	public void save(TopicAnswer answer) {
		putItem(answer);
	}

	public void remove(TopicAnswer answer) {
		removeItem(answer);
	}

	public TopicAnswer find(Long answerId) {
		return getItem(answerId);
	}
}
