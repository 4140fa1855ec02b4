/*
 * Male ranking screen built on BaseBangPersonAct. It sets title, gender 1 and list type 2 so the
 * shared rank loading requests male users. Pause and resume are reported to StatisticsUtils. While
 * a guide popup is showing, a key press closes the popup and goes no further.
 */
package com.valleren.lx.help.bangperson;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.guide.GuidePopup;

public class BangManAct extends BaseBangPersonAct {

    private Handler handler3 = new Handler();
    private GuidePopup popup;

    @Override
    protected void initListType() {
        // Same list type as onCreate's gender choice; BangWomanAct uses 3.
        this.listType = 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate because initTopBar reads title and RankLoadTask
        // reads gender, so both must hold before any base setup uses them.
        this.title = "男神";
        this.gender = 1;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void loadCachedContacts() {
        super.loadCachedContacts();

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null) {
            popup.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the key, so the press only closes the popup. popup is nulled so
        // the next press reaches super.
        if (popup != null && popup.isShowing()) {
            popup.release();
            popup = null;
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

}
