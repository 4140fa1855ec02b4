/*
 * A long press opens QueenDevActivity for a result with request code 8. It returns true so the
 * long click is consumed and no plain click follows.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.valleren.lx.queen.ui.QueenDevActivity;

class QueenDevLongClickListener implements View.OnLongClickListener {

	final QueenContainerFragment fragment;

	QueenDevLongClickListener(QueenContainerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onLongClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), QueenDevActivity.class);
		fragment.startActivityForResult(intent, 8);
		return true;
	}
}
