/*
 * Lists the crew members who joined a plot shout. The shout arrives as the "plotShout" intent
 * extra, its joined-crew list feeds a CrewListAdapter, and a top bar with one visible button is
 * wired to PlotCrewListButtonListener. Nothing is fetched over the network: the list shown is
 * exactly what the shout carried.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class PlotCrewList extends LXBaseActivity {

    private ListView listView;

    private Activity thisActivity;
    private ArrayList<Crew> crewList;
    private CrewListAdapter crewAdapter;
    private PlotShout shout;
    private TopBar topBar;

    private void init() {
        initData();
    }

    @SuppressWarnings("unchecked")
    private void initData() {
        thisActivity = this;
        shout = (PlotShout) getIntent().getSerializableExtra("plotShout");
        // The crew list must be set before initViews, which hands it to the adapter.
        loadCrewList();
        initViews();
    }

    private void loadCrewList() {
        // With no shout, crewList stays null and the adapter receives null. An empty or missing
        // joined list is replaced by a new empty list.
        if (shout != null) {
            if (shout.getJoinCrewList() != null && shout.getJoinCrewList().size() > 0) {
                // The shout's own list is shared rather than copied.
                this.crewList = shout.getJoinCrewList();
            } else {
                crewList = new ArrayList<Crew>();
            }
        }
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setButtonsVisible(true, false, false);
        topBar.setTitle("");
        topBar.setmListener(new PlotCrewListButtonListener(this));
        listView = (ListView) findViewById(R.id.listView);
        listView.setDivider(null);
        // The adapter gets this activity twice, once as itself and once through thisActivity.
        crewAdapter = new CrewListAdapter(this, thisActivity, crewList);
        listView.setAdapter(crewAdapter);
        crewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plot_crew_listview);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
