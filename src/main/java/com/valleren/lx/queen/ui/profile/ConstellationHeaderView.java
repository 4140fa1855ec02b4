/*
 * A list header whose views are bound once in setUpView and then filled by reload. reload sets the
 * avatar, the name and the notice count locally, then sends six requests about the same account.
 * Each request has its own response type, listener and error listener, all built with this header,
 * so the answers are handled separately in whatever order they arrive. setUpView must run before
 * reload or updateUserList, since both use the views and the avatar array it creates.
 */
package com.valleren.lx.queen.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.QueenFocus;
import com.valleren.lx.queen.model.UIdRequest;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.queen.ui.fragment.MyKingdomFragment;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.BaseListHeaderView;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

import java.util.HashMap;
import java.util.List;

/**
 * Header of my kingdom (the queen's own trends): her avatar, name and constellation, her fans and
 * servants by level, today's charm, the kingdom's wealth, the gifts new today, the five people who
 * gave most, and her unread notifications. reload asks the server for all of it again.
 */
public class ConstellationHeaderView extends BaseListHeaderView {

	final MyKingdomFragment fragment;

	private RoundedImageView avatar;
	private TextView nameText;
	View constellationIcon;
	TextView constellationText;
	/**
	 * constellationIcons holds twelve drawables in zodiac order from aries to pisces, and
	 * constellationNames comes from a string array resource; both are filled in setUpView.
	 */
	int[] constellationIcons;
	String[] constellationNames;
	private TextView fansText;
	private TextView dachenText;
	private TextView xiaochenText;
	private TextView caomingText;
	TextView charmText;
	TextView countryRichText;
	TextView giftCountText;
	private TextView noticeText;
	/**
	 * Five avatar slots; their count also sets the rank page size in reload.
	 */
	private ImageView[] userAvatars;
	/**
	 * The list last shown by updateUserList; slot i shows users.get(i), and each slot's tag holds
	 * that index i.
	 */
	List<User> users;

	public ConstellationHeaderView(Context context, MyKingdomFragment fragment) {
		super(context);
		this.fragment = fragment;
	}

	/**
	 * Shows the people who gave most, one avatar each, hiding the slots beyond the list.
	 */
	static void updateUserList(ConstellationHeaderView header, List<User> users) {
		// users must be non-null. With three users, slots 0 to 2 show avatars and slots 3 and 4
		// are hidden; users beyond the fifth are stored here but not shown.
		header.users = users;
		for (int i = 0; i < header.userAvatars.length; i++) {
			if (i < users.size()) {
				ServantUtils.loadAvatar(header.userAvatars[i], users.get(i));
				header.userAvatars[i].setVisibility(View.VISIBLE);
			} else {
				header.userAvatars[i].setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The fans and the servants of each level (40 大臣, 20 小臣, 1 草民); a null focus changes nothing.
	 */
	void updateFocus(QueenFocus focus) {
		if (focus == null) {
			return;
		}
		fansText.setText(String.valueOf(focus.getPeopleCount()));
		HashMap<Integer, Integer> sum = focus.getServantSum();
		// Each level falls back to 0 when the map is null or lacks the key: a map holding only
		// LEVEL_ZHIFU to 7 shows 0, 7 and 0.
		dachenText.setText(String.valueOf(sum != null && sum.containsKey(QueenFocus.LEVEL_ZAIXIANG) ? sum.get(QueenFocus.LEVEL_ZAIXIANG) : 0));
		xiaochenText.setText(String.valueOf(sum != null && sum.containsKey(QueenFocus.LEVEL_ZHIFU) ? sum.get(QueenFocus.LEVEL_ZHIFU) : 0));
		caomingText.setText(String.valueOf(sum != null && sum.containsKey(QueenFocus.LEVEL_CAOMING) ? sum.get(QueenFocus.LEVEL_CAOMING) : 0));
	}

	/**
	 * The unread notifications that the account keeps; none hides the count.
	 */
	public void updateNotice() {
		// The count is read from the service for this header's app id; 0 or less hides the badge,
		// while 3 shows it as 3.
		long count = AppHelper.getServiceById(getAppId()).getNewNotificationCount();
		noticeText.setText(String.valueOf(count));
		noticeText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Opens the queen's own profile.
	 */
	void handleClick() {
		Intent intent = new Intent(getContext(), ProfileActivity.class);
		// The current user object goes into the intent under the key "user" for ProfileActivity to
		// open.
		intent.putExtra("user", AppHelper.getCurrentUser());
		getContext().startActivity(intent);
	}

	public void reload() {
		User me = AppHelper.getCurrentUser();
		ServantUtils.loadAvatar(avatar, me);
		// me may be null: the name then becomes empty, while loadAvatar is still called with the
		// null user.
		nameText.setText(me != null ? me.nickname : "");
		// updateNotice reads a local count, so it completes before any of the network requests are
		// sent.
		updateNotice();
		// This one UIdRequest for the current account is shared by five of the six requests.
		UIdRequest request = new UIdRequest(AppHelper.getCurrentAccountId());
		RequestHelper.send(getAppId(), ApiEndpoint.focusPeople, request, new FocusResponseType(this),
				new FocusListener(this), new FocusErrorListener(this));
		RequestHelper.send(getAppId(), ApiEndpoint.tokenConstellation, request, new ConstellationResponseType(this),
				new ConstellationResponseListener(this), new ConstellationErrorListener(this));
		RequestHelper.send(getAppId(), ApiEndpoint.consumeTodayGlamour, request, new CharmResponseType(this),
				new CharmValueListener(this), new CachedCharmErrorListener(this));
		RequestHelper.send(getAppId(), ApiEndpoint.consumeQueenSummary, request, new QueenSummaryResponseType(this),
				new QueenSummaryListener(this), new QueenSummaryErrorListener(this));
		RequestHelper.send(getAppId(), ApiEndpoint.consumeGoodsTodayReceivedNum, request, new IntegerResponseType(this),
				new GiftCountListener(this), new CachedGiftCountErrorListener(this));
		// The rank list uses a map instead: page 1, sized to the five avatar slots, so one answer
		// can fill every slot.
		HashMap<String, Object> page = new HashMap<String, Object>();
		page.put("uid", AppHelper.getCurrentAccountId());
		page.put("pageNum", 1);
		page.put("pageSize", userAvatars.length);
		RequestHelper.send(getAppId(), ApiEndpoint.consumeRankPeopleList, page, new PeopleListResponseType(this),
				new PeopleListResponseListener(this), new RequestErrorListener(this));
	}

	@Override
	protected int getInflateLayout() {
		return LayoutIds.queen_kingdom_header;
	}

	@Override
	protected void setUpView(View view) {
		super.setUpView(view);
		view.findViewById(ServantIds.queen_group).setOnClickListener(new HeaderClickListener(this));
		avatar = (RoundedImageView) view.findViewById(ServantIds.queen_avatar);
		nameText = (TextView) view.findViewById(ServantIds.queen_name);
		constellationIcon = view.findViewById(ServantIds.constellation_pro);
		constellationText = (TextView) view.findViewById(ServantIds.queen_constellation);
		fansText = (TextView) view.findViewById(ServantIds.queen_fans_sum);
		dachenText = (TextView) view.findViewById(ServantIds.dachen_count);
		xiaochenText = (TextView) view.findViewById(ServantIds.xiaochen_count);
		caomingText = (TextView) view.findViewById(ServantIds.caoming_count);
		charmText = (TextView) view.findViewById(ServantIds.rich_count);
		countryRichText = (TextView) view.findViewById(ServantIds.queen_country_rich_count);
		giftCountText = (TextView) view.findViewById(ServantIds.queen_new_added_gift_count);
		noticeText = (TextView) view.findViewById(ServantIds.queen_notification);
		// The order of these five ids fixes each slot's index, which becomes its position tag
		// below.
		userAvatars = new ImageView[] { (ImageView) view.findViewById(ServantIds.ms_avatar_0),
				(ImageView) view.findViewById(ServantIds.ms_avatar_1),
				(ImageView) view.findViewById(ServantIds.ms_avatar_2),
				(ImageView) view.findViewById(ServantIds.ms_avatar_3),
				(ImageView) view.findViewById(ServantIds.ms_avatar_4) };
		for (int i = 0; i < userAvatars.length; i++) {
			// Each slot gets its own OpenProfileClickListener, and the listeners differ only in
			// the position tag of the slot they are set on.
			userAvatars[i].setTag(ServantIds.id_position, i);
			userAvatars[i].setOnClickListener(new OpenProfileClickListener(this));
		}
		view.findViewById(ServantIds.header_empty_view).setOnClickListener(new ReloadClickListener(this));
		// Indexed by constellation value minus 1, as constellationNames.
		constellationIcons = new int[] { DrawableRes.queen_constellation_aries_pro,
				DrawableRes.queen_constellation_taurus_pro, DrawableRes.queen_constellation_gemini_pro,
				DrawableRes.queen_constellation_cancer_pro, DrawableRes.queen_constellation_leo_pro,
				DrawableRes.queen_constellation_virgo_pro, DrawableRes.queen_constellation_libra_pro,
				DrawableRes.queen_constellation_scorpius_pro, DrawableRes.queen_constellation_sagittarius_pro,
				DrawableRes.queen_constellation_capricorn_pro, DrawableRes.queen_constellation_aquarius_pro,
				DrawableRes.queen_constellation_pisces_pro };
		constellationNames = getResources().getStringArray(R.array.constellationname);
	}
}
