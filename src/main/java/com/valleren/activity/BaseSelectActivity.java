/*
 * A list-picking screen started for a result. The intent extras supply the items, the title, the
 * preselected "current_value" and a return activity name. finishOnSelect is set, so a click
 * reports the item and closes at once. Back also closes, reporting the preselected value or the
 * last click. The result goes back under "return_value".
 */
package com.valleren.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

/**
 * 
 * 说明: 通常用于在当前界面中弹出一个新的选择界面
 * 
 * 用法:
 * <p>
 * 通过startActivityForResult启动，选中的值以"return_value"返回
 * <p>
 * 获取String数组的两种方法:
 * <p>
 * 1通过intent传入String[]数组：getStringArrayExtra("key_select_list")
 * <b>intent.putExtra("key_select_list", new String[] {"A", "B","C"});</b>
 * <p>
 * 2通过intent传入ArrayList<String>列表：getStringArrayListExtra("key_select_list")
 * <b>intent.putExtra("key_select_list", new
 * ArrayList<String>(Arrays.asList("A", "B", "C")));</b>
 * <p>
 * 参数:
 * <p>
 * <b>"title"</b>//自定义界面标题，默认为"选择"
 * <p>
 * 
 */
public class BaseSelectActivity extends AbsSelectActivity {

    protected String title = "选择";

    protected String returnActivityName = "";

    protected String currentValue = "";

    protected View rootView;

    @Override
    protected void loadItems(Intent intent) {
        super.loadItems(intent);
        this.returnActivityName = intent.getStringExtra("return_activity_name");
        this.currentValue = intent.getStringExtra("current_value");
    }

    @Override
    protected void onItemChosen(Object selectedObject) {
        try {
            // Both a null and a blank value give RESULT_CANCELED with no data. Any other string
            // gives RESULT_OK with the value under "return_value".
            if (selectedObject == null) {
                setResult(RESULT_CANCELED);
            } else {
                String selectedValue = (String) selectedObject;
                if (TextUtil.isBlank(selectedValue)) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("return_value", selectedValue);
                    setResult(RESULT_OK, intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
    }

    @Override
    protected String getInitialValue() {
        return currentValue;
    }

    @Override
    protected void initViews() {
        rootView = findViewById(R.id.rootview);
        // Sizing the root to at least the display height stretches the white background over the
        // whole screen even when the list is short.
        int h = getWindowManager().getDefaultDisplay().getHeight();
        rootView.setMinimumHeight(h);
        rootView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBarWithProgress(title, true, false, true, false);
        topBar.setButtonTexts(null, null, null);
        topBar.setmListener(new SelectActivityButtonListener(this));
    }

    @Override
    protected void onSelectionDone() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both lines must run before super.onCreate, which calls initTopBar and reads title; the
        // flag makes a click report and finish immediately.
        finishOnSelect = true;
        this.title = getIntent().getExtras().getString("title", this.title);
        super.onCreate(savedInstanceState);
    }
}
