/*
 * Lets the user pick where shared content should go. onCreate first reads the share payload from
 * the launching intent, then builds the top bar, the list with its two header rows, and a two-tab
 * bar, and finally fills the list with core-category apps for the current officeId. The LEFT tab
 * sets officeId to -1 and the RIGHT tab sets it to -3; the RIGHT tab also asks for a location
 * first. Tapping a list row opens a ShareUrlDialog, whose confirm listener leads to sendShare,
 * which broadcasts a CShout. The header rows open the contact picker or the recent-chat list, and
 * a contact picked with shareType 2 is handed back through setResult.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.feed.CShout;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.message.MessageConfig;
import com.valleren.util.LocationHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CustomSelectionBar;
import com.valleren.view.CustomSelectionBar.POSITION;
import com.valleren.view.HonSlideView;
import com.valleren.view.PositionChangeListener;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享分类页面（选择要分享到的会话类）
 */
public class SelectCurrentSessionAct extends HonSlideViewAct implements
		AdapterView.OnItemClickListener, PositionChangeListener {

	private ShareAppAdapter sessionAdapter;
	private LinearLayout createNewLayout, chatRecordLayout;
	Activity activity;
	private ShareCloseReceiver closeReceiver;
	long officeId = -1;
	/**
	 * Only the apps that loadSessions kept as core categories, in the order returned by
	 * AppConfig.sortByModifyTime; onItemClick indexes into this list.
	 */
	private ArrayList<LXApp> sessions = new ArrayList<LXApp>();

	private int shareType;
	private String shareUrl, shareTitle, shareContent, shareImageUrl;
	private long accountId;
	private TopBar topBar;
	protected CustomSelectionBar selectionBar;
	protected PushListView listView;
	private View headerView, dividerLine, rootView;
	private TextView statusText;
	protected POSITION position = POSITION.LEFT;

	ShareUrlDialog shareDialog;
	private final int contactRequestCode = 10001;
	private final int recentRequestCode = 10002;

	/**
	 * Set false by resetLocating.
	 */
	boolean locating = false;

	/**
	 * 0,0 is treated as "no location yet" by onPositionChanged and onItemClick, which then call
	 * locate instead of going on.
	 */
	double latitude;
	double longitude;
	LocationHelper locationHelper;
	Location location;
	String address;

	@SuppressLint("HandlerLeak")
	Handler locateHandler = new SessionLocationHandler(this);
	String shareText = "";

	final void sendShare(LXApp app) {
		Log.v("text", "app title=" + app.getTitle() + "app id" + app.getId());
		// The local copy falls back to "分享" when blank; the field itself stays untouched.
		String shareText = this.shareText;
		if (TextUtil.isBlank(shareText)) {
			shareText = "分享";
		}

		// 创建发送人信息
		String sendLogoUrl = "";
		String sendName = "";
		// -3 is the nearby tab, so the sender identity comes from the nearby logo and name, and
		// the location is attached below; every other officeId uses the direct identity.
		if (officeId == -3) {
			sendLogoUrl = LXApplication.getInstance().getNearbyLogo();
			sendName = LXApplication.getInstance().getNearbyName();

		} else {
			sendLogoUrl = LXApplication.getInstance().getDirectLogo();
			sendName = LXApplication.getInstance().getDirectName();
		}

		CShout cShout = new CShout();
		cShout.setSenderLogo(sendLogoUrl);
		cShout.setSenderName(sendName);

		cShout.setSenderAccid(LXApplication.getInstance().getAccountId());

		// Negating the current time gives this locally built entry a negative id.
		cShout.setId(-System.currentTimeMillis());
		cShout.setCreateTime(System.currentTimeMillis());
		cShout.setContent(shareText);
		if (officeId == -3) {
			cShout.setAddress(address);
			cShout.setLat(this.latitude);
			cShout.setLng(this.longitude);
		}

		cShout.setOrganizationId(officeId);
		cShout.setMessage(app.getId());
		cShout.setAppType(app.getId());
		cShout.setSubType("");
		cShout.setFileType(6);

		try {
			// Android's JSONObject.put drops a key whose value is null, so share fields missing
			// from the intent are left out of the extra JSON.
			JSONObject json = new JSONObject();
			json.put("title", shareTitle);
			json.put("url", shareUrl);
			json.put("image", shareImageUrl);
			json.put("content", shareContent);
			cShout.setExtJson(json.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		cShout.setCreateStatus(1);

		// The entry is not stored here; it is handed off by broadcast, and FinishActivityRunnable
		// is queued 200 ms later.
		Intent intent = new Intent("com.valleren.create.shout");
		intent.putExtra("cShout", cShout);
		sendBroadcast(intent);
		new Handler().postDelayed(new FinishActivityRunnable(this), 200);
	}

	private void showShareDialog(LXApp app) {
		shareDialog = new ShareUrlDialog(activity, shareTitle, shareContent,
				shareImageUrl);
		shareDialog.setOnDismissListener(new FinishOnDismissListener(this));
		shareDialog.setCanceledOnTouchOutside(false);
		shareDialog.setListener(new ShareConfirmListener(this, app));
		shareDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(
				R.layout.layout_select_share_listview, null);
		setContentView(rootView);
		// Must be set before registerCloseReceiver and initShareData, because both use activity.
		activity = this;

		registerCloseReceiver();
		initShareData();
		// initTopBar has to run before loadSessions: it creates listView, statusText and
		// dividerLine through initHeader, and loadSessions touches all three.
		initTopBar();
		initSelectionBar();
		loadSessions();

	}

	private void finishWithResult(long accountId, long groupId, long imGroupId) {
		Intent data = new Intent();
		data.putExtra("toAccountId", accountId);
		data.putExtra("groupId", groupId);
		data.putExtra("imGroupId", imGroupId);
		setResult(Activity.RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only contactRequestCode is handled, since openCloudContacts starts that request only
		// when shareType is 2. Missing extras default to 0.
		if (resultCode == RESULT_OK) {
			if (requestCode == contactRequestCode) {
				if (data != null) {
					long toAccountId = data.getLongExtra("toAccountId", 0);
					long groupId = data.getLongExtra("groupId", 0);
					long imGroupId = data.getLongExtra("imGroupId", 0);
					finishWithResult(toAccountId, groupId, imGroupId);
				}
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onDestroy() {
		if (locationHelper != null) {
			// onPause makes the same onLocateTimeout call on the shared LocationHelper.
			locationHelper.onLocateTimeout();
		}
		MessageConfig.unregisterReceiver(activity, closeReceiver);
		super.onDestroy();
	}

	private void initSelectionBar() {
		slideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);
		// The two empty Fragments exist only to build the tab labels; the ViewPager is hidden, so
		// tab switches reach this activity through the change listener alone.
		initSlidePages(new String[] { "直接联系人", "附近的人" },
				new Fragment[] { new Fragment(), new Fragment() });
		slideView.setChangeListener(new SessionSelectionChangeListener(this));
		slideView.getViewPager().setVisibility(View.GONE);
	}

	private void initShareData() {
		accountId = LXApplication.getInstance().getAccountId();
		// A shareType of 2 means result mode: a picked contact is returned to the caller instead
		// of being opened. Any other value, with 1 as the default, starts the next screen
		// normally.
		shareType = getIntent().getIntExtra("shareType", 1);
		shareUrl = getIntent().getStringExtra("url");
		shareTitle = getIntent().getStringExtra("title");
		// The key "cotent" must match what callers put; openCloudContacts and openRecentChats pass
		// it on under the same key.
		shareContent = getIntent().getStringExtra("cotent");
		shareImageUrl = getIntent().getStringExtra("imgstr");
		// A blank content falls back to the title, so the dialog and the extra JSON still have
		// text.
		if (TextUtil.isBlank(shareContent)) {
			shareContent = shareTitle;
		}
		locationHelper = LocationHelper.getInstance();
		locationHelper.init(activity.getApplicationContext());
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("选择", true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new SessionDialogListener(this));

		selectionBar = (CustomSelectionBar) findViewById(R.id.top_selectionbar);
		selectionBar.setOnCustomSelectionBarClickListener(this);

		listView = (PushListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(this);

		initHeader();

	}

	final void loadSessions() {
		Log.v("test", "officeId=" + officeId);
		sessions.clear();
		LinkedHashMap<Long, LXApp> appList = new LinkedHashMap<Long, LXApp>();
		appList = AppConfig.loadMainAppList(activity, accountId, officeId);
		// The map comes back keyed by app id. Only core categories survive, and the order is then
		// set by sortByModifyTime, not by the map's order.
		if (appList != null && appList.size() > 0) {
			Set<Long> keys = appList.keySet();
			for (Long appId : keys) {
				LXApp item = appList.get(appId);

				// 查看是否核心类型的功能
				boolean isCoreCat = MessageTypeConfig.isCoreCategory(item
						.getId());
				if (isCoreCat) {
					sessions.add(item);
				}
			}
		}
		// The header's status text and divider only appear when there is at least one session to
		// show under them.
		if (this.sessions != null && this.sessions.size() > 0) {
			statusText.setVisibility(View.VISIBLE);
			dividerLine.setVisibility(View.VISIBLE);
		} else {
			statusText.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		}
		// A fresh adapter is built on every call, including every tab switch.
		sessionAdapter = new ShareAppAdapter(this, activity,
				AppConfig.sortByModifyTime(sessions));
		listView.setAdapter(sessionAdapter);
		sessionAdapter.notifyDataSetChanged();
	}

	private void initHeader() {
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.layout_select_share_header, null);
		createNewLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_create_new);
		chatRecordLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_chat_record);
		statusText = (TextView) headerView
				.findViewById(R.id.tv_status);
		dividerLine = headerView
				.findViewById(R.id.divderLine_4);
		createNewLayout.setOnClickListener(new SessionFirstClickListener(this));
		chatRecordLayout.setOnClickListener(new SessionSecondClickListener(this));
		listView.addHeaderView(headerView);
	}

	@Override
	public void onPositionChanged(POSITION position) {
		if (position == POSITION.LEFT) {
			this.position = POSITION.LEFT;
			officeId = -1;
			loadSessions();
		} else {
			this.position = POSITION.RIGHT;
			officeId = -3;
			// Location is requested only once per screen; after that, later switches to the nearby
			// tab reuse the stored coordinates.
			if (latitude == 0 && longitude == 0) {
				locate();
			}
			loadSessions();
		}

	}

	public void openCloudContacts() {
		Intent intent = new Intent(activity, ChatToCloudContactAct.class);
		intent.putExtra("shareType", shareType);
		intent.putExtra("jump", 1);
		intent.putExtra("shareURL", shareUrl);
		intent.putExtra("title", shareTitle);
		intent.putExtra("cotent", shareContent);
		intent.putExtra("imgstr", shareImageUrl);
		intent.putExtra("accountId", accountId);
		intent.putExtra("officeId", officeId);
		// Nearby (-3) restricts the contact picker to a single selection.
		if (officeId == -3) {
			intent.putExtra("isSingleSelect", 1);
		} else {
			intent.putExtra("isSingleSelect", 0);
		}

		// Only result mode waits for an answer, which onActivityResult then relays to this
		// activity's own caller.
		if (shareType == 2) {
			startActivityForResult(intent, contactRequestCode);
		} else {
			startActivity(intent);
		}
	}

	public void openRecentChats() {
		Intent intent = new Intent(activity, SelectRecentChatAct.class);
		intent.putExtra("shareType", shareType);
		intent.putExtra("jump", 1);
		// The recent-chat screen reads the link from "url", while the cloud-contact screen reads
		// it from "shareURL".
		intent.putExtra("url", shareUrl);
		intent.putExtra("title", shareTitle);
		intent.putExtra("cotent", shareContent);
		intent.putExtra("imgstr", shareImageUrl);
		intent.putExtra("accountId", accountId);
		intent.putExtra("officeId", officeId);

		// Started without a request code, so nothing chosen there comes back through
		// onActivityResult.
		startActivity(intent);
	}

	private void registerCloseReceiver() {
		closeReceiver = new ShareCloseReceiver(this);
		MessageConfig.registerCustomReceiver(activity, closeReceiver,
				"com.valleren.help.share.success.close.act");
	}

	// 取消未处理的定位消息，2 秒后重新发送
	public void resetLocating() {
		locating = false;
		// Drops any pending what=0 message before a SessionDelayedMessageRunnable is posted 2000
		// ms later.
		locateHandler.removeMessages(0);
		locateHandler.postDelayed(new SessionDelayedMessageRunnable(this), 2000);
	}

	public void locate() {
		Toast.makeText(activity, "正在定位请稍候...", Toast.LENGTH_SHORT).show();
		locationHelper.requestLocation();

		resetLocating();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The header counts as list rows, so with one header a tap on position 1 maps to sessions
		// index 0, and a tap on the header maps to -1, which the range check skips.
		position = position - listView.getHeaderViewsCount();
		if (sessions != null && sessions.size() > 0 && position < sessions.size() && position >= 0) {
			// On the nearby tab with no location yet, a tap only starts locating, and the user has
			// to tap again once coordinates arrive.
			if (latitude == 0 && longitude == 0 && officeId == -3) {
				locate();
			} else {
				showShareDialog(sessions.get(position));
			}
		}

		if (this.position == POSITION.LEFT) {

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		if (locationHelper != null) {
			locationHelper.onLocateTimeout();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
