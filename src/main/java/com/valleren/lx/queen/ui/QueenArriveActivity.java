/*
 * Hosts QueenContainerFragment. For a female current user, when GuidePopup.shouldShow allows it
 * for the account level, it also posts QueenArriveRunnable to the frame view. The popup field is
 * package-visible and is not assigned in this class. Back and other key presses first close a
 * showing popup, and onDestroy releases it without a dismiss callback. Pause and resume are
 * reported through ServantUtils.
 */
package com.valleren.lx.queen.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.ui.fragment.QueenContainerFragment;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.SingleFragmentBaseActtivity;
import com.valleren.lx.servant.common.upload.UploadManager;

public class QueenArriveActivity extends SingleFragmentBaseActtivity {

    GuidePopup popup;

    private boolean isPopupShowing() {
        if (null != popup && popup.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    protected Fragment createContentFragment() {
        return new QueenContainerFragment();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The returned instance is discarded; the call only makes sure the UploadManager singleton
        // exists.
        UploadManager.getInstance();

        if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale() && GuidePopup.shouldShow(this, AppHelper.getLevelCode(getAppId()))) {
            QueenArriveRunnable runnable = new QueenArriveRunnable(this);
            // Posting to the view runs the runnable later on the main thread, after onCreate has
            // returned and the frame is attached.
            findViewById(ServantIds.id_framework).post(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null && popup.isShowing()) {
            // The dismiss listener is cleared first so releasing the popup triggers no callback on
            // a destroyed activity.
            popup.setOnDismissListener((PopupWindow.OnDismissListener) null);
            popup.release();// 不销毁引用
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A showing popup consumes any key, not only back, and the reference is dropped; otherwise
        // the base class handles the key.
        if (isPopupShowing()) {
            popup.release();
            popup = null;
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ServantUtils.trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServantUtils.trackResume(this);
    }
}
