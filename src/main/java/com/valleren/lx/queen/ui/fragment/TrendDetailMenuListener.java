/*
 * Handles the trend detail popup menu: position 0 opens the delete-topic dialog, any other
 * position does nothing, and the menu is dismissed afterwards either way.
 */
package com.valleren.lx.queen.ui.fragment;

import com.valleren.view.ItemSelectListener;

class TrendDetailMenuListener implements ItemSelectListener {

    final TrendDetailFragment fragment;

    TrendDetailMenuListener(TrendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        switch (position) {
            case 0:
                fragment.showDeleteTopicDialog();
                break;

            default:
                break;
        }
        this.fragment.popupMenu.dismiss();
    }

}
