/*
 * Shows the profile of the user passed in the "user" argument: a header card above a list of that
 * user's dynamics, loaded by page number with 24 per page. initViews sends two requests. The first
 * is a batch request that bundles four profile endpoints for the header data, and the second
 * fetches the first page of dynamics. A refresh repeats both, while loading more fetches only the
 * next page of dynamics. After each load the header card shows or hides its empty view, and
 * event-bus results update the list and tell the card when a dynamic was added or deleted.
 */
package com.valleren.lx.scene.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.valleren.lx.common.base.fragment.BasePullToRefreshListFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScHttpResponseResult;
import com.valleren.lx.scene.ui.adapter.DynamicListAdapter;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.scene.ui.widget.ProfileHeaderView;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.model.User;
import com.valleren.util.ViewUtils;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScProfileContentProviderFrag extends BasePullToRefreshListFragment {

    User user;
    private long userUid;
    private DynamicListAdapter adapter;
    /**
     * Last page number requested; it starts at 1 after a refresh.
     */
    int pageNum;
    String location;
    PullToRefreshListView listView;

    private TopBar topBar;
    ProfileHeaderView profileCard;

    @Override
    protected int getViewId() {
        return R.id.sc_dynamic_list;
    }

    @Override
    protected BaseAdapter createAdapter(ViewGroup viewGroup) {
        return createAdapter((ListView) viewGroup);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        listView = (PullToRefreshListView) view.findViewById(R.id.sc_dynamic_list);
        topBar = (TopBar) view.findViewById(R.id.topbar);
        topBar.setRightImgRes(R.drawable.top_point_menu);
        // The right image opens the top menu handled by ProfileTopBarListener.
        topBar.setTopbarListener(new ProfileTopBarListener(this));
        loadTabList();
        loadDynamics(true);
    }

    /**
     * Built once, with this fragment passed to ProfileDynamicListAdapter, and reused afterwards.
     */
    protected DynamicListAdapter createAdapter(ListView view) {
        if (adapter == null) {
            adapter = new ProfileDynamicListAdapter(this, getAppId(), getActivity());
        }
        return adapter;
    }

    @Override
    public void onLoadDone(boolean success) {
        // The empty state is taken from the adapter's current contents before the base class
        // finishes the load.
        updateEmptyView(((DynamicListAdapter) getAdapter()).isEmpty());
        super.onLoadDone(success);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_profile_provider_frag;
    }

    @Override
    public void dismissLoading() {
        updateEmptyView(((DynamicListAdapter) getAdapter()).isEmpty());
        super.dismissLoading();
    }

    /**
     * Does nothing until createHeaderView has built the card.
     */
    final void updateEmptyView(boolean isEmpty) {
        if (profileCard != null) {
            profileCard.showEmptyView(isEmpty, R.drawable.scene_profile_empty_view);
        }
    }

    // Builds a recommendation card for this user and hands it over for sending
    void recommendUser(String locationText) {
        // Fields that were added before a JSONException stay in the object, and the card is still
        // shared with only those fields.
        JSONObject object = new JSONObject();
        try {
            object.put("accountId", user.getId());
            object.put("name", user.nickname);
            object.put("logo", ViewUtils.getLogoUrl(user.getAvatarUrl()));
            object.put("gender", user.gender);
            object.put("age", user.age);
            object.put("location", locationText);
            // Deep link made from the user's id in the path and this fragment's app id as the
            // cAppType query value.
            object.put("uri", "lianxi://capp_61/person/" + user.getId() + "?cAppType=" + getAppId());
            object.put("cardType", 1);
            object.put("title", getString(R.string.scene_recomment));
            object.put("from", getSceneUser().getSceneDto().getTitle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ViewUtils.shareCard(getActivity(), object.toString());
    }

    @Override
    protected View createHeaderView() {
        // The card is built once, with the scene title, and the same instance is returned on later
        // calls.
        if (profileCard == null) {
            profileCard = new ProfileHeaderView(getActivity(), this.getSceneUser().getSceneDto().getTitle());
            profileCard.setAppId(this.getAppId());
        }
        return profileCard;
    }

    /**
     * Sends one batched request. Each entry holds a url and its own parameter map with the user's
     * uid and the scene id. Only the second entry (profileSearchList, i == 1) also gets searchType
     * 0 and an empty searchValue. The entries keep the order of the urls array.
     */
    private void loadTabList() {
        List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
        Map<String, Object> param = new HashMap<String, Object>();
        String[] urls = new String[]{SceneApi.profileBaseInfo().getUrl(),
                SceneApi.profileSearchList().getUrl(),
                SceneApi.profileRelation().getUrl(),
                SceneApi.profileSummary().getUrl()};

        for (int i = 0; i < urls.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            Map<String, Object> childParam = new HashMap<String, Object>();
            map.put("url", urls[i]);
            childParam.put("uid", userUid);
            childParam.put("sceneId", getSceneId());
            if (i == 1) {
                childParam.put("searchType", 0);
                childParam.put("searchValue", "");
            }
            map.put("param", childParam);
            childList.add(map);
        }
        param.put("list", childList);
        TabListTypeToken typeToken = new TabListTypeToken(this);
        TabListErrorCallback errorListener = new TabListErrorCallback(this);
        SceneHttpClient.request(SceneApi.batchRequest(),
                param, typeToken, new TabListSuccessCallback(this), errorListener);
    }

    /**
     * A refresh sets pageNum to 0 and the increment that follows makes it 1. Each load-more adds
     * one, so after a refresh and two load-mores the request asks for page 3.
     */
    private void loadDynamics(final boolean isRefresh) {
        if (isRefresh) {
            pageNum = 0;
        }
        pageNum++;
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sceneId", getSceneId());
        param.put("pageNum", pageNum);
        param.put("pageSize", 24);
        param.put("uid", userUid);
        DynamicsTypeToken typeToken = new DynamicsTypeToken(this);
        DynamicsErrorCallback errorListener = new DynamicsErrorCallback(this, isRefresh);
        SceneHttpClient.request(SceneApi.userDynamicList(),
                param, typeToken, new DynamicsSuccessCallback(this, isRefresh), errorListener);
    }

    @Override
    protected boolean showLoadingFooter() {
        // A refresh reloads the header data as well as the first page of dynamics.
        super.showLoadingFooter();
        loadTabList();
        loadDynamics(true);
        return true;
    }

    @Override
    protected boolean showMoreFooter() {
        super.showMoreFooter();
        loadDynamics(false);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The user comes from the arguments before super.onCreate, and its uid is copied once for
        // every later request.
        user = (User) getArguments().getSerializable("user");
        userUid = user.uid;
        super.onCreate(savedInstanceState);
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        super.onDestroy();
    }

    /**
     * First updates the loaded rows through DynamicPublisher. Then, only for events whose target
     * is an ScDynamic, it tells the card true for the addDynamic api and false for the
     * deleteDynamic api; other apis change nothing. All of this is skipped while the adapter is
     * null.
     */
    public void onEventMainThread(ScHttpResponseResult event) {
        if (adapter != null) {
            List<ScDynamic> list = adapter.getDataList();
            if (DynamicPublisher.updateList(getAppId(), list, event)) {
                adapter.notifyDataSetChanged();
            }
            if (event.getTarge() instanceof ScDynamic) {
                if (profileCard != null) {
                    if (event.getUrlSceneConstant().equals(SceneApi.addDynamic())) {
                        profileCard.onDynamicChanged(true);
                    } else if (event.getUrlSceneConstant().equals(SceneApi.deleteDynamic())) {
                        profileCard.onDynamicChanged(false);
                    }
                }
            }
        }
    }
}
