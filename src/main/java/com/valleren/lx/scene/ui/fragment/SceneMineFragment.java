/*
 * Builds the scene "mine" page, which shows the current user's card, counts, gift and list data, a
 * message badge and a state-name editor. initView reads the scene user, the scene id and the
 * session user, binds the views, then sends the profile, charge-info and two batched list
 * requests, and fills the badge. The response, error and click listeners each receive this
 * fragment and use its package-private fields and final methods. publishLimit, the user's gender
 * and the scene user's check status decide whether the custom group is shown or hidden.
 * Notification events from the event bus refresh the badge between onCreate and onDestroy.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.scene.dao.NotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.AppContext;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.data.ServiceLocator;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;
import com.valleren.thirdpartylibs.pulltorefresh.library.ILoadingLayout;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase.Mode;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.ShareUtils;
import com.valleren.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneMineFragment extends TemplateAbstractFragment {

    /**
     * customGroup is always bound, even when bindCustomGroup hides it, because bindListeners looks
     * up a child view inside it.
     */
    private View messageItem, focusItem, customGroup,
            specialColumnInfoItem;
    private RelativeLayout settingItem;
    /**
     * Package-private so the listeners can write to them; they stay null when bindCustomGroup
     * hides the custom group and returns early.
     */
    TextView specialColumnName, specialColumnIncome;
    private TextView specialColumnStatus;

    /**
     * 请求时获取显示的状态
     */
    int displayState;
    /**
     * 后台返回的发布权限
     */
    private int publishLimit;
    private TextView genderText, focusCount;
    /**
     * Filled by the response listeners and by refreshMessageCount, which skips its work while
     * messageCount is still null.
     */
    TextView messageCount, goldNum, costNum, giftNum;
    private ImageView roleIcon;
    private TextView chargeButton, vipCount, sceneFocusCount;
    private TextView userName;
    private RoundedImageView avatarView;
    User user;
    /**
     * Stays null when the custom group is hidden, so submitStateName checks it before reading its
     * text.
     */
    WordCountEditText wordCountEditText;
    String defaultText = "";
    /**
     * title
     */
    TopBar topBar;
    PullToRefreshScrollView refreshScrollView;
    private KeyboardLayout keyboardLayout;

    /**
     * Stored in initView, though the request builders below call getSceneId() again instead of
     * reading this field.
     */
    private int sceneId;
    /**
     * May be null; publishLimit then stays 0, so no branch that reads the check status can run.
     */
    private SceneUser sceneUser;

    @Override
    protected int getLayoutId() {
        return R.layout.scene_mine_fragment;
    }

    @Override
    protected void initView(View view) {
        // The calls below run in a fixed order: user and giftNum are set before bindViews reads
        // them, topBar is bound before bindCustomGroup hides its right text, and the views exist
        // before bindListeners and refreshMessageCount use them.
        settingItem = (RelativeLayout) view.findViewById(R.id.scene_setting_item);
        settingItem.setOnClickListener(new MineSettingClickListener(this));
        refreshScrollView = (PullToRefreshScrollView) view
                .findViewById(R.id.queen_recomment_area);
        refreshScrollView.setMode(Mode.PULL_FROM_START);
        keyboardLayout = (KeyboardLayout) view.findViewById(R.id.keyboardLayout);
        setRefreshLabels(refreshScrollView);
        sceneUser = getSceneUser();
        sceneId = getSceneId();
        user = SceneSession.getInstance().getCurrentUser();
        if (sceneUser != null) {
            // publishLimit is only assigned here; with no scene user it keeps its default of 0.
            publishLimit = sceneUser.getSceneDto().getPublishLimit();
        }
        // Reset to 1 before bindViews, so bindCustomGroup can lower it to 3 when the custom group
        // is hidden.
        displayState = 1;
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setTopbarListener(new MineTopbarListener(this));
        refreshScrollView.setOnRefreshListener(new MineRefreshListener(this));
        bindUserViews(view);
        bindViews(view);
        loadSceneData();
        loadSceneStatus();
        loadSceneLists();
        bindListeners();
        refreshMessageCount();
    }

    /**
     * 设置刷新显示文案
     */
    public void setRefreshLabels(PullToRefreshScrollView pullScrollview) {
        // The first proxy covers only the start (pull-down) indicator and the second only the end
        // indicator; each gets its own pull, refreshing and release text.
        ILoadingLayout startLabels = pullScrollview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");
        startLabels.setRefreshingLabel("正在载入...");
        startLabels.setReleaseLabel("松开刷新...");
        ILoadingLayout endLabels = pullScrollview
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("松开刷新...");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here, before initView binds messageCount, means an event can arrive first;
        // refreshMessageCount then does nothing because the view is null.
        eventBus.register(this, Notification.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    /**
     * The event's content is ignored; the count is always read again from the local notification
     * store.
     */
    public void onEventMainThread(Notification notification) {
        refreshMessageCount();
    }

    private void showProfileCounts(ScProfilePage profilePage) {
        // vipCount and sceneFocusCount are bound together in bindCustomGroup, so a non-null
        // sceneFocusCount inside a visible group means vipCount is bound too.
        if (customGroup != null && sceneFocusCount != null
                && customGroup.getVisibility() == View.VISIBLE) {
            sceneFocusCount.setText(String.valueOf(profilePage.getFoucsMeCount()));
            vipCount.setText(String.valueOf(profilePage.getVipCount()));
        }
        if (focusCount != null) {
            focusCount.setText(String.valueOf(profilePage.getMefoucsCount()));
        }
    }

    /**
     * 加载场景基本数据
     */
    final void loadSceneData() {
        // Sends the current user's uid and the scene id; the three listeners handle success,
        // server error and transport failure.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", user.uid);
        params.put("sceneId", getSceneId());
        MineProfileResponseListener listener = new MineProfileResponseListener(this);
        SceneHttp.request(SceneApi.profilePage(), params,
                listener, new MineProfileErrorListener(this), new MineProfileFailureListener(this));
    }

    private final int typeFemale = 1, typeMale = 2, typeOther = 3;

    private void bindUserViews(View mainView) {
        avatarView = (RoundedImageView) mainView
                .findViewById(R.id.user_avatar);
        roleIcon = (ImageView) mainView.findViewById(R.id.scence_role);
        userName = (TextView) mainView.findViewById(R.id.user_name);
        genderText = (TextView) mainView.findViewById(R.id.user_gender);
        costNum = (TextView) mainView.findViewById(R.id.user_cost_num);
        goldNum = (TextView) mainView.findViewById(R.id.user_gold_num);
        giftNum = (TextView) mainView.findViewById(R.id.user_gift_num);
        chargeButton = (TextView) mainView.findViewById(R.id.charge_bt);
        AppContext.displayAvatar(avatarView, user);
        userName.setText(user.nickname);
        if (user.isFemale()) {
            genderText.setBackgroundResource(DrawableRes.scene_bg_female_age);
            genderText
                    .setCompoundDrawablesWithIntrinsicBounds(DrawableRes.tran_female, 0, 0, 0);
        } else {
            genderText.setBackgroundResource(DrawableRes.scene_bg_male_age);
            genderText.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.tran_man, 0, 0, 0);
        }
        genderText.setText(String.valueOf(user.age));
    }

    final void loadSceneStatus() {
        // Passes the app id as a string and a fixed -3 value; the result is handled by
        // MineChargeInfoListener.
        AppContext.loadChargeInfo(getActivity(), String.valueOf(getAppId()),
                -3l,
                new MineChargeInfoListener(this));
    }

    private void bindViews(View mainView) {
        bindCustomGroup(mainView);
        bindSpecialColumnStatus(mainView);
        bindMessageViews(mainView);
    }

    /**
     * If a put throws, the stack trace is printed and the card is still shared with the fields
     * added up to that point.
     */
    private void shareSceneCard(String location) {
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", user.getId());
            json.put("name", user.nickname);
            json.put("logo", ShareUtils.toLogoUrl(user.getAvatarUrl()));
            json.put("gender", user.gender);
            json.put("age", user.age);
            json.put("location", location);
            // The URI embeds the user's id and the app id as the cAppType query value.
            json.put("uri", "sampleapp://capp_61/person/" + user.getId()
                    + "?cAppType=" + getAppId());
            json.put("cardType", 1);
            json.put("title", getString(R.string.scene_recomment));
            json.put("from", getSceneUser().getSceneDto().getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShareUtils.shareCard(getActivity(), json.toString());
    }

    /**
     * 两组批量请求，每组三个接口
     */
    final void loadSceneLists() {
        // Each batch entry is a map {"url": endpoint, "param": {...}}, all wrapped as {"list":
        // [...]}; every entry carries sceneId.
        List<Map<String, Object>> paramsList = new ArrayList<Map<String, Object>>();
        Map<String, Object> listParam = new HashMap<String, Object>();

        for (int index = 0; index < 3; index++) {
            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, Object> param = new HashMap<String, Object>();

            // Index 0 (scene stills) sends only sceneId; indices 1 and 2 (fans and followed users)
            // also send the user's uid.
            if (index == 0) {
                map.put("url", SceneApi.sceneStills().getUrl());
            } else if (index == 1) {
                map.put("url", SceneApi.myFans().getUrl());
                param.put("uid", user.getId());
            } else if (index == 2) {
                map.put("url", SceneApi.myFolloweds().getUrl());
                param.put("uid", user.getId());
            }
            param.put("sceneId", getSceneId());
            map.put("param", param);

            paramsList.add(map);
        }
        listParam.put("list", paramsList);

        MineListsResponseListener listener = new MineListsResponseListener(this);

        // The two batches are sent one after the other without waiting, so their responses can
        // arrive in either order.
        SceneHttp.request(SceneApi.batch(), listParam,
                listener, new MineListsErrorListener(this), new MineListsFailureListener(this));

        List<Map<String, Object>> listGifts = new ArrayList<Map<String, Object>>();
        Map<String, Object> listGiftsParam = new HashMap<String, Object>();

        for (int index = 0; index < 3; index++) {
            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, Object> param = new HashMap<String, Object>();

            // All three entries send uid; the two giftSearch entries differ only by searchType (0
            // versus 3) and a searchValue of 1 on the last.
            if (index == 0) {
                map.put("url", SceneApi.receivedGifts().getUrl());
                param.put("uid", user.getId());
            } else if (index == 1) {
                map.put("url", SceneApi.giftSearch().getUrl());
                param.put("searchType", 0);
                param.put("uid", user.getId());
            } else if (index == 2) {
                map.put("url", SceneApi.giftSearch().getUrl());
                param.put("searchType", 3);
                param.put("searchValue", 1);
                param.put("uid", user.getId());
            }
            param.put("sceneId", getSceneId());
            map.put("param", param);

            listGifts.add(map);
        }
        listGiftsParam.put("list", listGifts);

        MineGiftsResponseListener giftListener = new MineGiftsResponseListener(this);

        SceneHttp.request(SceneApi.batch(), listGiftsParam,
                giftListener, new MineGiftsErrorListener(this), new MineGiftsFailureListener(this));
    }

    private void bindCustomGroup(View mainView) {
        customGroup = mainView.findViewById(R.id.custom_group);
        // Hide rule: publishLimit 1 with a female user, or 2 with a male user, or 3 or 4 with
        // check status 0 or 1. Example: publishLimit 1 and a male user breaks out and shows the
        // group. Any other value, including 0 when no scene user exists, also shows it.
        switch (publishLimit) {
            case 1:
                if (user.isFemale()) {
                    // Hiding also hides the gift count and the top bar's right text and sets
                    // displayState to 3; the early return leaves the edit-text and column fields
                    // null.
                    customGroup.setVisibility(View.GONE);
                    giftNum.setVisibility(View.GONE);
                    displayState = 3;
                    topBar.getRightText().setVisibility(View.GONE);
                    return;
                }
                break;
            case 2:
                if (user.isMale()) {
                    customGroup.setVisibility(View.GONE);
                    giftNum.setVisibility(View.GONE);
                    displayState = 3;
                    topBar.getRightText().setVisibility(View.GONE);
                    return;
                }
                break;
            case 3:
            case 4:
                // sceneUser is non-null here because publishLimit can only be 3 or 4 when initView
                // read it from a scene user.
                switch (sceneUser.getCheckStatus()) {
                    case 0:
                    case 1:
                        customGroup.setVisibility(View.GONE);
                        giftNum.setVisibility(View.GONE);
                        displayState = 3;
                        topBar.getRightText().setVisibility(View.GONE);
                        return;
                }
                break;
        }
        customGroup.setVisibility(View.VISIBLE);
        wordCountEditText = (WordCountEditText) customGroup
                .findViewById(R.id.word_count_edit_text);

        specialColumnName = (TextView) customGroup
                .findViewById(R.id.special_column_name);
        if (sceneUser != null) {
            // Falls back to the nickname when the scene has no state name; with no scene user the
            // layout's own text stays.
            specialColumnName.setText(sceneUser.getStateName() != null ? sceneUser.getStateName() : user.nickname);
        }
        specialColumnName.setOnClickListener(new StateNameClickListener(this));
        specialColumnIncome = (TextView) customGroup
                .findViewById(R.id.special_column_income);
        vipCount = (TextView) customGroup.findViewById(R.id.scene_vip_count);
        sceneFocusCount = (TextView) customGroup
                .findViewById(R.id.scene_focus_count);
    }

    /**
     * 设置提示数字
     */
    final void refreshMessageCount() {
        if (messageCount != null) {
            // The count comes from the local DAO for this app id, not from the server.
            NotificationDao dao = ServiceLocator.getDao(getAppId(), NotificationDao.class);
            ScNotification notification = dao.findByAppId(getAppId());
            if (notification != null && notification.getNotificationCount() > 0) {
                messageCount.setText(String.valueOf(notification
                        .getNotificationCount()));
                messageCount.setVisibility(View.VISIBLE);
            } else {
                messageCount.setText("");
                // INVISIBLE rather than GONE, so the badge keeps its space in the layout when the
                // count is zero or no record exists.
                messageCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void bindSpecialColumnStatus(View mainView) {
        specialColumnInfoItem = mainView.findViewById(R.id.special_column_info_item);
        specialColumnStatus = (TextView) mainView
                .findViewById(R.id.scene_special_column_status);
        // Only publishLimit 3 or 4 change this row. Under 3, check status 0 or 1 shows it with its
        // text and 2 hides it; other statuses and other limits keep the layout's visibility.
        switch (publishLimit) {
            case 3:
                if (sceneUser.getCheckStatus() == 0) {
                    specialColumnStatus.setText(getActivity().getString(R.string.scene_undredge));
                    specialColumnInfoItem.setVisibility(View.VISIBLE);
                } else if (sceneUser.getCheckStatus() == 1) {
                    specialColumnStatus.setText(getActivity().getString(R.string.scene_applyed));
                    specialColumnInfoItem.setVisibility(View.VISIBLE);
                } else if (sceneUser.getCheckStatus() == 2) {
                    specialColumnInfoItem.setVisibility(View.GONE);
                }
                break;
            case 4:
                specialColumnStatus.setText(getActivity().getString(R.string.scene_closed));
                specialColumnInfoItem.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 提交状态字段
     */
    final void submitStateName() {
        Map<String, Object> params = new HashMap<String, Object>();
        // Missing or empty input shows a toast and returns before the loading indicator appears,
        // so no request is sent.
        if (wordCountEditText != null && wordCountEditText.getInputText().length() > 0) {
            params.put("stateName", wordCountEditText.getInputText());
        } else {
            showToast("字数必须大于0");
            return;
        }
        showLoading(R.string.sz_loading);
        params.put("sceneId", getSceneId());
        // constellation is always sent as 1, together with the new state name and the scene id.
        params.put("constellation", 1);
        StateNameResponseListener listener = new StateNameResponseListener(this);
        SceneHttp.request(SceneApi.updateStateName(), params, listener,
                new StateNameErrorListener(this), new StateNameFailureListener(this));
    }

    private void bindMessageViews(View mainView) {
        messageItem = mainView.findViewById(R.id.my_message_item);
        messageCount = (TextView) mainView.findViewById(R.id.scene_message_count);
        focusItem = mainView.findViewById(R.id.my_focus_item);
        focusCount = (TextView) mainView.findViewById(R.id.my_focus_count);
    }

    private void bindListeners() {
        avatarView.setOnClickListener(new AvatarClickListener(this));
        chargeButton.setOnClickListener(new ChargeClickListener(this));
        giftNum.setOnClickListener(new GiftNumClickListener(this));

        messageItem.setOnClickListener(new MessageItemClickListener(this));
        // This works even when the group is hidden, since GONE only hides the view and keeps it in
        // the hierarchy.
        customGroup.findViewById(R.id.scence_offical_group)
                .setOnClickListener(new OfficialGroupClickListener(this));
        focusItem.setOnClickListener(new FocusItemClickListener(this));

        // Keyboard show and hide events go to MineKeyboardStateListener, which receives this
        // fragment.
        keyboardLayout.setOnkbdStateListener(new MineKeyboardStateListener(this));
    }
}
