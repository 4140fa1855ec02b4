/*
 * On a long press of a list item, reads the item as a LatestQueenMsg and, when it carries a user,
 * shows a dialog titled with that user's nickname offering unfollow and clear-history choices.
 * MyQueensActionListener handles the choice and reaches the fragment through the field kept here.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.lx.queen.model.LatestQueenMsg;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.User;

/**
 * provides unfollow/clear-message options when user long clicks one list item.
 */
class MyQueensItemLongClickListener implements AdapterView.OnItemLongClickListener {

    /** caller of this long-clicking action. */
    final MyQueensFragment fragment;

    /**
     * constructor.
     *
     * @param fragment the caller of this item long-clicking.
     */
    MyQueensItemLongClickListener(MyQueensFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LatestQueenMsg currentUser = (LatestQueenMsg) parent.getItemAtPosition(position);
        if (currentUser != null) {
            User user = currentUser.getUser();
            if (user != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
                // Item order is the contract with MyQueensActionListener: index 0 is unfollow and
                // index 1 is clear history, matching the which values it checks.
                builder.setTitle(user.nickname).setItems(
                        new String[]{fragment.getString(StringIds.queen_unfollow),
                                fragment.getString(StringIds.queen_clear_msg)},
                        new MyQueensActionListener(this, user));
                builder.create().show();
                // Returning true consumes the long press, so the item's normal click does not also
                // fire.
                return true;
            }
        }
        // With no item or no user nothing is shown, and false leaves the event unconsumed.
        return false;
    }
}
