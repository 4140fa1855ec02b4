/*
 * The base activity for a plot detail screen. Its list has a header container, where callers add
 * detail views through addAppDetail, above a paged list of see-history records. onCreate inflates
 * and sets the content, reads the account id, derives the visitor flag from incognito mode,
 * registers a receiver and builds the views. Callers then call loadPlotDetail, which stores the
 * plot id, time and see time and requests the detail. After that, setSeeTime adds the tab row and
 * loads page 1 of the history. Results come back through callback objects and DetailHandler. The
 * top bar's right button and listener are set by setTopBarTitle.
 */
package com.valleren.lx.happyplot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.feed.CommentLoader;
import com.valleren.feed.FeedDetailApi;
import com.valleren.feed.Praise;
import com.valleren.feed.SeeHistory;
import com.valleren.feed.VisitorListAdapter;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageCenter;
import com.valleren.model.FunItem;
import com.valleren.net.NetRequest;
import com.valleren.util.StringUtils;
import com.valleren.view.ActionMenuDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;
import com.valleren.view.TopBarListener;

import java.util.ArrayList;

public class PlotDetailBaseAct extends LXBaseActivity {
	protected LinearLayout headerLayout;
	private View contentView;
	Context context;
	PushListView listView;
	long userId;

	/**
	 * Used both as the adapter's page size and as the size of every history request.
	 */
	private final int pageSize = 20;
	private TopBar topBar;
	private ArrayList<FunItem> funItems;
	private TextView joinText;
	VisitorListAdapter visitorAdapter;
	
	@SuppressLint("HandlerLeak")
	protected Handler handler = new DetailHandler(this);
	
	LoadingDialog loadingDialog;
	
	long plotId;
	long plotTime;

	/**
	 * Reset to 0 each time a detail load starts.
	 */
	long lastCursor = 0;
	long lastId = 0;
	private int loadCount = 0;

	private final int msgCodeOne = 1001;
	private final int msgCodeTwo = 1002;
	private final int msgCodeThree = 1003;
	private final int msgCodeFour = 1004;
	
	/**
	 * loadHistory resets this to 1; loadPraiseList requests whatever page it currently holds.
	 */
	int pageNo = 1;
	/**
	 * 0 in incognito mode, 1 otherwise; sent with the detail request.
	 */
	private int visitorFlag;
	private View selectView;
	TextView selectCommentText;
	TextView selectVisitorText;
	ImageView selectCommentIcon;
	ImageView selectVisitorIcon;
	ArrayList<SeeHistory> historyList;
	
	long seeTime;
	
	Praise praise;
	
	 private VisitorClearReceiver visitorClearReceiver;
	 
	
	/**
	 * Ordering flag for history requests, set by setSeeTime.
	 */
	private boolean newestFirst = true;
	boolean firstLoad = true;
	boolean loadingMore = false;
	
	/**
	 * topBar must be assigned before setTopBarMenu runs. The header container is added as a
	 * non-selectable header before setAdapter, which older list views require. historyList is the
	 * list instance the adapter displays. Pull-to-refresh is off, and the footer is on for loading
	 * more.
	 */
	private void initViews() {
		historyList = new ArrayList<SeeHistory>();
		visitorList = new ArrayList<SeeHistory>();
		joinText = (TextView) findViewById(R.id.tv_join_act);
		listView = (PushListView) findViewById(R.id.list);
		listView.setDividerHeight(0);
		topBar = (TopBar) findViewById(R.id.topbar);
		setTopBarMenu("详情", 0, null, null);
		headerLayout = new LinearLayout(context);
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		listView.addHeaderView(headerLayout, null, false);
		listView.setLoadedResId(R.color.transparent);
		listView.disableRefreshHeader();
		visitorAdapter = new VisitorListAdapter(context,pageSize, historyList);
		listView.setAdapter(visitorAdapter);
		listView.setOnItemClickListener(new HistoryItemClickListener(this));
		
		listView.enableFooter();
		listView.setOnFooterClickListener(new HistoryFooterClickListener(this));
	}
	
	/**
	 * Over-scroll is turned on first and turned off again only when hiding, so a visible footer
	 * always allows over-scroll. "上拉加载更多" prompts the user to pull up for more.
	 */
	private void setFooterLoading(boolean show) {
		listView.setEnableFooterOverScroll(true);
		if (show) {
			showFooterText(true, "上拉加载更多");
		} else {
			showFooterText(false, "");
			listView.setEnableFooterOverScroll(false);
		}
	}
	
	/**
	 * Posted to the list so the text change runs on the UI thread after pending work.
	 */
	private void showFooterText(boolean isShow, String text) {
		FooterTextTask navigateTask = new FooterTextTask(this,text,isShow);
		listView.post(navigateTask);
	}
	
	int pageType;
	
	/**
	 * Each call inflates a fresh tab row for praise and visitors, with counts starting at 0, and
	 * appends it to the header container.
	 */
	private void initHeaderSelect() {
		selectView = LayoutInflater.from(context).inflate(R.layout.plot_deatil_layout_paper_select, null);
		 selectCommentText = (TextView) selectView.findViewById(R.id.selectComment);
		 selectVisitorText = (TextView) selectView.findViewById(R.id.selectVisitor);
		 selectCommentIcon = (ImageView) selectView.findViewById(R.id.iv_selectComment);
		 selectVisitorIcon = (ImageView) selectView.findViewById(R.id.iv_selectVisitor);
		 selectCommentText.setText("赞过的人 0");
		 selectVisitorText.setText("访客 0");

		selectVisitorText.setOnClickListener(new VisitorTabClickListener(this));

		selectCommentText.setOnClickListener(new PraiseTabClickListener(this));

		addAppDetail(selectView);
	}
	
	/**
	 * Uses the current pageNo and the more callback, so results are appended rather than replacing
	 * the list.
	 */
	private void loadPraiseList() {
		CommentLoader.getSeeHistory(context,userId,seeTime,plotId,plotTime,newestFirst, pageSize, pageNo, new HistoryMoreCallback(this));
	}
	

	private void registerReceiver() {
		visitorClearReceiver = new VisitorClearReceiver(this);
		MessageCenter.registerReceiver(context, visitorClearReceiver, "com.valleren.lx.help.action.clear.visitor.success");
	}
	
	private void unregisterReceiver() {
		MessageCenter.unregisterReceiver(context, visitorClearReceiver);
	}
	
	/**
	 * context is set first because the inflater below uses it. The content view is set before the
	 * base onCreate.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		context = PlotDetailBaseAct.this;
		contentView = LayoutInflater.from(context).inflate(R.layout.plot_layout_detail, null);
		setContentView(contentView);
		super.onCreate(savedInstanceState);
		userId = LXApplication.getInstance().getAccountId();
		
		if (LXApplication.getInstance().isIncognito()) {
			visitorFlag = 0;
		} else {
			visitorFlag = 1;
		}

		registerReceiver();
		initViews();
	}
	

	public void loadPlotDetail(long id,long time, long seeId) {
		loadPlotDetailData(id,time, false, seeId);
	}

	/**
	 * fromTop is not read. seeId is stored as seeTime, and the cursor resets so the new plot
	 * starts from the beginning.
	 */
	public void loadPlotDetailData(long id,long time, boolean fromTop /*暂无用处*/, long seeId) {
		plotId = id;
		plotTime = time;
		this.seeTime = seeId;
		lastCursor = 0;
		FeedDetailApi.getDetail(context, userId, plotId, plotTime,
				visitorFlag, new DetailLoadCallback(this));
	}

	/**
	 * Reads plotId and plotTime, so it must follow loadPlotDetail; otherwise the history request
	 * uses 0 for both.
	 */
	public void setSeeTime(long seeTime,boolean newstFIrst){
		this.seeTime = seeTime;
		this.newestFirst = newstFIrst;
		initHeaderSelect();
		loadHistory();
	}
	
	DetailListener detailListener;

	public void setListener(DetailListener listener) {
		detailListener = listener;
	}
	
	public void sendComment(String msg){
		NetRequest.sendComment(context, msg,new CommentSendCallback(this));
	}
	
	/**
	 * Picks one of three right-button states. A non-zero pType becomes the button icon. An empty
	 * action with pType 0 hides the button text and the right-side title option. Anything else
	 * shows action as text. A non-empty funItems list is stored for showPopupMenu and handled by
	 * the menu listener; otherwise l is used, which may be null. For example, initViews calls this
	 * with "详情", 0, an empty action and null items, which takes the second branch and sets a null
	 * listener.
	 */
	public void setTopBarTitle(String title, int pType, String action,
			ArrayList<FunItem> funItems, TopBarListener l) {
		if (pType != 0) {
			topBar.setTitleConfig(title, true, false, true);
			topBar.setButtonIcons(0, 0, pType);
		} else if (StringUtils.isEmpty(action) && pType == 0) {
			topBar.setTitleConfig(title, true, false, false);
			topBar.setButtonTexts("", "", "");
		} else {
			topBar.setTitleConfig(title, true, false, true);
			topBar.setButtonTexts("", "", action);
		}
		if (funItems != null && funItems.size() > 0) {
			this.funItems = funItems;
			topBar.setmListener(new TopBarMenuListener(this));
		} else {
			topBar.setmListener(l);
		}
	}

	/**
	 * Passes an empty action, so pType 0 leaves the right button blank.
	 */
	public void setTopBarMenu(String title, int pType,
			ArrayList<FunItem> funItems, TopBarListener l) {
		setTopBarTitle(title, pType, "", funItems, l);
	}
	
	public void addAppDetail(View view) {
		headerLayout.addView(view);
	}

	
	public PushListView getListView() {
		return listView;
	}

	public View getHeaderView() {
		return contentView;
	}

	public TextView getJoinText() {
		return joinText;
	}
	ArrayList<SeeHistory> visitorList;
	
	public TopBar getTopBar() {
		return topBar;
	}
	
	/**
	 * Resets to page 1 and uses the load callback, which handles a fresh list rather than an
	 * appended page.
	 */
	public void loadHistory() {
		pageNo = 1;
		CommentLoader.getSeeHistory(context,userId,seeTime,plotId,plotTime,newestFirst, pageSize, pageNo, new HistoryLoadCallback(this));
	}
	
	/**
	 * The dialog is dismissed and the receiver removed before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		unregisterReceiver();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows the items stored by the last setTopBarTitle call that had a non-empty list.
	 */
	public void showPopupMenu(View v) {
		ActionMenuDialog amd = new ActionMenuDialog(context, funItems);
		amd.show();
	}
}
