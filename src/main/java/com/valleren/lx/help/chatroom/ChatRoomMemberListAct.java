/*
 * Shows a room's members as a pull-to-refresh grid of avatars that opens a member's contact
 * details when tapped. Members arrive as one list per tab in memberGroups. refreshList copies the
 * group for currentTab into currentMembers and hands it to the adapter. For an ordinary room a
 * three-tab slide bar (chatting, queued and watching members) is shown. For a queen meeting room
 * the slide bar is hidden, so currentTab stays 0. Requests go through ChatRoomApi.getAllPersons
 * with MemberRequestCallback. Pressing back cancels queued requests that carry this class's simple
 * name as their tag.
 */
package com.valleren.lx.help.chatroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.valleren.activity.HonSlideViewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshGridView;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.view.HonSlideView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ChatRoomMemberListAct extends HonSlideViewAct implements AdapterView.OnItemClickListener{
	Context context;

	private ImageView emptyImageView;
	PullToRefreshGridView refreshGridView;
	private GridView gridView;

	private TopBar topBar;
	private RadioGroup tabGroup;

	MemberGridAdapter adapter;

	int currentTab = 0;

	/**
	 * One member list per tab, indexed by currentTab; currentMembers is the list the adapter is
	 * showing.
	 */
	ArrayList<ArrayList<ChatRoomMember>> memberGroups = new ArrayList<ArrayList<ChatRoomMember>>();
	ArrayList<ChatRoomMember> currentMembers = new ArrayList<ChatRoomMember>();

	private long roomId = -1;
	private long userId;

	private boolean isQueenMeetingRoom = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_chatroom_memlist);
		context = this;
		userId = LXApplication.getInstance().getAccountId();
		roomId = getIntent().getLongExtra("roomId", -1);
		isQueenMeetingRoom = getIntent().getBooleanExtra("isQueenMeetingRoom", false);
		initView();
		initTabs();
		loadData();

	}

	/**
	 * Passes the loading flag and whether the current tab has any members to CommonHelper, which
	 * updates the empty image.
	 */
	private void updateEmptyState(boolean loading) {

		CommonHelper.showLoadingView(loading,
				currentMembers != null && !currentMembers.isEmpty(),
				emptyImageView);
	}

	/**
	 * Message 1 redraws the grid for the current tab and ends the pull-to-refresh animation.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				refreshList();
				refreshGridView.onRefreshComplete();
				updateEmptyState(false);
				break;
			default:
				break;
			}
		}
	};

	private void initTabs() {

		honSlideView = (HonSlideView) findViewById(R.id.top_selectionbar_honslide);

		// Queen meeting rooms have no tabs, so the slide bar is hidden and no pages or change
		// listener are set up.
		if (isQueenMeetingRoom){
			honSlideView.setVisibility(View.GONE);
			return;
		}else{
			// The three fragments are empty placeholders and the view pager is hidden, so only the
			// tab strip is used. Tab changes reach SlideChangeListener.
			setupPages(new String[] { "在聊成员", "排队成员", "旁观成员" }, new Fragment(),
					new Fragment(), new Fragment());
			honSlideView.setChangeListener(new SlideChangeListener(this));
			honSlideView.getViewPager().setVisibility(View.GONE);
		}

	}

	private void initView() {

		initTopBar();

		initEmptyView();

		refreshGridView = (PullToRefreshGridView) findViewById(R.id.grid_view_parent);
		gridView = refreshGridView.getRefreshableView();
		gridView.setHorizontalSpacing(DensityUtil.dipToPx(context, 4));
		gridView.setVerticalSpacing(DensityUtil.dipToPx(context, 4));
		refreshGridView
				.setOnRefreshListener(new ChatRoomRefreshListener(this));
		// The grid shows emptyImageView in place of itself when the adapter has no items.
		refreshGridView.setEmptyView(emptyImageView);
		adapter = new MemberGridAdapter(this, currentMembers);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setSelector(R.color.transparent);

		tabGroup = (RadioGroup) findViewById(R.id.radioGroup_tab);
		tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

	}

	private void initEmptyView() {
		emptyImageView = (ImageView) findViewById(R.id.emptyimgview);
		if (emptyImageView != null){
			CommonHelper.showLoading(emptyImageView, true);
		}
	}

	private void initTopBar() {

		topBar = (TopBar) findViewById(R.id.topbar);

		topBar.setupBar("成员", true, false, false);

		topBar.setButtonTexts("", "", "");
		topBar.setmListener(new MemberTopBarListener(this));

	}

	final void loadData() {

		requestMembers();
	}

	private void requestMembers() {

		ChatRoomApi.getAllPersons(context, userId, roomId,
				new MemberRequestCallback(this));
	}

	protected void refreshList() {
		// The tab's group is used only if it exists. For example, with a single group and
		// currentTab 2, the previous currentMembers stays on screen.
		if (memberGroups.size() > currentTab && memberGroups.size() != 0) {
			currentMembers = memberGroups.get(currentTab);
		}
		adapter.setData(currentMembers);
		updateEmptyState(false);
		adapter.notifyDataSetChanged();
		refreshGridView.onRefreshComplete();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The grid has no headers, so the position is passed to the adapter unchanged.
		ChatRoomMember member = (ChatRoomMember) adapter
				.getItem(position);
		CommonHelper.seeContactDetailOffice(this, member.getUserId(), -3l);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key cancels this screen's pending requests, matched by the tag
		// "ChatRoomMemberListAct". Returning super.onKeyDown still lets back close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// 关闭异步请求
			LXApplication.getInstance().getRequestQueue()
					.cancelAll(context.getClass().getSimpleName());

		}

		return super.onKeyDown(keyCode, event);
	}

}
