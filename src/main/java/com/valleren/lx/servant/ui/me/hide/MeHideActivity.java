/*
 * Lets the user choose between two modes held in hideMode, which is kept in the default
 * SharedPreferences and sent to the server. onCreate reads the stored mode and marks it. Each
 * row's click listener writes the new mode into hideMode and calls requestHideMode. That request's
 * reply listener calls updateCheckViews and saveHideMode only on success. The listener classes
 * reach hideMode and these methods through package access.
 */
package com.valleren.lx.servant.ui.me.hide;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.http.ApiClient;

/**
 * 隐身模式设置：对所有人可见或对所有人隐身
 */
public class MeHideActivity extends BaseFragmentActivity {
	private RelativeLayout visibleToAllLayout;
	private RelativeLayout invisibleToAllLayout;
	private ImageView visibleCheckImage;
	private ImageView invisibleCheckImage;
	
	// 0：对所有人可见，1：对所有人隐身
	int hideMode;
	
	private void loadHideMode() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key yields mode 0, so on first launch the first option is checked.
		hideMode = sp.getInt("hide_mode_sp", 0);
		updateCheckViews();
	}
	
	final void requestHideMode() {
		// Mode 0 maps to the first action code; any other value, not only 1, maps to the second.
		int action = hideMode == 0 ? 10001008 : 10001009;
		ApiClient.enqueueRequest(action, new HideResponseType(this), new HideResponseListener(this), 
				new HideErrorListener(this));
	}
	
	final void saveHideMode() {
		// commit writes synchronously, so the stored value is in place before the method returns.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
			.putInt("hide_mode_sp", hideMode)
			.commit();
	}
	
	final void updateCheckViews() {
		if (hideMode == 0) {
			visibleCheckImage.setVisibility(View.VISIBLE);
			invisibleCheckImage.setVisibility(View.INVISIBLE);
		} else {
			visibleCheckImage.setVisibility(View.INVISIBLE);
			invisibleCheckImage.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_me_hide);
		
		visibleToAllLayout = (RelativeLayout) findViewById(ServantIds.visible_to_all);
		visibleCheckImage = (ImageView) findViewById(ServantIds.right_image1);
		invisibleToAllLayout = (RelativeLayout) findViewById(ServantIds.invisible_to_all);
		invisibleCheckImage = (ImageView) findViewById(ServantIds.right_image2);
		loadHideMode();
		visibleToAllLayout.setOnClickListener(new VisibleToAllClickListener(this));
		invisibleToAllLayout.setOnClickListener(new InvisibleToAllClickListener(this));
	}
	
}
