/*
 * Shows a pull-to-refresh list whose content depends on the application's current group id. Group
 * id -1 shows shouts through NowShoutAdapter, backed by a local cache keyed -62. Group id -3 shows
 * rooms through CustomImRoomAdapter over nearRooms. onCreateView registers the group observer,
 * message receiver, audio listener and (for -1) a recorder, and onDestroyView releases each of
 * them. Loading is driven by the base class, which calls requestData and then delivers results
 * through getCachedData, setShouts, appendShouts and onRefreshed. A group change arrives in
 * update, which clears the lists, rebuilds the adapter for the new mode and reloads from page 1.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.valleren.feed.CShout;
import com.valleren.feed.ShoutCache;
import com.valleren.feed.ShoutListAdapter;
import com.valleren.lx.LXApplication;
import com.valleren.lx.LXBaseDataListFragment;
import com.valleren.lx.config.AppConfig2;
import com.valleren.lx.help.R;
import com.valleren.lx.help.meetingroom.AudioManager;
import com.valleren.lx.help.meetingroom.CustomImRoom;
import com.valleren.lx.help.meetingroom.CustomImRoomAdapter;
import com.valleren.lx.help.meetingroom.MeetingRoomJoiner;
import com.valleren.lx.help.meetingroom.RoomListRequest;
import com.valleren.lx.help.meetingroom.RoomStateListener;
import com.valleren.message.MessageCenter;
import com.valleren.net.HttpCallback;
import com.valleren.recorder.ShoutRecorder;
import com.valleren.util.LogToastUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PinnedSectionListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONObject;

public class MShoutNowFrag extends LXBaseDataListFragment<CShout> implements
		AdapterView.OnItemClickListener, RoomStateListener, Observer {

	/**
	 * Creates the recorder at most once while it is non-null, and only if ShoutRecorder reports
	 * the id as available. Any exception is printed and swallowed, so view creation continues
	 * without a recorder.
	 */
	private void startRecorder(int wid) {
		try {
			if (recorder == null) {
				if (ShoutRecorder.isAvailable(activity2, wid)) {
					recorder = new ShoutRecorder(activity2, wid);
					recorder.start();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private View rootView;
	private MessageReceiver messageReceiver;
	PinnedSectionListView listView;
	LoadingDialog headerAdapter;
	ShoutListAdapter shoutAdapter;
	private ShoutRecorder recorder;
	Activity activity2;
	private CommentSendCallback userInfoHelper;
	ArrayList<CustomImRoom> nearRooms;
	ArrayList<CustomImRoom> cityRooms;
	ArrayList<CustomImRoom> otherRooms;

	CustomImRoom currentRoom;
	private RoomListRequest shoutRequest;

	private TopBar topBar;

	@SuppressWarnings("unused")
	private double latitude, longitude;
	@SuppressWarnings("unused")
	private String cityCode;
	/**
	 * 1 means the first page. requestData increments it for follow-up pages and resets it
	 * otherwise.
	 */
	private int pageIndex = 1;
	private LinearLayout filterContainer;
	private ArrayList<CShout> shouts = new ArrayList<CShout>();
	/**
	 * Paging state sent with RoomListRequest. A non-append request resets it to an empty cursor
	 * and id 0.
	 */
	long lastShoutId;
	String cursor = "";
	int pageSize = 30;

	/**
	 * Removes only the first shout with a matching id. The adapter is refreshed and the footer
	 * reset even when nothing matched.
	 */
	private void removeShout(long shoutId) {
		for (int i = 0; i < shouts.size(); i++) {
			if (shouts.get(i).getId() == shoutId) {
				shouts.remove(i);
				break;
			}
		}
		shoutAdapter.setData(shouts);
		shoutAdapter.showCount = shouts.size();
		shoutAdapter.notifyDataSetChanged();
		listView.resetFooter();
	}

	/**
	 * Only stored shouts with a positive id can be replaced, so locally created entries with
	 * negative ids are left as they are. A null argument changes nothing.
	 */
	private void replaceShout(CShout newShout) {
		if (newShout != null) {
			for (int i = 0; i < shouts.size(); i++) {
				CShout _shout = shouts.get(i);
				if (_shout != null) {
					if (_shout.getId() > 0
							&& _shout.getId() == newShout.getId()) {
						shouts.set(i, newShout);
						break;
					}
				}
			}

			if (shoutAdapter != null) {
				shoutAdapter.setData(shouts);
				shoutAdapter.showCount = shouts.size();
				shoutAdapter.notifyDataSetChanged();
			}
		}
	}

	private void enterRoom(long roomId) {
		MeetingRoomJoiner.joinRoom(activity2, roomId, true,
				new JoinRoomCallback(this));
	}

	/**
	 * The request object is created once and then reused, with its fields overwritten before every
	 * call. Only the cursor, last id and load-more flag vary between calls.
	 */
	private void requestShouts(boolean append) {
		if (shoutRequest == null) {
			shoutRequest = new RoomListRequest(activity2, 111);
		}

		if (!append) {
			cursor = "";
			lastShoutId = 0;
		}

		shoutRequest.setPageSize(pageSize);
		shoutRequest.setCursor(cursor);
		shoutRequest.setLastId((int) lastShoutId);
		shoutRequest.setLoadMore(append ? 1 : 0);
		shoutRequest.setType(3);
		shoutRequest.setTargetId(0L);

		// The callback receives the append flag, so it can tell whether this was a first page or a
		// continuation.
		shoutRequest.request(new ShoutPageCallback(this, append));
	}

	/**
	 * Registers one receiver for all these actions. It must be undone by unregisterMessages, which
	 * onDestroyView calls.
	 */
	private void registerMessages() {
		messageReceiver = new MessageReceiver(this);
		MessageCenter.registerReceiver(activity2, messageReceiver,
				"com.valleren.action.now.update.comment",
				"com.valleren.now.delete.success",
				"com.valleren.action.now.kick.person.changed",
				"com.valleren.now.ignore.close.success",
				"com.valleren.help.feed.now.update",
				"com.valleren.action.now.ignore.persons",
				"com.valleren.action.now.ignore.person.cancel",
				"com.valleren.create.shout.status.success",
				"com.valleren.now.browse.success",
				"com.valleren.create.shout.status.process");
	}

	private void unregisterMessages() {
		MessageCenter.unregisterReceiver(activity2, messageReceiver);
	}


	@Override
	public void handleMessage(Message msg) {

	}

	private void loadConfig() {
		latitude = AppConfig2.getLatitude(activity2);
		longitude = AppConfig2.getLongitude(activity2);
		cityCode = AppConfig2.getCityCode(activity2);
	}

	/**
	 * The top bar is hidden but still gets a listener. Refresh, footer and scroll listeners are
	 * attached before the adapter is set.
	 */
	private void initViews() {
		topBar = (TopBar) rootView.findViewById(R.id.topbar);
		listView = (PinnedSectionListView) rootView.findViewById(R.id.list);
		filterContainer = (LinearLayout) rootView
				.findViewById(R.id.ll_feed_filter_container);

		listView.setRefreshEnabled(true);

		topBar.setVisibility(View.GONE);
		topBar.setmListener(new TopBarListener(this));
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(new RefreshListener(this));
		listView.setOnFooterClickListener(new FooterClickListener(this));

		shoutAdapter = createAdapter();
		listView.setAdapter(shoutAdapter);

		bindScrollListener();
	}
	
	private void bindScrollListener(){
		listView.setOnMScrollItemListener(new ScrollItemListener(this));
	}

	/**
	 * Returns null when the group id is neither -1 nor -3. nearRooms is created lazily and passed
	 * to the room adapter, so clearing it in update empties that adapter's source.
	 */
	final ShoutListAdapter createAdapter() {
		ShoutListAdapter adapter = null;
		if (isNormalMode()) {
			adapter = new NowShoutAdapter(activity2, shouts,
					Adapter.IGNORE_ITEM_VIEW_TYPE);
		} else if (isSpecialMode()) {
			if (nearRooms == null) {
				nearRooms = new ArrayList<CustomImRoom>();
			}
			CustomImRoomAdapter imAdapter = new CustomImRoomAdapter(activity2,
					nearRooms);
			imAdapter.setRoomListener(new RoomAdapterListener(this));
			adapter = imAdapter;

		}
		return adapter;
	}
	
	final boolean isSpecialMode(){
		return LXApplication.getInstance().getCurrentGroupId() == -3;
	}

	private boolean isNormalMode() {
		return LXApplication.getInstance().getCurrentGroupId() == -1;
	}

	private int sendCount;

	@Override
	public ArrayList<CShout> getCachedData(boolean isRefresh, String json) {
		ArrayList<CShout> cache = new ArrayList<CShout>();
		try {
			JSONObject object = new JSONObject(json);
			JSONObject jsonObject = object.optJSONObject("data");
			sendCount = jsonObject.optInt("send_count");
			JSONArray array = jsonObject.optJSONArray("list");

			if (array != null) {
				MShout shout = null;
				for (int i = 0; i < array.length(); i++) {
					shout = new MShout(array.getJSONObject(i));
					cache.add(shout);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cache;
	}

	@Override
	public void onLoadStart() {
		if (isNormalMode()) {
			if (shouts != null && shouts.size() >= 15) {
				listView.showFooter();
			} else {
				listView.hideFooter();
			}
			listView.resetFooter();
		}
	}

	@Override
	public void setShouts(ArrayList<CShout> shouts) {
		this.shouts = shouts;
		if (isNormalMode()) {

			if (shoutAdapter != null
					&& shoutAdapter instanceof NowShoutAdapter) {
				shoutAdapter.showCount = shouts.size();
				shoutAdapter.setData(this.shouts);
				shoutAdapter.notifyDataSetChanged();
			} else {
				shoutAdapter = createAdapter();
				listView.setAdapter(shoutAdapter);
			}
		}
		Intent intent = new Intent();
		intent.setAction("com.valleren.help.update.now.count");
		intent.putExtra("nowSendCount", sendCount);
		activity2.sendBroadcast(intent);
	}

	@Override
	public void requestData(boolean canUseCache, HttpCallback httpCallback) {
		if (canUseCache) {
			pageIndex++;
		} else {
			pageIndex = 1;
		}

		ShoutLoader.load(getActivity(), pageIndex, httpCallback);
		requestShouts(canUseCache);
	}

	@Override
	public void onRefreshComplete() {
		listView.completeRefresh();
	}

	@Override
	public void onRefreshed(ArrayList<CShout> cacheData) {

		if (isNormalMode()) {
			this.shouts = cacheData;
			shoutAdapter.setData(shouts);
			shoutAdapter.showCount = this.shouts.size();
			shoutAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onLoadingChanged(boolean loading) {

	}

	@Override
	public void appendShouts(ArrayList<CShout> data) {
		if (isNormalMode()) {
			if (data != null && !data.isEmpty()) {
				shouts.addAll(data);
			}
			shoutAdapter.showCount = shouts.size();
			ArrayList<CShout> items = shouts;
			shoutAdapter.setData(items);
			shoutAdapter.notifyDataSetChanged();
			if (data != null && data.isEmpty()) {
				LogToastUtils.showToast(activity2, "已加载全部");
				listView.hideFooter();
			}
		}
	}

	@Override
	public void onDataAppended(ArrayList<CShout> data) {
		if (isNormalMode()) {
			ShoutCache.saveShouts(activity2, -62L, "", data);
		}
	}

	@Override
	public ArrayList<CShout> getLocalData() {
		if (isNormalMode()) {
			return ShoutCache.loadShouts(activity2, -62L, "");
		}
		return null;
	}

	@Override
	public boolean hasMoreData() {
		if (isNormalMode()) {
			return true;
		}
		return false;
	}

	@Override
	public void onBeforeRefresh() {
	}

	@Override
	public ArrayList<CShout> getData() {
		if (isNormalMode()) {
			ArrayList<CShout> cache = new ArrayList<CShout>();
			ArrayList<CShout> shouts = getLocalData();
			if (shouts != null && !shouts.isEmpty()) {
				for (int i = 0; i < shouts.size(); i++) {
					if (shouts.get(i) != null) {
						// Unsent local shouts older than five minutes are marked as failed
						if (shouts.get(i).getId() < 0) {
							if (System.currentTimeMillis()
									- shouts.get(i).getCreateTime() > 5 * 60 * 1000) {
								shouts.get(i).setCreateStatus(2);
							}

							cache.add(shouts.get(i));
						}
					}
				}
			}
			return cache;
		}
		return null;
	}

	/**
	 * In shout mode this refreshes when everything is already shown. If more shouts are held than
	 * shown, it widens showCount instead. Other modes request the next page with a null callback.
	 */
	public void loadMore() {
		if (isNormalMode()) {
			if (shoutAdapter.showCount == shouts.size()) {
				refreshData();
			} else {
				if (shouts.size() > shoutAdapter.showCount) {
					shoutAdapter.showCount = shouts.size();
					shoutAdapter.setData(shouts);
					shoutAdapter.notifyDataSetChanged();
					listView.completeRefresh();
				}
			}
		} else {
			requestData(true, null);
		}
	}

	@Override
	public void onRefresh() {
		if (isSpecialMode()) {
			cursor = "";
			lastShoutId = 0;
			requestShouts(false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// activity2 must be set first, because the callback helper, the receiver, the views and
		// the recorder all use it. loadData runs after initViews so the adapter already exists.
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = inflater.inflate(R.layout.feed_layout_list_shout_pager,
				container, false);
		activity2 = getActivity();

		userInfoHelper = new CommentSendCallback(activity2);

		LXApplication.getInstance().getGroupObservable().addObserver(this);

		registerMessages();
		initViews();
		loadConfig();
		loadData(true);

		AudioManager.getInstance().addListener(this);

		if (isNormalMode()) {
			startRecorder(38);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}

		LXApplication.getInstance().getGroupObservable().deleteObserver(this);

		unregisterMessages();
		AudioManager.getInstance().removeListener(this);

		super.onDestroyView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Header rows are subtracted so position maps into shouts. A header tap gives -1 and is
		// ignored.
		int index = position - listView.getHeaderViewsCount();
		if (isNormalMode()) {
			if (shouts != null && shouts.size() > 0) {
				if (index >= shouts.size() || index < 0) {
					return;
				}
				CShout shout = shouts.get(index);
				if (shout == null) {
					return;
				}
				Intent intent = new Intent(getActivity(), NowDetailAct.class);
				intent.putExtra("cShout", shouts.get(index));
				intent.putExtra("isCounter", true);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void update(Observable observable, Object data) {
		shouts.clear();
		if (nearRooms != null) {
			nearRooms.clear();
		}
		shoutAdapter = createAdapter();
		listView.setAdapter(shoutAdapter);
		pageIndex = 1;
		loadData(false);
	}


}
