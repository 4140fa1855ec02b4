/*
 * Shows the members of one chat room, with a context-menu removal offered to the room's master and
 * an invitation path for picked contacts. onCreate reads the room id and master flag from the
 * intent, builds the top bar, search box and list, then requests the member list with the device's
 * current latitude and longitude. The list, adapter, room id and loading dialog are
 * package-visible fields shared with listener and callback objects that each receive this
 * activity. sortMembers and insertGroupHeaders rework a member list in place. Removal runs from
 * the context menu to a confirmation dialog to DeleteMemberConfirmListener, and invitations come
 * back through onActivityResult.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.LocationHelper;
import com.valleren.util.StringUtils;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Collections;

public class CustomImMemberListAct extends LXBaseActivity implements View.OnCreateContextMenuListener {

    private TopBar topBar;

    PushListView listView;

    MemberListAdapter adapter;
    ArrayList<CustomImMember> members;

    boolean isFirstLoad = true;

    EditText searchEdit;
    ImageView deleteSearchButton;

    long roomId;
    boolean isMaster;

    Activity activity;

    LoadingDialog loadingDialog;

    Handler handler = new MemberListHandler(this);

    long selectedId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        this.setContentView(R.layout.act_custom_im_member_list);
        readIntentArgs();
        initViews();
        requestMembers();
    }

    final void requestMembers() {
        // The location is read at call time, so every refresh sends the position current at that
        // moment; the reply goes to MemberListCallback.
        double latitude = LocationHelper.getInstance().getLatitude();
        double longitude = LocationHelper.getInstance().getLongitude();

        RoomApi.getMemberList(activity, roomId, latitude, longitude, new MemberListCallback(this));
    }

    /**
     * 是否可加载更多
     */
    final boolean canLoadMore() {
        // Returns true unconditionally, so whether more pages exist is not decided here.
        return true;
    }

    private void readIntentArgs() {
        // Missing extras fall back to room id 0 and a non-master user.
        roomId = getIntent().getLongExtra("ARG_ROOM_ID", 0L);
        isMaster = getIntent().getBooleanExtra("ARG_IS_MASTER", false);
    }

    /**
     * 排序
     */
    void sortMembers(ArrayList<CustomImMember> members) {
        // insertGroupHeaders adds a header at each change of createFlag, so run this first or
        // members with equal flags scattered through the list get several headers.
        Collections.sort(members, new MemberSortComparator(this));
    }

    /**
     * 插入按组区分的头
     */
    void insertGroupHeaders(ArrayList<CustomImMember> members) {
        // Starts at -1 so the first member gets a header unless its own createFlag is -1.
        int lastIsMaster = -1;

        for (int i = 0; i < members.size(); i++) {
            if (lastIsMaster != members.get(i).getCreateFlag()) {
                CustomImMember header = new CustomImMember();
                // An account id of -1 marks the entry as a header; onCreateContextMenu offers
                // deletion only for ids above 0, so headers never get the delete entry.
                header.setcAccountId(-1L);
                header.setCreateFlag(members.get(i).getCreateFlag());

                members.add(i, header);

                lastIsMaster = members.get(i).getCreateFlag();

                // Skips the member that the insert pushed to i+1; with the loop's own i++ the next
                // check is the member after it. Example: flags [1,0,0] become [H1,1,H0,0,0].
                i++;
            }
        }
    }

    private void initViews() {
        initTopBar();

        listView = (PushListView) this.findViewById(R.id.list);

        searchEdit = (EditText) findViewById(R.id.EditText_Search);
        deleteSearchButton = (ImageView) findViewById(R.id.btn_del_search);
        deleteSearchButton.setVisibility(View.GONE);

        listView.resetEmptyAndFooter();

        listView.setOnCreateContextMenuListener(this);

        listView.setonRefreshListener(new MemberRefreshListener(this));
        listView.setOnFooterClickListener(new MemberFooterClickListener(this));
        listView.setOnItemClickListener(new MemberItemClickListener(this));

        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        deleteSearchButton.setOnClickListener(new DeleteSearchClickListener(this));

        members = new ArrayList<CustomImMember>();
        adapter = new MemberListAdapter(activity, members);

        listView.setAdapter(adapter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Subtracts the list's header views so the position indexes straight into members.
        int position = ((AdapterView.AdapterContextMenuInfo) menuInfo).position - (listView.getHeaderViewsCount());

        // Deletion is offered only when the current account equals the adapter's master account,
        // the row is not the first, the row is a real member (account id above 0), and that
        // member's createFlag is not 1.
        if (adapter != null && adapter.getMasterAccountId() == LXApplication.getInstance().getAccountId()
                && position != 0 && members.get(position).getcAccountId() > 0
                && members.get(position).getCreateFlag() != 1)
            menu.add(1, 1, 1, "删除成员");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = menuInfo.position - (listView.getHeaderViewsCount());

        switch (item.getItemId()) {
            case 1:
                // Item id 1 is the entry added in onCreateContextMenu; the member is removed only
                // after the user confirms, through DeleteMemberConfirmListener given the same
                // position.
                LXDialog lxDialog = new LXDialog(activity, "提示", "确认从聊天室中删除\"" + members.get(position).getcName() + "\"?");
                lxDialog.setOnConfirmListener(new DeleteMemberConfirmListener(this, position));
                lxDialog.show();
                break;
        }
        return super.onContextItemSelected(item);
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setup("成员", true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new MemberTopBarListener(this));
    }

    void showDeletingDialog(int position) {
        // Kept in the loadingDialog field, replacing any earlier dialog held there.
        loadingDialog = new LoadingDialog(activity, "删除中...");
        loadingDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 11 carries the picked contacts in the "selected_friend" extra; an empty
            // or missing selection sends nothing.
            if (requestCode == 11) {
                ArrayList<Contact> selectedContacts = (ArrayList<Contact>) data.getSerializableExtra("selected_friend");
                if (selectedContacts != null && selectedContacts.size() > 0) {
                    String accountIds = "";
                    for (int i = 0; i < selectedContacts.size(); i++) {
                        accountIds = accountIds + selectedContacts.get(i).getcAccountId() + ",";
                    }
                    // Account ids are joined with commas and the trailing comma dropped: ids 5 and
                    // 9 give "5,9," and then "5,9".
                    accountIds = StringUtils.removeSuffix(accountIds, ",");

                    loadingDialog = new LoadingDialog(activity, "加载中...");
                    loadingDialog.show();

                    RoomApi.inviteMembers(activity, roomId, accountIds, new MemberInviteCallback(this));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
