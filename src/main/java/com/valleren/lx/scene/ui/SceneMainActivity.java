/*
 * Builds the scene's main screen: a TabHost with six indicator tabs whose content is swapped by
 * attaching and detaching fragments in one container, R.id.realtabcontent. onCreate loads the
 * scene user for the app id and closes the activity if there is none. It then styles the
 * indicators, registers the tab listener, adds the tabs, and can jump to the position given in the
 * "tab_index" extra. Each tab change detaches the shown fragment and adds or reattaches the tagged
 * fragment for the new tab in one transaction. The dynamic tab's notification dot is refreshed on
 * tab changes and on Notification events. Activity results are forwarded to the fragments this
 * instance created.
 */
package com.valleren.lx.scene.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.valleren.lx.scene.dao.NotificationDao;
import com.valleren.lx.scene.dao.SceneUserDao;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.scene.ui.fragment.DynamicContainerFragment;
import com.valleren.lx.scene.ui.fragment.NewestMediaModeFragment;
import com.valleren.lx.scene.ui.fragment.NewestNormalModeFragment;
import com.valleren.lx.scene.ui.fragment.RecommentMediaModeFragment;
import com.valleren.lx.scene.ui.fragment.RecommentNormalModeFragment;
import com.valleren.lx.scene.ui.fragment.SceneMineFragment;
import com.valleren.lx.scene.ui.view.EmptyTabContentFactory;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.dialog.DialogViews;
import com.valleren.lx.servant.common.locator.ServiceLocator;
import com.valleren.message.Notification;
import com.valleren.view.LXDialog;
import com.valleren.view.OnOkButtonClickListener;

public class SceneMainActivity extends BaseFragmentActivity {

    private TabHost tabHost;
    private TabWidget tabWidget;

    // tab页签
    private RelativeLayout recommentTab;// 推荐
    private RelativeLayout newestTab;// 最新
    /**
     * The two placeholder tabs fill the middle of the tab bar. initViews hides their labels, and
     * hides the tabs entirely when the user may not publish.
     */
    private RelativeLayout virtualTab;// 虚拟空tab，用于占位
    private RelativeLayout secondVirtualTab;// 虚拟空tab，用于占位
    private RelativeLayout dynamicTab;// 动态
    private RelativeLayout mineTab;// 我的

    private ImageView trendView;

    // Fragment引用
    Fragment recommentFragment;
    Fragment newestFragment;
    Fragment spareFragment;
    Fragment dynamicFragment;
    Fragment mineFragment;

    /**
     * Shared with the show* methods. onTabChanged opens and commits it, so those methods only work
     * while a tab change is in progress.
     */
    FragmentTransaction fragmentTransaction;// 用于切换主内容区域
    /**
     * This uses its own numbering, set in onTabChanged (0 recommend, 1 newest, 3 dynamic, 4 mine),
     * not TabHost positions. Selecting a placeholder tab leaves it unchanged.
     */
    int currentTabIndex = 0;

    /**
     * Set only when this activity creates the fragment, and used only to forward activity results.
     * A fragment found by tag and reattached is not stored here.
     */
    private RecommentNormalModeFragment recommentNormalFragment;
    private RecommentMediaModeFragment recommentMediaFragment;
    private NewestNormalModeFragment newestNormalFragment;
    private NewestMediaModeFragment newestMediaFragment;
    private DynamicContainerFragment dynamicContainerFragment;
    private SceneMineFragment sceneMineFragment;

    // 场景信息
    SceneInfo sceneInfo;
    private ImageView notifyIcon;

    /**
     * Read from the "main_tab_index_dynamic_mine" extra and handed to the dynamic fragment as an
     * argument when that fragment is first created.
     */
    private int mainTabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus.register(this, Notification.class);
        setContentView(R.layout.scene_main_layout);

        // The scene user keyed by the app id supplies sceneInfo, which initViews and the recommend
        // and newest tabs read. Without it the activity finishes before building any views.
        SceneUser sceneUser = ServiceLocator.getDao(this, SceneUserDao.class).findById(Integer.valueOf(getAppId()));
        if (null != sceneUser) {
            sceneInfo = sceneUser.getSceneDto();
        } else {
            finish();
            return;
        }

        // initViews must run after sceneInfo is set, because the tab bar styling depends on its
        // publish limit.
        initViews();
        // setup() is required before adding tabs to a TabHost obtained through findViewById.
        tabHost.setup();
        // The listener is registered before addTabs because adding the first tab selects it
        // automatically. That fires onTabChanged and creates the recommend fragment.
        tabHost.setOnTabChangedListener(tabChangeListener);
        addTabs();
        bindTrendClick();
        // tab_index is a TabHost position that counts the two placeholders, so 4 selects dynamic
        // and 5 selects mine. A value of 0 is skipped because the first tab is already selected.
        int tabIndex = getIntent().getIntExtra("tab_index", 0);
        // Read before the jump below, so mainTabIndex is already set when selecting position 4
        // creates the dynamic fragment.
        mainTabIndex = getIntent().getIntExtra("main_tab_index_dynamic_mine", 0);
        if (tabIndex != 0) {
            tabHost.setCurrentTab(tabIndex);
        }
        updateNotifyIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {

        @Override
        public void onTabChanged(String tabId) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            recommentFragment = getSupportFragmentManager().findFragmentByTag("recomment");
            newestFragment = getSupportFragmentManager().findFragmentByTag("newest");
            spareFragment = getSupportFragmentManager().findFragmentByTag("spare");
            dynamicFragment = getSupportFragmentManager().findFragmentByTag("dynamic");
            mineFragment = getSupportFragmentManager().findFragmentByTag("mine");
            // 隐藏前一个界面
            Fragment previousFragment = getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            if (previousFragment != null) {
                fragmentTransaction.detach(previousFragment);
            }
            // 切换界面
            if (tabId.equals("recomment")) {
                showRecommentTab();
                currentTabIndex = 0;
                trendView.setVisibility(View.VISIBLE);

            } else if (tabId.equals("newest")) {
                showNewestTab();
                currentTabIndex = 1;
                trendView.setVisibility(View.VISIBLE);

            } else if (tabId.equals("virtual")) {
                initSpareFragment();
                trendView.setVisibility(View.GONE);

            } else if (tabId.equals("dynamic")) {
                showDynamicTab();
                currentTabIndex = 3;
                trendView.setVisibility(View.GONE);

            } else if (tabId.equals("mine")) {
                showMineTab();
                currentTabIndex = 4;
                trendView.setVisibility(View.GONE);

            }
            // Refreshed after currentTabIndex changes, so the dot disappears while the dynamic tab
            // is shown.
            updateNotifyIcon();
            // Commits only when something was added, attached or detached. Allowing state loss
            // avoids an exception if the switch happens after the activity saved its state.
            if (!fragmentTransaction.isEmpty()) {
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    };

    /**
     * Single-button dialog whose message and button text come from string resource ids. It
     * dismisses itself, and its OK listener returns true.
     */
    final void showInfoDialog(int content, int okItem) {
        LXDialog alertDialog = new LXDialog(this, null, getString(content), LXDialog.MODE.SINGLE_OK);

        View root = DialogViews.getRootView(alertDialog);
        root.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);

        TextView alert = (TextView) root.findViewById(R.id.message);
        if (alert != null) {
            // Pushes the message down to one and a half times its top padding, e.g. 20 px becomes
            // 30 px, and centres the text.
            int size = (int) (alert.getPaddingTop() * 1.5);
            alert.setPadding(alert.getPaddingLeft(), size, alert.getPaddingRight(), alert.getPaddingBottom());
            alert.setGravity(Gravity.CENTER);
        }

        alertDialog.setAutoDismiss(true);
        alertDialog.setOkText(getString(okItem));
        alertDialog.setOnOkClickListener(new OnOkButtonClickListener() {

            @Override
            public boolean onOkClick() {
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Two-button variant that also fills the title through setText(int), which resolves the string
     * resource id, and labels a cancel button.
     */
    final void showConfirmDialog(int content, int title, int okItem, int cancelItem) {
        LXDialog alertDialog = new LXDialog(this, null, getString(content), LXDialog.MODE.NORMAL);

        View root = DialogViews.getRootView(alertDialog);
        root.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
        TextView alert = (TextView) root.findViewById(R.id.message);
        TextView t = (TextView) root.findViewById(R.id.alertTitle);
        t.setText(title);
        if (alert != null) {
            int size = (int) (alert.getPaddingTop() * 1.5);
            alert.setPadding(alert.getPaddingLeft(), size, alert.getPaddingRight(), alert.getPaddingBottom());
            alert.setGravity(Gravity.CENTER);
        }

        alertDialog.setAutoDismiss(true);
        alertDialog.setOkText(getString(okItem));
        alertDialog.setCancelText(getString(cancelItem));
        alertDialog.setOnOkClickListener(new OnOkButtonClickListener() {

            @Override
            public boolean onOkClick() {
                return true;
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the dot on the dynamic tab when this app's stored notification has a positive count
     * and currentTabIndex is not 3 (dynamic). It does nothing until initViews has found
     * notifyIcon.
     */
    final void updateNotifyIcon() {
        if (null != notifyIcon) {
            ScNotification scNotification = ServiceLocator.getDao(getAppId(), NotificationDao.class)
                    .findById(Integer.valueOf(getAppId()));
            if (null != scNotification && scNotification.getNotificationCount() > 0 && currentTabIndex != 3) {
                notifyIcon.setVisibility(View.VISIBLE);
            } else {
                notifyIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The fragment class is chosen only when the tab is first created: isNoLimit picks normal
     * mode, otherwise media mode. After that the fragment tagged "recomment" is reattached
     * whatever its mode.
     */
    final void showRecommentTab() {
        if (sceneInfo != null && sceneInfo.isNoLimit()) {
            // 无限制
            if (null == recommentFragment) {
                recommentNormalFragment = new RecommentNormalModeFragment();
                fragmentTransaction.add(R.id.realtabcontent, recommentNormalFragment, "recomment");
            } else {
                fragmentTransaction.attach(recommentFragment);
            }
        } else {
            // 有限制
            if (null == recommentFragment) {
                recommentMediaFragment = new RecommentMediaModeFragment();
                fragmentTransaction.add(R.id.realtabcontent, recommentMediaFragment, "recomment");
            } else {
                fragmentTransaction.attach(recommentFragment);
            }
        }
    }

    /**
     * Same pattern as showRecommentTab, under the "newest" tag: normal mode when isNoLimit holds,
     * media mode otherwise, reattached on later visits.
     */
    final void showNewestTab() {
        if (sceneInfo != null && sceneInfo.isNoLimit()) {
            // 无限制

            if (null == newestFragment) {
                newestNormalFragment = new NewestNormalModeFragment();
                fragmentTransaction.add(R.id.realtabcontent, newestNormalFragment, "newest");
            } else {
                fragmentTransaction.attach(newestFragment);
            }
        } else {
            // 有限制
            if (null == newestFragment) {
                newestMediaFragment = new NewestMediaModeFragment();
                fragmentTransaction.add(R.id.realtabcontent, newestMediaFragment, "newest");
            } else {
                fragmentTransaction.attach(newestFragment);
            }
        }
    }

    final void initSpareFragment() {
        if (null == spareFragment) {
        }
    }

    /**
     * The container receives mainTabIndex only on first creation. A reattached instance keeps the
     * arguments it was created with.
     */
    final void showDynamicTab() {
        if (null == dynamicFragment) {
            dynamicContainerFragment = new DynamicContainerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("main_tab_index_dynamic_mine", mainTabIndex);
            dynamicContainerFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.realtabcontent, dynamicContainerFragment, "dynamic");
        } else {
            fragmentTransaction.attach(dynamicFragment);
        }
    }

    final void showMineTab() {
        if (null == mineFragment) {
            sceneMineFragment = new SceneMineFragment();
            fragmentTransaction.add(R.id.realtabcontent, sceneMineFragment, "mine");
        } else {
            fragmentTransaction.attach(mineFragment);
        }
    }

    private void bindTrendClick() {
        trendView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Tabs are added in display order, which fixes the positions that tab_index refers to. Each
     * tab uses an empty content factory because the real content lives in the fragment container.
     */
    public void addTabs() {
        TabHost.TabSpec tab1 = tabHost.newTabSpec("recomment");
        tab1.setIndicator(recommentTab);
        tab1.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab1);

        TabHost.TabSpec tab2 = tabHost.newTabSpec("newest");
        tab2.setIndicator(newestTab);
        tab2.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab2);

        TabHost.TabSpec tab3 = tabHost.newTabSpec("virtual");
        tab3.setIndicator(virtualTab);
        tab3.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab3);

        TabHost.TabSpec tab5 = tabHost.newTabSpec("virtual");
        tab5.setIndicator(secondVirtualTab);
        tab5.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab5);

        TabHost.TabSpec tab8 = tabHost.newTabSpec("dynamic");
        tab8.setIndicator(dynamicTab);
        tab8.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab8);

        TabHost.TabSpec tab10 = tabHost.newTabSpec("mine");
        tab10.setIndicator(mineTab);
        tab10.setContent(new EmptyTabContentFactory(getBaseContext()));
        tabHost.addTab(tab10);

    }

    public void initViews() {
        trendView = (ImageView) findViewById(R.id.iv_trend);
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        tabWidget = ((TabWidget) findViewById(android.R.id.tabs));

        // Every indicator inflates the same layout against tabWidget without attaching it, so
        // TabHost adds it itself. The first child is expected to be the TextView that carries the
        // icon, label and colour state list.
        recommentTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) recommentTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_tab_recommend, 0, 0);
        ((TextView) recommentTab.getChildAt(0)).setText(R.string.scene_navigation_recomment);
        ((TextView) recommentTab.getChildAt(0)).setTextColor(getResources().getColorStateList(R.color.scene_tab_item_color));

        newestTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) newestTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_tab_newest, 0, 0);
        ((TextView) newestTab.getChildAt(0)).setText(R.string.scene_navigation_newest);
        ((TextView) newestTab.getChildAt(0)).setTextColor(getResources().getColorStateList(R.color.scene_tab_item_color));

        virtualTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) virtualTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_main_tab_middle_bg, 0, 0);
        ((TextView) virtualTab.getChildAt(0)).setVisibility(View.INVISIBLE);
        // Returning false leaves touches unconsumed, so the tab still gets its normal handling.
        virtualTab.setOnTouchListener(new MyOnTouchImpl());

        secondVirtualTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) secondVirtualTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_main_tab_middle_bg, 0, 0);
        ((TextView) secondVirtualTab.getChildAt(0)).setVisibility(View.INVISIBLE);
        secondVirtualTab.setOnTouchListener(new MyOnSecondTouchImpl());

        dynamicTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) dynamicTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_tab_dynamic, 0, 0);
        ((TextView) dynamicTab.getChildAt(0)).setText(R.string.scene_navigation_dynamic);
        ((TextView) dynamicTab.getChildAt(0)).setTextColor(getResources().getColorStateList(R.color.scene_tab_item_color));
        notifyIcon = (ImageView) dynamicTab.findViewById(R.id.notify_icon);

        mineTab = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.tab_indicator_new, tabWidget, false);
        ((TextView) mineTab.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(0, DrawableRes.scene_tab_mine, 0, 0);
        ((TextView) mineTab.getChildAt(0)).setText(R.string.scene_navigation_mine);
        ((TextView) mineTab.getChildAt(0)).setTextColor(getResources().getColorStateList(R.color.scene_tab_item_color));

        // The publish limit styles the bar. Values 0, 3 and 4 use the enabled background; 1 allows
        // male users and 2 allows female users, plus the scene owner (uid equals the current uid)
        // in both. Anyone else gets the plain background, with the trend button and both
        // placeholders hidden. Other values keep the layout's background.
        int publishLimit = 0;
        if (sceneInfo != null) {
            publishLimit = sceneInfo.getPublishLimit();
            switch (publishLimit) {
                case 0:
                    tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_able);
                    break;
                case 1:
                    if (SceneSession.getInstance().getCurrentUser().isMale() || sceneInfo.getUid() == SceneSession.getInstance().getCurrentUid()) {
                        tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_able);
                    } else {
                        tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_normal);
                        trendView.setVisibility(View.GONE);
                        virtualTab.setVisibility(View.GONE);
                        secondVirtualTab.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    if (SceneSession.getInstance().getCurrentUser().isFemale() || sceneInfo.getUid() == SceneSession.getInstance().getCurrentUid()) {
                        tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_able);
                    } else {
                        tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_normal);
                        trendView.setVisibility(View.GONE);
                        virtualTab.setVisibility(View.GONE);
                        secondVirtualTab.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                case 4:
                    tabWidget.setBackgroundResource(DrawableRes.scene_tab_bg_able);
                    break;
            }
        }
    }

    private final class MyOnTouchImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    private final class MyOnSecondTouchImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    }

    /**
     * Each result goes to every fragment this instance created, so a fragment has to ignore
     * request codes it did not issue.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != recommentNormalFragment) {
            recommentNormalFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != recommentMediaFragment) {
            recommentMediaFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != newestNormalFragment) {
            newestNormalFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != newestMediaFragment) {
            newestMediaFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != dynamicContainerFragment) {
            dynamicContainerFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (null != sceneMineFragment) {
            sceneMineFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Runs for the Notification events registered in onCreate and re-reads the stored count, so
     * the dynamic tab dot follows new notifications.
     */
    public void onEventMainThread(Notification notification) {
        updateNotifyIcon();

    }
}
