/*
 * Shows the user's saved group chats in a list and lets them open one in the conversation screen
 * or remove it from a long-press menu. onCreate inflates the layout and runs initViews, which sets
 * up the top bar and shows a loading indicator in the empty view. It then calls loadGroups, and
 * only after that attaches the empty view and the click and context-menu listeners. loadGroups
 * posts the locally saved groups to the handler and then always requests the group history through
 * ChatGroupLoadCallback. Item clicks and removals both read the groups field and map list
 * positions past the header rows.
 */
package com.valleren.lx.help.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.valleren.im.IMConverDetailsAct;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.util.CommonHelper;
import com.valleren.util.DigestUtil;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ChatGroupContactAct extends LXBaseFragmentActivity implements
		View.OnClickListener, View.OnCreateContextMenuListener,
		AdapterView.OnItemClickListener {
	/**
	 * Directory on external storage where buildImageUrl looks for cached group images, each named
	 * by a digest of its URL list.
	 */
	public static String preDir = Environment.getExternalStorageDirectory()
			+ "/tixa/pre/";
	/**
	 * Static, so the cache is shared by every instance of this activity; it holds names that
	 * addValidName has already found to exist as files.
	 */
	static ArrayList<String> names = new ArrayList<String>();
	Activity activity;
	/**
	 * Handler message codes; loadGroups sends msgLoadGroups with an ArrayList<ChatGroup> as the
	 * message object.
	 */
	public final int msgLoadGroups = 1001;
	public final int msgRefresh = 1002;
	public final int msgDelete = 1003;
	public final int msgUpdate = 1004;
	ListView listView;
	ImageView emptyView;
	ArrayList<ChatGroup> groups;
	ChatGroupListAdapter adapter;
	Handler handler = new ChatGroupHandler(this);
	private View contentView;
	private TopBar topBar;
	private final String title = "群聊";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		contentView = LayoutInflater.from(this).inflate(
				R.layout.cloud_message_list, null);
		setContentView(contentView);
		activity = this;

		initViews();
	}

	String buildImageUrl(ArrayList<String> urlList) {
		String result = null;
		try {
			String buffer = "";
			for (int i = 0; i < urlList.size(); i++)
				buffer += urlList.get(i) + ",";
			String fileName = DigestUtil.signature(buffer);
			result = "file://" + preDir + fileName + ".png";
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
					.getMenuInfo();
			// The menu position counts header rows, so they are subtracted to get the index into
			// groups.
			int index = menuInfo.position - listView.getHeaderViewsCount();
			removeGroup(index);
			break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Drops the group from the in-memory list and refreshes the adapter first, then updates the
	 * saved groups and asks the server to delete the history. Out-of-range or null entries are
	 * ignored.
	 */
	private void removeGroup(int index) {
		if (index < 0 || index >= groups.size()) {
			return;
		}
		ChatGroup group = groups.get(index);
		if (group == null) {
			return;
		}
		groups.remove(index);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// The saved map is reloaded here and passed along with the group and a false flag.
		ImMessageHelper.updateSavedChatGroup(activity, false, group, ImMessageHelper.loadSavedChatGroups(activity));
		ImMessageHelper.requestDeleteGroupHistory(activity, group.getId(),
				new ChatGroupDeleteCallback(this));
	}

	/**
	 * Returns true when the name is already cached, or when it exists as a file, in which case it
	 * is also cached; otherwise it returns false.
	 */
	boolean addValidName(String name) {
		if (names != null) {
			if (names.contains(name))
				return true;
			else if (CommonHelper.fileExists(name)) {
				names.add(name);
				return true;
			}
		}

		return false;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Group 1, id 1: onContextItemSelected handles this id as removal.
		menu.add(1, 1, 1, "移除收藏");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@SuppressWarnings("unchecked")
	private void loadGroups() {
		// Entries with a null value or an id of 0 or less are skipped; HashMap iteration gives no
		// fixed order, so the list order can differ between loads.
		HashMap<Long, ChatGroup> map = ImMessageHelper.loadSavedChatGroups(activity);
		if (map != null) {
			// This local list shadows the groups field; it only reaches the screen through the
			// handler message.
			ArrayList<ChatGroup> groups = new ArrayList<ChatGroup>();
			for (long key : map.keySet()) {
				if (map.get(key) == null)
					continue;
				if (map.get(key).getId() > 0)
					groups.add(map.get(key));
			}
			handler.obtainMessage(msgLoadGroups, groups).sendToTarget();
		}
		// Runs even when no saved map exists, so the remote history is requested in both cases.
		ImMessageHelper.requestGroupHistory(activity,
				new ChatGroupLoadCallback(this));
	}

	public void onClick(View v) {

	}

	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		int realPosition = i - listView.getHeaderViewsCount();
		// Header rows and positions past the end are ignored.
		if (realPosition >= 0 && realPosition < groups.size()) {
			ChatGroup group = groups.get(realPosition);
			long id = group.getId();
			String name = group.getName();
			int size = group.getMembers().size();
			Intent intent = new Intent(activity, IMConverDetailsAct.class);
			intent.putExtra("toAccountId", 0l);
			intent.putExtra("imGroupId", id);
			intent.putExtra("contactName", name);
			intent.putExtra("memberNum", size);
			startActivity(intent);
			// This list closes after the conversation screen starts, so going back from the
			// conversation does not return here.
			finish();
		}
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar(title, true, false, false);
		topBar.setButtonTexts("", "", "");
		topBar.setButtonBackgrounds(R.drawable.topbar_back_nor, 0, 0);
		topBar.setmListener(new ChatGroupTitleListener(this));

		listView = (ListView) findViewById(R.id.listView1);
		emptyView = (ImageView) findViewById(R.id.emptyimgview);
		// The loading indicator is shown before loadGroups runs; setEmptyView follows so the
		// indicator appears while the list is empty.
		CommonHelper.showLoading(emptyView, true);
		loadGroups();
		listView.setEmptyView(emptyView);
		listView.setOnItemClickListener(this);
		listView.setOnCreateContextMenuListener(this);
	}

}
