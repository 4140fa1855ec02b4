/*
 * Header view for a queen or king profile page, tied to ProfileQueenFragment for progress display
 * and upgrade visibility. setUpView finds every view, picks queen or king texts and backgrounds
 * from the app id, and builds the constellation and preview-avatar tables; setUser then binds age
 * and avatar and loads the photo wall, and refresh starts the focus, exposure, dynamic-count,
 * rank-preview and user-focus requests. Each request gets its own type token and listener holding
 * this header, and those callbacks write back through package-private fields and methods such as
 * showFocusInfo, showPreviewUsers and setFollowState. Follow and unfollow show the fragment's
 * progress first, then send focusMultiple or focusDelete requests.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.IdDto;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.queen.model.UIdRequest;
import com.valleren.lx.queen.ui.fragment.ProfileQueenFragment;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.util.ViewBackgrounds;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.ui.personal.PersonalFragmentPhotosAdapter;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QueenProfileHeaderView extends BaseListHeaderView {

	/**
	 * Last rank page passed to showPreviewUsers; each preview avatar tags its index into this
	 * list.
	 */
	List<User> previewUsers;

	private RoundedImageView avatar;
	TextView location;
	TextView constellationPro;
	TextView constellation;

	private TextView ageText;

	private TextView fansSum;

	private View followGroup;

	TextView followButton;

	private TextView followedButton;

	private GridView photosGrid;

	private View photosArrow;

	/**
	 * Package-private, like the other non-private fields, so listener classes in this package that
	 * hold the header can reach it.
	 */
	PersonalFragmentPhotosAdapter photosAdapter;

	private ImageView[] previewAvatars;

	/**
	 * Both set only in setUser; user stays null until then, and refresh does nothing without it.
	 */
	User user;
	int source;

	private TextView zhifuBuy;

	int[] constellationIcons;
	String[] constellationNames;

	private TextView shiweiDesc;
	Context context;

	private TextView shiweiCount;
	private TextView shiweiBuy;

	private TextView zaixiangCount;
	private TextView zaixiangBuy;

	private TextView zhifuCount;

	private TextView caomingCount;

	private TextView zaixiangDesc;

	private TextView zhifuDesc;

	TextView dynamicCount;

	private TextView caomingDesc;

	/**
	 * fragment and upgradeText are kept for later callbacks; showFocusInfo writes into upgradeText
	 * and follow actions call fragment.showProgress.
	 */
	public QueenProfileHeaderView(Context context,
			ProfileQueenFragment fragment, TextView upgradeText) {
		super(context);
		this.context = context;
		this.fragment = fragment;
		this.upgradeText = upgradeText;
	}

	/**
	 * Setting the user does not start the focus requests; refresh must be called for those.
	 */
	public void setUser(User user, int source) {
		this.user = user;
		this.source = source;
		// A null user leaves the header as it is, since bindUser and loadPhotoWall read user
		// fields.
		if (user != null) {
			bindUser();

			loadPhotoWall();
		}
	}

	/**
	 * Requests the first page of 5 rank entries for uid. This matches the five slots in
	 * previewAvatars.
	 */
	private void loadPreviewUsers(long uid) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("pageSize", 5);
		map.put("pageNum", 1);
		map.put("uid", uid);

		PreviewUsersTypeToken typeToken = new PreviewUsersTypeToken(this);

		RequestHelper.send(getAppId(), ApiEndpoint.consumeRankPeopleList, map,
				typeToken, new PreviewUsersListener(this), new PreviewUsersErrorListener(this));
	}

	void showPhotoUrls(ArrayList<String> result) {
		// Posting through photosArrow runs ShowPhotosRunnable on the view's UI thread, so the
		// result can be handed over from a callback thread.
		photosArrow.post(new ShowPhotosRunnable(this, result));
	}

	void showPreviewUsers(List<User> result) {
		previewUsers = result;
		// Walks all five slots: slot i shows entry i when the list has one and is hidden
		// otherwise, so a list of 3 shows slots 0 to 2 and hides 3 and 4; entries past five are
		// not shown.
		for (int i = 0; i < previewAvatars.length; i++) {
			ImageView avatar = previewAvatars[i];
			if (i < previewUsers.size()) {
				avatar.setBackgroundResource(DrawableRes.queen_hougong_avatar_bg);
				// The position tag records which entry of previewUsers this slot shows.
				avatar.setTag(ServantIds.id_position, i);
				ServantUtils.loadAvatar(avatar, previewUsers.get(i));
				avatar.setOnClickListener(new PreviewAvatarClickListener(this));
				avatar.setVisibility(View.VISIBLE);

			} else {
				avatar.setVisibility(View.GONE);
			}

		}
	}

	void followUsers(List<Long> uids, int source) {
		fragment.showProgress(StringIds.processing);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uids", uids);
		// -1 means no source, so the key is left out of the request.
		if (source != -1) {
			map.put("source", source);
		}
		FollowTypeToken typeToken = new FollowTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.focusMultiple, map,
				typeToken, new FollowResponseListener(this, uids),
				new FollowErrorListener(this));
	}

	/**
	 * Exactly one of the two buttons is visible; INVISIBLE keeps their layout space. The
	 * fragment's upgrade control then follows the same state when a fragment was given.
	 */
	void setFollowState(boolean follow) {
		if (!follow) {
			followButton.setVisibility(View.VISIBLE);
			followedButton.setVisibility(View.INVISIBLE);
		} else {
			followButton.setVisibility(View.INVISIBLE);
			followedButton.setVisibility(View.VISIBLE);
		}
		if (fragment != null) {
			fragment.setUpgradeVisible(follow);
		}
	}

	void showExitDialog(long uid) {

		// The message text depends on whether AppHelper.isQueen accepts the app id.
		LXDialog exitDialog = new LXDialog(getContext(), getContext().getString(
				StringIds.queen_title_exit), AppHelper
				.isQueen(getAppId()) ? getContext().getString(
				StringIds.queen_msgcontext_exit) : getContext().getString(
				StringIds.king_msgcontext_exit), LXDialog.MODE.NORMAL);

		exitDialog.setPositiveText(getContext().getString(
				StringIds.exit_confirm));

		// Hides the title panel and centers the message with top padding raised by half, truncated
		// to int, so 15 px becomes 22.
		View root = DeviceInfo.getDialogView(exitDialog);
		root.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
		TextView messageView = (TextView) root
				.findViewById(ServantIds.message);
		if (messageView != null) {
			messageView.setPadding(messageView.getPaddingLeft(),
					(int) (messageView.getPaddingTop() * 1.5),
					messageView.getPaddingRight(),
					messageView.getPaddingBottom());

			messageView.setGravity(Gravity.CENTER);
		}
		exitDialog.setAutoDismiss(true);
		exitDialog.setButtonListener(new UnfollowConfirmCallback(this, uid));
		exitDialog.show();
	}

	private void bindUser() {
		ServantUtils.loadAvatar(avatar, user);

		if (user != null) {
			// Age above zero shows the age plus 岁 on the gender's age background, e.g. 25 shows
			// 25岁; zero or less clears the text and uses the gender's unknown-age background.
			if (user.isFemale()) {
				if (user.age > 0) {
					ageText.setBackgroundResource(DrawableRes.female_age);
					ageText.setText(user.age + "岁");
				} else {
					ageText.setText("");
					ageText.setBackgroundResource(DrawableRes.female_age_unknown);
				}
				ageText.setVisibility(View.VISIBLE);
			} else {
				if (user.age > 0) {
					ageText.setBackgroundResource(DrawableRes.male_age);
					ageText.setText(user.age + "岁");
				} else {
					ageText.setText("");
					ageText.setBackgroundResource(DrawableRes.male_age_unknown);
				}
				ageText.setVisibility(View.VISIBLE);
			}
		} else {
			if (user.isFemale()) {
				ageText.setBackgroundResource(DrawableRes.female_age_unknown);
			} else {
				ageText.setBackgroundResource(DrawableRes.male_age_unknown);
			}
		}
	}

	/**
	 * Shows progress, then sends focusDelete for the single uid; the response listener also
	 * receives that uid.
	 */
	final void unfollowUser(long uid) {
		fragment.showProgress(StringIds.processing);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);

		UnfollowTypeToken typeToken = new UnfollowTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.focusDelete, map, typeToken,
				new UnfollowResponseListener(this, uid),
				new UnfollowErrorListener(this));
	}

	/**
	 * Same focusPeople endpoint as in refresh, but with its own token and listener pair.
	 */
	private void loadUserFocus() {

		UIdRequest request = new UIdRequest(user.uid);

		UserFocusFiguresTypeToken typeToken = new UserFocusFiguresTypeToken(this);

		RequestHelper.send(getAppId(), ApiEndpoint.focusPeople, request,
				typeToken, new UserFocusFiguresListener(this),
				new UserFocusFiguresErrorListener(this));
	}

	private void loadDynamicCount() {
		IdDto request = new IdDto();
		// The dynamic count is keyed by user.getId(), not by uid.
		request.setId(user.getId());
		DynamicCountTypeToken typeToken = new DynamicCountTypeToken(this);
		RequestHelper.send(getAppId(), ApiEndpoint.dynamicCount, request,
				typeToken, new DynamicCountListener(this), new DynamicCountErrorListener(
						this));
	}

	private void loadPhotoWall() {
		// Passes app id "50" as a string whatever getAppId() returns, together with -3 and a
		// callback holding this header.
		ServantUtils.loadNewPhotos(getContext(), String.valueOf(50), user.uid,
				-3l, new PhotoWallPhotosCallback(this));

	}

	final void showUnfollowMenu() {

		// One entry, the unfollow text; the dialog is kept in actionSheet so dismissActionSheet
		// can close it.
		actionSheet = new BottomMenuDialog(
				getContext(),
				new String[] { getContext().getResources().getString(
						StringIds.queen_unfollow) }, new UnfollowMenuListener(this));
		actionSheet.show();
	}

	BottomMenuDialog actionSheet;

	protected TextView fansLabel;

	private TextView upgradeText;

	public ProfileQueenFragment fragment;

	/**
	 * Sends the focus and exposure requests, which share one request and one FocusFiguresTypeToken,
	 * then the dynamic count, preview and focus requests. Nothing happens without a user.
	 */
	public void refresh() {
		if (user != null) {
			UIdRequest request = new UIdRequest(user.uid);
			FocusFiguresTypeToken typeToken = new FocusFiguresTypeToken(this);
			RequestHelper.send(getAppId(), ApiEndpoint.focusPeople, request,
					typeToken, new FocusFiguresListener(this),
					new FocusFiguresErrorListener(this));
			RequestHelper.send(getAppId(), ApiEndpoint.exposureLocation,
					request, typeToken, new ExposureLocationListener(this),
					new ExposureLocationErrorListener(this));

			// The remaining three requests are sent one after another without waiting, so their
			// callbacks can arrive in any order.
			loadDynamicCount();
			loadPreviewUsers(user.uid);
			loadUserFocus();

		}

	}

	/**
	 * Fills counts, follow state and buy badges from one QueenFocus; a null result leaves every
	 * view unchanged.
	 */
	protected void showFocusInfo(QueenFocus result) {

		if (result != null) {
			int fansNum = result.getPeopleCount();
			fansSum.setText(String.valueOf(fansNum));
			if (result.getServantSum() != null) {
				// Levels missing from the map count as 0, so a map holding only zhifu with 4 shows
				// 4人 there and 0人 for caoming and zaixiang.
				int caomingNum = 0, zhifuNum = 0, zaixiangNum = 0;

				if (result.getServantSum().containsKey(QueenFocus.LEVEL_CAOMING)) {
					caomingNum = result.getServantSum().get(QueenFocus.LEVEL_CAOMING);
				}

				if (result.getServantSum().containsKey(QueenFocus.LEVEL_ZHIFU)) {
					zhifuNum = result.getServantSum().get(QueenFocus.LEVEL_ZHIFU);
				}

				if (result.getServantSum().containsKey(QueenFocus.LEVEL_ZAIXIANG)) {
					zaixiangNum = result.getServantSum().get(QueenFocus.LEVEL_ZAIXIANG);
				}

				zaixiangCount.setText(String.valueOf(zaixiangNum) + "人");
				zhifuCount.setText(String.valueOf(zhifuNum) + "人");
				caomingCount.setText(String.valueOf(caomingNum) + "人");
			}

			shiweiCount.setText(String.valueOf(result.getVipCount()) + "人");

			// Level 0 shows the follow button; any other level shows the followed button.
			setFollowState(result.getLevel() == 0 ? false : true);

			if (result.getVip() == 1) {
				shiweiBuy.setVisibility(View.VISIBLE);
			} else {
				shiweiBuy.setVisibility(View.GONE);
			}

			// Set before the levelDays checks so the zaixiang branch below can replace it.
			upgradeText
					.setText(getAppId() == 50 ? StringIds.queen_upgrade
							: StringIds.king_upgrade);

			// Without levelDays the zhifu and zaixiang buy badges keep their previous visibility.
			if (result.getLevelDays() != null) {
				if (result.getLevelDays().containsKey(QueenFocus.LEVEL_ZHIFU)
						&& result.getLevelDays().get(QueenFocus.LEVEL_ZHIFU) != 0) {
					zhifuBuy.setVisibility(View.VISIBLE);
				} else {
					zhifuBuy.setVisibility(View.GONE);
				}

				// Checked last, so it wins: nonzero zaixiang days hide zhifuBuy even when zhifu
				// days are nonzero, e.g. zhifu 10 and zaixiang 5 show only zaixiangBuy, and the
				// upgrade text becomes the renewal text.
				if (result.getLevelDays().containsKey(QueenFocus.LEVEL_ZAIXIANG)
						&& result.getLevelDays().get(QueenFocus.LEVEL_ZAIXIANG) != 0) {
					zaixiangBuy.setVisibility(View.VISIBLE);
					zhifuBuy.setVisibility(View.GONE);
					upgradeText.setText("去续费");
				} else {
					zaixiangBuy.setVisibility(View.GONE);
				}
			}
		}
	}

	public void dismissActionSheet() {
		// Does nothing when no sheet was created or it is already closed.
		if (actionSheet != null && actionSheet.isShowing()) {
			actionSheet.dismiss();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valleren.lx.servant.common.base.widget.BaseListHeaderView#getInflateLayout
	 * ()
	 */
	@Override
	protected int getInflateLayout() {
		return LayoutIds.queen_profile_queen_header;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.valleren.lx.servant.common.base.widget.BaseListHeaderView#setUpView(android
	 * .view.View)
	 */
	@Override
	protected void setUpView(View view) {
		super.setUpView(view);

		shiweiDesc = (TextView) view.findViewById(ServantIds.queen_shiwei_desc);
		zaixiangDesc = (TextView) view
				.findViewById(ServantIds.queen_zaixiang_desc);
		zhifuDesc = (TextView) view.findViewById(ServantIds.queen_zhifu_desc);
		caomingDesc = (TextView) view
				.findViewById(ServantIds.queen_caoming_desc);

		fansLabel = (TextView) view.findViewById(ServantIds.queen_fans);

		// These labels test getAppId() == 50, while the buy badges below use AppHelper.isQueen.
		fansLabel
				.setText(getAppId() == 50 ? StringIds.queen_fans
						: StringIds.king_fans);
		shiweiDesc
				.setText(getAppId() == 50 ? StringIds.queen_stat_hougong
						: StringIds.king_stat_hougong);
		zaixiangDesc
				.setText(getAppId() == 50 ? StringIds.queen_stat_zaixiang
						: StringIds.king_stat_zaixiang);
		zhifuDesc
				.setText(getAppId() == 50 ? StringIds.queen_stat_zhifu
						: StringIds.king_stat_zhifu);
		caomingDesc
				.setText(getAppId() == 50 ? StringIds.queen_stat_caoming
						: StringIds.king_stat_caoming);

		dynamicCount = (TextView) view
				.findViewById(ServantIds.queen_dynamic_count);
		ageText = (TextView) view.findViewById(ServantIds.queen_age);

		avatar = (RoundedImageView) view.findViewById(ServantIds.queen_avatar);
		avatar.setOnClickListener(new AvatarPreviewClickListener(this));

		constellationPro = (TextView) view
				.findViewById(ServantIds.constellation_pro);
		constellation = (TextView) view
				.findViewById(ServantIds.queen_constellation);
		AppHelper.setConstellationBg(getAppId(), constellation);
		location = (TextView) view.findViewById(ServantIds.queen_location);
		AppHelper.setLocationBg(getAppId(), location);

		fansSum = (TextView) view.findViewById(ServantIds.queen_fans_sum);
		followGroup = view.findViewById(ServantIds.queen_follow_group);
		followButton = (TextView) view.findViewById(ServantIds.queen_follow);
		followedButton = (TextView) view
				.findViewById(ServantIds.queen_followed);
		// A female current user gets an invisible follow group with no listener; everyone else
		// gets the follow click listener.
		if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
			followGroup.setVisibility(View.INVISIBLE);
		} else {
			followGroup.setOnClickListener((new FollowClickListener(this)));
		}

		photosGrid = (GridView) view.findViewById(ServantIds.photosGrid);
		photosArrow = view.findViewById(ServantIds.photosGridArrow);
		photosArrow.setOnClickListener(new PhotosArrowClickListener(this));

		photosAdapter = new PersonalFragmentPhotosAdapter(getContext());
		photosGrid.setAdapter(photosAdapter);

		// Slot order is display order: slot i shows previewUsers entry i.
		previewAvatars = new ImageView[] {
				(ImageView) view.findViewById(ServantIds.ms_avatar_0),
				(ImageView) view.findViewById(ServantIds.ms_avatar_1),
				(ImageView) view.findViewById(ServantIds.ms_avatar_2),
				(ImageView) view.findViewById(ServantIds.ms_avatar_3),
				(ImageView) view.findViewById(ServantIds.ms_avatar_4) };

		// Twelve icons in zodiac order, paired by index with constellationNames.
		constellationIcons = new int[] {
				DrawableRes.queen_constellation_aries_pro,
				DrawableRes.queen_constellation_taurus_pro,
				DrawableRes.queen_constellation_gemini_pro,
				DrawableRes.queen_constellation_cancer_pro,
				DrawableRes.queen_constellation_leo_pro,
				DrawableRes.queen_constellation_virgo_pro,
				DrawableRes.queen_constellation_libra_pro,
				DrawableRes.queen_constellation_scorpius_pro,
				DrawableRes.queen_constellation_sagittarius_pro,
				DrawableRes.queen_constellation_capricorn_pro,
				DrawableRes.queen_constellation_aquarius_pro,
				DrawableRes.queen_constellation_pisces_pro };
		constellationNames = getResources().getStringArray(
				R.array.constellationname);

		shiweiCount = (TextView) view
				.findViewById(ServantIds.queen_shiwei_count);
		shiweiBuy = (TextView) view.findViewById(ServantIds.queen_shiwei_buy);
		zaixiangCount = (TextView) view
				.findViewById(ServantIds.queen_zaixiang_count);
		zaixiangBuy = (TextView) view
				.findViewById(ServantIds.queen_zaixiang_buy);
		zhifuCount = (TextView) view.findViewById(ServantIds.queen_zhifu_count);
		zhifuBuy = (TextView) view.findViewById(ServantIds.queen_zhifu_buy);
		caomingCount = (TextView) view
				.findViewById(ServantIds.queen_caoming_count);

		// shiweiBuy gets the same shiwei background in both branches; only its text changes, while
		// zaixiang and zhifu switch both background and text.
		if (AppHelper.isQueen(getAppId())) {
			ViewBackgrounds.setBackgroundRes(shiweiBuy,
					DrawableRes.queen_office_holding_shiwei);
			shiweiBuy.setText(StringIds.queen_position_hold);

			ViewBackgrounds
					.setBackgroundRes(zaixiangBuy, DrawableRes.queen_office_holding);
			zaixiangBuy.setText(StringIds.queen_position_hold);

			ViewBackgrounds
					.setBackgroundRes(zhifuBuy, DrawableRes.queen_office_holding);
			zhifuBuy.setText(StringIds.queen_position_hold);
		} else {
			ViewBackgrounds.setBackgroundRes(shiweiBuy,
					DrawableRes.queen_office_holding_shiwei);
			shiweiBuy.setText(StringIds.king_position_hold);

			ViewBackgrounds.setBackgroundRes(zaixiangBuy, DrawableRes.king_office_holding);
			zaixiangBuy.setText(StringIds.king_position_hold);

			ViewBackgrounds.setBackgroundRes(zhifuBuy, DrawableRes.king_office_holding);
			zhifuBuy.setText(StringIds.king_position_hold);
		}
	}
}
