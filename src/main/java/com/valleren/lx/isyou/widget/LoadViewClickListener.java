package com.valleren.lx.isyou.widget;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.valleren.lx.isyou.activity.AppSession;

/**
 * Click handler for the loading image; it opens screens of the "com.valleren.lx.help" package by
 * explicit component.
 */
class LoadViewClickListener implements View.OnClickListener {

	final LoadView loadView;
	LoadViewClickListener(LoadView loadView) {
		this.loadView = loadView;
	}

	// Opens the matching screen of the help app, depending on the current type
	@Override
	public void onClick(View view) {
		
		// Only types 42 and 43 start an activity; any other type ignores the click.
		if(AppSession.getInstance().getAppType()==42L){
			Intent intent = new Intent(Intent.ACTION_MAIN);   
			ComponentName cn = new ComponentName("com.valleren.lx.help", "com.valleren.lx.help.contact.FriendLink");   
			intent.setComponent(cn);   
			// Uses the loading view's stored context; starting a component that is not installed
			// throws ActivityNotFoundException.
			try {
				loadView.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// help app not installed; ignore the click
			}
		}else if(AppSession.getInstance().getAppType()==43L){
			Intent intent = new Intent(Intent.ACTION_MAIN);   
			ComponentName cn = new ComponentName("com.valleren.lx.help", "com.valleren.lx.help.nearby.NearbyListFragAct");   
			intent.setComponent(cn);   
			try {
				loadView.context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// help app not installed; ignore the click
			}

	}

	}
	

}
