/*
 * Opens the gift history of one trend by copying the trend_id and user_id intent extras into the
 * arguments of a new ScGiftHistoryFragment. When trend_id is missing, the activity finishes
 * instead of showing a fragment.
 */
package com.valleren.lx.scene.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valleren.lx.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.scene.ui.fragment.ScGiftHistoryFragment;

public class ScGiftHistoryActivity extends SingleFragmentBaseActtivity {

	@Override
	protected Fragment createContentFragment() {
		long trend_id=getIntent().getLongExtra("trend_id", -1);
		long user_id=getIntent().getLongExtra("user_id",-1);
		// -1 is the getLongExtra default, so it means trend_id was not passed; user_id may still
		// be -1 and is forwarded unchanged.
		if(trend_id!=-1){
			ScGiftHistoryFragment fragment=new ScGiftHistoryFragment();
			Bundle args = new Bundle();
			args.putLong("trend_id",trend_id);
			args.putLong("user_id",user_id);
			fragment.setArguments(args);
			return fragment;
		}
		finish();
		return null;
	}

}
