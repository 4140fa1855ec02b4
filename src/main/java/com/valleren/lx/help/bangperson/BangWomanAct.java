/*
 * Female ranking screen built on BaseBangPersonAct. It sets title, gender 2 and list type 3 so the
 * shared rank loading requests female users. Pause and resume are reported to StatisticsUtils.
 * While a guide popup is showing, a key press closes the popup instead of reaching the base
 * handler.
 */
package com.valleren.lx.help.bangperson;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.valleren.analysis.StatisticsUtils;
import com.valleren.guide.GuidePopup;

public class BangWomanAct extends BaseBangPersonAct {

    private Handler handler4 = new Handler();
    private GuidePopup popup;

    @Override
    protected void initListType() {

        this.listType = 3;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.title = "女神";
        this.gender = 2;
        // listType is also assigned here, before super.onCreate, so it already holds 3 when base
        // creation starts.
        this.listType = 3;
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void loadCachedContacts() {
        super.loadCachedContacts();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (popup != null) {
            popup.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Returning true consumes the key, so this press only closes the popup. Clearing popup
        // lets later presses reach super.onKeyDown.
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
