/*
 * Applies a mood index from the 'mood_selected' extra: its mapped code becomes the level of detail
 * item 9, the list redraws, and MoodHelper reports the status using the detail's handler.
 */
package com.valleren.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class MoodReceiver extends BroadcastReceiver {
	final BaseContactDetail detail;

	MoodReceiver(BaseContactDetail d) {
		super();
		detail = d;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int moodStatusCount = intent.getIntExtra("mood_selected", -1);
		Log.d("tag", "Base++++moodStatusCount=" + moodStatusCount);
		// Any value other than -1 that is below the icon count is applied, and so is 125; all
		// other values only log an error.
		if (moodStatusCount != -1 && moodStatusCount < MoodHelper.MOOD_ICONS.length) {
			ContactCodeMapper mapper = new ContactCodeMapper();
			detail.items[9].setLevel(mapper.toCode(moodStatusCount));
			detail.refreshList();
			MoodHelper.setOnlineStatus(context, moodStatusCount, detail.handler);
		}else if(moodStatusCount == 125){
			ContactCodeMapper mapper = new ContactCodeMapper();
			detail.items[9].setLevel(mapper.toCode(moodStatusCount));
			detail.refreshList();
			MoodHelper.setOnlineStatus(context, moodStatusCount, detail.handler);			
		} else {
			Log.e("TAG", "数据异常或者没有找到mood_selected的对应的值");
		}
		
	}

}
