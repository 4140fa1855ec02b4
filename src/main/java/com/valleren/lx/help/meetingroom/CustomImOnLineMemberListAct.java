/*
 * Lists the online members of one room, with a gender filter picked from a bottom menu opened from
 * the top bar. onCreate reads the room id, builds a slide bar and the list, and loads with no
 * gender filter and sort order 0. Every filter change shows a loading dialog and reloads through
 * OnlineMemberRequest, whose result goes to OnlineMemberLoadCallback. Closing the screen
 * broadcasts an update action, and resume and pause are reported to statistics.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.HonSlideView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

public class CustomImOnLineMemberListAct extends HonSlideViewAct {

    private TopBar topBar;

    PushListView listView;
    OnlineMemberAdapter adapter;
    ArrayList<CustomImMember> members;

    LoadingDialog loadingDialog;

    boolean isFirstLoad = true;
    private long roomId;

    /**
     * Both values go with every load; 0 means no gender filter, 1 male and 2 female, as set in
     * filterByGender.
     */
    int sortOrder = 0;
    int genderFilter = 0;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        this.setContentView(R.layout.act_online_member_list);
        readRoomId();
        initViews();
        loadMembers(genderFilter, sortOrder);
    }

    final void filterByGender(int type) {
        // Type 0 clears the filter and labels the button 筛选; 1 and 2 set the male or female filter
        // and show it in the label. Any other value keeps the previous filter but still reloads.
        switch (type) {
            case 0:
                genderFilter = 0;
                topBar.setButtonTexts("", "", "筛选");
                break;
            case 1:
                genderFilter = 1;
                topBar.setButtonTexts("", "", "筛选(男)");
                break;
            case 2:
                topBar.setButtonTexts("", "", "筛选(女)");
                genderFilter = 2;
                break;
        }
        // A new dialog is built on each change and replaces the one held in the field.
        loadingDialog = new LoadingDialog(context, "");
        ViewUtils.showLoading("加载中", loadingDialog);
        loadMembers(genderFilter, sortOrder);
    }

    void loadMembers(final int gender, int order) {
        // Loads with the given gender filter and sort order. 1000 is passed to OnlineMemberRequest as
        // it stands.
        OnlineMemberRequest member = new OnlineMemberRequest(context, 1000);
        member.setGender(gender);
        member.setSortOrder(order);
        member.setRoomId(roomId);
        member.execute(new OnlineMemberLoadCallback(this));
    }


    /**
     * Static and null-safe: a null list is left untouched; order comes from
     * OnlineMemberComparator.
     */
    public static void sortMembers(ArrayList<CustomImMember> members) {
        if (members != null) {
            Collections.sort(members, new OnlineMemberComparator());
        }
    }

    private void readRoomId() {
        roomId = getIntent().getLongExtra("current_roomid", 0L);
    }

    private void initViews() {
        initTopBar();
        slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
        listView = (PushListView) this.findViewById(R.id.list);

        slideView.setChangeListener(new SlideChangeListener(this));

        // The three tabs get empty Fragments and the pager under them is hidden, so only the tab
        // bar shows and the single list below holds the members; tab changes go to
        // SlideChangeListener.
        initPages(new String[]{"在线", "排队", "旁观"},
                new Fragment(), new Fragment(), new Fragment());

        slideView.getViewPager().setVisibility(View.GONE);
        listView.resetEmptyAndFooter();

        members = new ArrayList<CustomImMember>();
        adapter = new OnlineMemberAdapter(this);

        listView.setAdapter(adapter);
        listView.setonRefreshListener(new OnlineRefreshListener(this));
        listView.setOnFooterClickListener(new OnlineFooterClickListener(this));
        listView.setOnItemClickListener(new OnlineItemClickListener(this));
    }

    final void showGenderDialog() {
        BottomMenuDialog dlg = new BottomMenuDialog(this,
                new String[]{"全部", "男", "女"},
                new GenderSelectListener(this));
        dlg.show();
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);

        topBar.setup("在线成员", true, false, true);
        topBar.setButtonTexts("", "", "筛选");
        topBar.setmListener(new OnlineTopBarListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells receivers to refresh the room's focus and online counts once this screen closes.
        Intent intent = new Intent("com.valleren.lx.help.meetingroom.ACTION_UPDATE_FOCUS_AND_ONLINE_NUM");
        sendBroadcast(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }
}
