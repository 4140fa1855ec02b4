/*
 * Maps an index chosen in the bottom menu back to the FunItem at the same position and runs its
 * confirm listener. Indices outside the list, or a null list, are ignored.
 */
package com.valleren.view;

import com.valleren.model.FunItem;

import java.util.ArrayList;

class FunItemSelector implements ItemSelectListener {
    final BottomMenuDialog dialog;
    final ArrayList items;

    FunItemSelector(BottomMenuDialog bottommenudialog, ArrayList arraylist) {
        dialog = bottommenudialog;
        items = arraylist;
    }

    @Override
    public void onItemSelected(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            FunItem fItem = (FunItem) items.get(position);
            fItem.getListener().onConfirm();
        }
    }
}
