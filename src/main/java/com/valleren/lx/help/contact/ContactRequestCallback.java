/*
 * SimpleCallback implementation that turns dialog events into activity state and handler messages.
 * A click posts 20007, and an update shows a loading dialog held on the activity. An error posts
 * the entity string under 20008 or 20006, depending on the flag given at construction. formatText
 * maps an entity to its medium thumbnail URL.
 */
package com.valleren.lx.help.contact;

import android.os.Message;

import com.valleren.util.CommonHelper;
import com.valleren.util.SimpleCallback;
import com.valleren.view.LoadingDialog;

class ContactRequestCallback extends SimpleCallback {
	final ContactInfoDetailsAct activity;
	/**
	 * True routes onError to message 20008, false to 20006; the entity string travels in obj
	 * either way.
	 */
	final boolean notifyOnSuccess;

	ContactRequestCallback(ContactInfoDetailsAct act, boolean notify) {
		activity = act;
		notifyOnSuccess = notify;
	}

	@Override
	public void onClick() {
		activity.handler.sendEmptyMessage(20007);
	}

	@Override
	public void onSelect(String entity) {
	}

	@Override
	public void onUpdate(String entity) {
		// The dialog is created only once and kept on the activity, so later updates reuse the
		// same instance with its fixed text.
		if (activity.progressDialog == null) {
			activity.progressDialog = new LoadingDialog(activity.activity, "请稍候");
		}
		activity.progressDialog.show();
	}

	@Override
	public void onError(String entity) {
		if (notifyOnSuccess) {
			Message message = new Message();
			message.what = 20008;
			message.obj = entity;
			activity.handler.sendMessage(message);
		} else {
			Message message = new Message();
			message.what = 20006;
			message.obj = entity;
			activity.handler.sendMessage(message);
		}
	}

	@Override
	public String formatText(String entity) {
		return CommonHelper.getMediumThumbUrl(entity);
	}
}
