/*
 * An abstract AppDetailSelect activity whose subclasses get onResultReceived when a request with
 * code 10001 returns RESULT_OK. onDestroy unregisters the receiver field if it is non-null.
 */
package com.valleren.lxanything.view.helpheader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valleren.feed.AppDetailSelect;

public abstract class HelpStatusBaseAct extends AppDetailSelect {

	/**
	 * 请求码 10001 返回 RESULT_OK 时回调
	 */
	protected abstract void onResultReceived();

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles every result first, whether or not the code matches here.
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode){
			switch (requestCode) {
			case 10001:{
				onResultReceived();
			}
				break;

			default:
				break;
			}
		}
	}
	
	private StatusReceiver receiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		// The receiver is unregistered before super.onDestroy, and only when it is non-null.
		if(null != receiver) unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	
}
