/*
 * Shows friend-of-friend recommendations in a pull-to-refresh list. onCreate registers a receiver
 * for "com.valleren.invite.success", builds the list and requests contacts through
 * ContactApi.getFriendOfFriends with pageSize, reporting to a RecommendListCallback. Refreshes are
 * handled by RecommendRefreshListener. The receiver is unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.valleren.contact.FriendAddNewAct;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.Contact;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class FriendRecommend extends LXBaseActivity implements AdapterView.OnItemClickListener {

    private TopBar topBar;
    Context context;
    PushListView listView;
    private long userId;
    LoadingDialog progressDialog;
    private InviteSuccessReceiver receiver;
    ArrayList<Contact> contacts;
    RecommendAdapter adapter;
    /**
     * Page size sent with each recommendation request.
     */
    int pageSize = 30;
    private final String inviteUrl = AppConstants.apiBaseUrl + "invite/sendInvite.jsp";

    @SuppressLint("HandlerLeak")
    Handler handler = new RecommendHandler(this);

    private void registerInviteReceiver() {
        receiver = new InviteSuccessReceiver(this);
        // Reads context, so it must run after onCreate sets context = this.
        MessageConfig.registerCustomReceiver(context, receiver, "com.valleren.invite.success");
    }

    private void unregisterInviteReceiver() {
        MessageConfig.unregisterReceiver(context, receiver);
    }

    private void initViews() {
        listView = (PushListView) findViewById(R.id.list);
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar(getString(R.string.friendslink_recommend), true, false, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new RecommendDialogListener(this));
        listView.setDivider(null);
        listView.resetEmptyAndFooter();
        contacts = new ArrayList<Contact>();
        adapter = new RecommendAdapter(this, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setonRefreshListener(new RecommendRefreshListener(this));
    }

    final void loadRecommendContacts() {
        ContactApi.getFriendOfFriends(userId, context, pageSize,
                new RecommendListCallback(this));
    }

    /**
     * Starts FriendAddNewAct with the chosen contact in the "contact" extra and does not wait for
     * a result.
     */
    protected void openAddFriend(Contact contact) {
        Intent intent = new Intent(context, FriendAddNewAct.class);
        intent.putExtra("contact", contact);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.listview_topbar);
        context = this;
        userId = LXApplication.getInstance().getAccountId();
        // Order matters: context and userId are set before the receiver is registered and before
        // loading, since both read them.
        registerInviteReceiver();
        initViews();
        loadRecommendContacts();
    }

    @Override
    public void onDestroy() {
        progressDialog = null;
        // Matches the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterInviteReceiver();
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        arg2 -= listView.getHeaderViewsCount();
    }
}
