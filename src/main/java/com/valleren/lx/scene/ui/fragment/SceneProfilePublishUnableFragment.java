/*
 * Shows a user's profile with a SceneMineHeaderView over a paginated list of that user's dynamics
 * from the searchDynamics endpoint. onCreate takes the user from the "user" argument and sets
 * isSelf by comparing the user's uid with the session's current user id; createHeaderView passes
 * both to the header. initView sets the title, loads the header profile and asks for page 1.
 * Pull-to-refresh refreshes the header and reloads page 1, and load-more asks for the next page.
 * The more menu offers the menuItems entries, and MoreMenuItemListener handles the choice.
 */
package com.valleren.lx.scene.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.session.SceneSession;
import com.valleren.lx.scene.ui.adapter.SceneMineAdapter;
import com.valleren.lx.scene.ui.view.SceneMineHeaderView;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.view.ActionSheetDialog;

import java.util.HashMap;

/**
 * Takes user through its constructor; a fragment that the system recreates takes it from the
 * arguments ("user") that its activity sets. The lint warning is suppressed.
 */
@SuppressLint("ValidFragment")
public class SceneProfilePublishUnableFragment extends
        BasePullToRefreshListFragment<SceneMineAdapter> {

    /**
     * 标题
     */
    private TopBar topBar;
    SceneMineHeaderView headerView;
    SceneMineAdapter adapter;
    int pageNum;
    User user;
    /**
     * Derived in onCreate from the session and passed to the header when it is created.
     */
    private boolean isSelf;
    private String[] menuItems = new String[]{"查看更多资料", "举报"};

    public SceneProfilePublishUnableFragment() {
    }

    /**
     * A null user finishes the host activity instead of building a profile page.
     */
    public SceneProfilePublishUnableFragment(User user) {
        this.user = user;
        if (user == null) {
            finishActivity();
        }
    }

    private boolean isCurrentUser(long userId) {
        // Compares by id only, against the session's current user id.
        return SceneSession.getInstance().getCurrentUserId() == userId;
    }

    /**
     * 显示更多菜单
     */
    final void showMoreMenu() {
        // Shows menuItems in an action sheet; the chosen item goes to MoreMenuItemListener, which
        // receives this fragment.
        new ActionSheetDialog(getActivity(), menuItems,
                new MoreMenuItemListener(this)).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.queen_profile_male_frag;
    }

    @Override
    protected SceneMineAdapter createAdapter(ListView pullRefreshListView) {
        if (adapter == null) {
            adapter = new SceneMineAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar = (TopBar) view.findViewById(R.id.topbar);
        // Needs user set; onCreate takes it from the arguments before the view is built.
        topBar.setTitle(user.nickname);
        topBar.setTopbarListener(new UnableTopbarListener(this));
        headerView.loadProfile();
        loadDynamics(true);
    }

    @Override
    protected int getListViewId() {
        return R.id.queen_mine_list;
    }

    /**
     * Public so the listeners can call it; a refresh resets pageNum so the request asks for page
     * 1, and each load-more asks for the next page at 24 items per page.
     */
    public void loadDynamics(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 0;
        }
        pageNum++;
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 24);
        // The scene id is looked up from the app id, together with fixed searchType 0 and
        // searchValue 1 filters for the user's uid.
        params.put("sceneId", sceneIdForApp(getAppId()));
        params.put("searchType", 0);
        params.put("searchValue", 1);
        params.put("pageNum", pageNum);
        params.put("uid", user.uid);
        UnableDynamicsResponseListener successListener = new UnableDynamicsResponseListener(this);
        // isRefresh goes to the error and failure listeners so they can handle a failed refresh
        // differently from a failed load-more.
        SceneHttp.request(SceneApi.searchDynamics(), params,
                successListener, new UnableDynamicsErrorListener(this, isRefresh),
                new UnableDynamicsFailureListener(this, isRefresh));
    }

    @Override
    protected View createHeaderView() {
        // isSelf must already be set here, so the header can tell the signed-in user's own profile
        // from another user's.
        headerView = new SceneMineHeaderView(getActivity(), isSelf, user);
        headerView.setAppId(getAppId());
        return headerView;
    }

    @Override
    protected boolean onRefreshData() {
        super.onRefreshData();
        // Guarded because the header is created only through createHeaderView.
        if (headerView != null) {
            headerView.refreshProfile();
        }
        loadDynamics(true);
        return true;
    }

    @Override
    protected boolean onLoadMoreData() {
        super.onLoadMoreData();
        loadDynamics(false);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces any user given to the constructor with the "user" argument, so a recreated
        // fragment still gets its user.
        user = (User) getArguments().getSerializable("user");
        isSelf = isCurrentUser(user.uid);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
