/*
 * Buttons of the resend prompt for an answer that failed to send. The first button sends the
 * answer again through the owner's presenter. The second drops the answer's content and removes it
 * from a cache.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.lx.servant.cache.TopicAnswerCache;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.view.TwoButtonCallback;

class ResendDialogListener implements TwoButtonCallback {

	final TopicAnswerItem owner;
	ResendDialogListener(TopicAnswerItem owner){
		this.owner = owner;
	}
	@Override
	public void onBtn1Click() {
		// The presenter may be null when the item is reused; in that case the resend is silently
		// skipped.
		if(owner.callback != null){
			owner.callback.sendAnswer(owner.answer.getAnswerContentObj(),owner.answer.getAnswerId(), owner.answer);
		}
	}

	@Override
	public void onBtn2Click() {
		// The content is cleared before the cache removal, so a later bind of this answer takes
		// the incomplete-answer branch.
		owner.answer.setAnswerContentObj(null);
		ProcessorRegistry.getProcessor(40, TopicAnswerCache.class).removeItem(owner.answer);
	}

}
