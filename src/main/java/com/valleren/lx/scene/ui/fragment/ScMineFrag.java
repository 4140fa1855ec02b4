/*
 * Builds the personal-centre screen: a user header, the special-column group, message and focus
 * entries, and a pull-to-refresh scroll view. initViews reads the scene user and account user,
 * wires the top bar and refresh listener, binds views, then starts the profile, user-info and two
 * batch section requests and fills the message badge. Listener and callback classes receive the
 * fragment and call back into its package-visible fields and methods, such as showProfileCounts,
 * loadSections and updateStateName. The fragment is registered on eventBus from onCreate to
 * onDestroy, and each Notification event refreshes the badge from the database. Order matters:
 * publishLimit and user must be set before bindViews, and bindViews must run before
 * bindClickListeners, because those later steps read the fields the earlier ones assign.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.flower.FlowerApi;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.common.db.DatabaseManager;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.dao.ScNotificationDao;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScNotification;
import com.valleren.lx.scene.model.ScProfilePage;
import com.valleren.lx.scene.model.SceneUser;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.User;
import com.valleren.message.Notification;
import com.valleren.thirdpartylibs.pulltorefresh.library.ILoadingLayout;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshBase;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 简要描述功能：个人中心
 * 
 */
public class ScMineFrag extends TemplateAbstractFragment {

	private RoundedImageView avatar;
	private TextView genderText;
	TextView city;
	private RelativeLayout giftLayout;
	private TextView chargeButton;
	TextView goldHave;

	TextView costNum;
	private View customGroup;
	TextView specialColumnName;
	TextView specialColumnIncome;
	private TextView vipCount;
	private TextView focusCount;
	/**
	 * Copied from the scene DTO in initViews; it stays 0 without a scene user, which falls to the
	 * default branch of the switch in bindSpecialColumn.
	 */
	private int publishLimit;
	private TopBar topBar;
	User user;
	SceneUser sceneUser;
	private View specialColumnInfoItem;
	private TextView specialColumnStatus;
	private View messageItem;
	TextView messageCount;

	private View focusItem;
	private TextView myFocusCount;
	private RelativeLayout settingItem;
	private View voteItem;

	@Override
	protected int getLayoutId() {
		return R.layout.scene_mine_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eventBus.register(this);
	}

	/**
	 * The event's contents are not read; any Notification just makes the badge re-read the stored
	 * count.
	 */
	public void onEventMainThread(Notification event) {
		refreshMessageCount();
	}

	@Override
	protected void initViews(View contentView) {
		city = (TextView) contentView.findViewById(R.id.user_city);
		goldHave = (TextView) contentView.findViewById(R.id.tv_gold_have);
		costNum = (TextView) contentView.findViewById(R.id.user_cost_num_one);
		giftLayout = (RelativeLayout) contentView.findViewById(R.id.rl_gift);
		settingItem = (RelativeLayout) contentView.findViewById(R.id.scene_setting_item);// 设置入口
		settingItem.setOnClickListener(new SettingItemClickListener(this));

		scrollView = (PullToRefreshScrollView) contentView
				.findViewById(R.id.queen_recomment_area);
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		setupRefreshLabels(scrollView);

		// Both values are read before bindViews because bindSpecialColumn's switch depends on
		// publishLimit, sceneUser and user.
		sceneUser = getSceneUser();
		user = AccountManager.getInstance().getUser();
		if (sceneUser != null) {
			publishLimit = sceneUser.getSceneDto().getPublishLimit();
		}

		topBar = (TopBar) contentView.findViewById(R.id.topbar);
		topBar.setRightImgRes(R.drawable.top_point_menu);
		topBar.setTopbarListener(new MineTopBarListener(this));

		scrollView.setOnRefreshListener(new MineRefreshListener(this));

		// bindUserViews uses topBar, which is assigned above, and bindClickListeners uses views
		// that these two bind calls assign.
		bindUserViews(contentView);
		bindViews(contentView);
		loadProfile();
		loadUserInfo();
		loadSections();
		bindClickListeners();
		refreshMessageCount();
	}

	String draftText = "";

	final void loadUserInfo() {
		// The result is delivered to a UserInfoCallback that holds this fragment.
		FlowerApi.fetchRichManager(getActivity(), 3, 0, new UserInfoCallback(this));
	}

	/**
	 * Follower and VIP counts are written only while the custom group is visible; when
	 * bindSpecialColumn returns early, focusCount and vipCount are never assigned, and the null
	 * check covers that case. myFocusCount is bound separately in bindMessageViews.
	 */
	void showProfileCounts(ScProfilePage profile) {
		if (customGroup != null && focusCount != null
				&& customGroup.getVisibility() == View.VISIBLE) {
			focusCount.setText(String.valueOf(profile.getFoucsMeCount()));
			vipCount.setText(String.valueOf(profile.getVipCount()));
		}
		if (myFocusCount != null) {
			myFocusCount.setText(String.valueOf(profile.getMefoucsCount()));
		}
	}

	PullToRefreshScrollView scrollView;

	/**
	 * Ages from 1 to 99 are shown with the gender, and any other age shows dashes; for example, a
	 * female aged 25 shows 女25岁 and age 0 shows 女--.
	 */
	private void bindUserViews(View rootView) {

		avatar = (RoundedImageView) rootView.findViewById(R.id.user_avatar);
		genderText = (TextView) rootView.findViewById(R.id.user_gender);
		chargeButton = (TextView) rootView.findViewById(R.id.charge_bt);
		ServantUtils.loadAvatar(avatar, user);
		topBar.setTitle(user.nickname);
		if (user != null) {
			if (user.isFemale()) {
				if (user.age > 0 && user.age < 100) {
					genderText.setText("女" + String.valueOf(user.age) + "岁");
				} else {
					genderText.setText("女--");
				}
			} else {
				if (user.age > 0 && user.age < 100) {
					genderText.setText("男" + String.valueOf(user.age) + "岁");
				} else {
					genderText.setText("男--");
				}
			}
		} else {
			genderText.setVisibility(View.GONE);
		}
	}

	/**
	 * The profile page for this user and scene goes to the Profile listeners, which hold this
	 * fragment.
	 */
	final void loadProfile() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("uid", user.uid);
		param.put("sceneId", getSceneId());
		ProfileSuccessListener successListener = new ProfileSuccessListener(this);
		ProfileErrorListener errorListener = new ProfileErrorListener(this);
		ProfileNoNetworkListener noNetworkListener = new ProfileNoNetworkListener(this);
		SceneHttpClient.send(SceneApi.profilePage(), param, successListener,
				errorListener, noNetworkListener);
	}

	/**
	 * Sends two batch requests. Each body is a "list" of three entries, each with a url and a
	 * param map, and every param gets sceneId. This first batch covers scene cost (without uid),
	 * focus count and comment count.
	 */
	final void loadSections() {

		List<Map<String, Object>> apiList = new ArrayList<Map<String, Object>>();
		Map<String, Object> api = new HashMap<String, Object>();
		for (int index = 0; index < 3; index++) {
			Map<String, Object> apiMap = new HashMap<String, Object>();
			Map<String, Object> param = new HashMap<String, Object>();
			if (index == 0) {
				apiMap.put("url", SceneApi.sceneCost().getUrl());
			} else if (index == 1) {
				apiMap.put("url", SceneApi.focusCount().getUrl());
				param.put("uid", user.getId());
			} else if (index == 2) {
				apiMap.put("url", SceneApi.commentCount().getUrl());
				param.put("uid", user.getId());
			}
			param.put("sceneId", getSceneId());
			apiMap.put("param", param);
			apiList.add(apiMap);
		}
		api.put("list", apiList);
		SectionsSuccessListener successListener = new SectionsSuccessListener(this);
		SectionsErrorListener errorListener = new SectionsErrorListener(this);
		SectionsNoNetworkListener noNetworkListener = new SectionsNoNetworkListener(this);
		SceneHttpClient.send(SceneApi.batch(), api, successListener, errorListener,
				noNetworkListener);
		// The second batch asks for user statistics and two card searches: searchType 0, and
		// searchType 3 with searchValue 1. Its results go to the separate CardCounts listeners.
		List<Map<String, Object>> cardApiList = new ArrayList<Map<String, Object>>();
		Map<String, Object> cardApi = new HashMap<String, Object>();
		for (int cardIndex = 0; cardIndex < 3; cardIndex++) {
			Map<String, Object> cardApiMap = new HashMap<String, Object>();
			Map<String, Object> cardParam = new HashMap<String, Object>();
			if (cardIndex == 0) {
				cardApiMap.put("url", SceneApi.userStatistics().getUrl());
				cardParam.put("uid", user.getId());
			} else if (cardIndex == 1) {
				cardApiMap.put("url", SceneApi.searchUserCards().getUrl());
				cardParam.put("searchType", 0);
				cardParam.put("uid", user.getId());
			} else if (cardIndex == 2) {
				cardApiMap.put("url", SceneApi.searchUserCards().getUrl());
				cardParam.put("searchType", 3);
				cardParam.put("searchValue", 1);
				cardParam.put("uid", user.getId());
			}
			cardParam.put("sceneId", getSceneId());
			cardApiMap.put("param", cardParam);
			cardApiList.add(cardApiMap);
		}
		cardApi.put("list", cardApiList);
		CardCountsSuccessListener cardSuccessListener = new CardCountsSuccessListener(this);
		CardCountsErrorListener cardErrorListener = new CardCountsErrorListener(this);
		CardCountsNoNetworkListener cardNoNetworkListener = new CardCountsNoNetworkListener(this);
		SceneHttpClient.send(SceneApi.batch(), cardApi, cardSuccessListener,
				cardErrorListener, cardNoNetworkListener);
	}

	private void bindViews(View rootView) {

		bindSpecialColumn(rootView);
		bindMessageViews(rootView);
	}

	/**
	 * Builds a JSON card from the user's id, name, avatar logo, gender, age, the given location
	 * and an app-scoped uri, then shares it. If a put throws, the exception is only printed and
	 * the card is shared with the fields added so far.
	 */
	void shareProfile(String location) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("accountId", user.getId());
			jsonObject.put("name", user.nickname);
			jsonObject.put("logo", ViewUtils.getLogoUrl(user.getAvatarUrl()));
			jsonObject.put("gender", user.gender);
			jsonObject.put("age", user.age);
			jsonObject.put("location", location);
			jsonObject.put("uri", "lianxi://capp_61/person/" + user.getId()
					+ "?cAppType=" + getAppId());
			jsonObject.put("cardType", 1);
			jsonObject.put("title", getString(R.string.scene_recomment));
			jsonObject.put("from", getSceneUser().getSceneDto().getTitle());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		ViewUtils.shareCard(getActivity(), jsonObject.toString());
	}

	private void bindSpecialColumn(View rootView) {
		customGroup = rootView.findViewById(R.id.custom_group);
		// The group starts visible, and the publishLimit switch below may hide it again.
		customGroup.setVisibility(View.VISIBLE);
		// 专栏信息
		specialColumnInfoItem = rootView
				.findViewById(R.id.special_column_info_item);
		specialColumnStatus = (TextView) rootView
				.findViewById(R.id.scene_special_column_status);
		voteItem = rootView.findViewById(R.id.scene_vote_item);
		LinearLayout voteDivider = (LinearLayout) rootView.findViewById(R.id.sc_vote_diver);
		// The vote entry and its divider are shown only for scene id 1.
		if (getSceneId() == 1) {
			voteItem.setVisibility(View.VISIBLE);
			voteDivider.setVisibility(View.VISIBLE);
		} else {
			voteItem.setVisibility(View.GONE);
			voteDivider.setVisibility(View.GONE);
		}
		voteItem.setOnClickListener(new VoteItemClickListener(this));

		// Limit 1 hides the group for female users and limit 2 for male users, and both return
		// before the name, income, VIP and focus views are looked up. Limit 3 applies
		// hideIfUnqualified and sets the status from checkStatus. Limit 4 shows the closed status
		// and also applies hideIfUnqualified.
		switch (publishLimit) {
			case 1 :
				if (user.isFemale()) {
					customGroup.setVisibility(View.GONE);
					return;
				}
				break;
			case 2 :
				if (user.isMale()) {
					customGroup.setVisibility(View.GONE);
					return;
				}
				break;
			case 3 :
				hideIfUnqualified();
				// sceneUser is not null-checked here, but publishLimit can only be non-zero when
				// initViews found a scene user.
				if (sceneUser.getCheckStatus() == 0) {
					specialColumnStatus.setText(getActivity()
							.getString(R.string.scene_undredge));
					specialColumnInfoItem.setVisibility(View.VISIBLE);
				} else if (sceneUser.getCheckStatus() == 1) {
					specialColumnStatus.setText(getActivity()
							.getString(R.string.scene_applyed));
					specialColumnInfoItem.setVisibility(View.VISIBLE);
				} else if (sceneUser.getCheckStatus() == 2) {
					// Check status 2 hides the status row; any other status outside 0 to 2 leaves
					// the row as it was.
					specialColumnInfoItem.setVisibility(View.GONE);
				}
				break;
			case 4 :
				specialColumnStatus.setText(getActivity().getString(R.string.scene_closed));
				specialColumnInfoItem.setVisibility(View.VISIBLE);
				hideIfUnqualified();
				break;
			default :
				break;
		}
		specialColumnName = (TextView) customGroup
				.findViewById(R.id.special_column_name);
		if (sceneUser != null) {
			// Falls back to the account nickname when no state name is set.
			specialColumnName.setText(sceneUser.getStateName() != null
					? sceneUser.getStateName()
					: user.nickname);
		}

		specialColumnName.setOnClickListener(new SpecialColumnNameClickListener(this));

		specialColumnIncome = (TextView) customGroup
				.findViewById(R.id.special_column_income);
		vipCount = (TextView) customGroup
				.findViewById(R.id.scene_vip_count);
		focusCount = (TextView) customGroup
				.findViewById(R.id.scene_focus_count);
	}

	/**
	 * Only names of 1 to 10 characters are sent; for example, an 11-character name or an empty one
	 * only shows a toast. The error listener keeps the attempted name.
	 */
	void updateStateName(final String name) {
		Map<String, Object> param = new HashMap<String, Object>();
		if (name.length() > 0) {
			if (name.length() > 10) {
				showToast("不能超过10个字");
			} else {
				param.put("stateName", name);
				showProgressRes(StringIds.sz_loading);
				param.put("sceneId", getSceneId());
				param.put("constellation", 1);
				StateNameSuccessListener successListener = new StateNameSuccessListener(this);
				StateNameErrorListener errorListener = new StateNameErrorListener(this, name);
				StateNameNoNetworkListener noNetworkListener = new StateNameNoNetworkListener(this);
				SceneHttpClient.send(SceneApi.updateStateName(), param, successListener,
						errorListener, noNetworkListener);
			}

		} else {
			showToast("字数必须大于0");
		}
	}

	/**
	 * messageCount is null until bindMessageViews runs, while events can arrive from onCreate
	 * onwards, so the null check skips those early calls.
	 */
	final void refreshMessageCount() {
		if (messageCount != null) {
			ScNotificationDao ns = DatabaseManager.getDao(getAppId(), ScNotificationDao.class);
			ScNotification notification = ns.getNotification(getAppId());
			// The badge is shown only for a positive count; a missing row or a count of 0 clears
			// the text and hides the badge while it keeps its space.
			if (notification != null
					&& notification.getNotificationCount().intValue() > 0) {
				messageCount
						.setText(String.valueOf(notification.getNotificationCount()));
				messageCount.setVisibility(View.VISIBLE);
			} else {
				messageCount.setText("");
				messageCount.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void bindMessageViews(View rootView) {
		messageItem = rootView.findViewById(R.id.my_message_item);
		messageCount = (TextView) rootView.findViewById(R.id.scene_message_count);
		focusItem = rootView.findViewById(R.id.my_focus_item);
		myFocusCount = (TextView) rootView.findViewById(R.id.my_focus_count);
	}

	/**
	 * Check status 0 or 1 hides the whole custom group; any other status leaves it unchanged.
	 */
	private void hideIfUnqualified() {
		switch (sceneUser.getCheckStatus()) {
			case 0 :
			case 1 :
				customGroup.setVisibility(View.GONE);
				break;
			default :
				break;
		}
	}

	private void bindClickListeners() {
		avatar.setOnClickListener(new AvatarClickListener(this));
		chargeButton.setOnClickListener(new ChargeClickListener(this));

		giftLayout.setOnClickListener(new MineGiftClickListener(this));

		messageItem.setOnClickListener(new MessageItemClickListener(this));

		// These lookups go through customGroup, which bindSpecialColumn always assigns; hiding the
		// group with GONE does not remove its children.
		customGroup
				.findViewById(R.id.scene_vip_group)
				.setOnClickListener(new VipGroupClickListener(this));

		customGroup
				.findViewById(R.id.queen_caoming_group)
				.setOnClickListener(new QueenGroupClickListener(this));

		focusItem.setOnClickListener(new FocusItemClickListener(this));
	}

	final void loadTypes() {
		Map<String, Object> param = new HashMap<String, Object>();
		// Requests card types 1 to 6 in one call, sent as an Integer array.
		Integer[] typeList = new Integer[]{1, 2, 3, 4, 5, 6};
		param.put("type", typeList);
		TypesSuccessListener successListener = new TypesSuccessListener(this);
		TypesErrorListener errorListener = new TypesErrorListener(this);
		TypesNoNetworkListener noNetworkListener = new TypesNoNetworkListener(this);
		SceneHttpClient.send(SceneApi.cardTypes(), param,
				successListener, errorListener, noNetworkListener);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10086 reloads the section counts; other results are ignored here.
		if (requestCode == 10086) {
			loadSections();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate, so no events reach the fragment after it is
		// destroyed.
		eventBus.unregister(this);
	}

	@SuppressWarnings("deprecation")
	public void setupRefreshLabels(PullToRefreshScrollView refreshView) {
		// Setup the loading view
		final ILoadingLayout startLabels = refreshView.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新...");// Pull to Refresh
		startLabels.setRefreshingLabel("正在载入...");// Refreshing...
		startLabels.setReleaseLabel("松开刷新...");// Release to Refresh

		String label = DateUtils.formatDateTime(getActivity(), System
				.currentTimeMillis(),
				DateUtils.FORMAT_ABBREV_ALL
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_SHOW_TIME);

		startLabels.setLastUpdatedLabel(label);

		// Now set the endLabels
		final ILoadingLayout endLabels = refreshView.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// Pull to Refresh...
		endLabels.setRefreshingLabel("正在载入...");// Loading...
		endLabels.setReleaseLabel("松开刷新...");// Release to Refresh...
	}
}
