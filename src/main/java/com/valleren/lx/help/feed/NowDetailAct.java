/*
 * Shows the detail screen for one shout and lets the user comment on it, forward it, block or
 * report its sender, or delete it if it is their own. onCreate either takes a shout passed in the
 * intent or, given only an appId, requests it from the server. Both paths end in onShoutLoaded,
 * which loads comments, builds the menu and top bar, and inflates and binds the header. The shared
 * field shout2 must be set before any menu, header or comment method runs. A location broadcast
 * listener is registered in onCreate and unregistered in onDestroy.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.ShoutCache;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXHelpApp;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppConfig2;
import com.valleren.lx.config.LocationConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppDescription;
import com.valleren.message.MessageCenter;
import com.valleren.model.FunItem;
import com.valleren.report.ReportClient;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtils;
import com.valleren.util.GenderUtils;
import com.valleren.util.StringUtils;
import com.valleren.view.ActionMenuDialog;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class NowDetailAct extends NowDetailBase {

	/**
	 * Server page for fetching one shout; onCreate appends the mShoutId, accountId and cNum query
	 * parameters.
	 */
	private static final String mShoutUrl = AppConfig.BASE_URL
	+ "mutual/mShout/getMShout.jsp";
	public static int MODE_SHOUT = 1;
	public static int MODE_REPLY = 2;
	Context context2;
	CShout shout2;
	LoadingDialog progressDialog2;
	private View headerView;
	private ArrayList<FunItem> menuItems;
	private String requestUrl;
	long accountId2 = 0;
	private RelativeLayout headerLayout2;
	private RelativeLayout topLayout;
	private LXContactLogo logoView;
	private TextView nameView;
	private ImageView genderView;
	private TextView endTimeView;
	private TextView labelView;
	private TextView contentView2;
	private LinearLayout imageLayout;
	TextView readCountView;
	TextView commentCountView;
	TextView ignoreView;
	TextView treadCountView;
	private View splitView1;
	private View splitView2;
	private TopBar topBar2;
	private long appId = 0;
	/**
	 * App type stamped on new comments and passed to loadComments and to ShoutCache.sendComment.
	 */
	private long appType = 80L;
	private long officeId;
	private int sourceType;
	private boolean keyboardVisible = false;
	private boolean showInputSpan = false;
	public LinearLayout.LayoutParams smallLogoParams;
	public LinearLayout.LayoutParams largeLogoParams;

	/**
	 * Upper limit checked in sendComment; exactly 140 characters is still accepted.
	 */
	private int maxCommentLength = 140;
	private String title = "详情";
	private TopMenuPopup popupMenu;
	boolean pendingFlag = false;
	private LocationReceiver locationListener;
	private boolean isCounter = false;

	/**
	 * Shared handler: bindHeader posts the kicked notice on it, and the tread and ignore bindings
	 * receive it.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler2 = new RefreshListener(this);

	/**
	 * Number of oldest and newest comments kept by updateComments when a shout has many comments.
	 */
	private int commentPreviewCount = 3;

/**
 * 评论
 * */
	private Comment buildComment(String input, Comment parent) {   //parent回复查看
		// Any exception while filling fields makes this return null instead of a half-built
		// comment.
		Comment comment = null;
		try {
			comment = new Comment();
			comment.setContent(input);
			comment.setCreateTime(System.currentTimeMillis());
			comment.setAppId(shout2.getId());
			comment.setAppType(appType);
			comment.setSenderAccid(LXApplication.getInstance().getAccountId());
			if (LXApplication.getInstance().isVirtualIdentity()) {
				comment.setSenderName(LXApplication.getInstance().getVirtualName());
				comment.setSenderLogo(LXApplication.getInstance().getVirtualLogo());
				comment.setSenderGender(LXApplication.getInstance().getVirtualGender());
			} else {
				comment.setSenderGender(LXApplication.getInstance().getGender());
				comment.setSenderName(LXApplication.getInstance().getName());
				comment.setSenderLogo(LXApplication.getInstance().getLogo());
			}
			// ---------------写评论的赋值
			comment.setReceiverAccid(shout2.getSenderAccid());
			comment.setReceiverLogo(shout2.getSenderLogo());
			comment.setReceiverName(shout2.getSenderName());
			// ---------------回复评论的赋值--------
			if (parent != null) {
				// For a reply, the parent comment's sender fills the tReceive fields, and its logo
				// replaces the receiver logo set above.
				comment.settReceiveAccid(parent.getSenderAccid());
				comment.setReceiverLogo(parent.getSenderLogo());
				comment.settReceiveName(parent.getSenderName());
			}
		} catch (Exception e) {
			comment = null;
			e.printStackTrace();
		}
		return comment;

	}

	private void sendComment(CShout cShout, Comment parent) {
		if (cShout == null) {
			Toast.makeText(context2, "发送错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// The length check runs before the location check, so an over-long comment never opens the
		// location dialog.
		String content = getInputText();
		if (content.length() > maxCommentLength) {
			Toast.makeText(context2, "评论字数不能超过" + maxCommentLength + "字",
					Toast.LENGTH_SHORT).show();
			return;
		}
		boolean openGpsSetting = LocationConfig.needsLocationSetting(context2);
		// While location settings still need attention, a dialog is shown and nothing is sent from
		// this call; only the else branch sends.
		if (openGpsSetting) {
			final LXDialog dialog = new LXDialog(
					context2,
					getResources().getString(
							R.string.location_dialog_title),
					getResources().getString(
							R.string.location_dialog_content));
			dialog.setRightButton(getResources().getString(
							R.string.location_dialog_btn_right));
			dialog.setLeftButton(getResources().getString(
							R.string.location_dialog_btn_left));
			dialog.setOnDialogClickListener(new LocationDialogListener(this));
			dialog.show();
		} else {
			doSendComment(cShout, parent, content);
		}
	}

	private void doSendComment(CShout cShout, Comment parent, final String content) {
		if (cShout == null) {
			Toast.makeText(context2, "发送错误", Toast.LENGTH_SHORT).show();
			return;
		}
		// The progress dialog is shown before the asynchronous send, and SendCommentCallback
		// receives the content and parent for its result handling.
		showProgress("正在发送");
		ShoutCache.sendComment(context2, accountId2,
				cShout.getSenderAccid(), content, cShout.getId(), appType,
				content, officeId, "", "", 0, 0L, parent,
				new SendCommentCallback(this,content,parent));

	}

	/**
	 * json is used only when no shout arrived through the intent; the local path calls this with
	 * null and skips parsing. Any exception, such as a parse failure, is printed and the screen
	 * stays without a header or menu.
	 */
	private void onShoutLoaded(JSONObject json) {
		try {
			if (shout2 == null) {
				shout2 = new MShout(json);
			}
			if (shout2 != null) {
				loadComments(shout2, appType);
				setupTopBar();
				setIncludeVisitors(true);
				// The full comment list is fetched only when the launching intent set isCounter.
				if (isCounter) {
					loadCommentList();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 以所选举报理由提交举报
	private void sendReport(int index) {
		// index is the position chosen in the dialog built from getReportReasons, so 0 to 3 map to
		// its four reasons in order. The reason text is sent in two argument slots, and any other
		// index sends nothing.
		switch (index) {
			case 0:
				ReportClient.report(context2, 2, accountId2, LXApplication.getInstance().getOfficeId(),
						shout2.getId(), getReportReasons()[index], getReportReasons()[index], null);
				break;
			case 1:
				ReportClient.report(context2, 2, accountId2, LXApplication.getInstance().getOfficeId(),
						shout2.getId(), getReportReasons()[index], getReportReasons()[index], null);
				break;
			case 2:
				ReportClient.report(context2, 2, accountId2, LXApplication.getInstance().getOfficeId(),
						shout2.getId(), getReportReasons()[index], getReportReasons()[index], null);
				break;
			case 3:
				ReportClient.report(context2, 2, accountId2, LXApplication.getInstance().getOfficeId(),
						shout2.getId(), getReportReasons()[index], getReportReasons()[index], null);
				break;
			default:
				break;
		}
	}

	private void buildMenuItems() {
		// The list is rebuilt on each call, so stale items never carry over. For example, an
		// unsealed shout sent by the current account gives forward and delete, while another
		// user's sealed shout gives block and report.
		menuItems = new ArrayList<FunItem>();

		// 判断是否本办公是否已封存 如果已封存 转发按钮不显示
		if (shout2.getKick_num() != 2) {
			FunItem item = new FunItem("发给朋友", new ForwardItemListener(this));
			menuItems.add(item);
		}
		if (shout2.getSenderAccid() != accountId2) {
			FunItem item = new FunItem("屏蔽", new BlockItemListener(this));
			menuItems.add(item);

			FunItem item2 = new FunItem("举报", new ReportItemListener(this));
			menuItems.add(item2);
		} else {
			FunItem item = new FunItem("删除", new DeleteItemListener(this));
			menuItems.add(item);
		}
	}

	final void showReportDialog() {
		new ActionMenuDialog((Activity) context2, getReportReasons(),
				new ReportReasonListener(this)).show();
	}

	private String[] getReportReasons() {
		return new String[] { "骚扰、辱骂", "政治、色情等非法内容",
				"诈骗钱财、虚假中奖信息", "其他" };
	}

	final void forwardToFriend() {
		// The dialog is stored in progressDialog2 so onDestroy can dismiss it if the screen closes
		// before the sender lookup returns.
		progressDialog2 = new LoadingDialog(context2,
				"请稍候...");
		progressDialog2.show();
		String contactId = shout2.getSenderAccid() + "";
		ShoutLoader.loadSenderInfo(context2, contactId,
				new SenderActionCallback(this));
	}

	private void loadCommentList() {
		// The id is sent as a string and is paired with the shout's own app type, not the appType
		// field.
		String id = shout2.getId() + "";
		ShoutLoader.loadCommentList(context2,
				shout2.getAppType(), id, new CommentListCallback(this));
	}

	final void deleteShout() {
		// The delete request is keyed by the current account and the shout id; DeleteCallback
		// handles the result.
		progressDialog2 = new LoadingDialog(context2,
				"正在删除");
		progressDialog2.show();
		ShoutCache.deleteShout(accountId2, context2, shout2.getId(),
				new DeleteCallback(this));
	}

	@SuppressLint("NewApi")
	private void bindHeader() {
		this.headerLayout2.setBackgroundResource(ShoutAppInfo.getBackgroundRes(shout2
				.getNow_color()));

		this.topLayout
				.setBackgroundResource(R.color.now_top_bgd_color);
		ShoutListAdapter.bindLabel(labelView, shout2.getNow_color());
		ShoutListAdapter.bindSplits(splitView1, splitView2, shout2.getKick_num());
		// 设置个人信息
		logoView.setLogo(LXApplication.getInstance().getOfficeId(),
				shout2.getSenderAccid(), shout2.getSenderLogo(), true);
		nameView.setText(shout2.getSenderName());
		GenderUtils.setGenderIcon(genderView, shout2.getSenderGender());
		// 设置倒计时
		endTimeView.setVisibility(View.VISIBLE);
		// The end time is formatted, for example as 2024-05-01 18:30, with the end marker
		// appended.
		endTimeView.setText(DateUtil.format(
				new Date(shout2.getNow_end_time()), "yyyy-MM-dd HH:mm")
				+ "结束");

		ShoutListAdapter.bindContent(context2, contentView2, shout2, false);
		// LinkMovementMethod makes any link spans set by bindContent clickable.
		contentView2.setMovementMethod(LinkMovementMethod.getInstance());
		ShoutListAdapter.bindCounts(context2, readCountView, commentCountView, shout2.getAccess_num(),
				shout2.getCommentCount());
		ShoutListAdapter.bindTreadIgnore(context2, treadCountView, ignoreView, shout2);

		ShoutImageBinder.bind(context2, shout2, imageLayout, smallLogoParams, largeLogoParams);

		ShoutListAdapter.bindTreadAction(context2, handler2, shout2,treadCountView);
		ShoutListAdapter.bindIgnoreAction(context2, handler2, shout2,ignoreView);
		
		// A sealed shout (kick_num 2) gets a notice 100 ms later, posted after the header has been
		// bound.
		if(shout2.getKick_num()==2){
			handler2.postDelayed(new KickedNoticeTask(this), 100L);
		}
	}

	final void setupPopupMenu() {
		// Anchored to top-bar button 4, which setupTopBar sets up with the menu icon.
		popupMenu = new TopMenuPopup((Activity) context2, getTopBar().getButton(4));
		popupMenu.setOnItemClickListener(new PopupClickListener(this));
		popupMenu.build();

		popupMenu.setOnDismissListener(new PopupDismissListener(this));
	}

	final void openAppEntry() {
		// 确定应用描述是否已打开
		boolean flag = AppConfig2.isAppOpened(context2, accountId2,
				LXApplication.getInstance().getOfficeId(), 13L);
		if (!flag) {
			// 需要打开应用描述
			Intent intent = new Intent(context2, AppDescription.class);
			// 传递应用ID
			intent.putExtra("appId", 13L);
			startActivity(intent);
			return;
		}
		Uri uri = Uri.parse("lianxi://app_13/plist");
		Intent intent = new Intent("com.valleren.action.view");
		intent.setData(uri);
		AppConfig2.startAction(context2, intent);
	}

	private void initHeaderView() {
		// Image size presets in dp, converted to pixels for this screen's density and handed to
		// ShoutImageBinder.
		smallLogoParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context2, 90.0F),
				DensityUtils.dip2px(context2, 90.0F));
		largeLogoParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context2, 100.0F),
				DensityUtils.dip2px(context2, 100.0F));

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent; addAppDetail receives the finished view after bindHeader has
		// filled it.
		headerView = inflater.inflate(
				R.layout.now_content_detail_header, null);
		headerLayout2 = (RelativeLayout) headerView
				.findViewById(R.id.rl_detail_header);
		topLayout = (RelativeLayout) headerView
				.findViewById(R.id.rl_top);
		splitView1 = headerView.findViewById(R.id.view_split1);
		splitView2 = headerView.findViewById(R.id.view_split2);
		logoView = (LXContactLogo) headerView
				.findViewById(R.id.vi_now_logo);
		nameView = (TextView) headerView.findViewById(R.id.tv_name);
		genderView = (ImageView) headerView.findViewById(R.id.iv_gender);
		endTimeView = (TextView) headerView
				.findViewById(R.id.tv_end_time);
		labelView = (TextView) headerView
				.findViewById(R.id.tv_now_label);
		contentView2 = (TextView) headerView
				.findViewById(R.id.tv_now_content);
		imageLayout = (LinearLayout) headerView
				.findViewById(R.id.ll_now_imageLayout);
		readCountView = (TextView) headerView
				.findViewById(R.id.tv_now_read_count);
		commentCountView = (TextView) headerView
				.findViewById(R.id.tv_now_comment_count);
		ignoreView = (TextView) headerView
				.findViewById(R.id.tv_now_ignore);
		treadCountView = (TextView) headerView
				.findViewById(R.id.tv_now_tread_count);

		bindHeader();
		addAppDetail(headerView);
	}

	protected void updateComments(ArrayList<Comment> comments, int count) {

		// For example, with 10 comments and a preview count of 3, firstList gets indices 0 to 2
		// and the list is replaced by indices 7 to 9. With 6 or fewer comments, firstList stays
		// empty and all comments are kept.
		if (comments != null && comments.size() > 0) {
			int size = comments.size();
			ArrayList<Comment> firstList = new ArrayList<Comment>();
			ArrayList<Comment> lastList = new ArrayList<Comment>();
			// 评论较多时只保留最早和最新的几条
			if (size > commentPreviewCount * 2) {

				for (int i = 0, j = 0; i < size; i++) {
					firstList.add(comments.get(i));
					j++;
					if (j >= commentPreviewCount) {
						break;
					}
				}
				for (int k = size - commentPreviewCount; k < size; k++) {
					lastList.add(comments.get(k));
				}

				comments = lastList;

			}
			shout2.setCommentFirst(firstList);
			shout2.setCommentList(comments);

		} else {
			shout2.setCommentList(new ArrayList<Comment>());
		}
		// The count comes from the caller rather than the list size, so it stays correct after
		// trimming.
		shout2.setCommentCount(count);

		// Broadcasts the updated shout, with its trimmed comments, so other screens showing it can
		// refresh.
		Intent intent = new Intent("com.valleren.action.now.update.comment");
		intent.putExtra("cShout", shout2);
		sendBroadcast(intent);

		ShoutListAdapter.bindCounts(context2, readCountView, commentCountView, shout2.getAccess_num(),
				shout2.getCommentCount());

	}

	final void initListView() {
		// Broadcasts a bare update action with no extras.
		Intent intent = new Intent();
		intent.setAction("com.valleren.help.feed.now.update");
		context2.sendBroadcast(intent);
	}

	private void registerLocationListener() {

		// Listens for both the success and failure location broadcasts.
		locationListener = new LocationReceiver(this);

		MessageCenter.register(context2, locationListener,
				"com.valleren.help.location.updata.success",
				"com.valleren.help.location.updata.fail");

	}

	private void unregisterLocationListener() {
		MessageCenter.unregister(context2, locationListener);

	}

	private void setupTopBar() {
		// Menu items must exist before setTopBarItems receives them, and shout2 must already be
		// set for both steps.
		buildMenuItems();
		setTopBarItems("详情", R.drawable.top_point_menu,
				menuItems, null);
		initHeaderView();
		setHint(getResources().getString(R.string.sethint));
		setDetailListener(new CommentInputListener(this));
		// Intent flags decide whether the input hint is shown and whether the input switches to
		// mode 1 once the header is ready.
		if (keyboardVisible) {
			showInputHint(getResources().getString(R.string.sethint));
		}
		if (showInputSpan) {
			setInputMode(1);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context2 is assigned before super.onCreate runs, so it is already set for anything the
		// base class calls during creation.
		context2 = this;
		super.onCreate(savedInstanceState);
		accountId2 = LXHelpApp.getApp().getAccountId();
		// 注册监听作用的是注册对应消息标识，当有广播来临分发给该监听，注册开始就等待
		// 如果已退出又去注销，所以先注册
		registerLocationListener();
		shout2 = (CShout) getIntent().getSerializableExtra("cShout");
		showInputSpan = getIntent().getBooleanExtra("isShowInputSpan", false);
		keyboardVisible = getIntent().getBooleanExtra("OisKBVisibile", false);
		isCounter = getIntent().getBooleanExtra("isCounter", false);
		title = getIntent().getStringExtra("title");
		// The source type is read from an extra named after this class and defaults to 1.
		sourceType = getIntent().getIntExtra("NowDetailAct", 1);
		officeId = getIntent().getLongExtra("officeId", LXApplication.getInstance()
				.getOfficeId());

		if (shout2 == null) {
			appId = getIntent().getLongExtra("appId", 0);
			if (appId != 0) {
				progressDialog2 = new LoadingDialog(context2,
						"正在获取...");
				progressDialog2.show();
				progressDialog2
						.setOnCancelListener(new LoadCancelListener(this));
				if (StringUtils.isEmpty(title)) {
					title = "详情";
				}
				topBar2 = (TopBar) findViewById(R.id.topbar);
				topBar2.init(title, false, false, false);
				// For example, appId 42 and account 7 give the base URL plus
				// mutual/mShout/getMShout.jsp?mShoutId=42&accountId=7&cNum=0.
				requestUrl = mShoutUrl + "?mShoutId=" + appId + "&accountId="
						+ accountId2 + "&cNum=0";
				openLink(requestUrl);
				setDetailListener(new RemoteShoutListener(this));
			} else {
				// Without a shout or an appId there is nothing to show, so the screen closes at
				// once.
				Toast.makeText(context2, "参数有误", Toast.LENGTH_SHORT).show();
				finish();
			}
		} else {
			// A shout passed in the intent skips the network request and goes straight to the
			// loaded state.
			onShoutLoaded(null);
			setDetailListener(new LocalShoutListener(this));
		}

	}

	@Override
	public void onDestroy() {
		// Dismissing open dialogs before destruction keeps their windows from outliving the
		// activity.
		if (progressDialog2 != null) {
			progressDialog2.dismiss();
			progressDialog2 = null;
		}
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
		// This call is unconditional because onCreate registers the listener before its early
		// finish path.
		unregisterLocationListener();
		super.onDestroy();
	}
}
