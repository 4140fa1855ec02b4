/*
 * Click handler for one crew row that opens the contact details of the crew member at its stored
 * position.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.util.CommonHelper;

class CrewItemClickListener implements android.view.View.OnClickListener
{
    final CrewListAdapter adapter;
    final int position;

    CrewItemClickListener(CrewListAdapter crewlistadapter, int i)
    {
        adapter = crewlistadapter;
        position = i;
    }

    @Override
    public void onClick(View view)
    {
        // The crew is looked up when the click happens, so the position must still be valid in the
        // adapter's list.
        CommonHelper.seeContactDetail(adapter.context, adapter.crews.get(position).getId());
    }
}
