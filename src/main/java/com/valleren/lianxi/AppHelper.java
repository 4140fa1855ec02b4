/*
 * Static helpers that pick resources, services, names and URIs by app id. Only id 50 counts as the
 * queen app, and every other id takes the king branch. Intent parsing turns a data URI or an
 * app_id extra into an id, and buildMsgUri writes URIs in the form that parsing reads back. User
 * and account lookups always go to the AccountManager singleton.
 */
package com.valleren.lianxi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.king.store.KingUserInfoStore;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.util.ViewBackgrounds;
import com.valleren.lx.servant.model.User;

public class AppHelper {

	/**
	 * VIP (isVip == 1) wins over position. Only positions 1, 20 and 40 pick levels 1, 2 and 3; any
	 * other position, say 10, falls back to level 1.
	 */
	public static int getVisitLevelRes(int appId, int isVip, int position) {

		if (isQueen(appId)) {
			if (isVip == 1) {
				return DrawableRes.queen_visitlevel_vip;
			} else {
				switch (position) {
				case 1:
					return DrawableRes.queen_visitlevel_1;
				case 20:
					return DrawableRes.queen_visitlevel_2;
				case 40:
					return DrawableRes.queen_visitlevel_3;
				default:
					return DrawableRes.queen_visitlevel_1;
				}
			}
		} else {
			if (isVip == 1) {
				return DrawableRes.king_visitlevel_vip;
			} else {
				switch (position) {
				case 1:
					return DrawableRes.king_visitlevel_1;
				case 20:
					return DrawableRes.king_visitlevel_2;
				case 40:
					return DrawableRes.king_visitlevel_3;
				default:
					return DrawableRes.king_visitlevel_1;
				}
			}
		}

	}

	/**
	 * 从Intent中获取应用id
	 */
	public static int getAppIdFromIntent(Intent intent) {
		int appId = 50;
		if (intent != null && intent.getData() != null) {
			String uri = intent.getData().toString();
			if (uri.contains("app_40")) {
				appId = 40;
				return appId;
			} else if (uri.contains("app_50")) {
				appId = 50;
				return appId;
			} else if (uri.contains("app_53")) {
				appId = 53;
				return appId;
			}
		}
		if (intent != null) {
			appId = intent.getIntExtra("app_id", 50);
		}
		return appId;

	}

	public static ApiEndpoint pickByApp(int appId, ApiEndpoint endpoint) {

		// Any id other than 50 gets the result of newEndpointBuilder; the queen app gets the
		// endpoint unchanged.
		if (!isQueen(appId)) {
			return endpoint.newEndpointBuilder();
		} else {
			return endpoint;
		}
	}

	public static AccountManager getServiceFor(HasAppId app) {
		return getServiceById(app.getAppId());
	}

	public static AccountManager getServiceById(int appId) {
		// KingUserInfoStore is returned through the AccountManager type, so callers use one type
		// for both apps.
		return isQueen(appId) ? AccountManager.getInstance() : KingUserInfoStore.getInstance();
	}

	public static User getCurrentUser() {

		return AccountManager.getInstance().getUser();
	}

	public static long getCurrentAccountId() {

		return AccountManager.getInstance().getAccountId();
	}

	public static boolean isQueen(int appId) {

		return 50 == appId;
	}

	public static boolean isKing(int appId) {

		// Only 53 is king, so an id such as 40 is neither queen nor king here, yet the helpers
		// that branch on isQueen give it the king side.
		return 53 == appId;
	}

	public static int getLevelCode(int appId) {

		if (AppHelper.isQueen(appId)) {
			// For the queen app the code follows the account's gender flag: 30 when male, 31
			// otherwise. Every other app gets 0.
			return AccountManager.getInstance().isMale() ? 30 : 31;
		}
		return 0;
	}

	public static String getAppName(int appId, Context context) {
		return isQueen(appId) ? context.getString(StringIds.queen_app_name)
				: context.getString(StringIds.king_app_name);
	}

	public static String buildMsgUri(HasAppId owner, long msgId) {
		return "lianxi://app_" + owner.getAppId() + "?msgId=" + msgId;
	}

	public static void setVisitLevelImage(int appId, int isVip, int position, ImageView image) {
		image.setImageResource(AppHelper.getVisitLevelRes(appId, isVip, position));
	}

	public static void setFansBg(int appId, View view) {
		if (isQueen(appId)) {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.queen_fans_bg);
		} else {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.king_fans_bg);
		}
	}

	public static void setLocationBg(int appId, View view) {
		if (isQueen(appId)) {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.queen_location_bg);
		} else {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.king_location_bg);
		}
	}

	public static void setConstellationBg(int appId, View view) {

		if (isQueen(appId)) {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.queen_constellation_bg);
		} else {
			ViewBackgrounds.setBackgroundRes(view, DrawableRes.king_constellation_bg);
		}
	}

	public static void setTitleText(int appId, TextView textView, int queenId, int kingId) {

		if (isQueen(appId)) {
			textView.setText(queenId);
		} else {
			textView.setText(kingId);
		}
	}

	public static void setVoiceBackground(int appId, TopicTaskVoiceView voiceView) {
		if (AppHelper.isQueen(appId)) {
			voiceView.setVoiceBg(DrawableRes.ms_bg_topic_task_audio);
		} else {
			voiceView.setVoiceBg(DrawableRes.king_bg_topic_task_audio);
		}
	}

	public static boolean isPersonLink(Intent intent) {

		// True whenever the data URI contains person anywhere, whether in the host, the path or
		// the query.
		if (intent != null && intent.getData() != null && intent.getData().toString().contains("person")) {
			return true;
		}
		return false;
	}
}
