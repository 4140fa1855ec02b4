/*
 * Main screen: a tab fragment sits below a header with two channel selectors and left and right
 * function slots. onCreate registers receivers, starts shake sensing, installs the help tab
 * fragment, runs any pending application task, wires the header and marks new-message dots. A
 * channel click builds a placeholder office and routes it through switchOffice, which updates the
 * highlight, logo, title, badges and dots. The right slot's action depends on the current tab
 * index. Shake sensing pauses in onPause and resumes in onResume, and both receivers are
 * unregistered in onDestroy.
 */
package com.valleren.lianxi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.feed.CShout;
import com.valleren.feed.ShoutApi;
import com.valleren.guide.GuidePopup;
import com.valleren.im.ChatToCloudContactAct;
import com.valleren.im.IM;
import com.valleren.lx.config.AppSettings;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.contact.FriendLink;
import com.valleren.lx.help.feed.ShoutSendPopup;
import com.valleren.message.MessageConfig;
import com.valleren.model.Office;
import com.valleren.shake.ShakeConfigBuilder;
import com.valleren.shake.ShakeManager;
import com.valleren.thirdpartylibs.common.ThirdPartyManager;
import com.valleren.util.CommonHelper;
import com.valleren.view.CityManager;
import com.valleren.view.FragmentTabHost;
import com.valleren.view.LXContactLogo;

public class MainAct extends LXBaseFragmentActivity implements View.OnClickListener {

    /**
     * Compared with 10003 in onBackPressed: while the guide popup is showing and this equals that
     * type, back is swallowed.
     */
    int currentType;
    /**
     * Set through setSearching; while true, back broadcasts a search-cancel action instead of
     * leaving the screen.
     */
    private boolean searching = false;
    /**
     * Set through setEditing; checkPermissionsAndPrompt reads it to decide whether to try prompt
     * 10008.
     */
    private boolean editing = false;
    boolean pendingUpdate;
    /**
     * Set through setPendingPrompt; it gates prompt 10004 in the default office and prompt 10003
     * in the unassigned office.
     */
    private boolean pendingPrompt = false;

    ShoutSendPopup feedPanel; // 扩展按钮面板
    /**
     * Set to this in onCreate and used as the Context by most helpers, so it is null until
     * onCreate has started.
     */
    Activity activity;
    Vibrator vibrator;
    public GuidePopup popupMenu;
    /**
     * Bound to the thread that creates the activity; zero-delay posts therefore run on the main
     * thread after the current work returns.
     */
    Handler handler = new Handler();
    private MainActReceiver mainReceiver;

    private View headerView;
    private FrameLayout directChannel, nearbyChannel;
    private TextView directChannelText, nearbyChannelText;
    private ImageView directMessageDot, nearbyMessageDot;
    private ImageView directTriangle, nearbyTriangle;
    private LXContactLogo contactLogo;
    private ImageView functionIcon;
    private FrameLayout rightLayout, leftLayout;
    private TextView rightText, leftText;

    private TabChangeReceiver updateReceiver;
    private MainSubTabFragment helpTabFragment;
    /**
     * The tab fragment currently shown; getCurrentTabIndex, switchOffice and onClick read its tab
     * host, so showHelpTab must have set it first.
     */
    MainSubTabFragment tabFragment;

    /**
     * Logged in means the application's account id is positive; zero or a negative id counts as no
     * account.
     */
    public static boolean isLoggedIn() {
        return LXApplication.getInstance().getAccountId() > 0;
    }

    /**
     * Uses activity, so it must run after onCreate assigns that field. The main receiver is
     * registered with an empty action array, and the tab-change receiver listens for one custom
     * action; onDestroy unregisters both together.
     */
    private void registerReceivers() {
        mainReceiver = new MainActReceiver(this);
        MessageConfig.registerReceiverByAction(activity, mainReceiver, new String[]{});
        updateReceiver = new TabChangeReceiver(this);
        MessageConfig.registerCustomReceiver(activity, updateReceiver, "com.valleren.help.tab.change.updata");
    }

    /**
     * The type extra defaults to -1 when absent. Type 3 posts an IM notify task for the IM extra,
     * and is skipped when that extra is null; type 2 posts an unread notify task. Any exception
     * falls back to installing the help tab alone.
     */
    private void handleIntent() {
        int tabType = 0;
        try {
            tabType = getIntent().getIntExtra("type", -1);
            long officeId = LXApplication.getInstance().getCurrentOfficeId();
            showHelpTab(officeId);
            // The thread receives the raw type, including -1 when the extra is missing.
            new TabSwitchThread(this, tabType).start();

            // Handle special intent types
            if (tabType == 3) {
                IM im = (IM) getIntent().getSerializableExtra("");
                if (im == null) {
                    return;
                }
                // Even with a zero delay, the task runs only after the rest of the current
                // main-thread work, including the remainder of onCreate.
                handler.postDelayed(new ImNotifyTask(this, im), 0);
            }
            if (tabType == 2) {
                handler.postDelayed(new UnreadNotifyTask(this), 0);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Fallback
            long officeId = LXApplication.getInstance().getCurrentOfficeId();
            showHelpTab(officeId);
        }
    }

    /**
     * Marks the other-office dots, then broadcasts a location update with the flag set to true.
     */
    private void initData() {
        refreshNewDots();

        LocationPrefs.broadcastUpdate(activity, true);
    }

    /**
     * Runs the application's one-shot pending task and then clears it, so a recreated activity
     * does not run it again; third-party setup follows on every call.
     */
    private void runPendingTask() {
        Runnable pendingTask = LXApplication.getInstance().getPendingTask();
        if (pendingTask != null) {
            pendingTask.run();
            LXApplication.getInstance().setPendingTask(null);
        }

        ThirdPartyManager.getInstance().init();
    }

    /**
     * Every header view is looked up under R.id.ll_header. The channel highlight and the logo need
     * these references, so those two calls come last.
     */
    private void initViews() {
        // Get UI components
        headerView = findViewById(R.id.ll_header);
        contactLogo = (LXContactLogo) headerView.findViewById(R.id.iv_head_logo);
        directChannel = (FrameLayout) headerView.findViewById(R.id.fl_channel_direct);
        nearbyChannel = (FrameLayout) headerView.findViewById(R.id.fl_channel_nearby);
        directChannelText = (TextView) headerView.findViewById(R.id.tv_channel_direct);
        nearbyChannelText = (TextView) headerView.findViewById(R.id.tv_channel_nearby);
        directMessageDot = (ImageView) headerView.findViewById(R.id.iv_message_channel_direct);
        nearbyMessageDot = (ImageView) headerView.findViewById(R.id.iv_message_channel_nearby);
        directTriangle = (ImageView) headerView.findViewById(R.id.iv_channel_direct_trangle);
        nearbyTriangle = (ImageView) headerView.findViewById(R.id.iv_channel_nearby_trangle);

        rightLayout = (FrameLayout) headerView.findViewById(R.id.fl_right);
        leftLayout = (FrameLayout) headerView.findViewById(R.id.fl_left);
        functionIcon = (ImageView) headerView.findViewById(R.id.iv_icon_function);
        rightText = (TextView) headerView.findViewById(R.id.tv_right_function);
        leftText = (TextView) headerView.findViewById(R.id.tv_left_function);

        // Set listeners
        directChannel.setOnClickListener(this);
        nearbyChannel.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
        rightLayout.setOnClickListener(this);

        updateChannelHighlight(LXApplication.getInstance().getCurrentOfficeId());
        refreshLogo();
    }

    private boolean isEditing() {
        return editing;
    }

    //-------------------------- UI Helper Methods --------------------------

    void updateLeftFunction(int tabIndex) {
        if (isLoggedIn()) {
            contactLogo.setVisibility(View.VISIBLE);
            leftText.setVisibility(View.GONE);
        } else {
            contactLogo.setVisibility(View.GONE);
            leftText.setVisibility(View.VISIBLE);
            leftText.setOnClickListener(new MainActRegisterClickListener(this));
        }
    }


    /**
     * For a logged-in user, tabs 0 and 1 show the menu icon, tab 2 shows the text used as the edit
     * toggle, tab 3 shows an add icon except in the default office, and tab 4 shows the IM icon.
     * Each of these cases broadcasts edit finish, so switching tabs always leaves delete mode, and
     * any other index changes nothing. A logged-out user gets the text with a login listener.
     */
    void updateRightFunction(int tabIndex) {
        if (isLoggedIn()) {
            switch (tabIndex) {
                case 0:
                case 1:
                    functionIcon.setImageResource(R.drawable.top_point_menu_shi);
                    functionIcon.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    finishEditMode();
                    break;

                case 2:
                    functionIcon.setImageResource(R.color.transparent);
                    functionIcon.setVisibility(View.GONE);
                    rightText.setVisibility(View.VISIBLE);
                    rightText.setText("");
                    sendBroadcast(new Intent("com.valleren.help.edit.app.finish"));
                    break;

                case 3:
                    if (LXApplication.getInstance().isDefaultOffice()) {
                        // INVISIBLE keeps the icon's space in the header, unlike the GONE used for
                        // tab 2.
                        functionIcon.setVisibility(View.INVISIBLE);
                        functionIcon.setImageResource(R.color.transparent);
                    } else {
                        functionIcon.setImageResource(R.drawable.topbar_add_icon);
                        functionIcon.setVisibility(View.VISIBLE);
                    }
                    rightText.setVisibility(View.GONE);
                    finishEditMode();
                    break;

                case 4:
                    functionIcon.setImageResource(R.drawable.top_im);
                    functionIcon.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    finishEditMode();
                    break;

            }
        } else {
            functionIcon.setVisibility(View.GONE);
            rightText.setText("");
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(new MainActLoginClickListener(this));
        }
    }


    /**
     * Builds a placeholder office whose id is the negated channel number, so channel 1 gives id -1
     * and channel 3 gives id -3. Its name is looked up by the positive number.
     * updateChannelHighlight treats -3 as the nearby channel.
     */
    Office officeForChannel(long officeId) {
        Office office = new Office();
        office.setId(-officeId);
        office.setName(MessageTypeConfig.typeNames.get(officeId));
        return office;
    }

    /**
     * Posting on the header view queues the popup on the UI thread instead of showing it inline;
     * any exception is logged and swallowed.
     */
    private void tryShowPrompt(int promptType) {
        try {
            if (GuidePopup.shouldShow(activity, promptType)) {
                PopupTask popupTask = new PopupTask(this, promptType);
                headerView.post(popupTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only when no saved cities load does it request the child areas of "02"; exceptions are
     * logged and swallowed.
     */
    private void loadCitiesIfNeeded() {
        try {
            boolean hasCities = CityManager.getInstance().loadSavedCities(this);
            if (!hasCities) {
                CityManager.getInstance().requestChildArea(this, "02", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The checks run in order. An active search swallows back and broadcasts a cancel. A showing
     * guide popup of type 10003 blocks back. Any other showing popup is released and cleared. Only
     * after these does back go to the home screen, so the activity is never finished here.
     */
    @Override
    public void onBackPressed() {
        if (searching) {
            sendBroadcast(new Intent("com.valleren.help.action.keyback.cancle.search"));
            return;
        }

        if (popupMenu != null && popupMenu.isShowing() && currentType == 10003) {
            return;
        }

        if (popupMenu != null && popupMenu.isShowing()) {
            popupMenu.release();
            popupMenu = null;
            return;
        }
        goHome();
    }

    /**
     * The home intent with NEW_TASK moves the user to the launcher while this activity stays
     * alive; the apk-changed flag in location prefs is then set to true.
     */
    private void goHome() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
        LocationPrefs.markApkChanged(activity, true);
    }

    //-------------------------- UI Actions --------------------------

    private void showFeedPanel() {
        if (pendingUpdate) {
            feedPanel.dismiss();
        }
        // Dismisses any earlier panel so that only one is open at a time.
        if (feedPanel != null) {
            feedPanel.dismiss();
        }

        long chatType = LXApplication.getInstance().getCurrentOfficeId();
        long senderId = LXApplication.getInstance().getAccountId();
        // The flag handed to the panel comes from a show-distance setting keyed by account,
        // current office and sender type.
        boolean receiverSelectedName = AppSettings.getShowDistance(activity, senderId, chatType, MessageTypeConfig.getSenderType());

        feedPanel = new ShoutSendPopup(activity, headerView, receiverSelectedName);
        feedPanel.show();
        feedPanel.setOnDismissListener(new MainActDismissListener(this));
        feedPanel.setSendListener(new MainActFeedCallback(this));
    }

    /**
     * Chooses between broadcasting edit start and edit finish by comparing the right label's text;
     * the app list receiver turns these broadcasts into delete mode on or off.
     */
    private void toggleEditMode() {
        String currentText = rightText.getText().toString();
        if (currentText.equals("")) {
            rightText.setText("");
            sendBroadcast(new Intent("com.valleren.help.edit.app.start"));
        } else {
            rightText.setText("");
            sendBroadcast(new Intent("com.valleren.help.edit.app.finish"));
        }
    }

    /**
     * Resets the right label and broadcasts edit finish; updateRightFunction calls it when
     * rebuilding the slot for tabs 0, 1, 3 and 4.
     */
    private void finishEditMode() {
        rightText.setText("");
        sendBroadcast(new Intent("com.valleren.help.edit.app.finish"));
    }

    /**
     * Only the unassigned office opens the friend link screen; in any other office the click does
     * nothing.
     */
    private void openFriendLink() {
        if (LXApplication.getInstance().isUnassignedOffice()) {
            Intent intent = new Intent(activity, FriendLink.class);
            activity.startActivity(intent);
        }
    }

    /**
     * The default office opens the chooser with isSingleSelect 1; every other office passes 0.
     */
    private void openContactChooser() {
        Intent intent = new Intent(activity, ChatToCloudContactAct.class);
        if (LXApplication.getInstance().isDefaultOffice()) {
            intent.putExtra("isSingleSelect", 1);
        } else {
            intent.putExtra("isSingleSelect", 0);
        }
        startActivity(intent);
    }

    //-------------------------- UI State Updates --------------------------

    final void refreshLogo() {
        if (LXApplication.getInstance().isUnassignedOffice()) {
            contactLogo.bindContactWithCorner(
                    LXApplication.getInstance().getCurrentOfficeId(),
                    LXApplication.getInstance().getAccountId(),
                    LXApplication.getInstance().getDirectLogo(), false);
        } else {
            contactLogo.bindContactWithCorner(
                    LXApplication.getInstance().getCurrentOfficeId(),
                    LXApplication.getInstance().getAccountId(),
                    LXApplication.getInstance().getNearbyLogo(), false);
        }
    }


    private void sendTitleChanged() {
        sendBroadcast(new Intent("com.valleren.help.title.channel.change.updata"));
    }

    /**
     * 当前tab index
     */
    final int getCurrentTabIndex() {
        // Needs tabFragment and its tab host, so call it only once the tab fragment's view has
        // been created.
        FragmentTabHost fragmenttab = tabFragment.getTabHost();
        return fragmenttab.getCurrentTab();
    }

    /**
     * Checks other offices for new notifications, IMs or shouts. If any exist, it lights the
     * nearby dot when the current office is unassigned and the direct dot otherwise. At most one
     * dot is ever visible.
     */
    final void refreshNewDots() {
        boolean hasNewNotifi = LXApplication.getInstance().getMessageCounter().isOtherOfficeHasNewNotifi(activity, LXApplication.getInstance().getCurrentOfficeId());
        boolean hasNewIM = LXApplication.getInstance().getMessageCounter().isOtherOfficeHasNewIM(activity, LXApplication.getInstance().getCurrentOfficeId());
        boolean hasNewShout = LXApplication.getInstance().getMessageCounter().isOtherOfficeHasNewShout(activity, LXApplication.getInstance().getCurrentOfficeId());
        boolean hasNewAnything = hasNewNotifi || hasNewIM || hasNewShout;

        if (hasNewAnything) {
            if (LXApplication.getInstance().isUnassignedOffice()) {
                nearbyMessageDot.setVisibility(View.VISIBLE);
                directMessageDot.setVisibility(View.GONE);
            } else {
                directMessageDot.setVisibility(View.VISIBLE);
                nearbyMessageDot.setVisibility(View.GONE);
            }
        } else {
            directMessageDot.setVisibility(View.GONE);
            nearbyMessageDot.setVisibility(View.GONE);
        }
    }

    //-------------------------- Shout Handling --------------------------

    final void loadShoutFeed() {
        long officeId = LXApplication.getInstance().getCurrentOfficeId();
        long accountId = LXApplication.getInstance().getAccountId();
        if (accountId <= 0) {
            return;
        }

        long currentTab = 0;
        if (getCurrentTabIndex() == 0) {
            currentTab = -1;
        } else if (getCurrentTabIndex() == 1) {
            currentTab = -2;
        }

        CShout shout = ShoutApi.buildAppearShout(activity, officeId, accountId, currentTab);
        new ShoutSender(activity, 5, shout).runWithSave();
    }

    /**
     * Applies only to a logged-in user. In the default office it tries 10004 when a prompt is
     * pending, and stops while 10004 is still due. Otherwise it tries 10002, then tries 10008
     * while editing once 10002 is no longer due. In the unassigned office it tries only 10003, and
     * only when a prompt is pending.
     */
    public void checkPermissionsAndPrompt() {
        if (isLoggedIn()) {
            if (LXApplication.getInstance().isDefaultOffice()) {
                if (pendingPrompt) {
                    tryShowPrompt(10004);
                }
                if (GuidePopup.shouldShow(activity, 10004)) {
                    return;
                }

                tryShowPrompt(10002);
                if (isEditing() && !GuidePopup.shouldShow(activity, 10002)) {
                    tryShowPrompt(10008);
                }
            } else if (LXApplication.getInstance().isUnassignedOffice()) {
                if (pendingPrompt) {
                    tryShowPrompt(10003);
                }
            }
        }
    }


    /**
     * Always installs a fresh help tab fragment into R.id.container whatever the office id. The
     * commit is asynchronous, so the new fragment's tab host does not exist yet when this returns.
     */
    public void showHelpTab(long officeId) {
        tabFragment = null;
        tabFragment = helpTabFragment = new MainSubTabFragment_help();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, helpTabFragment).commit();
        loadCitiesIfNeeded();
    }


    /**
     * Sets the application office first, then refreshes the highlight, logo, title broadcast, tab
     * badges and dots in that order; tabFragment must already be set.
     */
    public void switchOffice(Office office) {
        // 设置当前office
        LXHelpApp.getHelpInstance().setOffice(office);
        updateChannelHighlight(office.getId());
        refreshLogo();
        sendTitleChanged();
        tabFragment.refreshTabBadges();
        refreshNewDots();
    }

    public void setSearching(boolean isSearching) {
        this.searching = isSearching;
    }

    /**
     * Id -3, the nearby placeholder, highlights the nearby label; any other id highlights the
     * direct label. Both branches hide both triangles and set both labels to 19sp. Afterwards it
     * posts a main tab refresh and re-checks the guide prompts.
     */
    public void updateChannelHighlight(long officeId) {
        if (officeId == -3l) {
            directTriangle.setVisibility(View.GONE);
            nearbyTriangle.setVisibility(View.GONE);
            directChannelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            nearbyChannelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            directChannelText.setBackgroundResource(R.color.transparent);
            directChannelText.setTextColor(getResources().getColor(R.color.public_text_white));

            nearbyChannelText.setBackgroundResource(R.drawable.main_title_bgd);
            nearbyChannelText.setTextColor(getResources().getColor(R.color.public_text_red));
        } else {
            directTriangle.setVisibility(View.GONE);
            nearbyTriangle.setVisibility(View.GONE);
            directChannelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            nearbyChannelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            nearbyChannelText.setBackgroundResource(R.color.transparent);
            nearbyChannelText.setTextColor(getResources().getColor(R.color.public_text_white));

            directChannelText.setBackgroundResource(R.drawable.main_title_bgd);
            directChannelText.setTextColor(getResources().getColor(R.color.public_text_red));
        }
        handler.postDelayed(new MainTabRefresher(this), 0);
        checkPermissionsAndPrompt();
    }

    public void setEditing(boolean isEditing) {
        this.editing = isEditing;
    }


    /**
     * Starts shake detection with threshold 18, minimum duration 600 and interval 500, fetches the
     * vibrator from the application, registers the vibration listener and then resumes sensing.
     */
    public void startSensor() {
        vibrator = (Vibrator) activity.getApplication().getSystemService(VIBRATOR_SERVICE);
        ShakeManager.getInstance().start(activity.getApplicationContext(), new ShakeConfigBuilder()
                .setThreshold(18)
                .setMinDuration(600)
                .setInterval(500)
                .build());
        ShakeManager.getInstance().setListener(new VibrationListener(this));
        resumeSensor();
    }

    public void setPendingPrompt(boolean isPending) {
        this.pendingPrompt = isPending;
    }


    public void resumeSensor() {
        ShakeManager.getInstance().resume();
    }

    public void stopSensor() {
        ShakeManager.getInstance().pause();
    }

    /**
     * Routes header clicks by view id. Left opens the user's own contact detail when logged in.
     * The two channels switch to the placeholder offices for 1 and 3. Right dispatches on the
     * current tab when logged in.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fl_left) {
            if (isLoggedIn()) {
                CommonHelper.seeContactDetail(activity, LXApplication.getInstance().getAccountId());
            }
            return;
        }
        if (id == R.id.fl_channel_direct) {
            switchOffice(officeForChannel(1));
            return;
        }
        if (id == R.id.fl_channel_nearby) {
            switchOffice(officeForChannel(3));
            return;
        }
        if (id == R.id.fl_right) {
            if (isLoggedIn()) {
                dispatchRightClick(tabFragment.getTabHost().getCurrentTab());
            }
            return;
        }
    }


    /**
     * activity must be assigned before registerReceivers and startSensor, which use it. initViews
     * must precede initData, whose dot updates need the header views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_tab_act_2);
        activity = this;
        registerReceivers();
        startSensor();
        handleIntent();
        runPendingTask();
        initViews();
        initData();
    }

    /**
     * Mirrors the slots set in updateRightFunction: tabs 0 and 1 open the feed panel, 2 toggles
     * edit mode, 3 opens the friend link and 4 opens the contact chooser.
     */
    private void dispatchRightClick(int tabIndex) {
        switch (tabIndex) {
            case 0:
            case 1:
                showFeedPanel();
                return;

            case 2:
                toggleEditMode();
                return;

            case 3:
                openFriendLink();
                return;

            case 4:
                openContactChooser();
                return;

        }
    }

    @Override
    public void onDestroy() {

        // Both receivers are unregistered in one call before the superclass teardown.
        MessageConfig.unregisterReceiver(activity, new BroadcastReceiver[]{mainReceiver, updateReceiver});
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Shake sensing pauses while the activity is in the background and resumes again in
        // onResume.
        stopSensor();
        super.onPause();
    }

    @Override
    protected void onResume() {
        StatisticsUtils.baiduOnTaskFinish(activity, null);
        resumeSensor();
        super.onResume();
    }
}
