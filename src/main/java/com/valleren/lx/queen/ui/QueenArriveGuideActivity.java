/*
 * Decides whether to show the first-run guide or send the user straight on to QueenArriveActivity.
 * In onCreate, a female user, an existing popup, or a true isNeedShowGuide for the uid forwards
 * the user and finishes this activity. Otherwise initContent records the uid with
 * setNeedShowGuide, picks the content fragment by gender, and posts QueenArriveGuideRunnable to
 * the frame. Any exception on the way also forwards and finishes.
 */
package com.valleren.lx.queen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.valleren.guide.GuidePopup;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.account.AccountManager;
import com.valleren.lx.queen.ui.fragment.RecommendFragment;
import com.valleren.lx.queen.ui.fragment.TrendGuidePostFragment;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;

public class QueenArriveGuideActivity extends BaseFragmentActivity {

    /**
     * Both start helpers launch QueenArriveActivity, not this activity; a tabIndex of -1 adds no
     * tab_index extra.
     */
    public static void start(Context context) {
        start(context, -1);
    }

    public static void start(Context context, int tabIndex) {
        Intent intent = new Intent(context, QueenArriveActivity.class);
        if (tabIndex != -1) {
            intent.putExtra("tab_index", tabIndex);
        }
        context.startActivity(intent);
    }

    private Fragment contentFragment;
    /**
     * Current account id narrowed to int in onCreate, keeping only its low 32 bits; it is passed
     * to the account's guide flag calls.
     */
    private int uid;
    /**
     * Package-visible popup, checked in onCreate, in key handling and in onDestroy.
     */
    GuidePopup popup;

    private boolean isPopupShowing() {
        if (null != popup && popup.isShowing()) {
            return true;
        }
        return false;
    }

    private void initContent() {
        setContentView(LayoutIds.layout_activity_frame);

        // Records the uid with the account manager before any content is shown.
        AppHelper.getServiceById(getAppId()).setNeedShowGuide(uid);
        if (AppHelper.getServiceById(getAppId()).isCurrentUserFemale()) {
            contentFragment = new TrendGuidePostFragment();
        } else {
            contentFragment = new RecommendFragment();
        }
        // Replaces whatever the frame container holds; the same contentFragment also receives
        // forwarded activity results.
        getSupportFragmentManager().beginTransaction().replace(ServantIds.id_framework, contentFragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (contentFragment != null) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String tag = "GUIDE-1M2S";

        try {

            uid = (int) AppHelper.getCurrentAccountId();

            AccountManager manger = AppHelper.getServiceById(getAppId());
            // Any one of these three conditions skips the guide and forwards to the regular
            // screen.
            if (manger.isCurrentUserFemale() || null != popup || manger.isNeedShowGuide(uid)) {
                QueenArriveGuideActivity.start(this);
                finish();
            } else {

                initContent();

                QueenArriveGuideRunnable runnable = new QueenArriveGuideRunnable(this);
                // Posted so the runnable runs after onCreate, once the frame view set up in
                // initContent is attached.
                findViewById(ServantIds.id_framework).post(runnable);

            }

        } catch (Exception e) {
            // Errors from the account lookups or from content setup fall back to the regular
            // screen instead of leaving a half-built guide.
            e.printStackTrace();

            LogUtil.error(tag, "Showing guide encountered an error...");
            QueenArriveGuideActivity.start(this);
            finish();

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null && popup.isShowing()) {
            popup.setOnDismissListener((PopupWindow.OnDismissListener) null);
            // The listener is cleared before release so no dismiss callback reaches the destroyed
            // activity.
            popup.release();// 不销毁引用
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A showing popup consumes any key press and is dropped; otherwise the base class handles
        // it.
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
