/*
 * Entry screen that routes the user. If the account already has a constellation, the guide opens
 * at once; otherwise QueenIndexLoadTask runs with this activity. openGuide, openConstellation and
 * dismissDialog are package-visible, and both open methods finish this activity. The loading
 * dialog is created lazily with a cancel listener, and onDestroy cancels the task and closes the
 * dialog.
 */
package com.valleren.lx.queen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.view.LoadingDialog;

public class QueenIndexActivity extends BaseFragmentActivity {

    private QueenIndexLoadTask guideLoadTask;
    private LoadingDialog loadingDialog;

    final void openGuide() {
        Intent intent = new Intent(this, QueenArriveGuideActivity.class);


        startActivity(intent);
        finish();
    }

    final void openConstellation() {
        Intent intent = new Intent(this, ConstellationActivity.class);
        startActivity(intent);
        finish();
    }

    private void loadData() {
        // Only one load runs at a time: any earlier task is cancelled with interruption before a
        // new one starts.
        if (null != guideLoadTask) {
            guideLoadTask.cancel(true);
        }
        guideLoadTask = new QueenIndexLoadTask(this);
        guideLoadTask.execute();
    }

    final void dismissDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected LoadingDialog getInteractingDialog() {
        // Built once and reused; touching outside cancels it, and QueenIndexCancelListener
        // receives this activity.
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, getString(StringIds.sz_loading), true);
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setOnCancelListener(new QueenIndexCancelListener(this));
        }
        return loadingDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (AppHelper.getServiceById(getAppId()).hasConstellation()) {
            openGuide();
        } else {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a running load and closes the dialog before the activity is torn down.
        if (null != guideLoadTask) {
            guideLoadTask.cancel(true);
        }
        dismissDialog();
        super.onDestroy();
    }

}
