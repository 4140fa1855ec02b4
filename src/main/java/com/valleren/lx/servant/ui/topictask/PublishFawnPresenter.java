/*
 * Presenter for publishing a fawn topic post. onApiResult is called with a request id per
 * response, and shouldDismissProgress tells the base presenter to hide its progress indicator for
 * every result.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Intent;
import android.widget.Toast;

import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * Handles only request 10002050. On success it shows a toast and finishes with an empty result
 * Intent, and every other request ID is ignored.
 */
public class PublishFawnPresenter extends
		TopicTaskBasePresenter<TopicTaskPostFragment> {
	final TopicFawnPostFragment fragment;

	public PublishFawnPresenter(TopicFawnPostFragment topicFawnPostFragment) {
		fragment = topicFawnPostFragment;
	}

	@Override
	protected void onApiResult(int requestId, Object result, Object tag) {

		switch (requestId) {
		case 10002050:
			Toast.makeText(ServantUtils.getAppContext(), StringIds.ms_publish_topic_fawn_success,
					Toast.LENGTH_SHORT).show();
			// The Intent has no extras, so the caller receives a result but no data about the new
			// post.
			finishWithResult(new Intent());
			break;
		default:
			break;
		}
	}

	@Override
	protected boolean shouldDismissProgress() {
		// Always true, so the progress indicator is dismissed whenever a result arrives.
		return true;
	}
}
