/*
 * Broadcast receiver that keeps the contact details screen in step with app-wide events, choosing
 * a branch by the intent's action. A null intent matches no branch and is ignored. The branches do
 * the following: clear the visitor list, reload the contact, update the logo or the remark, close
 * the screen, reload the photo wall and details, reload the near feed, or rebuild the gift
 * section.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valleren.lianxi.LXApplication;

/**
 * Receiver when user's profile is changed
 */
class ProfileUpdateReceiver extends BroadcastReceiver {
	final ContactInfoDetailsAct activity;
	
	ProfileUpdateReceiver(ContactInfoDetailsAct act){
		this.activity = act;
	}
	
	@Override
	public void onReceive(Context context, Intent arg1) {

		if (arg1 != null
				&& arg1.getAction().equals(
						"com.valleren.lx.help.action.clear.visitor.success")) {
			
			// A visitor clear drops only the first visitor. When the list is already null or empty
			// it posts 1102 instead. The section is redrawn with the visitors either way.
			if (activity.visitors != null && activity.visitors.size() > 0) {
				activity.visitors.remove(0);
			}else {
				activity.handler.obtainMessage(1102).sendToTarget();
			}
			
			activity.showVisitorSection(true,activity.visitors);
		} else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.action.update.my.profile")) {
			if(activity.contact != null){
				
				// The fresh contact comes from the application object: the nearby contact for a
				// special office, otherwise the direct contact. This runs only when a contact was
				// already shown.
				if(activity.isSpecialOffice()){
					activity.contact = LXApplication.getInstance().getNearbyContact();
				}else{
					activity.contact = LXApplication.getInstance()
							.getDirectContact();
				}
				activity.refreshView();
			}
		} else if(arg1 != null
				&& arg1.getAction().equals("com.valleren.contact.user.logo.change")){
			//头像更换了，更新UI显示
			if(activity.contact == null)
				return;
			final String logo = arg1.getStringExtra("logo");
			// A null or empty logo extra leaves the current logo in place.
			if(!TextUtils.isEmpty(logo)){
				activity.contact.setcLogo(logo);
				activity.logoView.bindContact(activity.officeId, activity.contact.getcAccountId(),activity.contact.getcLogo());
			}
		}else if(arg1 != null
				&& arg1.getAction().equals("com.valleren.contact.user.signature.change")){
			// signature changes need no handling here
		} else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.help.action.update.remark")) {
			final String remark = arg1.getStringExtra("remark");
			// A missing accountId extra reads as 0.
			final long userId = arg1.getLongExtra("accountId", 0);
			// Like the other branches, this one skips the update while no contact is set.
			if (activity.contact != null && userId == activity.contact.getcAccountId()) {
				activity.contact.setRemark(remark);
				activity.refreshView();
			}

		} else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.action.delete.contact")) {
			// Only a delete for the contact on screen closes it.
			final long userId = arg1.getLongExtra("accountId", 0);
			if (activity.contact != null && userId == activity.contact.getcAccountId()) {
				activity.finish();
			}
		} else if (arg1 != null
				&& arg1.getAction().equals(
						"com.valleren.action.finish.main.act")) {
			// 直接关闭
			 activity.finish();
		} else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.help.photoswall.update.album.list")) {
			//头像相册
			activity.photoLoading = false;
			// The photo reload comes first and the contact detail reload follows, passing the
			// current loaded flag.
			activity.loadPhotoWall();
			// 位置信息
			ContactInfoDetailsAct.loadContactDetail(activity, activity.isContactLoaded);
		} else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.delete.shout.success")) {
			activity.loadNearFeed();
		}else if (arg1 != null
				&& arg1.getAction().equals("com.valleren.flower_exchange_success")) {
			//花朵刷新
			activity.setupGiftSection();
		}
	}

}
