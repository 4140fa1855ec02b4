/*
 * Receiver for a mood selection. It reads the mood_selected index, which is -1 when the extra is
 * absent. An index below the icon count shows that icon, and the value 125 shows the stealth icon.
 * Both cases send the status through MoodHelper with the activity's handler. Any other value is
 * logged and nothing changes.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valleren.contact.MoodHelper;
import com.valleren.lx.help.R;

/**
 * Receiver when user's online status is changed
 */
class MoodSelectReceiver extends BroadcastReceiver {
	final ContactInfoDetailsAct activity;
	
	MoodSelectReceiver(ContactInfoDetailsAct act){
		this.activity = act;
	}

	@Override
	public void onReceive(Context context, Intent arg1) {
		int selectedMood = arg1.getIntExtra("mood_selected", -1);
		if (selectedMood != -1 && selectedMood < MoodHelper.MOOD_ICONS.length) {
			// The image may be null, so the icon update is skipped while the status is still sent.
			if(activity.onlineStatusImage != null)
				activity.onlineStatusImage.setImageResource(MoodHelper.MOOD_ICONS[selectedMood]);
			MoodHelper.setOnlineStatus(context, selectedMood, activity.handler);
			
		}else if(selectedMood == 125){
			// stealth status
			if(activity.onlineStatusImage != null)
				activity.onlineStatusImage.setImageResource(R.drawable.icon_stealth);
			MoodHelper.setOnlineStatus(context, selectedMood, activity.handler);
		} else {
			Log.e("TAG", "数据异常或者没有找到mood_selected的对应的值");
		}
		
	}

}
