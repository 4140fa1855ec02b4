/*
 * Main screen with four bottom tabs. Each tab is backed by a fragment that is added lazily into
 * R.id.content under TAG1 to TAG4, then shown or hidden. onCreate stores an optional app type from
 * the launch URI, wires the tabs, selects tab 0, schedules a guide popup, registers a message
 * receiver, updates the tab 3 badge and registers with FinishManager. onDestroy releases the popup
 * and both registrations. Other screens follow tab changes through OnMainTabSelectListener and
 * receive forwarded activity results through ActivityResultListener.
 */
package com.valleren.lxanything;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.custom.FinishListener;
import com.valleren.lxanything.custom.FinishManager;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.message.MessageConfig;
import com.valleren.util.StringUtil;

/**
 * 拿啥呀主界面
 */
public class AnyThingMainAct extends LXBaseFragmentActivity implements View.OnClickListener, FinishListener {

    GuidePopup tipPopup;
    private NewMessageReceiver messageReceiver;
    private ActivityResultListener activityResultListener;
    private OnMainTabSelectListener onMainTabSelectListener;
    private RelativeLayout tab1Layout, tab2Layout, tab3Layout, tab4Layout;
    private TextView tab1Label, tab2Label, tab3Label, tab4Label;
    private TextView tab3Badge;
    private ImageView tab1Icon, tab2Icon, tab3Icon, tab4Icon;
    private ImageView tab1Dot, tab2Dot, tab4Dot;
    /**
     * Holds -1 until the first selectTab call in onCreate.
     */
    int currentTab = -1;
    private Fragment tab1Fragment, tab2Fragment, tab3Fragment, tab4Fragment;
    private Context context;

    @Override
    public void onBackPressed() {
        // Back first closes a guide popup that is showing and releases it. Only when none is
        // showing does the default back action run.
        if (null != tipPopup && tipPopup.isShowing()) {
            tipPopup.release();
            tipPopup = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        // Runs before selectTab so the app type from the URI is stored before the first tab
        // fragment is added.
        handleAppTypeIntent();
        initViews();
        setTabClickListeners();
        // Must come after initViews, because selectTab writes to the tab icons and labels.
        selectTab(0);
        showTipPopup();
        registerMessageListener();

        updateBadge();
        FinishManager.getInstance().register(this);
    }

    /**
     * 程序外部打开程序参数处理
     */
    private void handleAppTypeIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        // The URI exists only when the activity is launched with data. For example, cAppType=7
        // stores 7. A missing value, or one rejected by StringUtil.isNonNegativeInteger, leaves
        // the stored type unchanged.
        if (uri != null) {
            String type = uri.getQueryParameter("cAppType");
            if (StringUtil.isNonNegativeInteger(type)) {
                long at = Long.valueOf(type);
                if (at >= 0) {
                    AnythingUtil.setAppType(this, at);
                }
            }
        }
    }

    private void initViews() {
        tab1Layout = (RelativeLayout) findViewById(R.id.m_rl_tab1);
        tab2Layout = (RelativeLayout) findViewById(R.id.m_rl_tab2);
        tab3Layout = (RelativeLayout) findViewById(R.id.m_rl_tab3);
        tab4Layout = (RelativeLayout) findViewById(R.id.m_rl_tab4);

        tab1Label = (TextView) findViewById(R.id.tv_tab1);
        tab2Label = (TextView) findViewById(R.id.tv_tab2);
        tab3Label = (TextView) findViewById(R.id.tv_tab3);
        tab4Label = (TextView) findViewById(R.id.tv_tab4);

        tab1Icon = (ImageView) findViewById(R.id.iv_tab1);
        tab2Icon = (ImageView) findViewById(R.id.iv_tab2);
        tab3Icon = (ImageView) findViewById(R.id.iv_tab3);
        tab4Icon = (ImageView) findViewById(R.id.iv_tab4);

        tab1Dot = (ImageView) findViewById(R.id.iv_point1);
        tab2Dot = (ImageView) findViewById(R.id.iv_point2);
        tab3Badge = (TextView) findViewById(R.id.iv_point3);
        tab4Dot = (ImageView) findViewById(R.id.iv_point4);
    }

    private void registerMessageListener() {
        messageReceiver = new NewMessageReceiver(this);
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        MessageConfig.registerCustomReceiver(this, messageReceiver, new String[]{});
    }

    private void showTipPopup() {
        try {
            // The task is scheduled only when no popup exists yet and GuidePopup.shouldShow allows
            // it. Posting through the tab 1 layout delays it to the UI queue until after onCreate.
            // Any exception is caught and printed, so onCreate still finishes.
            if (null == tipPopup && GuidePopup.shouldShow(this, 35)) {//需要时显示提示
                MainTipRunnable showTipTask = new MainTipRunnable(this);
                findViewById(R.id.m_rl_tab1).post(showTipTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTabClickListeners() {
        tab1Layout.setOnClickListener(new Tab1ClickListener(this));
        tab2Layout.setOnClickListener(new Tab2ClickListener(this));
        tab3Layout.setOnClickListener(new Tab3ClickListener(this));
        tab4Layout.setOnClickListener(new Tab4ClickListener(this));
    }

    public void selectTab(int tabIndex) {
        currentTab = tabIndex;
        // The listener hears the new index before the fragment transaction is built.
        if (onMainTabSelectListener != null) {
            onMainTabSelectListener.onTabSelect(tabIndex);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Refreshes the fields from the manager by tag. After the activity is recreated, fragments
        // the manager restored are reused instead of added again. A tag that is not found sets its
        // field to null.
        findTabFragments(fm);
        // Every tab is reset to its normal icon and colour and then hidden. The case below
        // highlights and shows only the chosen one. For example, moving from tab 0 to tab 2 the
        // first time hides TAG1 and adds a new MagTabFragment as TAG3.
        resetTabColors();
        hideTabFragments(ft);

        switch (tabIndex) {
            case 0: //拿啥TAB
                if (tab1Fragment == null) {
                    tab1Fragment = new AnythingTabFragment();
                    ft.add(R.id.content, tab1Fragment, "TAG1");
                } else {
                    ft.show(tab1Fragment);
                }
                tab1Icon.setImageResource(R.drawable.anything_tab_1_pressed);
                tab1Label.setTextColor(getResources().getColor(R.color.tab_back_black));
                break;
            case 1://贴出 TAB
                if (tab2Fragment == null) {
                    tab2Fragment = new PostTabFragment();
                    ft.add(R.id.content, tab2Fragment, "TAG2");
                } else {
                    ft.show(tab2Fragment);
                }
                tab2Icon.setImageResource(R.drawable.anything_tab_2_pressed);
                tab2Label.setTextColor(getResources().getColor(R.color.tab_back_black));
                break;
            case 2://消息TAB
                if (tab3Fragment == null) {
                    tab3Fragment = new MagTabFragment();
                    ft.add(R.id.content, tab3Fragment, "TAG3");
                } else {
                    ft.show(tab3Fragment);
                }
                tab3Icon.setImageResource(R.drawable.anything_tab_3_pressed);
                tab3Label.setTextColor(getResources().getColor(R.color.tab_back_black));
                // Opening the message tab also clears its badge and the stored count.
                clearBadge();
                break;
            case 3://个人TAB
                if (tab4Fragment == null) {
                    tab4Fragment = new MeTabFragment();
                    ft.add(R.id.content, tab4Fragment, "TAG4");
                } else {
                    ft.show(tab4Fragment);
                }
                tab4Icon.setImageResource(R.drawable.anything_tab_4_pressed);
                tab4Label.setTextColor(getResources().getColor(R.color.tab_back_black));
                break;
            // An index outside 0 to 3 leaves every tab hidden and unhighlighted, but currentTab
            // still records it.
            default:
                break;
        }
        ft.commit();
    }

    private void findTabFragments(FragmentManager fm) {
        tab1Fragment = fm.findFragmentByTag("TAG1");
        tab2Fragment = fm.findFragmentByTag("TAG2");
        tab3Fragment = fm.findFragmentByTag("TAG3");
        tab4Fragment = fm.findFragmentByTag("TAG4");
    }

    private void resetTabColors() {
        tab1Icon.setImageResource(R.drawable.btn_anything_lf);
        tab2Icon.setImageResource(R.drawable.btn_anything_post);
        tab3Icon.setImageResource(R.drawable.btn_anything_msg);
        tab4Icon.setImageResource(R.drawable.btn_anything_mine);
        tab1Label.setTextColor(getResources().getColor(R.color.tab_text));
        tab2Label.setTextColor(getResources().getColor(R.color.tab_text));
        tab3Label.setTextColor(getResources().getColor(R.color.tab_text));
        tab4Label.setTextColor(getResources().getColor(R.color.tab_text));
    }

    private void hideTabFragments(FragmentTransaction transaction) {
        if (tab1Fragment != null)
            transaction.hide(tab1Fragment);
        if (tab2Fragment != null)
            transaction.hide(tab2Fragment);
        if (tab3Fragment != null)
            transaction.hide(tab3Fragment);
        if (tab4Fragment != null)
            transaction.hide(tab4Fragment);
    }

    /** Told which tab the main screen shows whenever one is selected. */
    public interface OnMainTabSelectListener {
        void onTabSelect(int tabIndex);
    }

    public void setOnMainTabSelectListener(OnMainTabSelectListener onMainTabSelectListener) {
        // Holds a single listener, so a later call replaces the earlier one.
        this.onMainTabSelectListener = onMainTabSelectListener;
    }

    public void setActivityResultListener(ActivityResultListener activityResultListener) {
        // Holds a single listener, so only the last one set gets the results forwarded by
        // onActivityResult.
        this.activityResultListener = activityResultListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != activityResultListener) {
            activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void clearBadge() {
        tab3Badge.setVisibility(View.GONE);
        // Clears the count stored under the same two ids that updateBadge reads. The badge stays
        // hidden until that count rises again.
        LXApplication.getInstance().getMessageCounter().clearOfficeSysNotifiCount(context, -3L, 57L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what onCreate set up: the popup, the message receiver and the FinishManager
        // registration.
        if (null != tipPopup) {
            tipPopup.release();
            tipPopup = null;
        }
        MessageConfig.unregisterReceiver(this, messageReceiver);
        FinishManager.getInstance().unregister(this);
        AnythingUtil.release(this);
    }

    final void updateBadge() {
        // A positive count shows the number, so 5 shows "5". Zero or a negative count hides the
        // badge.
        int count = LXApplication.getInstance().getMessageCounter().getOfficeNotifiCountBySysType(context, -3L, 57L);
        if (count > 0) {
            tab3Badge.setVisibility(View.VISIBLE);
            tab3Badge.setText("" + count);
        } else {
            tab3Badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishActivity() {
        // This is the FinishListener callback. It reaches this instance only while it is
        // registered with FinishManager, which starts in onCreate and ends in onDestroy.
        finish();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
