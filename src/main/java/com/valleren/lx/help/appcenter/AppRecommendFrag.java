/*
 * Shows the recommended-app list. onCreateView reads the current account and office id, registers
 * for the app add and delete broadcasts, and builds the list with a header image and an
 * AppListAdapter. It then uses the cached refresh time to decide how much to load. loadApps posts
 * the disk cache to RecommendHandler as message 10004 and, when asked to or when no cache exists,
 * fetches from the server with RecommendRequestCallback. The receiver is removed again in
 * onDestroy.
 */
package com.valleren.lx.help.appcenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.message.MessageConfig;
import com.valleren.util.BitmapUtil;
import com.valleren.util.DensityUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class AppRecommendFrag extends Fragment {
    Activity activity;
    private View rootView;
    private TopBar topBar;
    PushListView listView;
    AppListAdapter adapter;

    long accountId;
    long mType;
    private TextView installTitle;
    private LinearLayout installLayout;
    private String pageText;
    private View headerLine;
    private View installLine;
    private final int defaultLimit = 1000;

    ArrayList<LXApp> apps = null;
    private boolean needRefresh = false;
    LoadingDialog loadingDialog = null;

    private RecommendAppReceiver receiver;
    Handler handler = new RecommendHandler(this);

    private void registerReceiver() {
        // A receiver left over from an earlier onCreateView is removed first, so this fragment
        // never listens twice.
        if (receiver != null) {
            MessageConfig.unregisterReceiver(activity, receiver);
        }
        receiver = new RecommendAppReceiver(this);
        MessageConfig.registerCustomReceiver(activity, receiver,
                "com.valleren.help.action.updata.app.add.success",
                "com.valleren.help.action.updata.app.delete.success");
    }

    //重新更新当前页面
    final void loadApps(boolean backOp) {
        // arg1 299 marks cached data, as opposed to 199 for a fresh load. With a non-empty cache
        // and backOp false, only the cache is shown. With backOp true, the cache is shown and the
        // server is asked as well. With no cache, the server is always asked.
        ArrayList<LXApp> list = AppApi.getAppList(activity, accountId, mType, 1, 0);
        if (list != null && list.size() > 0) {
            Message message = new Message();
            message.what = 10004;
            message.obj = list;
            //加载缓存
            message.arg1 = 299;
            handler.sendMessage(message);
            if (!backOp)
                return;
        }
        // The arguments are keyword "", appClasses "", type 0, selfModule 0 and orderType 1.
        AppApi.getAppInfoList(activity, accountId, mType, "", "", 0, 0, 1, new RecommendRequestCallback(this));
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(activity, "");
        topBar = (TopBar) rootView.findViewById(R.id.topbar);

        listView = (PushListView) rootView.findViewById(R.id.list_install);
        listView.setDivider(null);
        installTitle = (TextView) rootView.findViewById(R.id.tv_install);
        installLayout = (LinearLayout) rootView.findViewById(R.id.ll_install);
        headerLine = rootView.findViewById(R.id.view_header_line);
        installLine = rootView.findViewById(R.id.view_install_line);
        headerLine.setVisibility(View.VISIBLE);

        addHeaderImage();
        installTitle.setText(new StringBuilder().append("已安装").append("").toString());

        listView.setOnItemClickListener(new RecommendItemClickListener(this));
        listView.setonRefreshListener(new RecommendRefreshListener(this));
        listView.addEmptyHeader();

        apps = new ArrayList<LXApp>();
        // apps is empty at this point, so the list starts blank until loadApps delivers data. The
        // adapter shares loadingDialog and handler with this fragment.
        adapter = new AppListAdapter(activity, AppConfig.sortByStatus(apps), accountId, mType, loadingDialog, handler);
        listView.setAdapter(adapter);
    }

    /**
     * Builds a full-width header 120 dp high. The image depends on whether the office is the
     * default one or an unassigned one; in any other case the header is added with no image. Any
     * exception is caught, so a failed bitmap load doesn't stop view creation.
     */
    private void addHeaderImage() {
        try {
            LinearLayout ll = new LinearLayout(activity);
            ImageView iv = new ImageView(activity);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 120.0F));
            iv.setLayoutParams(layoutParams);
            if (LXApplication.getInstance().isDefaultOffice()) {
                iv.setImageBitmap(BitmapUtil.readBitmap(activity, R.drawable.app_list_header_recommend_2));
            } else if (LXApplication.getInstance().isUnassignedOffice()) {
                iv.setImageBitmap(BitmapUtil.readBitmap(activity, R.drawable.app_list_header_recommend_1));
            }
            ll.addView(iv);
            listView.addHeaderView(ll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("shout", "shoutAll onCreateView");
        rootView = inflater.inflate(R.layout.app_center_main_list_2, container, false);
        // activity must be set before registerReceiver and initViews, because both use it.
        activity = getActivity();
        accountId = LXApplication.getInstance().getAccountId();
        mType = LXApplication.getInstance().getCurrentOfficeId();
        registerReceiver();
        initViews();
        // Example: with a time saved at T and the screen opened at T + 2 h, the list is expired,
        // so the new time is stored and both the cache and the server load. Opened at T + 10 min,
        // only the cache is used, unless it is empty.
        needRefresh = AppApi.isAppListExpired(activity, accountId, mType, 1, 0);
        if (needRefresh) {
            AppApi.saveListTime(activity, accountId, mType, 1, 0, System.currentTimeMillis());
            loadApps(true);
        } else
            loadApps(false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MessageConfig.unregisterReceiver(activity, receiver);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        String className = activity.getResources().getString(R.string.help_recommend_page);
        // pageText is recomputed on every resume from the page name prefixed with "频道中心".
        className = "频道中心" + className;
        pageText = StatisticsUtils.getPageText(null, className);
    }
}
