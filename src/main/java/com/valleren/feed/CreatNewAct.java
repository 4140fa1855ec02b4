/*
 * Activity that hosts a single CreatNewView and forwards picker results, pause and destroy, and
 * the back key to it. The view is created in onCreate, so it must exist before any of these
 * forwarded calls arrive.
 */
package com.valleren.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.valleren.lianxi.LXBaseActivity;

/**
 * <p>
 * Title: CreatNewAct.java
 * </p>
 * 
 * <p>
 * Description: 承载CreatNewView的界面
 * </p>
 * 
 */
public class CreatNewAct extends LXBaseActivity {

	private Activity activity7;
	protected CreatNewView creatNewView;
	
	public CreatNewView getCreatNewView() {
		return creatNewView;
	}

	/** The name the create screens that extend this one use. */
	public CreatNewView getCreateView() {
		return creatNewView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded without calling super, so the view alone handles every request code.
		creatNewView.onPickResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		activity7 = this;
		super.onCreate(savedInstanceState);
		creatNewView = new CreatNewView(activity7);
		this.setRawContent(false);
		setContentView(creatNewView);
	}

	@Override
	protected void onDestroy() {
		creatNewView.stopLocating();
		super.onDestroy();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//如果表情面板没被隐藏了（没有调用hideFacePanel()），
			//那么就把整个Activity finish掉
			if(!creatNewView.hideFacePanel()) {				
				finish();				
			}
			// The back key is always consumed here, so the base class never receives it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// Releasing location here, as well as stopping it in onDestroy, ends location use whenever
		// the screen leaves the foreground.
		creatNewView.releaseLocation();
		super.onPause();
	}

}
