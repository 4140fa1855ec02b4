/*
 * Handles the task-content top bar. The right button returns the chosen content as the activity
 * result under the "content" extra, and both side buttons close the fragment.
 */
package com.valleren.lx.servant.ui.task;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.valleren.lx.servant.common.view.TopBarListener;

class TaskContentActionListener implements TopBarListener {
    final TaskContentFragment fragment;

    TaskContentActionListener(TaskContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTitleClick(View v) {

    }

    @Override
    public void onRightClick(View v) {
        // 获得选中的选项
        if(fragment.contentAdapter.getSelectedIndex() != -1) {
            String str = fragment.contentAdapter.getItem(fragment.contentAdapter.getSelectedIndex());
            // 将选中的返回
            Intent intent = new Intent();
            intent.putExtra("content", str);
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        }
        else if(!TextUtils.isEmpty(fragment.inputView.getInputText())) {
            Intent intent = new Intent();
            intent.putExtra("content", fragment.inputView.getInputText());
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        }

        fragment.closeFragment();
    }

    @Override
    public void onLeftClick(View v) {
        // 结束界面
        fragment.closeFragment();
    }

}
