/*
 * Hosts the community activity lists as two tabs: all activities and the user's own activities.
 * onCreate needs the set-up order shown: the layout, then context, the location helper, the
 * message receiver, local data, the bottom filter bar, the fragments and finally the top bar. If
 * no community is stored, PlotSearchAct opens with request 1010. When it returns successfully, the
 * title updates and a broadcast carries the current filter to whichever tab is selected. Each tab
 * keeps its own filter index, and position picks which one applies.
 */
package com.valleren.lx.happyplot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.TopBar;

/**
 * 我的约活动
 */
public class PlotListAct extends HonSlideViewAct {

    private TopBar topBar;
    long userId;
    long groupId;
    private String communityName;
    /**
     * Value from PlotDataUtil.getPlotXid. 0 counts as no community chosen and triggers the search
     * flow.
     */
    private int officeCount = 0;
    LinearLayout bottomDivider;
    private View groupItemView;
    TextView typeText;
    Activity context;
    private PlotListMessageReceiver messageReceiver;
    private GuidePopup messageHelper;
    private LocationHelper util;
    /**
     * Filter indexes for the left and right tabs. getCurrentActType picks between them by
     * position.
     */
    int actTypeIndex = 0;
    int myActTypeIndex = 0;
    protected CustomSelectionBar.POSITION position = CustomSelectionBar.POSITION.LEFT;
    String[] categoryNames;
    /**
     * Separate from the indexes above and changed only through their public setters.
     */
    private int activityType = 0;
    private int myActType = 0;

    /**
     * 数据初始化
     */
    private void loadLocalData() {
        userId = LXApplication.getInstance().getAccountId();
        // Negation of the current office id.
        groupId = -LXApplication.getInstance().getCurrentOfficeId();
        communityName = PlotDataUtil.getPlotName(context, userId);
        officeCount = PlotDataUtil.getPlotXid(context, userId);
        categoryNames = ActTypePopup.ACT_TYPE_NAMES;
    }

    /**
     * 初始化底部栏
     */
    private void initBottomBar() {
        // The bottom divider from the slide view becomes a clickable vertical bar holding the
        // inflated activity-type row.
        bottomDivider = getSlideView().getLl_bottom_divider();
        selectionBar.setCheckedListener(new SelectionBarListener(this));
        bottomDivider.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        bottomDivider.setOrientation(LinearLayout.VERTICAL);
        bottomDivider.setLayoutParams(mParams);
        groupItemView = LayoutInflater.from(context).inflate(R.layout.plot_grout_list_item, null);
        typeText = (TextView) groupItemView.findViewById(R.id.tv_acttype);
        bottomDivider.addView(groupItemView);
        bottomDivider.setOnClickListener(new PlotListFilterClickListener(this));
    }

    /**
     * Any position other than LEFT falls back to the right tab's index.
     */
    final int getCurrentActType() {
        return position == CustomSelectionBar.POSITION.LEFT ? actTypeIndex : myActTypeIndex;
    }

    @SuppressWarnings("rawtypes")
    private void initFragments() {
        PlotActivityFragment fragAll = new PlotActivityFragment();
        Bundle bundle = new Bundle();
        bundle.putString("xiaoquname", communityName);
        fragAll.setArguments(bundle);
        PlotMyActivityFragment fragChid = new PlotMyActivityFragment();
        Bundle myBundle = new Bundle();
        myBundle.putString("xiaoquname", communityName);
        fragChid.setArguments(myBundle);
        initTabs(new String[] { "", "" }, fragAll, fragChid);
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar(shortenTitle(communityName), true, true, true);
        topBar.setButtonTexts("", "", "");
        topBar.setButtonBackgrounds(0, R.drawable.topbar_message_icon, R.drawable.topbar_add_icon);
        topBar.bindListeners();
        topBar.setTitleSideImg(R.drawable.appear_push_down);
        topBar.setmListener(new PlotListButtonListener(this));
        topBar.setmTListener(new PlotListSearchClickListener(this));
        refreshNotifyCount();
    }

    final void showActTypeDialog() {
        // Shows PlotResources.ageRangeNames as menu choices, and AgeTypeSelectListener handles the
        // pick.
        new BottomMenuDialog(context, PlotResources.ageRangeNames, new AgeTypeSelectListener(this)).show();
    }

    private void registerMessageReceiver() {
        messageReceiver = new PlotListMessageReceiver(this);
        // Registration goes through MessageConfig with an empty action array, and onDestroy undoes
        // it.
        MessageConfig.registerReceiverByAction(context, messageReceiver, new String[0]);
    }

    private void unregisterMessageReceiver() {
        context.unregisterReceiver(messageReceiver);
    }

    /**
     * Titles longer than 4 characters are cut to 4 plus "...", so "ABCDEFG" becomes "ABCD...". A
     * 4-character title is unchanged.
     */
    public String shortenTitle(String title) {
        if (title.length() > 4) {
            title = title.substring(0, 4) + "...";
        }
        return title;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setMyActType(int myActType) {
        this.myActType = myActType;
    }

    public int getMyActType() {
        return myActType;
    }

    public void refreshNotifyCount() {
        // The early return makes calls before onCreate assigns context and the top bar do nothing.
        if (topBar == null || context == null) {
            return;
        }

        // Counts notifications for the current office under the constant 9901L and shows the count
        // as a badge on top-bar slot 3, hiding it when the count is 0.
        int officeNotifiCount = LXApplication.getInstance().getMessageCounter()
                .getOfficeNotifiCountBySysType(context, LXApplication.getInstance().getCurrentOfficeId(), 9901L);
        if (officeNotifiCount > 0) {
            topBar.showBadge(3, officeNotifiCount);
        } else {
            topBar.hideBadge(3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call happens only for RESULT_OK, so cancelled results never reach the base
        // class.
        if (resultCode == Activity.RESULT_OK) {
            // 1010 is the request code onCreate uses when it opens PlotSearchAct.
            if (requestCode == 1010) {
                communityName = PlotDataUtil.getPlotName(context, userId);
                officeCount = PlotDataUtil.getPlotXid(context, userId);
                Log.v("test", officeCount + "" + "name=" + communityName);
                // If the user still has no community or a 0 value, the screen closes instead of
                // showing empty tabs.
                if (TextUtil.isBlank(communityName) || officeCount == 0) {
                    finish();
                } else {
                    boolean isSuccess = false;
                    if (data != null) {
                        // Defaults to false when data is null or lacks the extra, and then nothing
                        // is refreshed.
                        isSuccess = data.getBooleanExtra("", false);
                    }

                    if (isSuccess) {
                        topBar.setTitle(shortenTitle(communityName));
                        // The left tab receives actTypeIndex as "actType". The right tab receives
                        // myActTypeIndex + 1 as "qtype", so index 0 is sent as 1.
                        if (position == CustomSelectionBar.POSITION.LEFT) {
                            Intent intent = new Intent("com.valleren.lx.plot.activity");
                            intent.putExtra("actType", actTypeIndex);
                            context.sendBroadcast(intent);
                        } else if (position == CustomSelectionBar.POSITION.RIGHT) {
                            Intent intent = new Intent("com.valleren.lx.plot.myactivity");
                            intent.putExtra("qtype", myActTypeIndex + 1);
                            context.sendBroadcast(intent);
                        }
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(0);
        // context must be set before registerMessageReceiver and loadLocalData, which both use it.
        context = this;
        util = LocationHelper.getInstance();
        // The shared location helper is initialised with the application context only if no
        // earlier screen did so.
        if (!util.isInitialized()) {
            util.init(context.getApplicationContext());
        }
        registerMessageReceiver();
        loadLocalData();
        initBottomBar();
        initFragments();
        initTopBar();

        // This check runs after the top bar is built, so the search screen opens on top of the
        // list.
        if (TextUtil.isBlank(communityName) || officeCount == 0) {
            Intent Intent = new Intent(context, PlotSearchAct.class);
            context.startActivityForResult(Intent, 1010);
        }

    }

    @Override
    protected void onDestroy() {
        unregisterMessageReceiver();
        if (messageHelper != null) {
            messageHelper.release();
            messageHelper = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
