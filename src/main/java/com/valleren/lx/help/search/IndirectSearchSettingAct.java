/*
 * Shows one checkbox setting for contact matching, seeded from the "checkState" extra of the
 * launching intent. IndirectSettingCheckListener writes 1 or 0 into checkState as the box changes,
 * and only the done button, handled by IndirectSettingTopBarListener, persists it through
 * saveCheckState and returns it to the caller.
 */
package com.valleren.lx.help.search;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.TopBar;

public class IndirectSearchSettingAct extends LXBaseActivity {

    private View rootView;

    private TopBar topBar;

    Context context;

    private CheckBox checkBox;

    /**
     * Stays -1 until onCreate reads the intent; only 1 shows the box checked, so 0 or any other
     * value leaves it unchecked.
     */
    long checkState = -1;

    long userId;

    private void initViews() {
        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        topBar.setupBar("人脉匹配设置", true, false, true);
        topBar.setButtonTexts("", "", "完成");
        topBar.setButtonBackgrounds(0, 0, 0);
        topBar.setmListener(new IndirectSettingTopBarListener(this));

        checkBox = (CheckBox) rootView.findViewById(R.id.check);
        if (checkState == 1) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        checkBox.setOnCheckedChangeListener(new IndirectSettingCheckListener(
                this));

    }

    final void saveCheckState(Context context, long userId, String checkKey,
            long checkState) {
        // Each account has its own preferences file; account 42, for example, writes to
        // "42_ff_listsize".
        String table = userId + "_ff_listsize";
        SharedPreferences settings = context.getSharedPreferences(table,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = settings.edit();
        edit.putLong(checkKey, checkState);
        // commit writes synchronously, so the value is stored before the caller goes on to finish
        // the activity.
        edit.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(
                R.layout.search_indirect_setting, null);
        setContentView(rootView);
        context = this;
        userId = LXApplication.getInstance().getAccountId();
        // Read before initViews, which uses it to set the box; a missing key gives 0, shown
        // unchecked.
        checkState = this.getIntent().getExtras().getLong("checkState");
        initViews();
    }

}
