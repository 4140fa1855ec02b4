/*
 * Click handler that opens SelectPosition with an empty default address to choose a location for
 * the post.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.activity.SelectPosition;

class TrendPostLocationClickListener implements android.view.View.OnClickListener {
	final TrendPostFragment owner;
	TrendPostLocationClickListener(TrendPostFragment owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View v) {
		 Intent intent = new Intent(owner.getActivity(), SelectPosition.class);
         intent.putExtra("defaultAddress", "");
         // Started from the activity, not the fragment, so the result goes to the activity's
         // onActivityResult with request code 8020.
         owner.getActivity().startActivityForResult(intent, 8020);
	}
}
