/*
 * Toggles an ImpressGroupView between collapsed and expanded. On each click it flips the group's
 * loaded flag and swaps the arrow icon. It then feeds the adapter either the full impress list or
 * the display list, and repositions the bottom layout relative to the grid.
 */
package com.valleren.lx.servant.ui.personal;

import android.view.View;
import android.widget.RelativeLayout;

import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;

class ExpandToggleListener implements View.OnClickListener {

    final ImpressGroupView groupView;



    ExpandToggleListener(ImpressGroupView groupView){

        this.groupView = groupView;
    }
    @Override
    public void onClick(View v) {
        // A fresh params object is built per click because RelativeLayout rules are only added
        // here, never removed, so rules from the previous state must not carry over.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        if (!groupView.loaded) {
            // The loaded flag is set before setImpresses triggers the rebind, because the adapter
            // reads it to decide whether names are visible.
            groupView.loaded = true;
            groupView.totalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.up_arrow, 0);
            groupView.adapter.setImpresses(groupView.impresses);
            layoutParams.addRule(RelativeLayout.BELOW, ServantIds.grid_view);
            groupView.bottomLayout.setLayoutParams(layoutParams);
        } else {
            groupView.loaded = false;
            groupView.totalText.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.down_arrow, 0);
            groupView.adapter.setImpresses(groupView.displayItems);
            // Collapsing aligns the bottom layout's top and bottom with the grid's, so it spans
            // the grid's height instead of sitting below it.
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, ServantIds.grid_view);
            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, ServantIds.grid_view);
            groupView.bottomLayout.setLayoutParams(layoutParams);
        }
    }


}
