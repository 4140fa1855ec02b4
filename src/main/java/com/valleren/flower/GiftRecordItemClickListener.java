/*
 * Opens GiftSendDetailAct for the tapped gift record, passing the record and flags chosen by list
 * type. Types 0 and 5 send flower_flag 102, types 4 and 6 send 101; types 5 and 6 set is_today
 * true; each launch carries nextPage as current_office_id. Taps in other list types do nothing.
 */
package com.valleren.flower;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class GiftRecordItemClickListener implements AdapterView.OnItemClickListener {
	final GiftRecordListAct activity;

	 GiftRecordItemClickListener(GiftRecordListAct activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// List positions count header views; subtracting them gives the record index, e.g. with
		// one header a tap at 1 opens record 0.
		position = position - activity.listView.getHeaderViewsCount();
		if (activity.listType == 0) {
			// A negative index (a header) or one past the last record is ignored.
			if (position >= 0 && position < activity.adapter.getRecords().size()) {
				Intent intent = new Intent(activity.context,
						GiftSendDetailAct.class);
				intent.putExtra("person_rose_info", (Serializable) activity.adapter.getRecords()
						.get(position));
				intent.putExtra("flower_flag", 102);
				// Only type 0 also passes the target account and sendMode, which TabSwitchTask
				// sets on the first tab of record type 0.
				intent.putExtra("accountId", activity.targetUserId);
				intent.putExtra("is_today", false);
				intent.putExtra("see_gender", activity.sendMode);
				intent.putExtra("current_office_id", activity.nextPage);
				activity.startActivity(intent);
			}
		} else if (activity.listType == 4) {
			if (position >= 0 && position < activity.adapter.getRecords().size()) {
				Intent intent = new Intent(activity.context,
						GiftSendDetailAct.class);
				intent.putExtra("person_rose_info",
						(Serializable) activity.adapter.getRecords().get(position));
				intent.putExtra("is_today", false);
				intent.putExtra("current_office_id", activity.nextPage);
				intent.putExtra("flower_flag", 101);
				activity.startActivity(intent);
			}
		} else if (activity.listType == 5) {
			if (position >= 0 && position < activity.adapter.getRecords().size()) {
				Intent intent = new Intent(activity.context,
						GiftSendDetailAct.class);
				intent.putExtra("person_rose_info",
						(Serializable) activity.adapter.getRecords().get(position));
				intent.putExtra("flower_flag", 102);
				intent.putExtra("is_today", true);
				intent.putExtra("current_office_id", activity.nextPage);
				activity.startActivity(intent);
			}
		} else if (activity.listType == 6) {
			if (position >= 0 && position < activity.adapter.getRecords().size()) {
				Intent intent = new Intent(activity.context,
						GiftSendDetailAct.class);
				intent.putExtra("person_rose_info",
						(Serializable) activity.adapter.getRecords().get(position));
				intent.putExtra("flower_flag", 101);
				intent.putExtra("is_today", true);
				intent.putExtra("current_office_id", activity.nextPage);
				activity.startActivity(intent);
			}
		}
	}
}
