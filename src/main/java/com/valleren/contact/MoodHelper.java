/*
 * Holds the mood name and icon tables and sends the user's online status to the server.
 * setOnlineStatus maps the status code and compares it with the state stored on the current
 * office's contact in LXApplication, skipping the request when nothing changed. Otherwise it posts
 * the new code and writes it into that contact only after the server accepts it. Network failures
 * become a toast posted through the caller's Handler.
 */
package com.valleren.contact;

import android.content.Context;
import android.os.Handler;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.valleren.net.LXHTTPException;
import com.valleren.net.NetRequest;
import com.valleren.net.RequestListener;
import com.valleren.net.RequestParams;
import com.valleren.util.LogUtil;

public class MoodHelper {

	public static final int ICON_STEALTH = R.drawable.icon_stealth;
	public static final int ICON_OFFLINE = R.drawable.icon_offline;
	public static final int ICON_ONLINE = R.drawable.icon_online;

	/**
	 * MOOD_NAMES, MOOD_ICONS_2 and MOOD_ICONS each hold 24 entries, listed in the same mood order
	 * going by the resource names; they stay aligned only if all three change at the same
	 * position.
	 */
	public static final String[] MOOD_NAMES = { "开心", "可爱", "愉悦", "偷笑", "害羞", "坏笑", "萌", "幻想", "委屈", "可怜", "伤心", "囧", "悲惨", "冷汗", "惊吓", "发怒", "忙碌", "色色",
			"奋斗", "紧张", "郁闷", "无语", "无聊", "无奈" };

	public static final int[] MOOD_ICONS_2 = {
			R.drawable.icon_happy2,
			R.drawable.icon_cute2,
			R.drawable.icon_laugh2,
			R.drawable.icon_giggle2,
			R.drawable.icon_shy2,
			R.drawable.icon_grin2,
			R.drawable.icon_meng_meng_da2,
			R.drawable.icon_fancy2,
			R.drawable.icon_wronged2,

			R.drawable.icon_pitiful2,
			R.drawable.icon_sad2,
			R.drawable.icon_embarrassed2,
			R.drawable.icon_crying2,
			R.drawable.icon_cold_sweats2,
			R.drawable.icon_startle2,
			R.drawable.icon_angry2,
			R.drawable.icon_busy2,

			R.drawable.icon_lascivious2,
			R.drawable.icon_struggle2,
			R.drawable.icon_nervous2,
			R.drawable.icon_depressed2,
			R.drawable.icon_silent2,
			R.drawable.icon_boring2,
			R.drawable.icon_sigh2 };

	public static final int[] MOOD_ICONS = {
			R.drawable.icon_happy,
			R.drawable.icon_cute,
			R.drawable.icon_laugh,
			R.drawable.icon_giggle,
			R.drawable.icon_shy,
			R.drawable.icon_grin,
			R.drawable.icon_meng_meng_da,

			R.drawable.icon_fancy,
			R.drawable.icon_wronged,

			R.drawable.icon_pitiful,
			R.drawable.icon_sad,
			R.drawable.icon_embarrassed,
			R.drawable.icon_crying,
			R.drawable.icon_cold_sweats,
			R.drawable.icon_startle,
			R.drawable.icon_angry,
			R.drawable.icon_busy,
			R.drawable.icon_lascivious,
			R.drawable.icon_struggle,
			R.drawable.icon_nervous,
			R.drawable.icon_depressed,
			R.drawable.icon_silent,
			R.drawable.icon_boring,
			R.drawable.icon_sigh };

	public final static void setOnlineStatus(final Context context, final int statusCode, final Handler handler) {
		String url = AppConstants.apiBaseUrl + "account/setOnlineStatus.jsp";

		// oldState stays -1 when neither isUnassignedOffice nor isDefaultOffice is true, so the
		// request is then sent for any code other than -1.
		int oldState = -1;
		if (LXApplication.getInstance().isUnassignedOffice()) {
			oldState = LXApplication.getInstance().getDirectContact().getOnlineState();
		} else if (LXApplication.getInstance().isDefaultOffice()) {
			oldState = LXApplication.getInstance().getNearbyContact().getOnlineState();
		}

		// ContactCodeMapper turns statusCode into the value that is compared, sent and stored;
		// none of these steps uses statusCode directly.
		final int code = new ContactCodeMapper().toCode(statusCode);
		if (code == oldState) {

			// 状态没有变化，直接跳过。
			LogUtil.logDebug("mood", "status is no change no need request");
			return;
		}
		// 设置在线状态。
		// 参数：accountId、onlineStatus、mType

		RequestParams params = new RequestParams();
		params.add("accountId", LXApplication.getInstance().getAccountId());
		params.add("onlineStatus", code);
		// mType is the current office id negated, e.g. -2 becomes 2.
		params.add("mType", -LXApplication.getInstance().getCurrentOfficeId());

		NetRequest.postWithParams(context, url, params, new RequestListener() {
			@Override
			public void onComplete(String result) {
				// The local contact is updated only on a non-negative reply; a non-numeric reply
				// is ignored.
				int reply;
				try {
					reply = Integer.parseInt(result);
				} catch (NumberFormatException e) {
					LogUtil.logDebug("mood", "unexpected status reply");
					return;
				}
				// The office checks run again when the reply arrives, so the contact updated
				// belongs to the office current at that moment, and neither contact changes if no
				// branch matches.
				if (reply >= 0) {

					// 上报服务器成功后，才能更新本地变量。
					if (LXApplication.getInstance().isUnassignedOffice()) {

						Contact contact = LXApplication.getInstance().getDirectContact();

						contact.setOnlineState(code);
						LXApplication.getInstance().updateDirectContact(contact);
					} else if (LXApplication.getInstance().isDefaultOffice()) {
						Contact contact = LXApplication.getInstance().getNearbyContact();

						contact.setOnlineState(code);
						LXApplication.getInstance().updateNearbyContact(contact);
					}

				}
			}

			@Override
			public void onError(LXHTTPException e) {
				// With a null handler the error passes without a toast; otherwise the toast runs
				// on the handler's thread.
				if (handler != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							LogUtil.showToast(context, "网络错误，请检查网络。");
						}
					});
				}
			}
		});
	}

}
