/*
 * Backs the app-center list. Each row shows an app's title, an optional short description, a logo
 * or built-in icon, and an AppUploadView button whose label and colours read uninstall, install or
 * open. Button clicks go to AppDeleteClickListener with the row position. From there,
 * confirmUninstall and onAppClick lead to reportUninstall or reportInstall, which show the shared
 * loading dialog and send the request through AppApi with a callback holding this adapter and the
 * app. The static installApp, uninstallApp and uninstall methods apply a finished operation to the
 * AppConfig store and broadcast the add or delete actions that AppRecommendFrag listens for.
 */
package com.valleren.lx.help.appcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.LXApp;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.TwoButtonCallback;
import com.valleren.view.LoadingDialog;

import java.io.File;
import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<LXApp> apps;
    Context context;
    /**
     * Account id handed to AppConfig and AppApi as the account; AppRecommendFrag passes its
     * accountId here.
     */
    long uid;
    long mType;

    /**
     * Shared with the owning screen, and it must be non-null because both request paths call show
     * on it.
     */
    LoadingDialog loadingDialog = null;
    Handler handler;

    public AppListAdapter(Context context, ArrayList<LXApp> apps, long uid, long mType, LoadingDialog loadingDialog, Handler handler) {
        inflater = LayoutInflater.from(context);
        this.apps = apps;
        this.context = context;
        this.uid = uid;
        this.mType = mType;
        this.handler = handler;
        this.loadingDialog = loadingDialog;
    }

    /**
     * Removes the app from AppConfig before broadcasting, so receivers of the delete action
     * already see the updated store. It then clears the message counts kept for this app under
     * mType.
     */
    public static void uninstallApp(Context context, long uid, long mType, long app) {
        AppConfig.removeApp(context, uid, mType, app);
        context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.delete.success"));
        LXApplication.getInstance().getMessageCounter().clearOfficeShoutCountBySysType(context, mType, app);
    }

    /**
     * Saves before broadcasting, for the same reason as uninstallApp.
     */
    public static void installApp(Context context, long uid, long mType, LXApp app) {
        AppConfig.saveInstalledApp(context, uid, mType, app);
        onAppInstalled(context, app);
        context.sendBroadcast(new Intent("com.valleren.help.action.updata.app.add.success"));
    }

    public static void onAppInstalled(Context context, LXApp app) {
    }

    void confirmUninstall(final TextView install, final LXApp app) {
        // No dialog appears while DownloadProgressManager reports a download for this app id, so
        // an app that is still being fetched can't be uninstalled.
        if (DownloadProgressManager.getInstance().isDownloading(app.getId())) {
            return;
        }
        //Dialog确认框
        final LXDialog dialog = new LXDialog(context, "提示", "亲，还有更多精彩内容没有来得及看呢！真的要" + context.getResources().getString(R.string.app_center_uninstall) + "吗？");
        dialog.setButtonListener(new TwoButtonCallback() {

            @Override
            public void onBtn1Click() {
                // Button 1 is the confirm path: it closes the confirmation, opens the loading
                // dialog and sends the request. Button 2 only closes the dialog.
                dialog.dismiss();
                loadingDialog.setMessage("正在" + context.getResources().getString(R.string.app_center_uninstall));
                loadingDialog.show();
                reportUninstall(app);
            }

            @Override
            public void onBtn2Click() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void uninstall(Context context, long uid, long mType, LXApp app) {
        // A null app or an id of zero or less leaves the store and the broadcasts untouched.
        if (app == null || app.getId() <= 0) {
            return;
        }
        uninstallApp(context, uid, mType, app.getId());
    }

    //按应用类型处理点击
    final void onAppClick(TextView install, final LXApp app) {
        // Type 1 installs straight away. Types 3 and 7 need the local index page: if that file
        // exists, a blank contentUrl is filled from AppConfig.getIndexUrl and the app is
        // installed; otherwise AppDownloadManager takes over. Type 6 installs only when the
        // package named by getUriStr is already on the device, and otherwise also goes to
        // AppDownloadManager. Any other type installs directly.
        switch (app.getType()) {
            case 1:
                startInstall(app);
                break;
            case 3:
            case 7:{
                if (new File(AppConfig.getIndexPath(context, app)).exists()) {
                    if (TextUtil.isBlank(app.getContentUrl())) {
                        app.setContentUrl(AppConfig.getIndexUrl(context, app));
                    }
                    startInstall(app);
                } else {
                    AppDownloadManager.getInstance().handleExistingFile(context, app);
                }}
                break;
            case 6:{
                if (AppConfig.isPackageInstalled(context, app.getUriStr())) {
                    startInstall(app);
                } else {
                    AppDownloadManager.getInstance().handleExistingFile(context, app);
                }}
                break;

            default: {
                startInstall(app);
            }
            break;
        }
    }

    /**
     * The loading dialog is shown before the request goes out, so the user sees progress until the
     * callback answers.
     */
    private void startInstall(LXApp app) {
        loadingDialog.setMessage("正在" + context.getResources().getString(R.string.app_center_install));
        loadingDialog.show();
        reportInstall(app);
    }

    public ArrayList<LXApp> getApps() {
        return apps;
    }

    public void reportInstall(LXApp app) {
        AppApi.installAppRequest(context, uid, app.getId(), mType, new InstallResponseCallback(this, app));
    }

    public void setApps(ArrayList<LXApp> apps) {
        this.apps = apps;
    }

    public void reportUninstall(LXApp app) {
        AppApi.uninstallAppRequest(context, uid, app.getId(), mType, new UninstallResponseCallback(this, app));
    }

    @Override
    public int getCount() {
        // apps must not be null here, or the size call throws.
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.app_list_item, null);
        TextView des = (TextView) view.findViewById(R.id.title);
        ImageView img = (ImageView) view.findViewById(R.id.icon);
        TextView content = (TextView) view.findViewById(R.id.content);
        // The button is tagged with the app id so that its onDraw can look up this app's download
        // progress.
        AppUploadView install = (AppUploadView) view.findViewById(R.id.tv_install);
        install.setVisibility(View.VISIBLE);
        install.setUid(apps.get(position).getId());

        des.setText(apps.get(position).getTitle());

        // The description line is hidden when blank, so no empty row follows the title.
        if (TextUtil.isNotBlank(apps.get(position).getShortDes())) {
            content.setVisibility(View.VISIBLE);
            content.setText(apps.get(position).getShortDes());
        } else {
            content.setVisibility(View.GONE);
        }
        // A blank logo URL falls back to the app's bundled icon resource.
        if (TextUtil.isBlank(apps.get(position).getAppLogo())) {
            img.setImageResource(apps.get(position).getIcon());
        } else {
            CommonHelper.displayImage(img, apps.get(position).getAppLogo());
        }

        ImageView triangleView = (ImageView) view.findViewById(R.id.triangle);
        triangleView.setVisibility(View.GONE);

        // A deletable app shows uninstall when AppConfig.hasAppInList returns 1 and install for
        // any other status. An app that can't be deleted always shows open.
        if (apps.get(position).isCanDel()) {
            int status = AppConfig.hasAppInList(context, uid, mType, apps.get(position));
            if (status == 1) {
                install.setText(context.getResources().getString(R.string.app_center_uninstall));
                install.setTextColor(context.getResources().getColor(R.color.app_list_uninstall));
                install.setBackgroundResource(R.drawable.app_list_uninstall_btn);
            } else {
                install.setText(context.getResources().getString(R.string.app_center_install));
                install.setTextColor(context.getResources().getColor(R.color.app_list_install));
                install.setBackgroundResource(R.drawable.app_list_install_btn);
            }
        } else {
            install.setText(context.getResources().getString(R.string.app_center_open));
            install.setTextColor(context.getResources().getColor(R.color.app_list_open));
            install.setBackgroundResource(R.drawable.app_list_open_btn);
        }

        install.setOnClickListener(new AppDeleteClickListener(this,position, install));
        return view;
    }
}
