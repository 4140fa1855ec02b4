/*
 * Installs the result pager's adapter. On any message, it builds a fresh list with the
 * recommendation page at index 0 and the rank page at index 1, then sets it on the activity's
 * pager.
 */
package com.valleren.lx.isyou.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.valleren.lx.isyou.adapter.RootFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

class ResultFragmentHandler extends Handler {
	final ResultActivity activity;
	ResultFragmentHandler(ResultActivity a){
		activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		List<Fragment> list=new ArrayList<Fragment>();
		list.add(new ViewPageFragment());
		list.add(new RankFragment());
		activity.viewPager.setAdapter(new RootFragmentAdapter(activity.getSupportFragmentManager(),list));
	}
}
