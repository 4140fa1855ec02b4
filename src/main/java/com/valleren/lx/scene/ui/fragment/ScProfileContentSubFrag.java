/*
 * Shows the user passed in the "user" argument as a header view above a list from the followedList
 * endpoint, paged by number with 24 per page. onCreate reads the user and decides whether it is
 * the logged-in account. createHeaderView builds the header with that flag. initViews sets the
 * title, loads the header and requests the first page. A refresh reloads the header and starts
 * again at page 1, and loading more asks for the next page. The top bar listener and a two-item
 * bottom menu get helper objects that are given this fragment.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.ui.adapter.ProfileSubListAdapter;
import com.valleren.lx.scene.ui.widget.ProfileSubHeaderView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.model.User;
import com.valleren.view.BottomMenuDialog;

import java.util.HashMap;
import java.util.Map;

public class ScProfileContentSubFrag extends BasePullToRefreshListFragment {

    User user;
    ProfileSubListAdapter adapter;
    ProfileSubHeaderView profileHeader;
    int pageNum;

    private boolean isSelf;
    private TopBar topBar;

    /**
     * True when the uid matches the one held by AccountManager.
     */
    private boolean isCurrentUser(long uid) {
        return AccountManager.getInstance().getUid() == uid;
    }

    /**
     * Opens a bottom menu with two entries; the choice is handled by SubActionMenuListener.
     */
    final void showMoreMenu() {
        String[] arrayOfString = new String[]{"查看更多资料", "举报"};
        BottomMenuDialog dlg = new BottomMenuDialog(getActivity(),
                arrayOfString, new SubActionMenuListener(this));
        dlg.show();
    }

    @Override
    protected int getViewId() {
        return R.id.sc_followed_list;
    }

    @Override
    protected BaseAdapter createAdapter(ViewGroup adapterView) {
        return createAdapter((ListView) adapterView);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setTitle(user.nickname);
        topBar.setTopbarListener(new SubTopBarListener(this));
        // profileHeader is assigned only in createHeaderView, so the header must already exist
        // when initViews runs.
        profileHeader.load();
        requestList(true);
    }

    protected ProfileSubListAdapter createAdapter(ListView listView) {
        if (adapter == null) {
            adapter = new ProfileSubListAdapter(getAppId(), getActivity());
        }
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_profile_sub_frag;
    }

    /**
     * Same page counting as a refresh-then-more sequence: a refresh makes pageNum 1, and each
     * later call adds one. searchType 0 and searchValue 1 are always sent, and the scene id is
     * looked up by this fragment's app id.
     */
    public void requestList(final boolean isRefresh) {
        Map<String, Object> param = new HashMap<String, Object>();
        if (isRefresh) {
            pageNum = 0;
        }
        pageNum++;
        param.put("pageSize", 24);
        param.put("sceneId", getSceneId(getAppId()));
        param.put("searchType", 0);
        param.put("searchValue", 1);
        param.put("pageNum", pageNum);
        param.put("uid", user.uid);
        SubListTypeToken typeToken = new SubListTypeToken(this);
        SubListErrorCallback errorListener = new SubListErrorCallback(this, isRefresh);
        SceneHttpClient.request(SceneApi.followedList(),
                param, typeToken, new SubListSuccessCallback(this, isRefresh), errorListener);
    }

    @Override
    protected View createHeaderView() {
        // isSelf is set in onCreate, so a header built before onCreate runs would get false.
        if (profileHeader == null) {
            profileHeader = new ProfileSubHeaderView(getActivity(), isSelf, user);
            profileHeader.setAppId(this.getAppId());
        }
        return profileHeader;
    }

    @Override
    protected boolean showLoadingFooter() {
        super.showLoadingFooter();
        // The header may not exist yet, so it is reloaded only when present.
        if (profileHeader != null) {
            profileHeader.reload();
        }
        requestList(true);
        return true;
    }

    @Override
    protected boolean showMoreFooter() {
        super.showMoreFooter();
        requestList(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user is read before super.onCreate; isSelf is computed after it, from the user's
        // uid.
        user = (User) getArguments().getSerializable("user");
        super.onCreate(savedInstanceState);
        isSelf = isCurrentUser(user.uid);
    }
}
