/*
 * Shows a paged list of feed items in one of three modes, taken from an intent extra that defaults
 * to 1; the title is history, tread or ignore. Only mode 1 gets an edit button. In edit mode, a
 * row tap toggles its checkbox and adds or removes its id in selectedIds, and the delete button
 * sends those ids in one request. Outside edit mode, a tap opens NowDetailAct with the item. A
 * broadcast receiver is registered in onCreate and unregistered in onDestroy, and the load
 * callbacks and handler receive this activity to update shouts and the adapter.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.lx.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageCenter;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class NowMultiListActivity extends LXBaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	PushListView listView;
	LoadingDialog loadingDialog;
	/**
	 * Backing list for the adapter; removals and replacements here are pushed to the adapter with
	 * setData and count.
	 */
	ArrayList<CShout> shouts = new ArrayList<CShout>();
	/**
	 * Ids checked in edit mode, kept in step with the adapter's checkedMap by onItemClick.
	 */
	ArrayList<Long> selectedIds = new ArrayList<Long>();
	/**
	 * 1 history (default), 2 tread, 3 ignore; read from the intent in onCreate before the views
	 * are built.
	 */
	private int listMode = 1;
	int pageIndex = 1; // 从第1页开始获取
	boolean editing = false; // 是否是编辑模式
	// 编辑部分
	TextView selectNumberText;
	private Button deleteButton;
	private RelativeLayout editLayout;
	ShoutListAdapter adapter;
	private MessageReceiver messageReceiver;
	private TopBar topBar;
	int pageSize=15; //每页显示数量
	Handler handler = new ListHandler(this);
	

	/**
	 * Removes only the first item with the id. A missing id leaves the list unchanged, but the
	 * adapter and footer are still refreshed.
	 */
	private void removeShout(long id) {
		for (int i = 0; i < shouts.size(); i++) {
			if (shouts.get(i).getId() == id) {
				shouts.remove(i);
				break;
			}
		}
		adapter.setData(shouts);
		adapter.count = shouts.size();
		adapter.notifyDataSetChanged();
		listView.updateFooter();
	}

	/**
	 * A null argument is ignored. Items that are null or have an id of 0 or below never match, and
	 * only the first match is replaced.
	 */
	private void replaceShout(CShout shout) {
		if (shout != null) {
			for (int i = 0; i < shouts.size(); i++) {
				CShout s = shouts.get(i);
				if (s != null && s.getId() > 0) {
					if (s.getId() == shout.getId()) {
						shouts.set(i, shout); // 更新项
						break;
					}
				}
			}
			if (adapter != null) {
				adapter.setData(shouts);
				adapter.count = shouts.size();
				adapter.notifyDataSetChanged();
			}
		}
	}

	final void loadShouts(boolean isLoadMore, int page) {
		ShoutLoader.loadShoutList(NowMultiListActivity.this, page, listMode, new ShoutLoadCallback(this,
				isLoadMore));
	}

	/**
	 * Listens for comment updates, deletes, kick-person changes, ignore-close results and a
	 * general now update.
	 */
	private void registerReceivers() {
		messageReceiver = new MessageReceiver(this);
		MessageCenter.register(mContext, messageReceiver, "com.valleren.action.now.update.comment",
				"com.valleren.now.delete.success", "com.valleren.action.now.kick.person.changed",
				"com.valleren.now.ignore.close.success", "com.valleren.help.feed.now.update");
	}

	private void unregisterReceivers() {
		MessageCenter.unregister(mContext, messageReceiver);
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		boolean showRightButton = false;
		String title = "";
		// Only history mode gets the edit text button; the other two modes hide the right button.
		if (listMode == 3) {
			title = getString(R.string.now_text_ignore);
			showRightButton = false;
		} else if (listMode == 2) {
			title = getString(R.string.now_text_tread);
			showRightButton = false;
		} else {
			title = getString(R.string.now_text_history);
			topBar.setButtonTexts("", "", getString(R.string.now_text_edit));
			showRightButton = true;
		}
		topBar.showConfig(title, true, false, showRightButton);
		topBar.setVisibility(View.VISIBLE);
		topBar.setmListener(new TopBarListener(this));
	}

	private void initViews() {
		initTopBar();
		loadingDialog = new LoadingDialog(mContext, "请稍候...");
		listView = (PushListView) findViewById(R.id.list);
		editLayout = (RelativeLayout) findViewById(R.id.rl_edit);
		selectNumberText = (TextView) findViewById(R.id.tv_select_number);
		selectNumberText.setText(String.format(getString(R.string.now_edit_has_selected), 0));
		deleteButton = (Button) findViewById(R.id.btn_detete);
		deleteButton.setOnClickListener(this);
		listView.initFooter();
		// The adapter is given type 5 for history mode, and 2 or 3 for the other modes.
		adapter = new ShoutListAdapter(mContext, shouts, listMode == 1 ? 5 : listMode);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setonRefreshListener(new RefreshListener(this));
		listView.setOnFooterClickListener(new FooterClickListener(this));
	}

	/**
	 * Ids are joined with a trailing comma, e.g. [12, 40] becomes "12,40,". An empty selection
	 * sends no request.
	 */
	public void deleteSelected() {
		StringBuilder builder = new StringBuilder();
		if (selectedIds.size() > 0) {
			for (int i = 0; i < selectedIds.size(); i++) {
				builder.append(selectedIds.get(i));
				builder.append(",");
			}
			ShoutLoader.deleteShouts(NowMultiListActivity.this, builder.toString(),
					new DeleteSelectedCallback(this));
		}
	}

	/**
	 * Changes only the edit bar, button text and adapter mode; editing and selectedIds are left as
	 * they are.
	 */
	public void setEditMode(boolean isOpen) {
		editLayout.setVisibility(isOpen ? View.VISIBLE : View.GONE);
		topBar.setButtonTexts("", "", isOpen ? getString(R.string.now_text_cancel)
				: getString(R.string.now_text_edit));
		adapter.setEditMode(isOpen);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_detete) {
			deleteSelected();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.now_multi_list);
		// Read before initViews, since the title and the adapter type depend on it.
		listMode = getIntent().getIntExtra("NowMultiListActivity", 1);
		registerReceivers();
		initViews();
		loadShouts(false, pageIndex);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceivers();
	}

	@SuppressLint("NewApi")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 有header和footer
		int index = position - listView.getHeaderViewsCount();
		if (shouts == null || shouts.size() <= 0 || index >= shouts.size() || index < 0) {
			return;
		}
		if (shouts.get(index) == null) {
			return;
		}
		long shoutId = shouts.get(index).getId();
		// In edit mode an item with id 0 opens the detail view instead of being toggled.
		if (editing && shoutId != 0) {
			// The checkbox is reached through the row's view tag.
			CommentLoadCallback holder = (CommentLoadCallback) view.getTag();
			holder.checkBox.toggle();
			if (holder.checkBox.isChecked()) {
				adapter.checkedMap.put(shoutId, true);
				selectedIds.add(Long.valueOf(shoutId));
			} else {
				adapter.checkedMap.put(shoutId, false);
				selectedIds.remove(Long.valueOf(shoutId));
			}
			selectNumberText.setText(String.format(getString(R.string.now_edit_has_selected),
					selectedIds.size()));
			adapter.notifyDataSetChanged();
			listView.refreshDrawableState();
		} else {
			Intent intent = new Intent(NowMultiListActivity.this, NowDetailAct.class);
			intent.putExtra("cShout", shouts.get(index));
			startActivity(intent);
		}
	}
}
