/*
 * Lists apps for the LXApp passed in its arguments: the user's apps when showType is not 2, or the
 * installed apps when showType is 2. onCreateView reads the arguments, registers a receiver for
 * the add and delete success actions, builds the list, hides its own slide bar and loads page 1.
 * Network results arrive through listener objects and a handler, each built with this fragment.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.message.MessageConfig;
import com.valleren.view.PushListView;
import com.valleren.view.SlideTopBar;

import java.util.ArrayList;

public class AppCustomMyFrag extends Fragment {

    private View rootView;
    Activity activity;
    private long userId;
    private long companyId;

    /**
     * 与应用相关的消息广播接收器
     */
    private MyAppsReceiver appReceiver;
    /**
     * 应用列表的数据适配器
     */
    CustomAppListAdapter adapter;
    /**
     * 应用列表
     */
    PushListView listView;
    private SlideTopBar slideTopBar;

    /**
     * 列表中的应用数据
     */
    ArrayList<LXApp> apps = null;

    public LXApp app;

    private void loadArguments() {
        Bundle args = getArguments();
        // Without arguments, app stays null and showType keeps its default of 1, so onCreateView
        // returns the bare view.
        if (null != args) {
            app = (LXApp) getArguments().getSerializable("app");
            showType = getArguments().getInt("showType", 1);
            // A missing app shows a toast and finishes the hosting activity.
            if (null == app) {
                Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }
        userId = LXApplication.getInstance().getAccountId();
        companyId = LXApplication.getInstance().getCurrentOfficeId();
    }

    /**
     * 应用列表的展示类型，为2时加载已安装的应用
     */
    int showType = 1;

    final void loadInstalledApps(final boolean show) {
        AppCenterHttp.getInstalledApps(activity, LXApplication.getInstance().getCurrentOfficeId(), pageIndex, app.getId(), new MyInstalledAppsLoadListener(this, show));
    }

    private void hideSlideBar() {
        slideTopBar.setVisibility(View.GONE);
    }


    /**
     * Uses the pageIndex field, which reload() sets to 1 before calling.
     */
    final void loadMyApps(final boolean show) {
        AppCenterHttp.getMyApps(activity, LXApplication.getInstance().getCurrentOfficeId(), pageIndex, app.getId(), new MyAppsLoadListener(this, show));
    }

    private String keyword = "";
    /**
     * Shared by both load methods.
     */
    int pageIndex = 1;
    int pageSize = 15;

    /**
     * 重新加载数据
     */
    final void reload() {
        // Always starts again from page 1, then picks the request by showType: 2 loads installed
        // apps, and any other value loads the user's apps.
        this.pageIndex = 1;
        if (this.showType == 2) {
            loadInstalledApps(false);
        } else {
            loadMyApps(false);
        }
    }

    /**
     * 处理界面消息的Handler
     */
    Handler handler = new MyAppsHandler(this);

    /**
     * 初始化数据广播接收器
     */
    private void registerReceiver() {
        this.appReceiver = new MyAppsReceiver(this);
        // The receiver is notified when an app is added or deleted successfully.
        MessageConfig.registerCustomReceiver(this.activity, this.appReceiver, "com.valleren.help.action.updata.app.add.success", "com.valleren.help.action.updata.app.delete.success");
    }


    /**
     * 初始化ListView
     */
    private void initListView() {
        this.slideTopBar = (SlideTopBar) this.rootView.findViewById(R.id.slideTopBar);
        this.listView = (PushListView) this.rootView.findViewById(R.id.list_install);
        this.listView.setDivider(null);
        this.listView.setEmptyImageVisibility(View.VISIBLE, true);
        this.apps = new ArrayList<LXApp>();
        this.adapter = new CustomAppListAdapter(this.activity, AppConfig.sortByStatus(this.apps), this.userId, companyId);
        // Only show type 1 makes the list editable, so installed apps (type 2) are read-only.
        this.adapter.setEditable(this.showType == 1);
        this.listView.setAdapter(this.adapter);

        this.listView.setOnItemClickListener(new MyAppItemClickListener(this));
        this.listView.setonRefreshListener(new MyAppRefreshListener(this));
        this.listView.setOnFooterClickListener(new MyAppFooterClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.app_custom_my_list, container, false);
        this.activity = getActivity();
        loadArguments();
        // Without an app the fragment stops here, with no receiver, list setup or loading.
        if (null == app) {
            return this.rootView;
        }
        registerReceiver();
        initListView();
        // The fragment layout's own SlideTopBar is hidden.
        hideSlideBar();
        reload();
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver before the fragment is torn down.
        MessageConfig.unregisterReceiver(this.activity, this.appReceiver);
        super.onDestroy();
    }

}
