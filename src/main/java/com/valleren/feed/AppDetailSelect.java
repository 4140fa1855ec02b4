/*
 * Activity that shows one feed item's detail. Its parts are a list header holding caller views and
 * a comment/visitor tab bar, a paged list of comments or visitors, a bottom input bar with a face
 * panel, and a configurable top bar. onCreate reads the current account, registers the
 * visitor-clear receiver and builds the views. Callers then add their header views and call
 * showDetail, which builds the tab bar and requests the first visitor page. Network results come
 * back through callback objects that are given this activity, and other work is posted to handler
 * as numbered messages.
 */
package com.valleren.feed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.res.AnimResources;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.message.MessageConfig;
import com.valleren.model.FunItem;
import com.valleren.net.NetRequest;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LoadMoreListener;
import com.valleren.view.LoadMoreScrollListener;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;
import com.valleren.view.TopBarListener;
import com.valleren.view.ViewActionListener;

import java.util.ArrayList;

public class AppDetailSelect extends LXBaseActivity {

	/**
	 * Set to this activity first thing in onCreate. initViews and the requests below all read it,
	 * so none of them may run earlier.
	 */
	Context context;
	ArrayList<Comment> comments;
	VisitorAdapter historyAdapter;

	CommentAdapter adapter;
	ArrayList<SeeHistory> seeHistoryList;
	PushListView listView;
	LoadingDialog progressDialog;
	protected LinearLayout headerLayout;

	private TopBar topBar;
	long ownerId;
	long feedId;
	long currentUserId;
	long targetUserId;
	Praise praise;
	String savedInput;
	JsonResultListener callback;
	CommentListListener selectListener;
	private View rootView;

	private View paperSelectView;

	private LinearLayout topButtonLayout;

	private VisitorClearReceiver clearVisitorReceiver;
	BottomCommentBar bottomBar;
	/**
	 * Index into comments of the comment being replied to. -1 means none, and getSelectedComment
	 * then returns null.
	 */
	int selectedIndex = -1;

	private ArrayList<FunItem> funItems;

	int accountType;
	LinearLayout footerLayout;
	TextView tipText;
	int extraCount;

	/**
	 * Page size sent with both the comment list request and the visitor list request.
	 */
	private final int pageSize = 20;
	int pageCount;

	/**
	 * Receives the numbered messages posted by sendRefreshMessage (7001), sendCommentMessage
	 * (7004) and sendIdMessage (7005).
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new AppDetailSelectHandler(this);

	/**
	 * Paging cursors for the comment request. loadCommentsPage resets both to zero, and for a
	 * further page it fills one of them with the id of the last loaded item.
	 */
	long lastCommentId = 0;
	long lastVisitorId = 0;

	/**
	 * Chooses which cursor loadCommentsPage fills: 1 fills lastCommentId, any other value fills
	 * lastVisitorId. The value is also sent with the request.
	 */
	int commentMode = 0;

	/**
	 * Wrapped by the list's LoadMoreScrollListener in initViews.
	 */
	LoadMoreListener scrollHelper = new AppDetailLoadMoreListener(this);

	boolean showCommentCount = true;
	boolean showFeedAction = true;
	boolean showVisitorBar = true;
	boolean showCommentBar = true;


	/**
	 * Needs context and currentUserId already set, so onCreate calls it after both. The header and
	 * footer are added to the list before setAdapter.
	 */
	private void initViews() {
		comments = new ArrayList<Comment>();
		listView = (PushListView) findViewById(ViewIds.list);
		listView.setDividerHeight(0);
		bottomBar = (BottomCommentBar) findViewById(ViewIds.bottombar);
		bottomBar.setOnStatusChangeBtnClickListener(new FaceButtonListener(this));

		bottomBar.setOnStatusChangeBtnClickListener2(new EmojiToggleListener(this));
		topBar = (TopBar) findViewById(ViewIds.topbar);
		topButtonLayout = (LinearLayout) findViewById(ViewIds.ll_topButton);
		setTopBarDefault("详情", 0, null, null);
		listView.setOnItemClickListener(new CommentItemClickListener(this));
		// ---判断键盘是弹出或者关闭
		KeyboardLayout keyboardLayout = (KeyboardLayout) findViewById(ViewIds.keyboardLayout);
		keyboardLayout.setOnkbdStateListener(new AppDetailInputListener(this));

		footerLayout = new LinearLayout(context);
		footerLayout.setBackgroundColor(Color.TRANSPARENT);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		footerLayout.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		tipText = new TextView(context);
		// The tip row is 55dp tall, converted to pixels for the current screen density.
		LinearLayout.LayoutParams Lp1 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dip2px(context, 55.0F));
		Lp1.gravity = Gravity.CENTER;
		tipText.setLayoutParams(Lp1);
		tipText.setBackgroundColor(Color.TRANSPARENT);
		tipText.setTextColor(getResources().getColor(ColorIds.shout_info_around));
		tipText.setGravity(Gravity.CENTER);

		footerLayout.addView(tipText);
		// Added as non-selectable, so the footer does not count as a clickable list item.
		listView.addFooterView(footerLayout, null, false);

		listView.setOnTouchListener(new AppDetailTouchListener(this));

		// Receives the views passed to addAppDetail, including the tab bar from initSelectBar, so
		// it must exist before showDetail runs.
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		listView.addHeaderView(headerLayout, null, false);

		// The list shows its header only once it has an adapter, so it starts with an empty one.
		adapter = new CommentAdapter(currentUserId, context, targetUserId, comments, praise);
		listView.setAdapter(adapter);

		listView.setOnCreateContextMenuListener(new AppDetailContextMenuListener(this));

		LoadMoreScrollListener listener = new LoadMoreScrollListener(scrollHelper);
		listView.setOnScrollListener(listener);

	}

	/**
	 * Inflates the comment/visitor tab bar and appends it to the header. A second showDetail call
	 * would append a second bar.
	 */
	private void initSelectBar() {
		paperSelectView = LayoutInflater.from(context).inflate(Layout.feed_deatil_layout_paper_select, null);
		commentCountText = (TextView) paperSelectView.findViewById(ViewIds.selectComment);
		visitorText = (TextView) paperSelectView.findViewById(ViewIds.selectVisitor);
		dividerLine = paperSelectView.findViewById(ViewIds.divderLine);
		// Placeholder counts shown until results arrive. showLikeCount, set through
		// setShowLikeCount before showDetail, decides whether likes are shown.
		if(showLikeCount)
			commentCountText.setText("0赞·0评论");
		else
			commentCountText.setText("0评论");

		// When targetUserId equals the current account, or the account is a default office, the
		// tab is plain. Otherwise it becomes a clear-footprints button with an icon.
		if (targetUserId == currentUserId || LXApplication.getInstance().isDefaultOffice()) {
			visitorText.setText("访客");
		} else {
			visitorText.setBackgroundResource(DrawableResources.btn_feed_detail_select_normal);
			Drawable drawable = getResources().getDrawable(DrawableResources.icon_clear_visitor);
			// Bounds must be set first, because setCompoundDrawables uses the drawable's existing
			// bounds and draws nothing without them.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			visitorText.setCompoundDrawables(drawable, null, null, null);
			visitorText.setText("清除足迹");
		}
		visitorText.setOnClickListener(new AppDetailCommentTabListener(this));
		commentCountText.setOnClickListener(new AppDetailVisitorTabListener(this));
		addAppDetail(paperSelectView);
	}

	int pageNumber;
	TextView commentCountText;
	TextView visitorText;
	View dividerLine;

	/**
	 * Reads pageNumber as it stands. Only refreshComments resets it, to 1. Later pages go to a
	 * different callback than the first page.
	 */
	void loadVisitorNextPage() {
		FeedApi.requestAppVisitorList(context, currentUserId, targetUserId, ownerId, feedId,showVisitorList, pageSize, pageNumber, new AppDetailVisitorPageCallback(this));
	}

	/**
	 * Listens for the clear-visitor success broadcast. It is registered in onCreate and removed in
	 * onDestroy, and the two calls must stay paired.
	 */
	private void registerClearVisitorReceiver() {
		clearVisitorReceiver = new VisitorClearReceiver(this);
		MessageConfig.registerCustomReceiver(context, clearVisitorReceiver, "com.valleren.lx.help.action.clear.visitor.success");

	}

	private void unregisterClearVisitorReceiver() {
		MessageConfig.unregisterReceiver(context, clearVisitorReceiver);

	}

	public PushListView getListView() {
		return listView;
	}

	public void setBottomBarMode(int mode) {
		bottomBar.setKeyboardVisible(mode);
	}

	public void sendIdMessage(long id) {
		handler.obtainMessage(7005, Long.valueOf(id)).sendToTarget();
	}

	/**
	 * The loading dialog is kept in progressDialog so onDestroy can dismiss it if the activity
	 * ends first. The delete callback also receives type.
	 */
	public void clearVisitor(long targetId, int type) {
		progressDialog = new LoadingDialog(context, "正在清除...");
		progressDialog.show();
		FeedApi.deleteAppVisitor(currentUserId, context, ownerId, targetId, feedId, type, new AppDetailDeleteCallback(this, type));
	}

	public void loadComments(long ownerId, long feedId, final long userId) {
		loadCommentsPage(ownerId, feedId, false, userId);
	}

	/**
	 * Records the item and target ids, then sends two requests: the praise list and one page of
	 * comments. Example: with more true, commentMode 1 and a last loaded comment with id 88,
	 * lastCommentId becomes 88 and lastVisitorId stays 0. With more false, both stay 0.
	 */
	public void loadCommentsPage(long ownerId, long feedId, boolean more, final long userId) {
		tipText.setText("评论获取中...");
		this.ownerId = ownerId;
		this.feedId = feedId;
		this.targetUserId = userId;
		// Both cursors reset on every call, so a page without more restarts at 0.
		lastCommentId = 0L;
		lastVisitorId = 0L;
		// With an empty or missing list, both cursors stay 0 even when more is true.
		if (more && comments != null && comments.size() > 0) {

			if (commentMode == 1) {
				lastCommentId = comments.get(comments.size() - 1).getId();
			} else {
				lastVisitorId = comments.get(comments.size() - 1).getId();
			}

		}

		PraiseApi.getPraiseList(context, currentUserId, ownerId, feedId, accountType, new AppDetailPraiseCallback(this));
		FeedApi.requestCommentList(currentUserId, context, feedId, ownerId, pageSize, lastCommentId, lastVisitorId, accountType, commentMode, new CommentListCallback(this, more));
	}

	private boolean showVisitorList = true;

	/**
	 * Call this after the caller's own header views are added, since the tab bar is appended below
	 * them. Also call it after setShowLikeCount, which initSelectBar reads.
	 */
	public void showDetail(long userId, boolean showVisitor) {
		targetUserId = userId;
		showVisitorList = showVisitor;
		initSelectBar();
		refreshComments();
	}

	/**
	 * The animation runs on the given row view. DeleteCommentAnimationListener receives commentId
	 * along with this activity.
	 */
	protected void playItemAnimation(View view, final long commentId) 
	{
		Animation anim = AnimationUtils.loadAnimation(view.getContext(), AnimResources.item_anim);
		anim.setAnimationListener(new DeleteCommentAnimationListener(this, commentId));
		view.startAnimation(anim);
	}

	public void sendCommentMessage(Comment comment) {
		handler.obtainMessage(7004, comment).sendToTarget();
	}

	/**
	 * Offers delete and cancel in a light-themed single-choice list. CommentOptionListener gets
	 * the comment and its position along with the chosen index.
	 */
	protected void showCommentMenu(final Comment comment, final int position) {
		final ContextThemeWrapper contextTheme = new ContextThemeWrapper(context, android.R.style.Theme_Light);
		String[] strings = new String[] { "删除", "取消" };
		ListAdapter listAdapter = new ArrayAdapter<String>(contextTheme, android.R.layout.simple_list_item_1, strings);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextTheme)

		.setSingleChoiceItems(listAdapter, -1, new CommentOptionListener(this, comment, position));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void setCallback(JsonResultListener callback) {
		this.callback = callback;
	}

	public void setSelectListener(CommentListListener listener) {
		this.selectListener = listener;
	}

	public void setOnSendClickListener(ViewActionListener listener) {
		bottomBar.setOnSendBtnClickListener(listener);
	}

	public void setInputHint(String hint) {
		bottomBar.setHint(hint);
	}

	/**
	 * Three layouts. An image id gives the third button that image. A blank backStr with no image
	 * passes false as setupBar's fourth argument and clears the texts. Otherwise backStr becomes
	 * the third button's text. Example: initViews calls setTopBarDefault with id 0, which passes
	 * an empty backStr, so it takes the second case.
	 */
	public void setTopBar(String title, int buttonImageId, String backStr, ArrayList<FunItem> funItems, TopBarListener listener) {

		if (buttonImageId != 0) {
			topBar.setupBar(title, true, false, true);
			topBar.setButtonBackgrounds(0, 0, buttonImageId);
		} else if (TextUtil.isBlank(backStr) && buttonImageId == 0) {
			topBar.setupBar(title, true, false, false);
			topBar.setButtonTexts("", "", "");
		} else {
			topBar.setupBar(title, true, false, true);
			topBar.setButtonTexts("", "", backStr);
		}

		// A non-empty funItems list is kept for showPopupMenu and puts AppDetailDialogListener in
		// place of the given listener. Otherwise the given listener is used as is, even when it is
		// null.
		if (funItems != null && funItems.size() > 0) {
			this.funItems = funItems;
			topBar.setmListener(new AppDetailDialogListener(this));
		} else {
			topBar.setmListener(listener);
		}
	}

	public void setTopBarDefault(String title, int buttonImageId, ArrayList<FunItem> items, TopBarListener listener) {
		setTopBar(title, buttonImageId, "", items, listener);
	}
	
	private boolean showLikeCount = true;
	public void setShowLikeCount(boolean showLikeCount){
		this.showLikeCount = showLikeCount;
	}	

	/**
	 * Views appended here sit in the list header and scroll with the comments.
	 */
	public void addAppDetail(View view) {
		headerLayout.addView(view);
	}

	public View getRootView() {
		return rootView;
	}

	public void showProgress(String string) {
		progressDialog = new LoadingDialog(context, string);
		progressDialog.show();
	}

	public String getInputText() {
		return bottomBar.getText().toString();
	}

	public void deleteFeedById(String deleteUrl) {
		NetRequest.get(context, deleteUrl, new DetailCallback(this));
	}

	/**
	 * Returns null when selectedIndex is -1 or past the end of the list, or when the list is
	 * missing.
	 */
	public Comment getSelectedComment() {
		Comment comment = null;
		try {
			if (selectedIndex >= 0 && comments != null && selectedIndex < comments.size()) {
				comment = comments.get(selectedIndex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comment;
	}

	/**
	 * Clears the reply target so getSelectedComment returns null, then calls setBottomBarMode(1)
	 * and shows the given hint.
	 */
	public void startReply(String hint) {
		selectedIndex = -1;
		setBottomBarMode(1);
		bottomBar.setHint(hint);
	}

	public void sendRefreshMessage() {
		handler.sendEmptyMessage(7001);
	}

	public LinearLayout getTopButtonLayout() {
		return topButtonLayout;
	}

	public TopBar getTopBar() {
		return topBar;
	}

	/**
	 * Starts visitor paging over at page 1, using the first-page callback.
	 */
	public void refreshComments() {
		pageNumber = 1;
		FeedApi.requestAppVisitorList(context, currentUserId, targetUserId, ownerId, feedId,showVisitorList, pageSize, pageNumber, new AppDetailVisitorCallback(this));

	}

	private final int menuDeleteId = 1001;
	private final int menuCopyTextId = 1003;
	private final int menuCopyUserId = 1002;
	private final int menuOtherId = 1004;

	/**
	 * Turns the adapter position into an index into comments by subtracting the header rows, plus
	 * one more when the adapter has a praise and hasPraise is true. Example: one header, a praise
	 * row and adapter position 3 give index 1. Item 0 starts a reply, 2 opens the sender's contact
	 * detail and 3 copies the comment text. Any other id does nothing but still returns true.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo adapterInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		Comment c;
		int position = adapterInfo.position - listView.getHeaderViewsCount();

		if (adapter.getPraise() != null && adapter.hasPraise()) {
			position = position - 1;
		}

		c = comments.get(position);
		if (c == null)
			return false;
		switch (item.getItemId()) {
		
		case 0:
			bottomBar.setHint("回复" + c.getSenderName());
			bottomBar.setKeyboardVisible(1);
			bottomBar.setVisibility(View.VISIBLE);
			// Records position as the reply target that getSelectedComment reads.
			listView.setSelection(position);
			selectedIndex = position;
			
			break;
		case 2:
			CommonHelper.seeContactDetail(context, c.getSenderAccid());

			break;
		case 3:
			StorageUtil.copyToClipboard(context, c.getContent());
			break;

		}

		return true;
	}

	/**
	 * currentUserId and accountType (0 for a default office, otherwise 1) are set before
	 * initViews, which passes currentUserId to the comment adapter.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = this;
		rootView = LayoutInflater.from(context).inflate(Layout.feed_layout_app_detail, null);
		setContentView(rootView);
		super.onCreate(savedInstanceState);
		currentUserId = LXApplication.getInstance().getAccountId();
		if (LXApplication.getInstance().isDefaultOffice())
			accountType = 0;
		else
			accountType = 1;
		registerClearVisitorReceiver();
		initViews();
	}

	@Override
	protected void onDestroy() {
		// Dismisses any loading dialog that is still showing, so it does not outlive the activity
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		unregisterClearVisitorReceiver();
		super.onDestroy();
	}

	/**
	 * Back with the face panel showing closes the keyboard and the panel, moves the typed text
	 * into savedInput, clears the bar and consumes the key. Otherwise back finishes the activity.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (bottomBar.getfaceview().getVisibility() == View.VISIBLE) {
				bottomBar.setKeyboardVisible(0);
				bottomBar.setFaceVisible(0);
				savedInput = bottomBar.getText();
				bottomBar.setText(null);
				return true;
			} 
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showPopupMenu(View view) {
		BottomMenuDialog dialog = new BottomMenuDialog(context, funItems);
		dialog.show();

	}
}
