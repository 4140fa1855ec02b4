/*
 * Builds a feed item's detail screen. The list's header holds the item panel and an optional
 * visitor strip, its rows are comments fetched page by page, and its footer is a status line, with
 * a comment input bar pinned below. onCreate sets up the context, account id and account kind,
 * then wires the list, bar, top bar and listeners; loadComments must run before setIncludeVisitors
 * or loadVisitors, because those read the shout it stores. Loader callbacks, listener objects and
 * a handler all receive this activity and work on its package-visible fields such as comments,
 * adapter, selectedPosition and the page cursors.
 */
package com.valleren.lx.help.feed;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.feed.Comment;
import com.valleren.feed.CommentAdapter;
import com.valleren.feed.CommentLoader;
import com.valleren.feed.KickPerson;
import com.valleren.feed.SeeHistory;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.FunItem;
import com.valleren.net.HttpHelper;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.DensityUtils;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.ActionMenuDialog;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.KeyboardLayout;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;
import com.valleren.view.OnTopBarClickListener;
import com.valleren.view.PushListView;
import com.valleren.view.ScrollCallback;
import com.valleren.view.ScrollListenerWrapper;
import com.valleren.view.SendClickListener;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class NowDetailBase extends LXBaseActivity {
	PushListView listView;
	private TopBar topBar;
	/**
	 * Feed item being shown; assigned by loadCommentsPage and read by the select panel and visitor
	 * loading.
	 */
	CShout shout;
	BottomCommentBar commentBar;
	/**
	 * Assigned to this activity at the start of onCreate, before any view is built from it.
	 */
	Context context;
	private LinearLayout topButtonLayout;
	/**
	 * Menu entries kept by setTopBar when a non-empty list is given and shown by showPopupMenu.
	 */
	private ArrayList<FunItem> funItems;
	/**
	 * Replaced by each showProgress or deleteComment call; onDestroy dismisses the latest one.
	 */
	LoadingDialog progressDialog;
	private View contentView;
	/**
	 * Holds the bar text when back closes the face panel and the bar is cleared.
	 */
	String savedInput;
	// adapters
	ArrayList<Comment> comments;
	CommentAdapter adapter;

	// layouts
	protected LinearLayout headerLayout;
	LinearLayout footerLayout;
	/**
	 * Footer status line; loadCommentsPage sets it to the loading text before each request.
	 */
	TextView emptyText;

	/**
	 * 选择面板部分
	 */
	LinearLayout visitorLayout;
	TextView selectCommentText, selectVisitorText, treadText;
	RelativeLayout visitorContainer;
	View dividerView;

	long accountId;
	// index of the comment being replied to
	int selectedPosition = -1;
	long ownerId; // 评论的 ownerId
	// 0 or 1 depending on the current account kind, passed when loading comments
	int accountType;
	/**
	 * Page size for both comment and visitor requests.
	 */
	private final int pageSize = 20;
	@SuppressLint("HandlerLeak")
	protected Handler handler = new DetailHandler(this);

	public NowDetailBase() {
		super();
	}

	/**
	 * A gender code of 1 shows the boy icon and 2 shows the girl icon; any other value hides the
	 * view.
	 */
	public static void setGenderIcon(Context context, int g, ImageView genderView) {
		if (g == 1) {
			genderView.setVisibility(View.VISIBLE);
			genderView.setImageResource(R.drawable.icon_public_gender_boy);
		} else if (g == 2) {
			genderView.setVisibility(View.VISIBLE);
			genderView.setImageResource(R.drawable.icon_public_gender_girl);
		} else {
			genderView.setVisibility(View.GONE);
		}
	}

	/**
	 * A null view is ignored. The text is shown only when a person is given and their count is
	 * above zero; otherwise the view is hidden.
	 */
	public static void setKickPersonText(Context context, KickPerson person, TextView tv_tread) {
		if (tv_tread != null) {
			if (person != null && person.getCount() > 0) {
				tv_tread.setVisibility(View.VISIBLE);
				tv_tread.setText(person.getKickPersonAccountAtIdStr(context));
			} else {
				tv_tread.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Clears the container first, so repeated calls replace the strip instead of adding to it. At
	 * most six avatars are drawn, e.g. nine visitors give six items, each 35dp square with a right
	 * margin. A null or empty list leaves the strip empty.
	 */
	private void showVisitors(LinearLayout c, ArrayList<SeeHistory> visitors) {
		c.removeAllViews();
		if (visitors != null && visitors.size() > 0) {
			int count = visitors.size() <= 6 ? visitors.size() : 6;
			for (int i = 0; i < count; i++) {
				FrameLayout item = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.now_visitor_layout, null);
				LXContactLogo logo = (LXContactLogo) item.findViewById(R.id.iv_visitor_logo);
				ImageView gender = (ImageView) item.findViewById(R.id.iv_gender);
				SeeHistory visitor = visitors.get(i);
				int size = DensityUtils.dip2px(context, 35.0F);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
				lp.setMargins(0, 0, DensityUtils.dip2px(context, getResources().getDimension(R.dimen.margin_4)), 0);
				item.setLayoutParams(lp);
				logo.setLogo(LXApplication.getInstance().getImageLoader(), visitor.getShowAccountId(), visitor.getLogo(),
						true, true);
				setGenderIcon(context, visitor.getGender(), gender);
				c.addView(item);
			}
		}
	}

	/**
	 * Needs context and accountId, which onCreate sets before calling this. The footer and header
	 * are added before setAdapter, which older ListView versions require, and both are marked not
	 * selectable so taps on them are not handled as rows. The adapter is given the comments list
	 * created here, so later changes to that list show after the adapter is notified.
	 */
	private void initListView() {
		comments = new ArrayList<Comment>();
		listView = (PushListView) findViewById(R.id.list);
		listView.setBackgroundResource(R.color.white);
		commentBar = (BottomCommentBar) findViewById(R.id.bottombar);
		commentBar.setOnStatusChangeBtnClickListener(new StatusChangeListener(this));
		commentBar.setOnStatusChangeBtnClickListener2(new StatusChangeListener2(this));

		topBar = (TopBar) findViewById(R.id.topbar);
		topButtonLayout = (LinearLayout) findViewById(R.id.ll_topButton);
		// No menu icon, no menu list and a null listener, so setTopBar hides the right button.
		setTopBarItems("详情", 0, null, null);
		listView.setOnItemClickListener(new ItemClickListener(this));

		KeyboardLayout l = (KeyboardLayout) findViewById(R.id.keyboardLayout);
		l.setOnkbdStateListener(new KeyboardStateListener(this));

		footerLayout = new LinearLayout(context);
		footerLayout.setBackgroundColor(Color.TRANSPARENT);
		footerLayout.setOrientation(LinearLayout.VERTICAL);
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		footerLayout.setLayoutParams(params);
		emptyText = new TextView(context);
		LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 55.0F));
		lparam.gravity = Gravity.CENTER;
		emptyText.setLayoutParams(lparam);
		emptyText.setBackgroundColor(Color.TRANSPARENT);
		emptyText.setTextColor(getResources().getColor(R.color.shout_info_around));
		emptyText.setGravity(Gravity.CENTER);
		footerLayout.addView(emptyText);
		// 评论列表
		listView.addFooterView(footerLayout, null, false);
		// 增加头部
		listView.setOnTouchListener(new ListTouchListener(this));
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		listView.addHeaderView(headerLayout, null, false);
		adapter = new CommentAdapter(accountId, context, 0L, comments, null);
		listView.setAdapter(adapter);
		listView.setOnCreateContextMenuListener(new ContextMenuListener(this));
		// Wraps the scrollListener field, which is built at declaration and so is never null here.
		ScrollListenerWrapper scrollListener = new ScrollListenerWrapper(this.scrollListener);
		listView.setOnScrollListener(scrollListener);
	}

	/**
	 * Reads shout, so it must run after loadCommentsPage has stored one. Each call inflates a new
	 * panel and appends it to the header.
	 */
	private void initSelectPanel() {
		selectView = LayoutInflater.from(context).inflate(R.layout.now_deatil_layout_paper_select, null);
		selectCommentText = (TextView) selectView.findViewById(R.id.selectComment);
		selectVisitorText = (TextView) selectView.findViewById(R.id.selectVisitor);
		visitorLayout = (LinearLayout) selectView.findViewById(R.id.ll_visitor);
		visitorContainer = (RelativeLayout) selectView.findViewById(R.id.rl_visitor);
		dividerView = (View) selectView.findViewById(R.id.tv_divide);
		treadText = (TextView) selectView.findViewById(R.id.tv_tread);
		setKickPersonText(context, shout.getKickPerson(), treadText);
		// 如果是自己发送的消息就不显示清除足迹
		if (shout.getSenderAccid() != accountId && !LXApplication.getInstance().isEnterprise()) {
			selectVisitorText.setBackgroundResource(R.drawable.btn_feed_detail_select_normal);
			Drawable drawable = getResources().getDrawable(R.drawable.icon_clear_visitor);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			selectVisitorText.setCompoundDrawables(drawable, null, null, null);
			selectVisitorText.setText("清除足迹");
			selectVisitorText.setVisibility(View.VISIBLE);
		} else {
			selectVisitorText.setVisibility(View.GONE);
		}
		selectVisitorText.setOnClickListener(new ClearVisitorListener(this));
		visitorContainer.setOnClickListener(new VisitorContainerClickListener(this));
		addAppDetail(selectView);
	}

	public String getInputText() {
		return commentBar.getText().toString();
	}

	public void setInputMode(int mode) {
		commentBar.setMode(mode);
	}

	/**
	 * Posts message 7005 with the comment id boxed as a Long, so the handler acts on it on the
	 * main thread.
	 */
	public void sendDeleteMessage(long commentId) {
		handler.obtainMessage(7005, Long.valueOf(commentId)).sendToTarget();
	}

	/**
	 * Shows a loading dialog, then passes the row position to both the loader and the callback so
	 * the result can be matched to that row.
	 */
	public void deleteComment(long commentId, int position) {
		progressDialog = new LoadingDialog(context, "正在清除...");
		progressDialog.show();
		CommentLoader.deleteComment(accountId, context, shout.getId(), commentId, ownerId, position,
				new DeleteCommentCallback(this, position));
	}

	/**
	 * The animation listener gets the comment id and position, so the follow-up work runs when the
	 * animation reports its events.
	 */
	protected void playDeleteAnimation(View view, long commentId, int position) {
		Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.item_anim);
		anim.setAnimationListener(new DeleteAnimationListener(this, commentId, position));
		view.startAnimation(anim);
	}

	/**
	 * Loads the first page, with no cursor.
	 */
	public void loadComments(CShout shout, long ownerId) {
		loadCommentsPage(shout, ownerId, false);
	}

	/**
	 * maxCommentId and minCommentId are reset on every call, so a first page requested after a
	 * load-more sends no old cursor.
	 */
	public void loadCommentsPage(CShout shout, long ownerId, boolean isLoadMore) {
		emptyText.setText("评论获取中...");
		this.shout = shout;
		this.ownerId = ownerId;
		maxCommentId = 0L;
		minCommentId = 0L;
		// The cursor is the id of the last loaded comment. In mode 1 it goes out as maxCommentId,
		// in any other mode as minCommentId. For ids [90, 85, 80] in mode 0 this sends
		// minCommentId 80 and maxCommentId 0. An empty list sends both as 0, the same as a first
		// page.
		if (isLoadMore) {
			if (comments != null && comments.size() > 0) {
				if (commentMode == 1) {
					maxCommentId = comments.get(comments.size() - 1).getId();
				} else {
					minCommentId = comments.get(comments.size() - 1).getId();
				}
			}
		}
		// The callback is told whether this was a load-more, so it can decide how the new page
		// joins the list.
		CommentLoader.loadComments(accountId, context, ownerId, shout.getId(), pageSize, maxCommentId,
				minCommentId, accountType, commentMode, new CommentPageCallback(this,
						isLoadMore));
	}

	/**
	 * Posts message 7004 with the new comment, so the handler adds it on the main thread.
	 */
	public void notifyCommentAdded(Comment comment) {
		handler.obtainMessage(7004, comment).sendToTarget();
	}

	/**
	 * Two-entry chooser (delete, cancel) shown with a light theme; -1 means no entry starts
	 * checked, and the listener gets the comment and its position.
	 */
	protected void showCommentMenu(Comment comment, int position) {
		final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context,
				android.R.style.Theme_Light);
		String deletes[] = new String[] { "删除", "取消" };
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(contextThemeWrapper,
				android.R.layout.simple_list_item_1, deletes);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper);
		builder.setSingleChoiceItems(adapter, -1, new CommentMenuListener(this, comment, position));
		builder.create().show();
	}

	private View selectView;
	public long lastRequestId = 0L;
	int accountType1;
	int commentTotal;
	long maxCommentId = 0L;
	long minCommentId = 0L;
	/**
	 * Paging mode passed to the loader; 1 pages by maxCommentId, any other value by minCommentId.
	 */
	int commentMode = 0;
	CommentListener commentListener;
	StatusListener statusListener;
	ScrollCallback scrollListener = new DetailScrollListener(this);
	private final int firstRequestCode = 1001;
	private final int secondRequestCode = 1003;
	private final int thirdRequestCode = 1002;
	private final int fourthRequestCode = 1004;
	boolean hasMoreComments = true;
	boolean hasMoreVisitors = true;
	ArrayList<SeeHistory> visitors;
	/**
	 * Reset to 1 by each loadVisitors call.
	 */
	private int visitorPage = 1;
	/**
	 * Passed to the visitor loader; set by setIncludeVisitors.
	 */
	private boolean includeVisitors = true;
	boolean enableCommentEdit = true;

	public void setCommentListener(CommentListener commentListener) {
		this.commentListener = commentListener;
	}

	public void setStatusListener(StatusListener statusListener) {
		this.statusListener = statusListener;
	}

	public void setSendListener(SendClickListener sendListener) {
		commentBar.setOnSendBtnClickListener(sendListener);
	}

	public void setHint(String hint) {
		commentBar.setHint(hint);
	}

	/**
	 * Picks the right button from the arguments. A non-zero icon id gives an image button. A zero
	 * id with an empty title hides the button and blanks its texts. Any other case gives a text
	 * button. A non-empty menu list is stored and handled by TopBarMenuListener, and the given
	 * listener is then not used; otherwise the given listener, possibly null, is installed.
	 */
	public void setTopBar(String topTitle, int topMenuId, String topMenuTitle,
			ArrayList<FunItem> menuList, OnTopBarClickListener topBarListener) {
		if (topMenuId != 0) {
			topBar.showConfig(topTitle, true, false, true);
			topBar.setButtonImages(0, 0, topMenuId);
		} else if (StringUtils.isEmpty(topMenuTitle) && topMenuId == 0) {
			topBar.showConfig(topTitle, true, false, false);
			topBar.setButtonTexts("", "", "");
		} else {
			topBar.showConfig(topTitle, true, false, true);
			topBar.setButtonTexts("", "", topMenuTitle);
		}
		if (menuList != null && menuList.size() > 0) {
			funItems = menuList;
			topBar.setmListener(new TopBarMenuListener(this));
		} else {
			topBar.setmListener(topBarListener);
		}
	}

	/**
	 * Always passes an empty menu title, so the result is either an icon button or a hidden
	 * button.
	 */
	public void setTopBarItems(String topTitle, int topMenuId, ArrayList<FunItem> menuList,
			OnTopBarClickListener topBarListener) {
		setTopBar(topTitle, topMenuId, "", menuList, topBarListener);
	}

	/**
	 * Stores the flag, then builds the select panel and loads the first visitor page; shout must
	 * already be set.
	 */
	public void setIncludeVisitors(boolean includeVisitors) {
		this.includeVisitors = includeVisitors;
		initSelectPanel();
		loadVisitors();
	}

	/**
	 * Appends below any views already in the header, so panels stack in call order.
	 */
	public void addAppDetail(View view) {
		this.headerLayout.addView(view);
	}

	/**
	 * Returns null when no comment is targeted (-1) or when the stored index no longer fits the
	 * list.
	 */
	public Comment getSelectedComment() {
		Comment comment = null;
		try {
			if (selectedPosition >= 0 && comments != null && selectedPosition < comments.size()) {
				comment = comments.get(selectedPosition);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comment;
	}

	public void showProgress(String message) {
		progressDialog = new LoadingDialog(context, message);
		progressDialog.show();
	}

	/**
	 * Posts the empty message 7001 to the handler.
	 */
	public void sendLoadMessage() {
		handler.sendEmptyMessage(7001);
	}

	public void openLink(String link) {
		HttpHelper.request(context, link, new OpenLinkCallback(this));
	}
	
	public TopBar getTopBar(){
		return topBar;
	}

	/**
	 * Clears the reply target to -1, puts the bar in mode 1 and sets the given hint.
	 */
	public void resetReply(String hint) {
		selectedPosition = -1;
		setInputMode(1);
		commentBar.setHint(hint);
	}

	/**
	 * Always restarts at visitor page 1 with the current include flag.
	 */
	public void loadVisitors() {
		visitorPage = 1;
		CommentLoader.loadVisitors(context, accountId, shout.getSenderAccid(), shout.getId(), ownerId,
				includeVisitors, pageSize, visitorPage, new VisitorLoadCallback(this));
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu position counts list rows, so headers are removed and one more is removed when
		// the adapter shows a top item; e.g. one header, a shown top item and row 3 give comment
		// index 1.
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		int position = menuInfo.position - listView.getHeaderViewsCount();
		if (adapter.getTopItem() != null && adapter.isTopItemShown()) {
			position--;
		}
		Comment comment = comments.get(position);
		if (comment == null) {
			return false;
		}
		// Id 0 targets the comment for a reply, 2 opens the sender's profile, and 3 copies the
		// text; other ids do nothing and still return true.
		switch (item.getItemId()) {
		case 0: // reply
			commentBar.setHint("回复" + comment.getSenderName());
			commentBar.setMode(1);

			commentBar.setVisibility(View.VISIBLE);

			listView.setSelection(position);
			selectedPosition = position;
			break;
		case 2: // seeInfo
			ViewUtils.showUserInfo(context, comment.getSenderAccid());
			break;
		case 3:
			ClipboardHelper.copyText(context, comment.getContent());
			break;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context is assigned first, because building the views below depends on it.
		context = this;
		contentView = LayoutInflater.from(context).inflate(R.layout.feed_layout_app_detail, null);
		setContentView(contentView);
		super.onCreate(savedInstanceState);
		accountId = LXApplication.getInstance().getAccountId();
		// accountType is 0 in the enterprise build and 1 otherwise; it is passed along when
		// comments are loaded.
		if (LXApplication.getInstance().isEnterprise())
			accountType = 0;
		else
			accountType = 1;
		initListView();
	}

	// ---------------------------------------------------------------
	// 进度条 自定义对话框 只属于该页面
	// ---------------------------------------------------------------
	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog is not left attached to the destroyed activity's window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back while the face panel is open closes it, saves the typed text to savedInput,
			// clears the bar and consumes the key; otherwise back finishes the activity.
			if (commentBar.getfaceview().getVisibility() == View.VISIBLE) {
				commentBar.setMode(0);
				commentBar.setFaceMode(0);
				savedInput = commentBar.getText();
				commentBar.setText(null);
				return true;
			}
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the entries stored by setTopBar.
	 */
	public void showPopupMenu(View view) {
		new ActionMenuDialog(context, funItems).show();
	}
}
