/*
 * Builds and drives a contact-list fragment: onCreateView inflates the layout, registers the
 * fragment as an observer of the office manager and calls initData, which wires views, starts
 * loading contacts and registers broadcast receivers. When an account is logged in, the main
 * PushListView gets three headers in this order: a search bar, a row of shortcut tiles split into
 * two groups, and a row for the user's own contact. A second ListView shows search results under
 * an overlay copy of the search bar. Which tile group, side bar and loading path is used depends
 * on LXApplication.isUnassignedOffice(), which is checked again on every refresh. Search mode is
 * entered and left through animated transitions, and the flags searching and cancelling change
 * with it. onDestroy unregisters the receivers and the observer that onCreateView set up.
 */
package com.valleren.lx.help.contact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.contact.MoodHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.MainAct;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.CallbackHandler;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.SideBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

/**
 * 通讯录
 */
public class AllContactListFrag extends Fragment implements
		View.OnCreateContextMenuListener, Observer {

	/**
	 * Root view inflated in onCreateView; every findViewById in initContentViews and
	 * initSearchSide searches under it, so it must be set before initData runs.
	 */
	private View rootView;
	/**
	 * refreshUserInfo writes to these two views only when they are non-null.
	 */
	private TextView userNameView;
	private ImageView userLogoView;
	/**
	 * LinearLayout added as a list header by fillHeaderViews; it holds the tiles of both groups,
	 * and refreshHeadVisibility hides one group or the other.
	 */
	private LinearLayout headerContainer;
	private RelativeLayout searchHeaderLayout;

	/**
	 * 列表头部
	 */
	private ArrayList<ContactHeadItem> headItems;
	/**
	 * Second group of four shortcut entries, shown instead of headItems when isUnassignedOffice()
	 * is false; only element 0 carries an unread count, which updateHeadCounts keeps current.
	 */
	private ArrayList<ContactHeadItem> invitedHeadItems;
	/**
	 * Footer built by addFooter; linkView is its tx_link text, filled by bindSearchHint.
	 */
	View footerView;
	TextView linkView;

	/**
	 * 列表类型
	 */
	public final boolean supportsSearch = true;

	/**
	 * 键盘搜索打开监听发送
	 */
	private ContactListRefreshReceiver messageReceiver;

	/**
	 * 侧滑topbar 搜索框
	 */
	LinearLayout searchSideLayout;
	/**
	 * Side search field and its delete icon, wired in initSearchSide and cleared by
	 * resetSearchState.
	 */
	EditText sideSearchEdit;
	ImageView sideSearchDelete;

	/**
	 * 侧滑字母筛选
	 */
	SideBar sideBar;
	private TextView dialogText;

	/**
	 * listview 主内容展示
	 */
	PushListView contactListView;
	/**
	 * Result list shown in search mode; searchBarOverlay is its header and searchAdapter over
	 * searchResults is its adapter.
	 */
	ListView searchListView;

	/**
	 * 顶部过度动画
	 */
	RelativeLayout searchBarOverlay;

	/**
	 * 顶部搜索框
	 */
	private RelativeLayout searchWrapper;
	/**
	 * Wrapper inside the overlay bar; it gets SearchInputClickListener, while the header copy's
	 * wrapper gets ContactSearchClickListener.
	 */
	private RelativeLayout searchWrapperOverlay;
	/**
	 * Edit field and label of the overlay bar; the label is the view that enterSearchMode and
	 * leaveSearchMode slide.
	 */
	EditText searchEdit;
	TextView searchTextView;

	/**
	 * 搜索模式 下 取消按钮
	 */
	Button cancelButton;

	/**
	 * header item click 动画及宽度
	 */
	Animation animSlideDown, animSlideUp, animEnterRight, animEnterLeft,
			animSearchShrink, animSearchExpand;
	/**
	 * Natural widths from measureSearchBar; searchTextWidth is the divisor of the shift factor in
	 * enterSearchMode and leaveSearchMode, so a zero width makes that float division give Infinity
	 * or NaN.
	 */
	int searchTextWidth, searchWrapperWidth;

	/**
	 * 适配器
	 */
	ContactListAdapter contactAdapter, searchAdapter;

	/**
	 * 消息回调广播
	 */
	private ContactUpdateReceiver profileReceiver;
	/**
	 * 加载对话框
	 */
	LoadingDialog loadingDialog;
	/**
	 * Statistics page name, recomputed in each onResume and reused by the matching onPause.
	 */
	private String pageName;
	Contact myContact;
	View myContactView;
	/**
	 * Created in setupSelfItem; while it is null, bindContactItem hides the self row's status
	 * line.
	 */
	private com.valleren.contact.ContactCodeMapper onlineStateMapper;

	/**
	 * initContentViews creates both lists empty and hands them to contactAdapter and
	 * searchAdapter.
	 */
	ArrayList<Contact> contacts, searchResults;
	InputMethodManager inputMethodManager;
	MainAct activity;
	/**
	 * Handler with ContactListCallback; reloadContacts sends it message 10002, and the delayed
	 * side-bar, list-refresh and search-reset runnables are posted on it.
	 */
	CallbackHandler uiHandler = new CallbackHandler(new ContactListCallback(this));
	/**
	 * Set by enterSearchMode and cleared by leaveSearchMode; enterSearchMode also clears
	 * cancelling.
	 */
	boolean searching = false;
	boolean cancelling = false;
	/**
	 * Account id copied in initData before the first refreshContacts call; it is the id passed to
	 * the nearby-list and phone-contacts requests.
	 */
	long userId = 0;
	/**
	 * Built once from AppConstants.apiBaseUrl when the fragment is constructed.
	 */
	public final String deleteContactUrl = AppConstants.apiBaseUrl
			+ "contact/deleteContact.jsp";
	boolean loading = false;
	/**
	 * Cleared by resetSearchState together with searchKeyword.
	 */
	boolean searchActive = false;
	String searchKeyword = "";
	/**
	 * Set at the very start of onDestroy, before the receivers are unregistered.
	 */
	boolean destroyed = false;
	/**
	 * Footer link texts; bindSearchHint picks the first for unassigned offices and the second
	 * otherwise.
	 */
	private final String searchFriendHint = "查找新的直接联系人";
	private final String searchNearbyHint = "查找新的附近联系人";

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public AllContactListFrag() {
		super();
	}

	/**
	 * Returns the item's head view, or a new empty View when the item or its view is null, so
	 * callers can change visibility without a null check; the blank view is attached nowhere, so
	 * changes to it show nothing.
	 */
	private View headViewOf(ContactHeadItem item) {
		View blank = new View(activity);
		if (item == null || item.getHeadView() == null) {
			return blank;
		}
		return item.getHeadView();
	}

	/**
	 * Wraps the whole label in one DelegatingClickSpan covering characters 0 to length, backed by
	 * a NoOpClickListener; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the
	 * span.
	 */
	private CharSequence buildClickableHint(String label) {
		final NoOpClickListener noOpSpan = new NoOpClickListener(this);
		SpannableString spannable = new SpannableString(label);
		int length = spannable.length();
		spannable.setSpan(new DelegatingClickSpan(this, noOpSpan), 0, length,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannable;
	}

	/**
	 * Inflates the footer, hides its plain text line and turns tx_link into the hint link through
	 * bindSearchHint before adding it below the contacts.
	 */
	void addFooter(int me) {
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.contact_footer_recommend, null);
		TextView textView = (TextView) footerView.findViewById(R.id.tx_c);
		linkView = (TextView) footerView.findViewById(R.id.tx_link);

		textView.setVisibility(View.GONE);
		bindSearchHint(activity, linkView);
		contactListView.addFooterView(footerView);
	}

	/**
	 * Shows a loading dialog, then asks ContactUtils.deleteContactFromNet to remove contactId for
	 * the current account; DeleteContactCallback gets the result along with the id, and the dialog
	 * is kept in loadingDialog, which onDestroy clears.
	 */
	void loadContactInfo(final long contactId) {
		loadingDialog = new LoadingDialog(activity,
				getString(R.string.waiting));
		loadingDialog.show();

		com.valleren.contact.ContactUtils.deleteContactFromNet(activity, LXApplication
				.getInstance().getAccountId(), contactId,
				-1L, new DeleteContactCallback(this, contactId));
	}

	/**
	 * Fills the self row: it picks the direct or the nearby contact from LXApplication according
	 * to office type, writes the name, age badge and logo, sets the mood icon from the online
	 * state and installs a click listener. It does nothing when either argument or the chosen
	 * contact is null.
	 */
	void bindContactItem(Context context, View contactItem) {
		if (context != null && contactItem != null) {
			if (LXApplication.getInstance().isUnassignedOffice()) {
				// 直接联系人
				myContact = LXApplication.getInstance().getDirectContact();
			} else {
				// 附近联系人
				myContact = LXApplication.getInstance()
						.getNearbyContact();
			}
			if (myContact != null) {
				TextView name = (TextView) contactItem
						.findViewById(R.id.contactListItemName);
				LXContactLogo logo = (LXContactLogo) contactItem
						.findViewById(R.id.contactListItemLogo);
				LinearLayout section = (LinearLayout) contactItem
						.findViewById(R.id.section);
				TextView sectionText = (TextView) contactItem
						.findViewById(R.id.setctionText);
				TextView contactItemName2 = (TextView) contactItem
						.findViewById(R.id.contactListItemName2);
				ImageView iv_status = (ImageView) contactItem
						.findViewById(R.id.iv_status);
				TextView tv_gender_age = (TextView) contactItem
						.findViewById(R.id.tv_gender_age);

				// The section band is shown but with empty text.
				section.setVisibility(View.VISIBLE);
				sectionText.setText("");

				name.setText(myContact.getName());
				// 性别＋年龄
				ContactListAdapter.setAgeBadge(context, myContact, tv_gender_age, LXApplication.getInstance().getCurrentOfficeId() == -3L);
				logo.bindContactWithCorner(LXApplication
						.getInstance().getCurrentOfficeId(), myContact
						.getcAccountId(), myContact.getcLogo(), true);

				// 根据状态 设置 图片文案
				if (onlineStateMapper != null) {
					// A negative raw state, a negative mapped index or a mapped index of 125
					// leaves the status text empty and the icon untouched.
					if (myContact.getOnlineState() < 0
							|| onlineStateMapper.toIndex(myContact
									.getOnlineState()) < 0
							|| onlineStateMapper.toIndex(myContact
									.getOnlineState()) == 125) {
						contactItemName2.setText("");
					} else {
						// The mapped index must also be below MoodHelper.MOOD_NAMES.length before
						// it indexes MOOD_ICONS_2; for example, an index equal to that length is
						// rejected. Every branch clears the text, so only the icon differs.
						if (onlineStateMapper.toIndex(myContact
								.getOnlineState()) < 0
								|| onlineStateMapper.toIndex(myContact
										.getOnlineState()) >= MoodHelper.MOOD_NAMES.length) {
							contactItemName2.setText("");
						} else {
							contactItemName2.setText("");
							iv_status
									.setImageResource(MoodHelper.MOOD_ICONS_2[onlineStateMapper
											.toIndex(myContact.getOnlineState())]);
						}
					}
					// The status line is visible whenever a mapper exists, even when its text was
					// cleared.
					contactItemName2.setVisibility(View.VISIBLE);
				} else {
					contactItemName2.setVisibility(View.GONE);
				}

				contactItem.setOnClickListener(new ContactListClickListener(
						this, context));
			}
		}

	}

	/**
	 * Sets the link text to the direct or nearby hint, requests focus for it and attaches
	 * FriendLinkClickListener; skipped when either argument is null.
	 */
	void bindSearchHint(Context context, TextView linkTextView) {
		if (context != null && linkTextView != null) {
			linkTextView
					.setText(buildClickableHint(LXApplication.getInstance()
							.isUnassignedOffice() ? searchFriendHint
							: searchNearbyHint));

			linkTextView.requestFocus();
			linkTextView
					.setOnClickListener(new FriendLinkClickListener(this, context));
		}
	}

	/**
	 * Reads the nearby list for userId from ContactUtils. Only a non-empty result with
	 * showProgressDialog true posts message 10002 to uiHandler; a null or empty list, or a false
	 * flag, goes to loadContacts for a network request. So refreshAdapter, which passes false,
	 * always reaches loadContacts.
	 */
	private void reloadContacts(boolean showProgressDialog) {
		contacts = com.valleren.contact.ContactUtils.getNearbyContactList(activity, userId);

		// 离线获取联系人时，如有缓存，读缓存，如没有，从网络获取
		if (contacts != null && contacts.size() > 0 && showProgressDialog) {
			Message mesage = new Message();
			mesage.what = 10002;
			uiHandler.sendMessage(mesage);
		} else {
			loadContacts();
		}
	}

	/**
	 * Inflates one shortcut tile with its title, icon and unread badge, which is hidden at zero or
	 * below. It attaches ContactHeadClickListener for the item and gives the tile weight 1, so
	 * visible tiles split the header row equally; GONE tiles take no space.
	 */
	private View createHeadItemView(ContactHeadItem item) {
		View blank = LayoutInflater.from(activity).inflate(
				R.layout.contact_grid_header_item, null);
		blank.setBackgroundResource(R.drawable.list_selector_blue);
		TextView title = (TextView) blank.findViewById(R.id.tv_title);
		title.setText(item.getText());
		ImageView icon = (ImageView) blank.findViewById(R.id.iv_icon);
		icon.setImageResource(item.getIcon());
		TextView itemNewNotiCount = (TextView) blank
				.findViewById(R.id.itemNewNotiCount);
		if (item.getNewCount() > 0) {
			itemNewNotiCount.setText(item.getNewCount() + "");
			itemNewNotiCount.setVisibility(View.VISIBLE);
		} else {
			itemNewNotiCount.setVisibility(View.GONE);
		}
		blank.setOnClickListener(new ContactHeadClickListener(this, item));
		blank.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		return blank;
	}

	/**
	 * 后台加载直接联系人
	 */
	private void refreshInBackground(final int max) {
		// Each call starts its own plain thread running LoadContactsTask, so overlapping refreshes
		// each run a separate task.
		new Thread(new LoadContactsTask(this)).start();
	}

	/**
	 * Same badge rule as createHeadItemView, applied to a tile that already exists; returns early
	 * when the item or its view is missing, as before fillHeaderViews has run.
	 */
	private void updateNewCount(ContactHeadItem head) {
		if (head == null || head.getHeadView() == null) {
			return;
		}
		TextView itemNewNotiCount = (TextView) head.getHeadView()
				.findViewById(R.id.itemNewNotiCount);
		if (head.getNewCount() > 0) {
			itemNewNotiCount.setText(head.getNewCount() + "");
			itemNewNotiCount.setVisibility(View.VISIBLE);
		} else {
			itemNewNotiCount.setVisibility(View.GONE);
		}
	}

	/**
	 * Order matters: the search bar header is added first, then the tile row, then the self row,
	 * so they stack in that order above the contacts. All of this happens before initContentViews
	 * calls setAdapter, which older ListView versions require for headers. refreshView relies on
	 * the mapper that setupSelfItem creates.
	 */
	private void setupList() {
		initSearchBar();

		createHeadItems();
		fillHeaderViews();
		setupSelfItem();
		refreshView();
		contactListView.setHeaderDividersEnabled(false);
	}

	/**
	 * Builds two fixed groups of four entries: headItems for unassigned offices and
	 * invitedHeadItems otherwise. In each group only the first entry gets an unread count, read
	 * for the current office with type 3001L and 8001L respectively; updateHeadCounts refreshes
	 * those same two entries later.
	 */
	private void createHeadItems() {
		headItems = new ArrayList<ContactHeadItem>();
		ContactHeadItem item = new ContactHeadItem("",
				R.drawable.icon_contact_list_friend,
				new NewFriendCallback(this));
		// 消息未读个数设置
		item.setNewCount(LXApplication.getInstance().getMessageCounter()
				.getOfficeNotifiCountBySysType(activity,
						LXApplication.getInstance().getCurrentOfficeId(),
						3001L));

		headItems.add(item);
		item = new ContactHeadItem("", R.drawable.icon_contact_list_visitor,
				new VisitorListCallback(this));
		headItems.add(item);

		// 高级搜索
		item = new ContactHeadItem("",
				R.drawable.icon_contact_list_gaoji_search, new SearchEntryAction(
						this));
		headItems.add(item);

		// 群聊
		item = new ContactHeadItem("",
				R.drawable.icon_contact_list_chat_group, "（查看参与过的群聊）", new ChatGroupEntryAction(
						this));
		headItems.add(item);

		invitedHeadItems = new ArrayList<ContactHeadItem>();
		item = new ContactHeadItem("",
				R.drawable.icon_contact_list_friend_ivited,
				new OpenGreetingsAction(this));
		// 消息未读个数设置
		item.setNewCount(LXApplication.getInstance().getMessageCounter()
				.getOfficeNotifiCountBySysType(activity,
						LXApplication.getInstance().getCurrentOfficeId(),
						8001L));
		invitedHeadItems.add(item);
		item = new ContactHeadItem("",
				R.drawable.icon_contact_list_me_ivited,
				new OpenNearbyInvitedAction(this));
		invitedHeadItems.add(item);
		item = new ContactHeadItem("", R.drawable.icon_contact_list_visitor,
				new OpenVisitorListAction(this));
		invitedHeadItems.add(item);
		item = new ContactHeadItem("",
				R.drawable.icon_contact_list_nearby_persons,
				new OpenNearbyListAction(this));
		invitedHeadItems.add(item);
	}

	/**
	 * 添加列表头部的入口视图
	 */
	private void fillHeaderViews() {
		// The container is added to the list before it has children. Tiles for both groups are
		// then built and appended, and all of them stay visible until refreshHeadVisibility hides
		// one group.
		headerContainer = new LinearLayout(activity);
		// AbsListView.LayoutParams is used because the container becomes a header child of the
		// ListView, which lays out its children with that type.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		headerContainer.setLayoutParams(params);
		contactListView.addHeaderView(headerContainer);
		if (headItems != null && headItems.size() > 0) {
			for (int i = 0; i < headItems.size(); i++) {
				headItems.get(i).setHeadView(createHeadItemView(headItems.get(i)));
				if (headItems.get(i).getHeadView() != null) {
					headerContainer.addView(headItems.get(i).getHeadView());
				}
			}
		}
		if (invitedHeadItems != null && invitedHeadItems.size() > 0) {
			for (int i = 0; i < invitedHeadItems.size(); i++) {
				invitedHeadItems.get(i).setHeadView(
						createHeadItemView(invitedHeadItems.get(i)));
				if (invitedHeadItems.get(i).getHeadView() != null) {
					headerContainer.addView(invitedHeadItems.get(i)
							.getHeadView());
				}
			}
		}
	}

	/**
	 * 根据联系人类型切换头部入口的显示
	 */
	private void refreshHeadVisibility() {
		// Shows headItems and hides invitedHeadItems when isUnassignedOffice() is true, and the
		// reverse otherwise. GONE rather than INVISIBLE frees the hidden tiles' space. The adapter
		// is then notified and the container invalidated so the header redraws.
		if (LXApplication.getInstance().isUnassignedOffice()) {
			if (invitedHeadItems != null && invitedHeadItems.size() > 0) {
				for (int i = 0; i < invitedHeadItems.size(); i++) {
					if (invitedHeadItems.get(i).getHeadView() != null) {
						headViewOf(invitedHeadItems.get(i)).setVisibility(View.GONE);
					}
				}
			}
			if (headItems != null && headItems.size() > 0) {
				for (int i = 0; i < headItems.size(); i++) {
					if (headItems.get(i).getHeadView() != null) {
						headViewOf(headItems.get(i)).setVisibility(View.VISIBLE);
					}
				}
			}
		} else {
			if (headItems != null && headItems.size() > 0) {
				for (int i = 0; i < headItems.size(); i++) {
					if (headItems.get(i).getHeadView() != null) {
						headViewOf(headItems.get(i)).setVisibility(View.GONE);
					}
				}
			}
			if (invitedHeadItems != null && invitedHeadItems.size() > 0) {
				for (int i = 0; i < invitedHeadItems.size(); i++) {
					if (invitedHeadItems.get(i).getHeadView() != null) {
						headViewOf(invitedHeadItems.get(i)).setVisibility(
								View.VISIBLE);
					}
				}
			}
		}
		if (contactAdapter != null) {
			contactAdapter.notifyDataSetChanged();
		}
		if (headerContainer != null) {
			headerContainer.invalidate();
		}
	}

	/**
	 * Creates onlineStateMapper before the first bindContactItem so the status line is filled on
	 * the first bind, then adds the row as the last header.
	 */
	private void setupSelfItem() {
		myContactView = LayoutInflater.from(activity).inflate(
				R.layout.layout_item_contact, null);
		onlineStateMapper = new com.valleren.contact.ContactCodeMapper();
		bindContactItem(activity, myContactView);
		contactListView.addHeaderView(myContactView);
	}

	/**
	 * 初始化动画监听
	 */
	private void initAnimations() {
		// All four slides last 300 ms and use fractions of the view's own size: slide down moves
		// from one height above to rest, slide up from rest to one height above, enter right from
		// one width to the right to rest, and enter left from rest to one width to the right. Only
		// the vertical slides keep their end position through setFillAfter, and slide down, slide
		// up and enter left carry listeners.
		animSlideDown = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animSlideDown.setFillAfter(true);
		animSlideDown.setDuration(300);
		animSlideDown.setAnimationListener(new HideAfterAnimationListener(this));

		animSlideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		animSlideUp.setFillAfter(true);
		animSlideUp.setDuration(300);
		animSlideUp.setAnimationListener(new ShowAfterAnimationListener(this));

		animEnterRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animEnterRight.setDuration(300);

		animEnterLeft = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animEnterLeft.setDuration(300);
		animEnterLeft
				.setAnimationListener(new AllContactAnimationListener(this));
	}

	/**
	 * 刷新监听注册
	 */
	private void registerReceivers() {
		// profileReceiver gets seven broadcast actions through MessageConfig.registerReceiver;
		// messageReceiver is registered by type with an empty type array. Both are released
		// together in unregisterReceivers, which onDestroy calls.
		profileReceiver = new ContactUpdateReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valleren.action.update.contact.profile");
		filter.addAction("com.valleren.action.update.my.profile");
		filter.addAction("com.valleren.action.cloud.init.end");
		filter.addAction("com.valleren.action.update.office.friendlist.finish");
		filter.addAction("com.valleren.action.update.contact.list");
		// 搜索框状态改变广播
		filter.addAction("com.valleren.help.action.keyback.cancle.search");
		// 通讯录头像改变
		filter.addAction("com.valleren.contact.user.logo.change");
		MessageConfig.registerReceiver(activity, profileReceiver, filter);

		messageReceiver = new ContactListRefreshReceiver(this);
		MessageConfig.registerReceiverByType(activity, messageReceiver,
				new int[] {});
	}

	/**
	 * 销毁监听
	 */
	private void unregisterReceivers() {
		MessageConfig.unregisterReceiver(activity, profileReceiver, messageReceiver);
	}

	/**
	 * 初始化页面布局
	 */
	private void initContentViews() {
		/** 侧滑bar */
		sideBar = (SideBar) rootView.findViewById(R.id.sideBar);
		// Views are looked up under rootView. The side bar starts hidden, and refreshView later
		// shows it for unassigned offices.
		sideBar.setVisibility(View.GONE);
		dialogText = (TextView) rootView.findViewById(R.id.dialogText);

		/** list view */
		contactListView = (PushListView) rootView.findViewById(R.id.list);
		contactListView.setDivider(null);
		searchListView = (ListView) rootView.findViewById(R.id.search_list);
		searchListView.setDivider(null);

		/** topBar搜索栏 */
		initSearchSide();

		// Headers and the self row are built only for a positive account id; the empty-state image
		// switches between the logged-in and logged-out drawables.
		if (LXApplication.getInstance().getAccountId() > 0) {
			setupList();
			contactListView.setLoadedResId(R.drawable.empty_contact);
		} else {
			contactListView
					.setLoadedResId(R.drawable.empty_contact_nologin);
		}

		contactListView.addEmptyHeader();

		contacts = new ArrayList<Contact>();
		searchResults = new ArrayList<Contact>();
		// Adapters are created over the fresh empty lists and set after every header has been
		// added.
		contactAdapter = new ContactListAdapter(activity, contacts,
				false, false);
		searchAdapter = new ContactListAdapter(activity, searchResults,
				false);

		contactListView.setAdapter(contactAdapter);
		searchListView.setAdapter(searchAdapter);

		// 监听
		contactListView.setonRefreshListener(new AllContactRefreshListener(
				this));
		contactListView.setOnTouchListener(new AllContactTouchListener(this));
		contactListView.setOnItemClickListener(new AllContactItemClickListener(
				this));
		// Long presses open the menu built in onCreateContextMenu.
		contactListView.setOnCreateContextMenuListener(this);
		searchListView.setOnTouchListener(new ContactListTouchListener(this));
		searchListView
				.setOnItemClickListener(new ContactSearchItemClickListener(this));
		sideBar.setOnTouchingLetterChangedListener(new SearchKeywordListener(
				this));
	}

	/**
	 * Wires the side search panel: ContactFilterTextWatcher handles typing and
	 * ContactPanelClickListener handles the delete icon.
	 */
	private void initSearchSide() {
		searchSideLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_search_side);
		sideSearchEdit = (EditText) rootView.findViewById(R.id.et_search_side);
		sideSearchDelete = (ImageView) rootView
				.findViewById(R.id.btn_del_search_side);

		sideSearchEdit.addTextChangedListener(new ContactFilterTextWatcher(this));
		sideSearchDelete.setOnClickListener(new ContactPanelClickListener(this));
	}

	/**
	 * Returns from side search to the normal list: it clears the keyword and field, turns search
	 * off in the activity, hides the panel and result list and shows the contact list. setText on
	 * the field fires its TextWatcher, so ContactFilterTextWatcher also runs here.
	 */
	final void resetSearchState() {
		searchKeyword = "";
		sideSearchEdit.setText("");
		activity.setSearching(false);
		searchActive = false;
		searchSideLayout.setVisibility(View.GONE);
		searchListView.setVisibility(View.GONE);
		contactListView.setVisibility(View.VISIBLE);
		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化header bar
	 */
	private void initSearchBar() {
		// Inflates the same layout twice: one copy is a header of the contact list, and the other,
		// hidden at first, is the search list's header holding the edit field, delete icon and
		// cancel button. Widths are measured before the animations are built, and listeners are
		// attached last.
		searchHeaderLayout = (RelativeLayout) LayoutInflater.from(activity)
				.inflate(R.layout.layout_searchbar_help, null);
		searchBarOverlay = (RelativeLayout) LayoutInflater.from(activity)
				.inflate(R.layout.layout_searchbar_help, null);
		searchBarOverlay.setVisibility(View.GONE);

		contactListView.addHeaderView(searchHeaderLayout);
		searchListView.addHeaderView(searchBarOverlay);

		searchWrapper = (RelativeLayout) searchHeaderLayout
				.findViewById(R.id.search_wrapper);
		searchWrapperOverlay = (RelativeLayout) searchBarOverlay
				.findViewById(R.id.search_wrapper);
		ImageView searchDelBtn = (ImageView) searchBarOverlay
				.findViewById(R.id.btn_del_search);
		searchEdit = (EditText) searchBarOverlay
				.findViewById(R.id.EditText_Search);
		searchTextView = (TextView) searchBarOverlay
				.findViewById(R.id.Text_Search);
		cancelButton = (Button) searchBarOverlay.findViewById(R.id.cancelBtn);
		// Stays hidden until enterSearchMode shows it with animEnterRight.
		cancelButton.setVisibility(View.GONE);

		measureSearchBar();

		initAnimations();

		searchWrapper.setOnClickListener(new ContactSearchClickListener(this));
		searchWrapperOverlay
				.setOnClickListener(new SearchInputClickListener(this));
		// The cancel listener and the text watcher both get the overlay's delete icon to act on.
		cancelButton.setOnClickListener(new ClearButtonClickListener(this, searchDelBtn));
		// 直接获得焦点
		searchEdit.setOnClickListener(new SearchFocusClickListener(this));
		searchEdit.addTextChangedListener(new ClearButtonTextWatcher(this, searchDelBtn));
		searchDelBtn.setOnClickListener(new SearchClearClickListener(this));

	}

	/**
	 * 计算search bar动画宽度
	 */
	private void measureSearchBar() {
		// Measures with UNSPECIFIED specs of size 0, so each view reports the width its content
		// asks for rather than a width set by a parent; this runs before layout, when getWidth
		// would still return 0.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		searchTextView.measure(w, h);
		searchWrapper.measure(w, h);

		searchTextWidth = searchTextView.getMeasuredWidth();
		searchWrapperWidth = searchWrapper.getMeasuredWidth();

	}

	/**
	 * 更新通讯录头像
	 */
	final void refreshUserInfo() {
		// Writes the direct name and logo only into views that are non-null.
		if (userNameView != null) {
			userNameView.setText(LXApplication.getInstance().getDirectName());
		}
		if (userLogoView != null) {
			CommonHelper.displayImage(userLogoView, LXApplication
					.getInstance().getDirectLogo());
		}
	}

	/**
	 * Refreshes only element 0 of the visible group: headItems with type 3001L for unassigned
	 * offices, invitedHeadItems with 8001L otherwise, then redraws that tile's badge with
	 * updateNewCount.
	 */
	final void updateHeadCounts() {
		// 审核消息未读计数
		if (LXApplication.getInstance().isUnassignedOffice()) {
			if (headItems != null && headItems.size() > 0) {
				headItems.get(0).setNewCount(
						LXApplication.getInstance().getMessageCounter()
								.getOfficeNotifiCountBySysType(
										activity,
										LXApplication.getInstance()
												.getCurrentOfficeId(),
										3001L));
				updateNewCount(headItems.get(0));
			}
		} else {
			if (invitedHeadItems != null && invitedHeadItems.size() > 0) {
				invitedHeadItems.get(0).setNewCount(
						LXApplication
								.getInstance()
								.getMessageCounter()
								.getOfficeNotifiCountBySysType(
										activity,
										LXApplication.getInstance()
												.getCurrentOfficeId(),
										8001L));
				updateNewCount(invitedHeadItems.get(0));
			}
		}
	}

	private void loadContacts() {
		// ContactsResponseListener handles the reply to this phone-list request for userId.
		com.valleren.contact.ContactUtils.requestPhoneListContacts(activity, userId,
				new ContactsResponseListener(this));
	}

	/**
	 * 刷新通讯录视图
	 */
	public void refreshView() {
		// Re-applies office-type state: which tile group shows, the unread counts, the self row
		// (rebinding picks the contact again) and the side bar, which is shown only for unassigned
		// offices.
		refreshHeadVisibility();
		updateHeadCounts();
		bindContactItem(activity, myContactView);

		if (LXApplication.getInstance().isUnassignedOffice()) {
			if (sideBar != null) {
				sideBar.setVisibility(View.VISIBLE);
			}
		} else {
			if (sideBar != null) {
				sideBar.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据type重新加载列表
	 */
	public void refreshContacts(int max, boolean showProgressDialog) {
		// Without a positive account id it only has the list check its empty state. Otherwise
		// unassigned offices reload on a background thread and the rest go through reloadContacts,
		// the only path that uses showProgressDialog. For example, initData calls it with 3 and
		// true, and update with 1 and true.
		if (LXApplication.getInstance().getAccountId() <= 0) {
			contactListView.checkEmptyState();
		} else {
			if (LXApplication.getInstance().isUnassignedOffice()) {
				// 直接联系人
				refreshInBackground(max);
			} else {
				// 附近联系人
				reloadContacts(showProgressDialog);
			}
		}
	}

	/**
	 * 加载数据
	 */
	protected void initData() {
		// userId must be set before refreshContacts uses it, and the receivers are registered only
		// after the first load has started.
		userId = ((LXApplication) activity.getApplication())
				.getAccountId();
		inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		initContentViews();
		refreshContacts(3, true);
		registerReceivers();
	}

	/**
	 * 进入搜索模式
	 */
	protected void enterSearchMode() {
		// Turns search on in the activity and in the flags, hides the side bar, shows the overlay
		// bar and result list, then slides the label left and brings the cancel button in from the
		// right.
		activity.setSearching(true);
		searching = true;
		cancelling = false;

		sideBar.setVisibility(View.GONE);

		searchBarOverlay.setVisibility(View.VISIBLE);
		searchListView.setVisibility(View.VISIBLE);
		searchListView.setBackgroundColor(getResources().getColor(R.color.public_bgd));

		// 移动topbar
		float searchTextShiftFactor = (float) (searchTextView.getLeft() - searchWrapper
				.getLeft()) / (float) searchTextWidth;
		animSearchShrink = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, -searchTextShiftFactor,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animSearchShrink.setDuration(300);
		animSearchShrink.setAnimationListener(new SearchAnimationListener(this));

		searchTextView.startAnimation(animSearchShrink);

		cancelButton.startAnimation(animEnterRight);
		cancelButton.setVisibility(View.VISIBLE);
	}

	/**
	 * 离开搜索模式（取消按钮）
	 */
	public void leaveSearchMode() {
		// Undoes enterSearchMode: it clears the flags and posts SideBarVisibilityRunnable after
		// the same 300 ms the slides last. It clears the query only when it is not blank, hides
		// the field and keyboard, slides the label back by the same factor and moves the cancel
		// button out to the right.
		activity.setSearching(false);
		cancelling = false;
		searching = false;
		uiHandler.postDelayed(new SideBarVisibilityRunnable(this), 300);

		float searchTextShiftFactor = (float) (searchTextView.getLeft() - searchWrapper
				.getLeft()) / (float) searchTextWidth;
		animSearchExpand = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
				-searchTextShiftFactor, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f);
		animSearchExpand.setDuration(300);

		if (TextUtil.isNotBlank(searchEdit.getText().toString())) {
			searchEdit.setText("");
		}

		searchEdit.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(),
				0);
		searchTextView.startAnimation(animSearchExpand);
		searchTextView.setVisibility(View.VISIBLE);
		cancelButton.startAnimation(animEnterLeft);
		searchAdapter.notifyDataSetChanged();
	}

	/**
	 * 每次onResume改变之后刷新
	 */
	public void refreshAdapter() {
		// For unassigned offices it redraws the list, checks for cloud updates and posts
		// RefreshListRunnable 7000 ms later, and any exception is only printed. For other offices
		// it calls reloadContacts with false, which always makes the network request.
		if (LXApplication.getInstance().isUnassignedOffice()) {
			try {
				contactAdapter.notifyDataSetChanged();
				CommonHelper.checkCloudUpdate(activity);
				uiHandler.postDelayed(new RefreshListRunnable(this), 7000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			reloadContacts(false);
		}
	}

	/**
	 * 长按删除监听
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Subtracting the header count turns the adapter position into an index into the adapter's
		// contacts; for example, position 5 with 3 header views is index 2. Unlike
		// onCreateContextMenu, no range check is made here.
		AdapterView.AdapterContextMenuInfo con = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		final int position = (con.position - contactListView
				.getHeaderViewsCount());

		final Contact contact = contactAdapter.getContacts().get(position);
		final long contactId = contact.getcAccountId();

		// Id 3 asks for confirmation in an LXDialog, and DeleteContactDialogListener gets the id;
		// id 4 opens the contact. Returning false lets normal menu processing continue.
		switch (item.getItemId()) {
		case 3: {
			LXDialog dialog = new LXDialog(activity, "",
					contact.getName() + "从直接联系人中删除?");
			dialog.setConfirmListener(new DeleteContactDialogListener(this, contactId));
			dialog.show();
			break;
		}
		case 4: {
			CommonHelper.seeContact(activity, contact);
			break;
		}
		default:
			break;
		}
		return false;
	}

	/**
	 * long press梳理监听及菜单
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// The menu is built only for positions that map into the contact list, and rows whose
		// account id is 106801L or 0 get none. Item 3 is added only for unassigned offices and
		// item 4 always; onContextItemSelected dispatches on those ids.
		AdapterView.AdapterContextMenuInfo con = (AdapterView.AdapterContextMenuInfo) menuInfo;
		final int position = (con.position - contactListView
				.getHeaderViewsCount());

		if (position >= 0
				&& position < contactAdapter.getContacts().size()) {
			Contact contact = contactAdapter.getContacts().get(position);
			if (contact.getcAccountId() == 106801L) {
				return;
			}
			if (contact.getcAccountId() == 0) {
				return;
			}
			menu.setHeaderTitle(contact.getName());
			if (LXApplication.getInstance().isUnassignedOffice()) {
				menu.add(1, 3, 3, "");
			}
			menu.add(1, 4, 4, "");
		}
	}

	/**
	 * The hosting activity must be a MainAct or the cast throws; the observer is added before
	 * initData, so office changes reach update, and onDestroy removes it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.contact_figure_listview, container,
				false);
		activity = (MainAct) getActivity();
		LXApplication.getInstance().getOfficeManager().addObserver(this);
		initData();
		return rootView;
	}

	/**
	 * Marks the fragment destroyed, then releases the receivers, the dialog reference, the
	 * activity's search flag and the observer before calling super.
	 */
	@Override
	public void onDestroy() {
		this.destroyed = true;
		unregisterReceivers();
		loadingDialog = null;
		activity.setSearching(false);

		LXApplication.getInstance().getOfficeManager().deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * Closes the statistics page opened in onResume, then posts LeaveSearchOnPauseRunnable to run
	 * 100 ms later on uiHandler.
	 */
	@Override
	public void onPause() {
		StatisticsUtils.onPageEndFragmentStatistics(activity, pageName,
				true);

		uiHandler.postDelayed(new LeaveSearchOnPauseRunnable(this), 100);
		super.onPause();
	}

	/**
	 * Opens a statistics page under a freshly built name and posts LeaveSearchOnResumeRunnable 100
	 * ms later.
	 */
	@SuppressWarnings("static-access")
	@Override
	public void onResume() {
		pageName = StatisticsUtils.getPageText(
				null,
				activity.getResources().getString(
						R.string.direct_contact_list_page));
		StatisticsUtils.onPageStartFragmentStatistics(activity,
				pageName, true);

		uiHandler.postDelayed(new LeaveSearchOnResumeRunnable(this), 100);

		super.onResume();

	}

	/**
	 * Runs when the office manager notifies its observers, on whichever thread calls
	 * notifyObservers; it re-applies the view state and reloads contacts with the progress path
	 * allowed.
	 */
	@Override
	public void update(Observable arg0, Object arg1) {
		refreshView();
		refreshContacts(1, true);
	}

}
