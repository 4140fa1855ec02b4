/*
 * Hosts the scene's main screen: four bottom tabs (recommend, newest, dynamic, mine), each shown
 * as a freshly created fragment in one container, plus a publish button. Tab index is the shared
 * key: tabViews, tabFragmentClasses, selectTab, onClick and the badge calls all use 0 to 3 in the
 * same order. Badges are recomputed after every tab switch, after each event-bus Notification, and
 * after the followed-dynamics request returns: the dynamic tab follows the loadingDynamics flag
 * and the mine tab follows the stored notification count. onCreate must fill tabFragmentClasses
 * and run initTabs before the first selectTab, because showCurrentFragment reads both arrays.
 */
package com.valleren.lx.scene.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valleren.lx.common.base.BaseFragmentActivity;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.dao.ScNotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.ui.fragment.ScDynamicContainerFrag;
import com.valleren.lx.scene.ui.fragment.ScMineFrag;
import com.valleren.lx.scene.ui.fragment.ScNewestContainerFrag;
import com.valleren.lx.scene.ui.fragment.ScRecommendFrag;
import com.valleren.lx.scene.ui.publish.PublishChooser;
import com.valleren.lx.servant.R;
import com.valleren.message.Notification;

import java.util.HashMap;
import java.util.List;

public class ScMainActivity extends BaseFragmentActivity implements
        View.OnClickListener {

    /**
     * -1 means no tab is selected yet, so the first selectTab call always builds a fragment, even
     * for index 0.
     */
    private int currentTab = -1;

    private View recommendTab;
    private View newestTab;
    private View dynamicTab;
    private View mineTab;

    private View[] tabViews;

    private Fragment currentFragment;
    /**
     * Indexed like tabViews: 0 recommend, 1 newest, 2 dynamic, 3 mine.
     */
    private Class<? extends Fragment>[] tabFragmentClasses;
    private View trendButton;

    /*
     * 刷新tab的导航标
     */
    final void updateTabBadges() {
        // Index 2 is the dynamic tab; its badge is driven only by the loadingDynamics flag.
        if (dynamicTab != null)
            setTabBadgeVisible(dynamicTab, loadingDynamics, 2);

        if (mineTab != null) {
            // Reads the notification row stored for this app id; the mine tab (index 3) shows a
            // badge only when that row exists and its count is above zero.
            ScNotification no = DatabaseManager.getDao(getAppId(),
                    ScNotificationDao.class)
                    .findByAppId(Integer.valueOf(getAppId()));
            setTabBadgeVisible(
                    mineTab,
                    (no != null)
                            && (no.getNotificationCount().intValue() > 0), 3);
        }
    }

    /**
     * Tapping the tab that is already current does nothing, so its fragment is not rebuilt; args
     * only take effect when the tab actually changes.
     */
    private void selectTab(int index, Bundle args) {
        if (currentTab != index) {
            currentTab = index;
            showCurrentFragment(args);
            updateTabBadges();
        }
    }

    /**
     * Request code 11 is shared with launchVotePublish; onActivityResult treats an OK result for
     * 11 as a finished publish. The context must be an Activity because of the cast.
     */
    public static void launchDynamicPublish(Context context) {
        Intent intent = new Intent(context, ScDynamicPublishActivity.class);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Marks only the current tab's icon as selected and creates a new fragment instance for it on
     * each call, so fragment state is not kept across tab switches. A null args becomes an empty
     * Bundle, so the fragment always has arguments.
     */
    private void showCurrentFragment(Bundle args) {
        for (int i = 0; i < tabViews.length; ++i) {
            tabViews[i].findViewById(R.id.tab_icon).setSelected(
                    currentTab == i);
            if (currentTab == i) {
                currentFragment = Fragment.instantiate(this,
                        tabFragmentClasses[i].getName(), null);

                if (args == null)
                    args = new Bundle();
                currentFragment.setArguments(args);

                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.id_main_framework, currentFragment)
                        .commit();
            }
        }
    }

    /**
     * The icon is scaled to a square of sc_tab_icon_size pixels; setCompoundDrawables uses the
     * bounds as set, so setBounds is needed for the icon to appear at that size above the title.
     */
    private void setupTab(View tabView, int iconResId, int titleResId) {
        TextView iconView = ((TextView) tabView
                .findViewById(R.id.tab_icon));
        int iconSize = getResources().getDimensionPixelSize(
                R.dimen.sc_tab_icon_size);
        Drawable drawable = getResources().getDrawable(iconResId);
        drawable.setBounds(0, 0, iconSize, iconSize);
        iconView.setCompoundDrawables(null, drawable, null, null);
        iconView.setText(titleResId);
        iconView.setTextColor(getResources().getColorStateList(
                R.color.scene_tab_item_color));
    }

    /**
     * The badge is never shown on the current tab: for example visible=true with tabIndex 2 while
     * currentTab is 2 gives GONE, and VISIBLE only once another tab is current.
     */
    private void setTabBadgeVisible(View tabView, boolean visible, int tabIndex) {
        View badgeView = tabView.findViewById(R.id.notify_icon);
        if (visible) {
            if (currentTab != tabIndex) {
                badgeView.setVisibility(View.VISIBLE);
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    private void initTabs() {
        recommendTab = findViewById(R.id.sc_main_tab_rec);
        recommendTab.setOnClickListener(this);
        setupTab(recommendTab, R.drawable.scene_tab_recommend, R.string.scene_navigation_recomment);
        newestTab = findViewById(R.id.sc_main_tab_new);
        newestTab.setOnClickListener(this);
        setupTab(newestTab, R.drawable.scene_tab_newest, R.string.scene_navigation_newest);
        dynamicTab = findViewById(R.id.sc_main_tab_dynamic);
        dynamicTab.setOnClickListener(this);
        setupTab(dynamicTab, R.drawable.scene_tab_dynamic, R.string.scene_navigation_dynamic);
        mineTab = findViewById(R.id.sc_main_tab_mine);
        mineTab.setOnClickListener(this);
        setupTab(mineTab, R.drawable.scene_tab_mine, R.string.scene_navigation_mine);

        // The array order fixes the indices that onClick passes to selectTab.
        tabViews = new View[]{recommendTab, newestTab, dynamicTab,
                mineTab};

        trendButton = findViewById(R.id.iv_trend);
        trendButton.setOnClickListener(this);
        updateTrendVisibility();
    }

    public static void launchVotePublish(Context context) {
        Intent intent = new Intent(context, ScVotePublishActivity.class);
        ((Activity) context).startActivityForResult(intent, 11);
    }

    /**
     * Can only hide the publish button, never show it again; without a scene user or scene info it
     * stays as laid out. Limit 1 hides it for female users, limit 2 for male users, and any other
     * value leaves it visible.
     */
    private void updateTrendVisibility() {
        if (getSceneUser() == null
                || getSceneUser().getSceneDto() == null) {
            return;
        }

        // 1: only males may publish, 2: only females may publish
        switch (getSceneUser().getSceneDto().getPublishLimit()) {
            case 1:
                if (AccountManager.getInstance()
                        .getCurrentUser().isFemale()) {
                    trendButton.setVisibility(View.GONE);
                }
                break;
            case 2:
                if (AccountManager.getInstance()
                        .getCurrentUser().isMale()) {
                    trendButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Without publish permission only a prompt is shown. Scene id 1 opens the chooser; every other
     * scene goes straight to dynamic publishing.
     */
    private void onPublishClicked() {
        if (getSceneUser().hasPublishPermission()) {
            if (getSceneId() == 1) {
                PublishChooser.show(this);
            } else {
                ScMainActivity.launchDynamicPublish(this);
            }
        } else {
            new PublishPermissionPrompt()
                    .show(this);
        }
    }

    /**
     * 加载关注的人的动态，以确定哪个加人动态tab显示adge
     */
    private void loadFollowedDynamics() {
        // The stored time defaults to 0 when nothing has been saved yet; page 1 with size 1 asks
        // for just the newest followed dynamic after that time.
        long lastTime = AccountManager.getInstance().getPreferences().getLong(
                "key_followed_dynamic_latest_time", 0);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sceneId", getSceneId());
        params.put("pageNum", 1);
        params.put("pageSize", 1);
        params.put("lastTime", lastTime);
        FollowedDynamicsTypeToken typeToken = new FollowedDynamicsTypeToken(this);
        SceneHttpClient.request(SceneApi.getFollowedDynamicsUrl(),
                params, typeToken,
                new FollowedDynamicsListener(this, lastTime),
                new FollowedDynamicsErrorListener(this));
    }

    /**
     * Saves the created time of the first returned dynamic as the new latest time, so the next
     * request starts from it; a null or empty result keeps the old time. The flag is cleared and
     * badges redrawn in either case.
     */
    public void onFollowedDynamicsLoaded(List<ScDynamic> result) {
        if (result != null && !result.isEmpty()) {
            SharedPreferences.Editor editor = AccountManager.getInstance().getPreferences()
                    .edit();
            editor.putLong("key_followed_dynamic_latest_time", result.get(0)
                    .getCreated());
            editor.commit();
        }
        loadingDynamics = false;
        updateTabBadges();
    }

    /**
     * Read by updateTabBadges as the dynamic tab's badge state.
     */
    boolean loadingDynamics;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Sets currentTab directly instead of going through selectTab, so the dynamic tab's
        // fragment is rebuilt even when it is already current; the args entry tells it to open its
        // own-dynamics page. Every other result is passed on to the current fragment.
        if(requestCode == 11 && resultCode == RESULT_OK){
            //返回到个人动态列表去刷新
            Bundle args = new Bundle();
            args.putInt("main_tab_index_dynamic_mine", 1);
            currentTab = 2;
            showCurrentFragment(args);
            updateTabBadges();
        }else {
            if (currentFragment != null)
                currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sc_main_tab_rec) {
            selectTab(0, null);
        } else if (v.getId() == R.id.sc_main_tab_new) {
            selectTab(1, null);
        } else if (v.getId() == R.id.sc_main_tab_dynamic) {
            selectTab(2, null);
        } else if (v.getId() == R.id.sc_main_tab_mine) {
            selectTab(3, null);
        } else if (v.getId() == R.id.iv_trend) {
            onPublishClicked();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so onEventMainThread receives Notification events; unregistered in onDestroy.
        eventBus.register(this);
        setContentView(R.layout.sc_main_activity);

        // Defaults to the recommend tab; a value outside 0 to 3 selects no icon and shows no
        // fragment.
        int tabIndex = getIntent().getIntExtra("tab_index", 0);
        tabFragmentClasses = new Class[]{ScRecommendFrag.class,
                ScNewestContainerFrag.class,
                ScDynamicContainerFrag.class, ScMineFrag.class};

        initTabs();

        // Must follow initTabs and the tabFragmentClasses assignment, since showCurrentFragment
        // reads both arrays.
        selectTab(tabIndex, null);

        loadFollowedDynamics();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    // ///////////////////////////////消息中心-开始部分///////////////////////////////////////////////////////
    public void onEventMainThread(Notification sn) {
        // Any incoming notification triggers a badge refresh, which re-reads the mine tab's count
        // from the database.
        updateTabBadges();
    }
    // ///////////////////////////////消息中心-结束部分///////////////////////////////////////////////////////
}
