/*
 * Version of the gift join-condition screen for the rule that applies once the room is full. It
 * reuses the parent screen and changes only its text, title, button label and checkbox state.
 */
package com.valleren.lx.help.meetingroom;

import android.os.Bundle;
import android.view.View;

import com.valleren.lx.help.R;

/***
 * 设置 加入条件 ---- 礼物 ---- 满员后的条件
 */
public class SetFullMemberGiftAct extends SetMeetingRoomGiftAct {
    /**
     * 设置满员后的加入条件默认选中 且不可选
     */
    private void initFullMemberRule() {
        checkItemView.setVisibility(View.GONE);
        giftCheckBox.setChecked(true);
        getDesText().setText("在聊成员满员后，需要赠送指定价值的礼物才能才能加入房间！");
        getDesText().setTextColor(getResources().getColor(R.color.gray_99));
        getTopBar().setup("满员后的加入条件", true, false, true);
        getTopBar().setButtonTexts("", "", "保存");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate builds the views that initFullMemberRule changes, so it must run
        // first.
        super.onCreate(savedInstanceState);
        initFullMemberRule();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
