/*
 * Handles the enter tap. Once a token has been requested, it opens ResultActivity when the session
 * user's getS() is 1 and DataActivity otherwise, then closes EnterActivity. Before that point, it
 * shows a wait dialog and requests the token.
 */
package com.valleren.lx.isyou.activity;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.isyou.model.User;
import com.valleren.view.LoadingDialog;

class EnterClickListener implements View.OnClickListener {
	final EnterActivity activity;
	EnterClickListener(EnterActivity a){
		activity = a;
	}
	@Override
	public void onClick(View v) {
		if (activity.tokenRequested) {
			User user=AppSession.getInstance().getUser();
			if(user.getS()==1){
				Intent intent=new Intent(activity.context,ResultActivity.class);
				activity.startActivity(intent);
			}else{
				Intent intent=new Intent(activity.context,DataActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		} else {
			activity.loadingDialog = new LoadingDialog(activity.context, "请稍候...");
			activity.loadingDialog.show();
			activity.requestAppToken();
		}
	}
}
