/*
 * Opens TrendPostActivity for a result with request code 1 when a post type is picked. Position 0
 * sets the trend_common extra to true, and every other position sets it to false.
 */
package com.valleren.lx.queen.ui.fragment;

import android.content.Intent;

import com.valleren.lx.queen.ui.TrendPostActivity;
import com.valleren.view.ItemSelectListener;

class PostTypeSelectListener implements ItemSelectListener {
    final QueenContainerFragment fragment;

    PostTypeSelectListener(QueenContainerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemSelected(int pos) {
        if (pos == 0) {
            Intent intent = new Intent(fragment.getActivity(),
                    TrendPostActivity.class);
            intent.putExtra("trend_common", true);
            // Because the fragment starts the activity, the result comes back to its own
            // onActivityResult under request code 1.
            fragment.startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(fragment.getActivity(),
                    TrendPostActivity.class);
            intent.putExtra("trend_common", false);
            fragment.startActivityForResult(intent, 1);
        }
    }
}
