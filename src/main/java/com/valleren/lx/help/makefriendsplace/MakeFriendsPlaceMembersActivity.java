/*
 * Shows the members of a friends place room, fetched with one Volley GET, either as a
 * pull-to-refresh list or as a grid inside a pull-to-refresh scroll view. Both adapters are handed
 * the same members list, so the handler refills it once and notifies both. The network, refresh
 * and animation callbacks post messages to the activity's handler instead of changing views
 * themselves. onCreate must find the views before the adapters, listeners and animations are set
 * up.
 */
package com.valleren.lx.help.makefriendsplace;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.CommonHelper;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

import org.json.JSONArray;

public class MakeFriendsPlaceMembersActivity extends LXBaseActivity implements
        AdapterView.OnItemClickListener {
    /**
     * Values of Message.what handled by MakeFriendsPlaceMembersHandler; they must stay distinct
     * because the handler switches on them.
     */
    final static int MEMBERS_RELOAD = 2;

    final static int ANIM_COMPLETED = 6;

    final static int MEMBERS_REFRESH = 1;

    final static int LOAD_EMPTY = 4;
    public final static int VIEW_VISIBILITY = 5;

    final static int VOLLEY_ERROR = 99;

    // 0 = list mode, 1 = grid mode
    private int mode = 0;
    /**
     * The list given to both adapters; the handler clears and refills this same instance, which
     * the grid adapter holds by reference.
     */
    ArrayList<MakeFriendsPlaceMember> members = new ArrayList<MakeFriendsPlaceMember>();
    MakeFriendsPlaceMemberAdapter memberAdapter;
    PushListView listView;
    MakeFriendsPlaceMembersGridAdapter gridAdapter;
    GridView gridView;
    PullToRefreshScrollView scrollView;

    private TopBar topBar;
    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    /**
     * Set when a switch animation starts and cleared by the ANIM_COMPLETED message once the hide
     * animation ends.
     */
    boolean animating = false;
    ImageView listEmptyView;
    private ImageView gridEmptyView;
    private View gridHeader;

    /**
     * Holds the roomId intent extra, or -1 when the extra is absent; it goes into the member-list
     * URL unchanged.
     */
    private int roomId = -1;

    /**
     * Created in a field initializer, so it is bound to the thread that constructs the activity,
     * the UI thread.
     */
    Handler handler = new MakeFriendsPlaceMembersHandler(this);

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);

        initViews();
        // Must run before loadMembers, which puts roomId into the request URL.
        readRoomId();
        initTopBar();
        initListView();
        initGridView();
        loadMembers();
        initAnimations();
        switchMode(mode, false);
    }

    private void initViews() {
        setContentView(R.layout.act_make_friends_members);
        listView = (PushListView) findViewById(R.id.listview_make_friends_mumber_mode_list);
        gridView = (GridView) findViewById(R.id.gridview_make_friends_mumber_list);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.ptrsv_make_friends_mumber_mode_grid);
    }

    private void readRoomId() {
        this.roomId = getIntent().getIntExtra("roomId", -1);
    }

    /**
     * The show animation slides a view in from one own width to the right; the hide animation
     * slides it one own width to the left. Both last 300 ms, so the two views move together.
     */
    private void initAnimations() {
        showAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        showAnimation.setDuration(300);

        hideAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);

        hideAnimation.setDuration(300);
    }

    private void initListView() {
        listView.setShowRefreshDate(false);
        listView.setDivider(null);
        // Added before setAdapter, because ListView on older Android releases refuses header views
        // added after an adapter is set.
        addEmptyHeader(listView);
        memberAdapter = new MakeFriendsPlaceMemberAdapter(this);
        memberAdapter.setItems(members);
        listView.setAdapter(memberAdapter);
        listView.setonRefreshListener(new MakeFriendsPlaceMembersRefreshListener(
                this));
        listView.setOnRefreshCompleteListener(new MakeFriendsPlaceMembersRefreshCompleteListener(
                this));
        listView.setOnItemClickListener(this);
    }

    private void initGridView() {
        initGridHeader();
        gridAdapter = new MakeFriendsPlaceMembersGridAdapter(this);
        gridAdapter.setMembers(members);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(this);
        // Pulling the scroll view that wraps the grid also leads to MEMBERS_RELOAD.
        scrollView
                .setOnRefreshListener(new MakeFriendsPlaceMembersScrollRefreshListener(
                        this));
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBarWithProgress("", true, false, true, false);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new MakeFriendsPlaceMembersTopBarListener(this));
    }

    private void onModeChanged() {
    }

    private void initGridHeader() {
        gridHeader = findViewById(R.id.grid_header_make_friends_place);
        gridEmptyView = (ImageView) gridHeader.findViewById(R.id.emptyimgview);

        if (gridEmptyView != null) {
            CommonHelper.showLoading(gridEmptyView, true);
        }
    }

    final void hideEmptyViews() {
        if (listEmptyView != null)
            this.listEmptyView.setVisibility(View.GONE);
        if (gridHeader != null)
            gridHeader.setVisibility(View.GONE);
    }

    final void showEmptyViews() {
        if (listEmptyView != null)
            this.listEmptyView.setVisibility(View.VISIBLE);
        if (gridHeader != null)
            gridHeader.setVisibility(View.VISIBLE);
    }

    final void loadMembers() {
        sendMembersRequest();
    }

    /**
     * The body comes back through MakeFriendsPlaceMembersLoadListener, which hands it to
     * parseMembers; a failure goes to MakeFriendsPlaceMembersErrorListener, which posts
     * VOLLEY_ERROR.
     */
    private void sendMembersRequest() {
        Listener<String> loadListener = new MakeFriendsPlaceMembersLoadListener(
                this);

        ErrorListener errorListener = new MakeFriendsPlaceMembersErrorListener(
                this);

        String url = MakeFriendsChatRoomApi.getAllPersonUrl(this, LXApplication
                .getInstance().getAccountId(), roomId);
        StringRequest request = new StringRequest(Method.GET, url, loadListener,
                errorListener);
        // onKeyDown passes this same string to cancelAll; if the two differ, Back no longer
        // cancels a pending request.
        request.setTag("MakeFriendsPlaceMembersActivity_REQUEST_TAG");
        LXApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * The header is inflated without a parent and added only if it contains the emptyimgview
     * image. It is added as not selectable, so taps on it do not reach onItemClick.
     */
    private void addEmptyHeader(ListView listView) {
        View emptyHeaderView = LayoutInflater.from(this).inflate(
                R.layout.list_empty_header, null);
        listEmptyView = (ImageView) emptyHeaderView
                .findViewById(R.id.emptyimgview);
        if (listEmptyView != null) {
            CommonHelper.showLoading(listEmptyView, true);
            listView.addHeaderView(emptyHeaderView, null, false);
        }
    }

    /**
     * List positions count the header rows, so the header count is subtracted before indexing:
     * with one header, tapping position 3 reads member 2. The grid has no header rows, so its
     * position is used as is.
     */
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
            int paramInt, long paramLong) {

        long userId = 0;
        if (paramAdapterView == listView) {
            int headerViewsCount = listView.getHeaderViewsCount();
            userId = ((MakeFriendsPlaceMember) memberAdapter
                    .getItem(paramInt - headerViewsCount)).getUserId();
        } else {
            userId = ((MakeFriendsPlaceMember) gridAdapter.getItem(paramInt))
                    .getUserId();
        }
        CommonHelper.seeContactDetail(this, userId);
    }

    /**
     * When animated is false, the views are shown or hidden at once. When it is true, both views
     * slide, and the outgoing view becomes GONE only after its animation ends. Other mode values
     * change no view.
     */
    private void switchMode(int newMode, boolean animated) {
        this.mode = newMode;
        if (!animated) {
            switch (mode) {
            case 1:
                listView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                break;
            case 0:
                scrollView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            }
        } else {
            switch (mode) {
            case 1:
                animateSwitch(scrollView, listView);
                break;
            case 0:
                animateSwitch(listView, scrollView);
                break;
            }
        }

        onModeChanged();
    }

    /**
     * Both views are made visible so each can be seen during the slide; the hide listener later
     * posts VIEW_VISIBILITY with GONE for hideView, followed by ANIM_COMPLETED.
     */
    private void animateSwitch(View showView, View hideView) {
        animating = true;
        showView.startAnimation(showAnimation);
        hideView.startAnimation(hideAnimation);
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.VISIBLE);

        showAnimation.setAnimationListener(new ShowAnimationListener(this));
        hideAnimation
                .setAnimationListener(new MakeFriendsPlaceMembersAnimationListener(
                        this, hideView));
    }

    void setEmptyVisible(boolean state) {
        if (listEmptyView != null)
            CommonHelper.showLoading(listEmptyView, state);
        if (gridEmptyView != null)
            CommonHelper.showLoading(gridEmptyView, state);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Back cancels pending member requests by their tag, so Volley delivers no result for them
        // after the user leaves; the key event is still passed on to the superclass.
        if (paramInt == KeyEvent.KEYCODE_BACK) {
            LXApplication
                    .getInstance()
                    .getRequestQueue()
                    .cancelAll(
                            "MakeFriendsPlaceMembersActivity_REQUEST_TAG");
        }
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * Builds a fresh list and posts it with MEMBERS_REFRESH, so only the handler changes the
     * shared list. Any parse failure, such as a body that is not a JSON array, posts VOLLEY_ERROR
     * and is shown like a network error. An empty array posts an empty list, which the handler
     * shows as the empty state.
     */
    void parseMembers(String members) {
        ArrayList<MakeFriendsPlaceMember> list = new ArrayList<MakeFriendsPlaceMember>();
        try {
            JSONArray arr = new JSONArray(members);
            if(arr != null && arr.length() > 0){
                for (int i = 0; i < arr.length(); i++) {
                    MakeFriendsPlaceMember singlePerson = MakeFriendsPlaceMember
                            .fromJson(arr.getJSONObject(i));
                    // The current account's entry is inserted at index 0, so members A, self, B
                    // become self, A, B; all other members keep the server's order.
                    if(singlePerson.getUserId() == LXApplication.getInstance().getAccountId()){
                        //keep self on the top
                        list.add(0, singlePerson);
                    }else{
                        list.add(singlePerson);
                    }
                }
            }
            Message msg = new Message();
            msg.obj = list;
            msg.what = MEMBERS_REFRESH;
            this.handler.sendMessage(msg);
        } catch (Exception ex) {
            handler.sendEmptyMessage(VOLLEY_ERROR);
        }
    }
}
