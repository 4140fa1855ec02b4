/*
 * Keeps topic tasks in a list cache named topic_task and posts a blank TopicTask on the default
 * EventBus whenever the cache reports a change, so subscribers reload from the cache.
 */
package com.valleren.lx.servant.cache;

import com.valleren.lx.servant.common.storage.ListCache;
import com.valleren.lx.servant.model.topictask.TopicTask;

import de.greenrobot.event.EventBus;

/**
 * 话题任务列表的本地缓存；内容变化时发出一个空的 TopicTask 事件，话题列表据此从缓存刷新
 */
public class TopicTaskCache extends ListCache<TopicTask> {

	@Override
	protected String getCacheName() {
		return "topic_task";
	}

	@Override
	public void onChanged() {
		EventBus.getDefault().post(new TopicTask());
	}

	/** 从缓存里删除一个话题 */
	public void delete(TopicTask task) {
		removeItem(task);
	}
}
