/*
 * Lists the members of a scene in a pull-to-refresh list, with a search box, adding members
 * through the contact picker and removing them through a long-press menu. The scene arrives in the
 * "current_custom" extra. loadMembers sends a member list request, and its callback fills the
 * members list that memberAdapter renders. sortMembers and insertGroupHeaders prepare a loaded
 * list so that members with the same createFlag sit together under a header row. Add and delete
 * requests show progressDialog and report to their callbacks.
 */
package com.valleren.lxanything.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.model.Contact;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

public class ActCustomMemberList extends LXBaseActivity implements
		View.OnCreateContextMenuListener {
	private TopBar topBar;

	Context context;

	PushListView memberList;

	LoadingDialog progressDialog;

	ArrayList<CustomMemberModel> members;

	long groupId;

	private CustomModel custom;

	CustomMemberAdapter memberAdapter;

	EditText searchEdit;

	ImageView clearSearchButton;

	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.act_member);

		// May be null, in which case canManage lets the user manage the list.
		custom = (CustomModel) getIntent().getSerializableExtra(
				"current_custom");

		initViews();

		loadMembers();
	}

	/*
	 * 删除用户
	 * 
	 * @param posistion 删除用户在列表中的位置
	 */
	void deleteMember(final int posistion) {
		// posistion indexes members after the list headers are subtracted, and it is passed on so
		// that the callback can remove that row.
		progressDialog = new LoadingDialog(context, "删除中...");
		progressDialog.show();

		MemberRequest request = new DeleteMemberRequest(context, ""
				+ members.get(posistion).getcAccountId());
		request.setRemoveAppType(AnythingUtil.getAppType(context));
		request.execute(new DeleteMemberCallback(this, posistion));
	}

	/**
	 * 排序
	 */
	void sortMembers(ArrayList<CustomMemberModel> members) {
		Collections.sort(members, new MemberComparator(this));
	}

	/**
	 * 给这个集合插入成员分组标题
	 */
	void insertGroupHeaders(ArrayList<CustomMemberModel> groupMembers) {
		// Expects a list already sorted so that equal createFlag values are adjacent. Each header
		// row gets account id -1 and the flag of the group it starts. For example, flags [1, 0]
		// become [H1, A, H0, B]: after an insert at i, i is bumped so that the member moved to i+1
		// is not checked again.
		int lastType = -1;
		for (int i = 0; i < groupMembers.size(); i++) {
			if (lastType != groupMembers.get(i).getCreateFlag()) {
				CustomMemberModel header = new CustomMemberModel();
				header.setcAccountId(-1);
				header.setCreateFlag(groupMembers.get(i).getCreateFlag());
				groupMembers.add(i, header);
				lastType = groupMembers.get(i).getCreateFlag();
				i++;
			}
		}
	}

	private void initViews() {
		setupTopBar();

		memberList = (PushListView) findViewById(R.id.list);

		searchEdit = (EditText) findViewById(R.id.EditText_Search);

		clearSearchButton = (ImageView) findViewById(R.id.btn_del_search);

		clearSearchButton.setVisibility(View.GONE);

		memberList.initFooter();
		memberList.setOnCreateContextMenuListener(this);

		memberList
				.setonRefreshListener(new MemberRefreshListener(this));
		memberList.setOnFooterClickListener(new MemberFooterClickListener(this));

		memberList.setOnItemClickListener(new MemberItemClickListener(this));

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		clearSearchButton.setOnClickListener(new ClearSearchClickListener(this));

		members = new ArrayList<CustomMemberModel>();
		memberAdapter = new CustomMemberAdapter(context, members);
		memberList.setAdapter(memberAdapter);
	}

	final boolean canManage() {
		// True when there is no scene, when the user created the scene, or when limittype is 2
		// (not private).
		if (custom == null
				|| LXApplication.getInstance().getAccountId() == custom
						.getCreateAccountId()
				|| custom.getLimittype() == 2) {
			return true;
		} else {
			return false;
		}
	}

	private void setupTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setup("成员", true, false, false);
		topBar.setButtonText("", "", "");

		topBar.setmListener(new MemberTopBarListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 11) {
				// Joins the ids as the create screen does, so that ids 5 and 9 become "5,9", then
				// adds those accounts under the current app type.
				ArrayList<Contact> selectFriendList = (ArrayList<Contact>) data
						.getSerializableExtra("selected_friend");
				if (selectFriendList != null && selectFriendList.size() > 0) {
					String selectedFriendIds = "";
					for (int ii = 0; ii < selectFriendList.size(); ii++) {
						Contact p = selectFriendList.get(ii);
						selectedFriendIds += p.getcAccountId() + ",";
					}

					// 去掉最后一个，
					selectedFriendIds = com.valleren.util.StringUtil
							.removeTrailingComma(selectedFriendIds);
					progressDialog = new LoadingDialog(context, "加载中...");
					progressDialog.show();

					MemberRequest addRequest = new AddMemberRequest(context,
							selectedFriendIds);
					addRequest.setInviteAppType(AnythingUtil.getAppType(context));
					addRequest.execute(new AddMembersCallback(this));
				}
			}
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		// Menu positions count the list's header views, so these are subtracted to index members.
		int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position
				- memberList.getHeaderViewsCount();
		// Delete is offered only to the scene's creator. It is never offered for the first row,
		// for header rows (account id -1) or for members with createFlag 1.
		if (memberAdapter != null
				&& memberAdapter.getCreateAccountId() == LXApplication
						.getInstance().getAccountId() && position != 0
				&& members.get(position).getcAccountId() > 0
				&& members.get(position).getCreateFlag() != 1) {
			int groupId = 1;
			int itemId = 1;
			int order = 1;

			// Item id 1 is the id that onContextItemSelected matches to show the confirmation.
			menu.add(groupId, itemId, order, "删除成员");
		}

		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		final int posistion = info.position - memberList.getHeaderViewsCount();
		switch (item.getItemId()) {
		case 1:

			// The member is deleted only after the user confirms, and DeleteConfirmListener
			// carries the position.
			LXDialog d = new LXDialog(context, "提示", "确认从"
					+ AnythingUtil.getAppName(context) + "删除\""
					+ members.get(posistion).getcName() + "\"?");
			d
					.setOnConfirmListener(new DeleteConfirmListener(this, posistion));
			d.show();
			break;

		default:
			break;
		}
		return super.onContextItemSelected(item);
	}

	final void loadMembers() {
		MemberRequest request = new MemberListRequest(context, groupId);
		request.setAppType(AnythingUtil.getAppType(context));
		request.execute(new LoadMembersCallback(this));
	}
}
