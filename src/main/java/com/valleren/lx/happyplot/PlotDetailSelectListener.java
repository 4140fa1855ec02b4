/*
 * Forwards a selected item index, unchanged, to the detail activity's onClickSelector.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.ItemSelectListener;

class PlotDetailSelectListener implements ItemSelectListener
{
    PlotDetailSelectListener(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    final PlotDetailAct activity;

    @Override
    public void onItemSelected(int i)
    {
        activity.onClickSelector(i);
    }
}
