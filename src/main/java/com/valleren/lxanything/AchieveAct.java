/*
 * Shows an achievement list. onCreate sets the layout and wires the list refresh, the button and
 * the top bar to helper listeners that receive this activity. It then requests a page through
 * AnythingApi.loadAchieveList, passing the app type, account id, current coordinates, pageSize and
 * lastId, and AchieveListCallback gets the result.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

/**
 * 我的成就 Activity
 */
public class AchieveAct extends LXBaseActivity {

    /**
     * lastId and pageSize are the paging values sent with each load. The first request uses lastId
     * 0 and a page size of 20.
     */
    private long lastId = 0;
    private int pageSize = 20;
    PushListView listView;
    private Button btn;
    private TopBar topBar;

    private Context context;
    /**
     * Read when the activity object is constructed, before onCreate, so it holds whatever app type
     * is stored at that moment.
     */
    private long appId = AnythingUtil.getAppType(LXApplication.getInstance().getApplicationContext());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.act_empty);
        initViews();
        initTopBar();
        prepareData();
        prepareData();
        loadData();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        listView = (PushListView) findViewById(R.id.pushListView);
        listView.setonRefreshListener(new AchieveRefreshListener(this));

        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(new AchieveBtnClickListener(this));
    }

    private void initTopBar() {
        topBar.setup("", true, false, true);
        topBar.setmListener(new AchieveTopBarListener(this));
    }

    private void prepareData() {

    }

    final void loadData() {
        AnythingApi.loadAchieveList(context, appId, LXApplication.getInstance().getAccountId(), AnythingUtil.getLongitude(context), AnythingUtil.getLatitude(context), pageSize, lastId, 0, new AchieveListCallback(this));
    }

    final void refreshData() {

    }
}
