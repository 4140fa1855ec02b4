/*
 * Forwards a selected page index, unchanged, to the detail activity's onPageSelected.
 */
package com.valleren.lx.happyplot;

import com.valleren.view.ItemSelectListener;

class PlotDetailPageListener implements ItemSelectListener
{
    final PlotDetailAct activity;

    PlotDetailPageListener(PlotDetailAct plotdetailact)
    {
        activity = plotdetailact;
    }

    @Override
    public void onItemSelected(int i)
    {
        activity.onPageSelected(i);
    }
}
