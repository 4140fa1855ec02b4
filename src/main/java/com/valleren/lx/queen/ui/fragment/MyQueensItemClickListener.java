package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.queen.ui.TrendListActivity;
import com.valleren.lx.servant.model.User;

/**
 * start an activity to show a queen's/king's record when one item is clicked.
 */
class MyQueensItemClickListener implements AdapterView.OnItemClickListener {

    /** caller of this item clicking, used to provide other essential parameters. */
    final MyQueensFragment fragment;

    /**
     * constructor.
     *
     * @param fragment the caller of this item clicking.
     */
    MyQueensItemClickListener(MyQueensFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold LatestQueenMsg items.
        LatestQueenMsg itemUser = (LatestQueenMsg) parent.getItemAtPosition(position);
        if (itemUser != null) {
            Intent intent = new Intent(fragment.getActivity(), TrendListActivity.class);
            User targetUser = itemUser.getUser();
            // Without a user, nothing is opened and the click is ignored.
            if (targetUser != null) {
                intent.putExtra("user", targetUser);
                // The user is passed under the key "user"; the receiving activity must read the
                // same key.
                fragment.getActivity().startActivity(intent);
            }
        }
    }
}
