/*
 * Hosts the two-tab shout screen for one channel. onCreate reads the channel from the launching
 * intent's data host, derives officeId from it, and hands officeId to the newest and nearby list
 * fragments through their argument bundles. The top bar's third button toggles a ShoutSendPopup;
 * isBusy is shared with TopBarClickListener, PopupDismissListener and FeedActionListener to track
 * whether that popup is open. A shake is reported through the singleton ShakeManager to
 * VibrationListener, which vibrates the device and then reaches sendShout through SendShoutTask,
 * the same method the popup's send action calls. onCreate must run parseChannel before initTabs,
 * because the fragments copy officeId when they are created.
 */
package com.valleren.lx.help.appear;

import android.app.Activity;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.feed.AppearShout;
import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXHelpApp;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.feed.ShoutSendPopup;
import com.valleren.shake.ShakeConfigBuilder;
import com.valleren.shake.ShakeManager;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

public class AppearMainAct extends HonSlideViewAct {
    private long accountId;
    private Activity activity;
    ShoutSendPopup popupMenu;
    private long officeId;
    GuidePopup guidePopup;
    /**
     * True while the send popup counts as open. The third top-bar button sets it, and it is
     * cleared by a second tap on that button, by the popup's dismissal, or by a send from the
     * popup.
     */
    boolean isBusy = false;
    private boolean canSend;
    /**
     * Obtained in startShakeDetection. VibrationListener uses it to vibrate after a shake, and
     * SendShoutTask cancels that vibration.
     */
    Vibrator vibrator;
    private TopBar topBar;

    /**
     * Expects a data URI whose host looks like app_<number>. For host app_45 the split yields
     * "45", so officeId becomes -1; app_44 gives -3; any other number uses the current office id.
     * The account id is read and a shout counter is cleared whichever branch ran.
     */
    private void parseChannel() {
        try {
            String path = getIntent().getData().getHost();
            long channelType = 0;
            if (path.contains("app_")) {
                channelType = Long.parseLong(path.split("_")[1]);
            } else {
                // finish() only schedules the close, so execution continues with channelType still
                // 0, and officeId falls through to the current office id.
                LogUtil.showToast(activity, "无法进入该频道");
                finish();
            }
            if (channelType == 45) {
                officeId = -1l;
            } else if (channelType == 44) {
                officeId = -3l;
            } else {
                officeId = LXApplication.getInstance().getCurrentOfficeId();
            }
        } catch (Exception e) {
            // A missing data URI, a host with nothing after the underscore, or a non-numeric
            // suffix lands here, and officeId keeps its default of 0.
            LogUtil.showToast(activity, "无法进入该频道");
            finish();
        }
        accountId = LXApplication.getInstance().getAccountId();
        // officeId only chooses which system type is cleared (45 or 44). The office passed in both
        // branches is the helper app's current office id, not officeId.
        if (CommonHelper.isSpecialRoomId(officeId)) {
            LXHelpApp.getHelpInstance().getMessageCounter()
                    .clearOfficeShoutCountBySysType(activity,
                            LXHelpApp.getHelpInstance()
                                    .getCurrentOfficeId(), 45l);
        } else {
            LXHelpApp.getHelpInstance().getMessageCounter()
                    .clearOfficeShoutCountBySysType(activity,
                            LXHelpApp.getHelpInstance()
                                    .getCurrentOfficeId(), 44l);
        }

    }

    /**
     * Prompts only when no location is stored. The first button of LocationDialogListener calls
     * requestLocationUpdate, and the second does nothing.
     */
    private void showLocationDialog() {
        if (LocationPrefs.isLocationEmpty(activity)) {
            new LXDialog(activity,
                    getResources().getString(R.string.location_dialog_title),
                    getResources().getString(R.string.location_dialog_content))
                    .setPositiveText(
                            getResources().getString(
                                    R.string.location_dialog_btn_right))
                    .setNegativeText(
                            getResources().getString(
                                    R.string.location_dialog_btn_left))
                    .setButtonListener(new LocationDialogListener(this)).show();
        }
    }

    private void initTabs() {
        AppearNewestFrag avf = new AppearNewestFrag();
        Bundle b1 = new Bundle();
        b1.putLong("officeId", officeId);
        avf.setArguments(b1);
        AppearNearestFrag nf = new AppearNearestFrag();
        Bundle b2 = new Bundle();
        b2.putLong("officeId", officeId);
        nf.setArguments(b2);
        // Each fragment gets its own Bundle holding the same officeId, which is why parseChannel
        // has to run first.
        setupTabs(new String[] { "最新", "附近" }, avf, nf);
        showLocationDialog();
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("出现", true, false, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu_shi);
        topBar.setmListener(new TopBarClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSlideMode(0);
        // Must be assigned before startShakeDetection and parseChannel, since both read the
        // activity field.
        activity = this;
        getTabBar().getLl_bottom_divider().setVisibility(View.GONE);
        startShakeDetection();

        // Runs before initTabs so that the fragments' argument bundles carry the parsed officeId.
        parseChannel();
        initTabs();
        initTopBar();
        loadAd();
    }

    @Override
    protected void onDestroy() {
        if (guidePopup != null) {
            guidePopup.release();
            guidePopup = null;
        }
        releaseShakeDetection();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        StatisticsUtils.onPauseActivityStatistics(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsUtils.onResumeActivityStatistics(this);
        super.onResume();
    }

    final void showPopupMenu() {
        canSend = AppSettings.getShowDistance(activity, accountId, LXApplication
                .getInstance().getCurrentOfficeId(), MessageTypeConfig
                .getSenderType());
        // A new popup is built on every open and replaces the reference in popupMenu, which
        // FeedActionListener, TopBarClickListener and SendShoutTask later dismiss.
        popupMenu = new ShoutSendPopup(activity, topBar, canSend);
        popupMenu.show();
        popupMenu.setOnDismissListener(new PopupDismissListener(this));
        popupMenu.setSendListener(new FeedActionListener(this));
    }

    /**
     * Picks the channel type and status text from officeId. When
     * CommonHelper.isSpecialAccount(officeId) holds, it uses type 44 with the nearby contact's
     * status; otherwise it uses type 45 with the direct contact's status. Sender details come from
     * the CShout that ShoutApi builds and are copied into an AppearShout, which is handed to
     * AppearShoutPublisher.runWithSave.
     */
    final void sendShout() {
        long channelType = 0;
        String desc = "";
        if (CommonHelper.isSpecialAccount(officeId)) {
            channelType = 44l;
            desc = LXApplication.getInstance().getNearbyContact()
                    .getCurStatus();
        } else {
            channelType = 45l;
            desc = LXApplication.getInstance().getDirectContact()
                    .getCurStatus();
        }
        CShout s = ShoutApi.buildAppearShout(activity, officeId, accountId,
                channelType);
        AppearShout shout = new AppearShout();
        shout.setIcon(s.getSenderLogo());
        shout.setName(s.getSenderName());
        shout.setAccountId(accountId);
        shout.setAreaName_c(s.getContent());
        shout.setGender(s.getSenderGender());
        shout.setDesc(desc);
        shout.setAge(s.getSenderAge());
        // Any nonzero age sets the birthday flag, and an age of 0 clears it.
        shout.setBirthdayFlag(s.getSenderAge() == 0 ? false : true);
        // The value is the current tab index plus one: index 0 gives 1 and index 1 gives 2, the
        // same numbers the newest and nearby fragments use as listType.
        int minId = getCurrentTab() + 1;
        AppearShoutPublisher p = new AppearShoutPublisher(activity, officeId,
                minId, shout);
        p.runWithSave();
    }

    /**
     * The guide is shown only when none exists yet and GuidePopup.shouldShow allows it. Posting to
     * the top bar defers the display until that view's queued work runs. Any exception is printed
     * so that it cannot stop onCreate.
     */
    private void loadAd() {
        try {
            if (guidePopup == null
                    && GuidePopup.shouldShow(activity, 28)) {
                Runnable r = new ShowGuideRunnable(this);
                findViewById(R.id.topbar).post(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestLocationUpdate() {
        LocationPrefs.broadcastUpdate(activity, true);
    }

    /**
     * Starts detection on the application context with the given threshold and timings, attaches
     * VibrationListener, and then calls stopShakeDetection, which calls ShakeManager.resume().
     * onDestroy undoes this through releaseShakeDetection, which calls pause().
     */
    public void startShakeDetection() {
        vibrator = (Vibrator) activity.getApplication().getSystemService(
                VIBRATOR_SERVICE);
        ShakeManager.getInstance().start(
                activity.getApplicationContext(),
                new ShakeConfigBuilder().setThreshold(18).setMinDuration(600l)
                        .setInterval(500l).build());
        ShakeManager.getInstance().setListener(new VibrationListener(this));
        stopShakeDetection();
    }

    public void stopShakeDetection() {
        ShakeManager.getInstance().resume();
    }

    public void releaseShakeDetection() {
        ShakeManager.getInstance().pause();
    }

}
