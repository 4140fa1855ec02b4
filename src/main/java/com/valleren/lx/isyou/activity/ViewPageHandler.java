/*
 * Applies ViewPageFragment's load results: 0 shows the empty state, 1 builds the recommendation
 * pager, 2 fills the date header, and 3 shows an error with a retry button. Every message first
 * hides the loading view and dismisses the loading dialog.
 */
package com.valleren.lx.isyou.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valleren.lx.isyou.adapter.FragmentAdapter;
import com.valleren.lx.isyou.model.Lucky;

import java.util.List;

class ViewPageHandler extends Handler {
	final ViewPageFragment fragment;
	ViewPageHandler(ViewPageFragment f){
		fragment = f;
	}
	@Override
	public void handleMessage(Message msg) {
		if (fragment.loadView != null)
			fragment.loadView.hide();
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}

		try {
			switch (msg.what) {
			case 0:

				fragment.loadView.showEmpty();

				break;
			case 1:
				List<Lucky> list = (List<Lucky>) msg.obj;
				// An empty or missing list is sent back through message 0, so it shows the same
				// empty state as a parse failure.
				if (list != null && list.size() > 0) {
					FragmentAdapter adapter = new FragmentAdapter(fragment.getActivity()
							.getSupportFragmentManager(), list);

					// The adapter uses the activity's fragment manager, and the pager is made
					// visible only once it has pages.
					fragment.indicatorPager.bindAdapter(adapter, list.size());
					fragment.indicatorPager.setVisibility(View.VISIBLE);

				} else {
					fragment.handler.sendEmptyMessage(0);
				}

				break;
			case 2:

				fragment.titleLeft.setText("公元 " + fragment.publicDate + "    "
						+ fragment.weekDay);
				fragment.titleLeft.setVisibility(View.VISIBLE);
				fragment.titleRight.setText("农历 " + fragment.lunarDate);
				fragment.titleRight.setVisibility(View.VISIBLE);
				break;
			case 3:

				fragment.loadView.showError(new ViewPageRetryClickListener(this));

				break;
			default:
				break;
			}

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}
}
