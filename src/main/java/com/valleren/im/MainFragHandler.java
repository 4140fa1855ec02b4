/*
 * Handles message 1001, which is posted after the conversations are queried, by building a
 * ConverListAdapter over the fragment's cursor and replacing the loading state with the list.
 */
package com.valleren.im;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.util.CommonHelper;

class MainFragHandler extends Handler {
	final IMConverMainFrag fragment;

	MainFragHandler(IMConverMainFrag frag) {
		fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1001: {
				fragment.adapter = new ConverListAdapter(fragment.activity, LXApplication.getInstance().getCurrentOfficeId(),
						fragment.cursor, true);
				fragment.listView.setAdapter(fragment.adapter);
				CommonHelper.showLoading(fragment.emptyImageView, false);
				fragment.emptyImageView.setVisibility(View.GONE);
				// With the loading image hidden, the empty frame becomes the list's empty view, so
				// it shows when the cursor has no rows.
				fragment.listView.setEmptyView(fragment.emptyFrame);
				fragment.listView.invalidate();
				fragment.adapter.notifyDataSetChanged();
			}
			break;
			default:
				break;
		}
		super.handleMessage(msg);
	}
}
