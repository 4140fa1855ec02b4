/*
 * Picks the screen opened from the friend link. When the application reports an unassigned office
 * it opens the FriendLink activity, otherwise the nearby list activity. Both are started from the
 * context given at construction.
 */
package com.valleren.lx.help.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.nearby.NearbyListFragAct;

class FriendLinkClickListener implements View.OnClickListener {

	final AllContactListFrag outer;
	final Context context;

	FriendLinkClickListener(AllContactListFrag outer, Context context) {
		this.outer = outer;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
        if(LXApplication.getInstance().isUnassignedOffice()){
                            Intent i = new Intent(context,FriendLink.class);
                           
                            context.startActivity(i);
        }
        else{
            // This intent is built with the fragment's activity but started from the stored
            // context.
            Intent i = new Intent(outer.getActivity(),NearbyListFragAct.class);
            context.startActivity(i);
        }
	}
}
