/*
 * Shows one help post in detail, with its images, praise and comment counts and comment list, and
 * lets the user comment on it or open share, favorite, report and delete menus. onCreate sets up
 * the top bar, then initData reads the intent extras, resolves the post id, inflates the detail
 * header and starts the praise and comment loads, filling the header early from a passed Deeds
 * object when there is one. parseDetail turns a server response into the deeds and shout fields
 * and signals the handler, and bindData and bindImages copy deeds into the header. A comment goes
 * through submitComment's checks, then sendComment, while buildComment assembles a Comment from
 * the current account and the post's sender.
 */
package com.valleren.lxanything;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.Praise;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.widget.LoadingView;
import com.valleren.lxanything.model.DeedDataListener;
import com.valleren.lxanything.model.DeedManager;
import com.valleren.lxanything.model.Deeds;
import com.valleren.lxanything.util.AnythingApi;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.lxanything.view.GenderAgeView;
import com.valleren.lxanything.view.helpheader.HelpStatusBaseAct;
import com.valleren.message.Notification;
import com.valleren.util.LogUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.StringUtil;
import com.valleren.util.DateUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LXDialog;
import com.valleren.view.NoScrollGridView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressLint({"InflateParams", "unchecked"})
public class HelpdetailAct extends HelpStatusBaseAct implements OnClickListener, DeedDataListener{
	LoadingView loadingView;
	BottomCommentBar bottomCommentBar;
	Activity activity;
	Deeds deeds;
	private TopBar topBar;
	private View rootView;

	private LayoutInflater inflater;
	private RelativeLayout detailView;
	private TextView nameText;
	private LXContactLogo logo;
	private TextView timeText;
	private TextView descriptionText;
	private GenderAgeView genderAgeView;
	private TextView distanceText;
	private NoScrollGridView imageGrid;
	private EditText replyEditText;
	private com.valleren.lxanything.adapter.PhotoGridAdapter imageAdapter;
	private RelativeLayout commentLayout;

	private LinearLayout praiseLayout;
	private LinearLayout commentButtonLayout;
	CheckBox praiseCheckBox;
	TextView praiseCountText;
	TextView commentCountText;
	// Number of comments asked for in each loadCommentList request.
	private int pageSize = 20;
	String deedsContent = "";
	private String anythingLogo = "";
	private String anythingName = "";
	// Account id from the toaccountId extra, 0 if absent; isOwner compares it with the signed-in
	// account, and the header logo is bound to it.
	long toAccountId;
	// Read once when the activity is constructed, from the application context; each comment built
	// here is stamped with it.
	private long appType = AnythingUtil
			.getAppType(LXApplication.getInstance().getApplicationContext());
	private String title = "帖子详情";
	CShout shout;
	// Post id, set in initData from the msgId extra or, when that is 0, from the notification
	// extra's app id; the loads and sends all use it.
	long msgId = 0;
	private boolean showKeyboard = false;
	private boolean showInputSpan = false;
	// Chooses between the favorite and unfavorite labels in getMoreMenus.
	boolean favorited = false;
	int listOffset;
	private String[] photoUrls;
	Handler handler = new DetailHandler(this);
	private Deeds sharedDeeds;
	private Notification notification;
	Praise praise;
	// Upper bound on a comment's length as counted by String.length; submitComment rejects longer
	// input.
	private int maxCommentLength = 140;
	/** The comment that the next one answers; 0 for the post itself. */
	long replyTargetId;

	@Override
	public void onClick(View v) {

	}

	// Builds a comment on the current post from the signed-in account, with the post's sender as
	// receiver. It returns null if any step throws, so callers must handle null.
	Comment buildComment(String content, Comment tComment) {
		Comment comment = null;
		try {
			comment = new Comment();
			comment.setContent(content);
			comment.setCreateTime(System.currentTimeMillis());
			comment.setAppId(shout.getId());
			comment.setAppType(appType);
			comment.setSenderAccid(LXApplication.getInstance().getAccountId());
			// The default-office flag decides whether the sender fields come from the nearby
			// profile or the direct one; in both branches the receiver is the post's sender.
			if (LXApplication.getInstance().isDefaultOffice()) {
				comment.setSenderName(LXApplication.getInstance().getNearbyName());
				comment.setSenderLogo(LXApplication.getInstance().getNearbyLogo());
				comment.setReceiverAccid(shout.getSenderAccid());
				comment.setReceiverLogo(shout.getSenderLogo());
				comment.setReceiverName(shout.getSenderName());
				comment.setSenderGender(LXApplication.getInstance().getNearbyGender());
			} else {
				comment.setSenderGender(LXApplication.getInstance().getDirectGender());
				comment.setSenderName(LXApplication.getInstance().getDirectName());
				comment.setSenderLogo(LXApplication.getInstance().getDirectLogo());
				comment.setReceiverAccid(shout.getSenderAccid());
				comment.setReceiverLogo(shout.getSenderLogo());
				comment.setReceiverName(shout.getSenderName());
			}
			// When replying to a comment, that comment's sender fills the tReceive id and name,
			// and its logo replaces the receiver logo set above.
			if (tComment != null) {
				comment.settReceiveAccid(tComment.getSenderAccid());
				comment.setReceiverLogo(tComment.getSenderLogo());
				comment.settReceiveName(tComment.getSenderName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			comment = null;
		}
		return comment;
	}

	// Checks the input before anything is sent. Text longer than maxCommentLength, or empty text,
	// shows a toast and stops. With no stored location a dialog is shown instead. Otherwise
	// sendComment runs. For example, 141 characters is rejected and 140 goes through.
	void submitComment(CShout shout, final Comment tComment) {

		if (shout == null) {
			Toast.makeText(activity, "发送错误", Toast.LENGTH_SHORT).show();
			return;
		}

		final String str = getInputText();
		LogUtil.logDebug("tag", "str=" + str);
		if (str.length() > maxCommentLength) {
			Toast.makeText(activity, "评论字数不能超过" + maxCommentLength + "字",
					Toast.LENGTH_SHORT).show();
		} else if (str.length() == 0) {
			Toast.makeText(activity, "说点什么吧~", Toast.LENGTH_SHORT).show();
		} else {
			if (com.valleren.lx.config.LocationPrefs.isLocationEmpty(activity)) {
				LXDialog dialog = new LXDialog(this,
						getResources().getString(
								R.string.location_dialog_title),
						getResources().getString(
								R.string.location_dialog_content));
				dialog.setPositiveText(getResources().getString(
						R.string.location_dialog_btn_right));
				dialog.setNegativeText(getResources().getString(
						R.string.location_dialog_btn_left));
				dialog.setButtonListener(new LocationDialogListener(this));
				dialog.show();
			} else {
				sendComment(shout, tComment, str);
			}
		}
	}

	// Shows progress and posts the comment; the result goes to SendCommentCallback, which is given
	// the text and the target comment.
	void sendComment(CShout shout, final Comment tComment,
			final String str) {
		if (shout == null) {
			Toast.makeText(activity, "发送错误", Toast.LENGTH_SHORT).show();
			return;
		}
		showProgress("正在发送");
		// A zero target means a reply to the post itself, so the post id is used. For example,
		// with msgId 12345 and no target chosen, 12345 is sent as the target, and the field keeps
		// that value afterwards.
		if (replyTargetId == 0) {
			replyTargetId = msgId;
		}
		AnythingApi.sendComment(activity, LXApplication.getInstance().getAccountId(),
				AnythingUtil.getLatitude(activity),
				AnythingUtil.getLongitude(activity), msgId, str, replyTargetId,
				new SendCommentCallback(this, str, tComment));

	}

	// Any s other than "1" posts message 199 and leaves deeds and shout unchanged. On success both
	// are built from the data object and message 200 is posted. Parse errors are only printed, so
	// no message is posted for them.
	final void parseDetail(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			String s = jo.optString("s");
			if (!s.equals("1")) {
				handler.obtainMessage(199).sendToTarget();
				return;
			}
			JSONObject detailJo = jo.optJSONObject("data");
			deeds = new Deeds(detailJo);
			shout = new CShout(detailJo);
			handler.obtainMessage(200).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Subscribes to DeedManager; onDestroy removes the subscription.
	final void registerObserver() {
		DeedManager.getInstance().addListener(this);
	}

	// Only the third top-bar slot gets a background, the menu icon; TopBarMenuListener handles the
	// taps.
	private void initViews() {
		topBar = getTopBar();
		rootView = getRootView();
		bottomCommentBar = (BottomCommentBar) rootView
				.findViewById(R.id.bottombar);
		topBar.setTitle(title, true, false, false);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setmListener(new TopBarMenuListener(this));
	}

	// The owner gets three entries ending in delete. Anyone else gets four, where the third
	// follows favorited and the last is report.
	private String[] getMoreMenus() {
		if (isOwner()) {
			return new String[] { "分享给朋友", "分享", "删除" };
		} else {
			if (favorited) {
				return new String[] { "分享给朋友", "分享", "取消收藏", "举报" };
			} else {
				return new String[] { "分享给朋友", "分享", "收藏", "举报" };
			}
		}
	}

	// True when the post's account id equals the signed-in one; a missing extra gives 0, which
	// matches only an account id of 0.
	final boolean isOwner() {
		return toAccountId == LXApplication.getInstance().getAccountId();
	}

	final void showMoreMenu() {
		new BottomMenuDialog(this, getMoreMenus(), new MoreMenuListener(this))
				.show();
	}

	final void showReportDialog() {
		new BottomMenuDialog(this, getReportReasons(),
				new ReportReasonListener(this)).show();
	}

	private void setReplyHint() {
		replyEditText.setHint("说点什么吧");
		replyEditText.setHintTextColor(getResources().getColor(
				R.color.gray_text));
	}

	// Copies deeds into the header and does nothing until deeds is set. Name and logo come from
	// deeds only while they are still empty, so once filled they are kept.
	final void bindData() {
		if (deeds != null) {
			if (StringUtil.isEmpty(anythingName)) {
				anythingName = deeds.getAnythingName();
			}
			nameText.setText(anythingName);
			if (StringUtil.isEmpty(anythingLogo)) {
				anythingLogo = deeds.getAnythingLogo();
			}
			logo.bindSelfContact(toAccountId, anythingLogo);
			genderAgeView.setGenderAge(deeds.getGender(), deeds.getAge());
			timeText.setText(DateUtil.formatRelativeTime(deeds.getDate()));
			// A distance of 0 shows as "<1km"; any other value gets a km suffix, so 3 becomes
			// "3km".
			if (deeds.getDistance() == 0) {
				distanceText.setText("<1km");
			} else {
				distanceText.setText(deeds.getDistance() + "km");
			}
			deedsContent = deeds.getDeedsContent();
			praiseCountText.setText(deeds.getPraisCount() + "");
			commentCountText.setText(deeds.getCommentCount() + "");
			descriptionText.setText(RichTextHelper.buildPlainRichText(deedsContent, activity,
					descriptionText));
			descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	// Order matters here: msgId and toAccountId are read before initDetailView, which starts loads
	// that use them, and inflater is set first because initDetailView inflates with it.
	private void initData() {
		showInputSpan = getIntent().getBooleanExtra("isShowInputSpan", false);
		showKeyboard = getIntent().getBooleanExtra("isKBVisibile", false);
		toAccountId = getIntent().getLongExtra("toaccountId", 0);
		msgId = getIntent().getLongExtra("msgId", 0);
		if (msgId == 0) {
			notification = (Notification) getIntent().getSerializableExtra(
					"notification");
			if (notification != null) {
				msgId = notification.getAppId();
			}
		}
		// A Deeds object passed in the deed extra fills the header at once, before the server
		// detail arrives.
		sharedDeeds = (Deeds) getIntent().getSerializableExtra("deed");

		rootView = getRootView();
		bottomCommentBar = (BottomCommentBar) rootView
				.findViewById(R.id.bottombar);
		inflater = LayoutInflater.from(getApplicationContext());

		replyEditText = (EditText) bottomCommentBar
				.findViewById(R.id.reply_text);
		initDetailView();
		shout = new CShout();

		if (sharedDeeds != null) {
			if (StringUtil.isNotEmpty(sharedDeeds.getAnythingName())) {
				nameText.setText(sharedDeeds.getAnythingName());
			}

			if (StringUtil.isNotEmpty(sharedDeeds.getAnythingLogo())) {
				logo.bindSelfContact(toAccountId, sharedDeeds.getAnythingLogo());
			}

			genderAgeView.setGenderAge(sharedDeeds.getGender(), sharedDeeds.getAge());
			timeText.setText(DateUtil.formatRelativeTime(sharedDeeds.getDate()));
			if (sharedDeeds.getDistance() == 0) {
				distanceText.setText("<1km");
			} else {
				distanceText.setText(sharedDeeds.getDistance() + "km");
			}

			// Unescapes HTML, trims, then turns each <br> into a newline before building rich
			// text. This local shadows the deedsContent field, which is left unchanged.
			String deedsContent = StringUtil.unescapeHtml(sharedDeeds
					.getDeedsContent());
			deedsContent = deedsContent.trim().replaceAll(
					"<br>", "\n");
			descriptionText.setText(RichTextHelper.buildPlainRichText(deedsContent, activity,
					descriptionText));
		}
	}

	// Inflates the header layout and finds its views, then starts the praise and comment loads
	// before passing the header to the base class through addAppDetail and showDetail. Both count
	// texts are looked up inside praiseLayout, so the layout must keep them inside that container.
	@SuppressWarnings("static-access")
	private void initDetailView() {

		detailView = (RelativeLayout) inflater.inflate(
				R.layout.act_anything_detail, null);
		praiseLayout = (LinearLayout) detailView
				.findViewById(R.id.ll_feed_comment_praise);
		commentButtonLayout = (LinearLayout) detailView
				.findViewById(R.id.ll_feed_comment);
		praiseCheckBox = (CheckBox) detailView
				.findViewById(R.id.cb_feed_priase);
		praiseCountText = (TextView) praiseLayout
				.findViewById(R.id.tv_feed_priase_count);
		commentCountText = (TextView) praiseLayout
				.findViewById(R.id.tv_feed_comment_count);
        commentButtonLayout.setOnClickListener(new DetailCommentButtonListener(this));
		imageGrid = (NoScrollGridView) detailView
				.findViewById(R.id.gv_img);
		nameText = (TextView) detailView.findViewById(R.id.tv_feed_name);
		timeText = (TextView) detailView.findViewById(R.id.tv_feed_time);
		distanceText = (TextView) detailView.findViewById(R.id.tv_dis);
		logo = (LXContactLogo) detailView.findViewById(R.id.vi_feed_logo);
		descriptionText = (TextView) detailView
				.findViewById(R.id.tv_description);
		genderAgeView = (GenderAgeView) detailView
				.findViewById(R.id.tv_gender_age);
		commentLayout = (RelativeLayout) detailView
				.findViewById(R.id.rl_comment);
		// The pull-to-refresh listener is attached only when the base class provides a list view.
		if (getListView() != null) {
			getListView().setonRefreshListener(new DetailRefreshListener(this));
		}
		loadPraiseInfo();
		loadCommentList();
		addAppDetail(detailView);
		showDetail(toAccountId, true);
		setCallback(new DetailResultListener(this));
		// Both intent flags are applied after the header and loads are set up. The keyboard flag
		// starts a reply with the sethint string, and the input flag switches the bottom bar to
		// mode 1.
		if (showKeyboard) {
			startReply(getResources().getString(R.string.sethint));
		}if (showInputSpan) {
			setBottomBarMode(1);
		}
		setSelectListener(new DetailInitListener(this));
		setOnSendClickListener(new DetailSendClickListener(this));
	}

	private void loadPraiseInfo() {
		loadComments(toAccountId, msgId,
				toAccountId);
	}

	// Shows the area and splits the comma-separated photo list, so "a.jpg,b.jpg" gives two URLs.
	// The adapter is set only when the first entry is non-empty, and with no photo string the area
	// is hidden. Does nothing before deeds is set.
	@SuppressLint("NewApi")
	final void bindImages() {
		if (deeds != null) {
			commentLayout.setVisibility(View.VISIBLE);
			if (deeds.getAnything_photoes() != null
					&& StringUtil.isNotEmpty(deeds.getAnything_photoes())) {
				photoUrls = deeds.getAnything_photoes().split(",");
				if (StringUtil.isNotEmpty(photoUrls[0])) {
					imageAdapter = new com.valleren.lxanything.adapter.PhotoGridAdapter();
					imageAdapter.setData(this, photoUrls);
					imageGrid.setAdapter(imageAdapter);
				}
			} else {
				commentLayout.setVisibility(View.GONE);
			}
		}
	}

	// Marks the list as refreshing and requests pageSize comments for msgId near the current
	// location; CommentListCallback gets the result. getListView must be non-null by then.
	final void loadCommentList() {
		getListView().setRefreshing();
		AnythingApi.loadComments(activity, msgId, pageSize,
				AnythingUtil.getLatitude(activity), AnythingUtil.getLongitude(activity),
				new CommentListCallback(this));
	}

	// Shortens long lists. With more than 10 comments, the first 5 go to commentFirst and the last
	// 5 become the comment list, so the middle is dropped; 12 comments give indices 0 to 4 and 7
	// to 11. With 1 to 10 comments, commentFirst is empty and the full list is kept. Null or empty
	// input leaves shout as it was, and the broadcast is sent in every case.
	protected void updateComments(ArrayList<Comment> comments) {
		if (comments != null && comments.size() > 0) {
			int length = 0;
			if (comments != null) {
				length = comments.size();
			}
			ArrayList<Comment> commentFirst = new ArrayList<Comment>();
			ArrayList<Comment> commentLast = new ArrayList<Comment>();
			if (length > 10) {
				int count = 0;
				for (int i = 0; i < length; i++) {
					commentFirst.add(comments.get(i));
					if (++count >= 5) {
						break;
					}
				}
				for (int i = length - 5; i < length; i++) {
					commentLast.add(comments.get(i));
				}
				comments = commentLast;
			}
			shout.setCommentFirst(commentFirst);
			shout.setCommentList(comments);
		}
		Intent intent = new Intent("com.valleren.action.update.shout.comment");
		intent.putExtra("cShout", shout);
		sendBroadcast(intent);
	}

	public String[] getReportReasons() {
		return new String[] { "骚扰、辱骂", "政治、色情等非法内容", "诈骗钱财、虚假中奖信息", "个人信息（用户名、头像、资料等）",
				"其他" };
	}

	// Base-class hook; refreshes the header from deeds.
	@Override
	protected void onResultReceived() {
		bindData();
	}

	@Override
	public void onDeedChanged() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		initViews();
		initData();
		setReplyHint();
	}

	// Removes this activity from DeedManager before the base teardown, so the manager stops
	// holding it.
	@Override
	protected void onDestroy() {
		DeedManager.getInstance().removeListener(this);
		super.onDestroy();
	}
}
