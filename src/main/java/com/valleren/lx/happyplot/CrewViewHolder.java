/*
 * Holds the child views of one crew row, so CrewListAdapter can rebind a recycled row without
 * looking its views up again.
 */
package com.valleren.lx.happyplot;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.view.LXContactLogo;

class CrewViewHolder
{
    final PlotCrewList activity;
    LXContactLogo      logo;
    TextView           nameView;
    TextView           genderAgeView;
    RelativeLayout     crewLayout;

    CrewViewHolder(PlotCrewList plotcrewlist)
    {
        activity = plotcrewlist;
    }
}
