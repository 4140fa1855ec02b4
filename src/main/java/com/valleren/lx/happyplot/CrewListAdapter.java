/*
 * Adapts a list of Crew records to ListView rows, one row per crew member, and reuses inflated
 * rows through a CrewViewHolder stored as the view tag. Each bind sets the contact logo, the name
 * and a gender badge that shows the age. It also attaches a CrewItemClickListener for that
 * position, which opens the member's contact details.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.config.EnumConstants;
import com.valleren.lx.help.R;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

class CrewListAdapter extends BaseAdapter
{
    final PlotCrewList activity;
    Context             context;
    ArrayList<Crew>     crews;

    /**
     * The list is kept by reference, not copied, so the rows show whatever the caller's list
     * holds.
     */
    public CrewListAdapter(PlotCrewList plotcrewlist, Context context, ArrayList arraylist)
    {
        super();
        activity = plotcrewlist;
        this.context = context;
        crews = arraylist;
    }

    @Override
    public int getCount()
    {
        return crews.size();
    }

    @Override
    public Object getItem(int i)
    {
        return crews.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Row ids are plain positions, so an id does not stay with a crew member when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        CrewViewHolder crewviewholder;
        // A null view means there is no recycled row: a new one is inflated and its child views
        // are cached in a holder. Otherwise the holder set as the tag earlier is reused.
        if (view == null)
        {
            crewviewholder = new CrewViewHolder(activity);
            view = LayoutInflater.from(context).inflate(com.valleren.lx.help.R.layout.crew_list_item, null);
            crewviewholder.logo = (LXContactLogo) view.findViewById(com.valleren.lx.help.R.id.vi_feed_logo);
            crewviewholder.nameView = (TextView) view.findViewById(com.valleren.lx.help.R.id.tv_feed_name);
            crewviewholder.genderAgeView = (TextView) view.findViewById(com.valleren.lx.help.R.id.appear_gender_age);
            crewviewholder.crewLayout = (RelativeLayout) view.findViewById(com.valleren.lx.help.R.id.rl_crew);
            view.setTag(crewviewholder);
        } else
        {
            crewviewholder = (CrewViewHolder) view.getTag();
        }

        crewviewholder.logo.bindSelfContact(crews.get(i).getId(), crews.get(i).getLogo());
        crewviewholder.nameView.setText(crews.get(i).getName());

        // Any gender value other than MAN takes the woman badges, and an age of 0 or below counts
        // as unknown. For example, a man aged 25 gets man_age with the text "25", and a man with
        // age 0 gets man_no_age with empty text.
        int genderBG = R.drawable.icon_public_gender_man_age;
        long age = crews.get(i).getAge();
        boolean haveAge = age > 0;
        if (EnumConstants.GENDER.MAN.getValue() == crews.get(i).getGender())
        {
            genderBG = haveAge ? R.drawable.icon_public_gender_man_age : R.drawable.icon_public_gender_man_no_age;
        } else
        {
            genderBG = haveAge ? R.drawable.icon_public_gender_woman_age : R.drawable.icon_public_gender_woman_no_age;
        }

        crewviewholder.genderAgeView.setBackgroundResource(genderBG);
        String ageContent = haveAge ? age + "" : "";
        crewviewholder.genderAgeView.setText(ageContent);

        // A new listener is set on every bind, because a recycled row would otherwise keep the
        // click target of its old position.
        crewviewholder.crewLayout.setOnClickListener(new CrewItemClickListener(this, i));

        return view;
    }
}
