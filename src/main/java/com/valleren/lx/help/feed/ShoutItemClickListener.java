/*
 * Callback for a tapped shout that receives the clicked view and its shout.
 */
package com.valleren.lx.help.feed;

import android.view.View;

import com.valleren.feed.CShout;

public interface ShoutItemClickListener {
	public void onShoutClick(View v, CShout shout);
}
