/*
 * Shows another user's scene profile: a SceneProfileHeaderView above a pull-to-refresh list of
 * that user's dynamics. createHeaderView reads the "user" argument and sets userId, which both
 * request builders send as uid. Startup and pull-to-refresh send one batch for stills, fans,
 * followed users and the profile page, then ask for page 1 of dynamics; load-more asks only for
 * the next page. A broadcast receiver for "com.scene.refreshui" is registered in onCreate and
 * unregistered in onDestroy, and activity results can update gift counts or reload the list.
 */
package com.valleren.lx.scene.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttp;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.ui.adapter.SceneDynamicAdapter;
import com.valleren.lx.scene.ui.view.SceneProfileHeaderView;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.User;
import com.valleren.util.ShareUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneProfilePublishAbleFragment extends
        BasePullToRefreshListFragment<SceneDynamicAdapter> {

    /**
     * The package-private fields are set by the response listeners, which receive this fragment.
     */
    SceneProfileHeaderView headerView;
    SceneDynamicAdapter adapter;
    long userId;
    int pageNum;
    List<ScDynamic> dynamics;
    private User user;
    String location;
    /**
     * 标题
     */
    private TopBar topBar;
    String[] menuItems = new String[]{"查看更多资料", "分享"};

    /**
     * pageNum is reset to 0 on refresh and then incremented, so a refresh asks for page 1 and each
     * load-more asks for the next page (1 to 2, 2 to 3) at 24 items per page.
     */
    private void loadDynamics(boolean isRefresh) {
        if (isRefresh) {
            pageNum = 0;
        }
        pageNum++;
        Map<String, Object> params = new HashMap<>();
        params.put("sceneId", getSceneId());
        params.put("pageNum", pageNum);
        params.put("pageSize", 24);
        params.put("uid", userId);

        ProfileDynamicsResponseListener successListener = new ProfileDynamicsResponseListener(this);

        // The error and failure listeners receive isRefresh so they can tell whether a refresh or
        // a load-more failed.
        SceneHttp.request(SceneApi.userDynamics(), params, successListener,
                new ProfileDynamicsErrorListener(this, isRefresh),
                new ProfileDynamicsFailureListener(this, isRefresh));
    }

    /**
     * On JSONException the card is still shared with whatever fields were added before the
     * exception.
     */
    private void shareSceneCard(String location) {
        JSONObject json = new JSONObject();
        try {
            json.put("accountId", user.getId());
            json.put("name", user.nickname);
            json.put("logo", ShareUtils.toLogoUrl(user.getAvatarUrl()));
            json.put("gender", user.gender);
            json.put("age", user.age);
            json.put("location", location);
            json.put("uri", "sampleapp://capp_61/person/" + user.getId()
                    + "?cAppType=" + getAppId());
            json.put("cardType", 1);
            json.put("title", getString(R.string.scene_recomment));
            json.put("from", getSceneUser().getSceneDto().getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ShareUtils.shareCard(getActivity(), json.toString());
    }

    /**
     * 批量请求个人页的四组数据
     */
    private void loadDetailLists(final boolean isRefresh) {
        // Builds four batch entries, each {"url", "param"} with uid and sceneId, in a fixed order;
        // the response listener receives them in this order.
        List<Map<String, Object>> paramsList = new ArrayList<>();
        Map<String, Object> listParam = new HashMap<>();
        String[] urls = {SceneApi.userStills().getUrl(), SceneApi.userFans().getUrl(),
                SceneApi.userFolloweds().getUrl(), SceneApi.profilePage().getUrl()};

        for (int index = 0; index < urls.length; index++) {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> param = new HashMap<>();
            map.put("url", urls[index]);
            param.put("uid", userId);
            param.put("sceneId", getSceneId());
            // Only the fans entry (index 1) adds searchType 0 and an empty searchValue.
            if (index == 1) {
                param.put("searchType", 0);
                param.put("searchValue", "");
            }
            map.put("param", param);
            paramsList.add(map);
        }
        listParam.put("list", paramsList);
        ProfileDetailsResponseListener listener = new ProfileDetailsResponseListener(this);
        // Only the error listener is told whether this was a refresh; the failure listener gets
        // just the fragment.
        SceneHttp.request(SceneApi.batch(), listParam,
                listener, new ProfileDetailsErrorListener(this, isRefresh),
                new ProfileDetailsFailureListener(this));
    }

    private void bindTopBar(View mainView) {
        topBar = (TopBar) mainView.findViewById(R.id.topbar);
        // Without a user the title keeps its layout text, but the more icon and listener are still
        // set.
        if (user != null) {
            topBar.setTitle(user.nickname);
        }
        topBar.setRightImgRes(DrawableRes.scene_topbar_more);
        topBar.setTopbarListener(new ProfileTopbarListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene_member;
    }

    @Override
    protected SceneDynamicAdapter createAdapter(ListView pullRefreshListView) {
        // Creates the adapter once and returns the same instance on later calls, so the adapter
        // field used by onActivityResult and the listeners stays the one the list shows.
        if (adapter == null) {
            adapter = new SceneDynamicAdapter(getAppId(), getActivity(), this);
        }
        return adapter;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        bindTopBar(view);
        loadDetailLists(true);
        loadDynamics(true);
    }

    @Override
    protected int getListViewId() {
        return R.id.queen_exposure_list;
    }

    @Override
    protected View createHeaderView() {
        // userId must be set here because loadDetailLists and loadDynamics both send it.
        user = (User) getArguments().getSerializable("user");
        userId = user.uid;

        headerView = new SceneProfileHeaderView(getActivity());
        headerView.setAppId(getAppId());
        return headerView;
    }

    @Override
    protected boolean onRefreshData() {
        super.onRefreshData();
        loadDetailLists(true);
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
        // A result with request code 7 and a non-zero giftCount extra updates the adapter; a
        // missing extra reads as 0 and changes nothing.
        if (requestCode == 7
                && data != null) {
            int giftCount = data.getIntExtra("giftCount", 0);
            if (giftCount != 0 && adapter != null) {
                adapter.updateGiftCount(giftCount);
            }
        }
        if (requestCode == 3) {
            // Request code 3 reloads the dynamics from page 1.
            loadDynamics(true);
        }
    }

    private BroadcastReceiver refreshReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered on the host activity, so onDestroy must unregister it on that same activity.
        refreshReceiver = new ProfileRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.scene.refreshui");
        getActivity().registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(refreshReceiver);
        // Nulled after unregistering so the destroyed fragment no longer holds the receiver.
        refreshReceiver = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
