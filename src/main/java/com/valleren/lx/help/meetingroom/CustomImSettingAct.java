/*
 * Room-management screen that reuses the create screen's layout hooks but sends each change to the
 * server at once. onCreate decides from the "isTempRoom" extra whether room holds the manager's
 * temporary room or stays null, and every request passes room to getRoomId. Text fields open
 * EditActivity and come back through onActivityResult to updateRoomField. Member limits, voice,
 * join gift, mode and cover each build a request, show the shared loading dialog and hand the
 * outcome to a callback object holding this activity and the new value. The form is filled once,
 * by showTempRoom or showRoomSettings.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valleren.activity.EditActivity;
import com.valleren.contact.SelectContacts;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.TopBar;

public class CustomImSettingAct extends CustomImCreateAct {

    /**
     * Non-null only for a temporary room; initViews and setMode pick the temporary or the current
     * room by testing it.
     */
    CustomImRoom room;

    /**
     * 更新房间信息
     */
    private void updateRoomField(int type, String value) {
        // type is a request code from onActivityResult, so only 1000 for the name, 1001 for the
        // description and 1002 for the subject reach here.
        loadingDialog.setMessage("设置中...");
        loadingDialog.show();

        // Trimmed once; the request and the callback both get the trimmed text.
        final String newValue = value.trim();

        MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(this.activity, type);
        request.setCallback(new RoomUpdateCallback(this, newValue));

        switch (type) {
            case 1000:
                request.setRoomName(newValue);
                request.submit(MeetingRoomManager.getInstance().getRoomId(room));
                break;
            case 1001:
                request.setRoomDesc(newValue);
                request.submit(MeetingRoomManager.getInstance().getRoomId(room));
                break;
            case 1002:
                // The subject goes through RoomApi with its own callback instead of the setting
                // request built above, which is not submitted for this type.
                RoomApi.updateSubject(activity, MeetingRoomManager.getInstance().getRoomId(room), newValue
                        , new TopicSettingCallback(this, newValue));
                break;
        }

    }

    /**
     * 更新字符串字段
     */
    private void updateFieldByText(String text, final String field) {
        MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(activity, 0);
        request.setFieldText(text);
        request.setCallback(new FieldTextCallback(this, field, text));
        request.submit(MeetingRoomManager.getInstance().getRoomId(room));
    }


    void startEditActivity(String text, String title, String hint, boolean single,
                                   int max, int requestCode) {
        // mode is 256 for single-line editing and 2 otherwise, and max is passed as count_limit.
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("default_value", text);
        intent.putExtra("title", title);
        intent.putExtra(EditActivity.EXTRA_HINT, hint);
        intent.putExtra("mode", single
                ? 256 : 2);
        intent.putExtra("count_limit", max);
        // Results for request codes 1000 to 1002 come back to onActivityResult and from there to
        // updateRoomField.
        startActivityForResult(intent, requestCode);
    }

    private void appendPersonUnit(EditText... fields) {
        if (fields != null)
            for (int i = 0; i < fields.length; i++) {
                final EditText field = fields[i];
                String s = field.getText().toString();
                // Adds the 人 unit to each limit unless it reads 不限; formatMemberLimit strips it
                // again before parsing.
                if (!"不限".equals(s)) {
                    field.setText(s + "人");
                }
            }
    }

    final void showMessage(final String s) {
        // Posted to the UI thread so callbacks running on other threads can call it.
        activity.runOnUiThread(new ShowMessageRunnable(this, s));
    }

    final void showProgress(final String s) {
        activity.runOnUiThread(new ShowProgressRunnable(this, s));
    }

    private void showTempRoom() {
        String logo = ClipboardHelper.getImageUrl(room.getLogo());
        ViewUtils.displayImage(logoImage, logo);
        titleEdit.setText(room.getRoomName());
        infoEdit.setText(room.getRoomDesc());
        topicEdit.setText(room.getSubject());
        // Limits pass through formatMaxNum here and get the 人 suffix from appendPersonUnit
        // afterwards.
        femaleMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(room.getTalkerFemaleMaxNum()));
        maleMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(room.getTalkerMaleMaxNum()));
        watchMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(room.getListenerMaxNum()));
        // A voiceType of 0 shows voice as on; toggleVoice sends 0 for on and 1 for off.
        voiceCheckBox.setChecked(room.getVoiceType() == 0);
        appendPersonUnit(femaleMaxEdit, maleMaxEdit, watchMaxEdit);
        String modeString = room.getRoomMode() == 1
                ? MeetingRoomManager.MODE_NAME_ONE : MeetingRoomManager.MODE_NAME_DEFAULT;
        modeText.setText(modeString);
        // A joinGift of 0 shows the gift text for joinGiftValue and any other value shows 不限;
        // applyGiftResult likewise sends joinGift 0 together with a value.
        if (room.getJoinGift() != 0) {
            joinConditionText.setText("不限");
        } else {
            joinConditionText.setText(GiftCache.getGiftText(room.getJoinGiftValue()));
        }
    }

    private void showRoomSettings() {
        String logo = ClipboardHelper.getImageUrl(MeetingRoomManager.getInstance().getLogo());
        ViewUtils.displayImage(logoImage, logo);
        titleEdit.setText(MeetingRoomManager.getInstance().getRoomName());
        infoEdit.setText(MeetingRoomManager.getInstance().getRoomDesc());
        topicEdit.setText(MeetingRoomManager.getInstance().getSubject());
        femaleMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(MeetingRoomManager.getInstance().getTalkerFemaleMaxNum()));
        maleMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(MeetingRoomManager.getInstance().getTalkerMaleMaxNum()));
        watchMaxEdit.setText(MeetingRoomManager.getInstance().formatMaxNum(MeetingRoomManager.getInstance().getListenerMaxNum()));
        voiceCheckBox.setChecked(MeetingRoomManager.getInstance().isVoiceEnabled());
        appendPersonUnit(femaleMaxEdit, maleMaxEdit, watchMaxEdit);
        String modeString = MeetingRoomManager.getInstance().getRoomMode() == 1
                ? MeetingRoomManager.MODE_NAME_ONE : MeetingRoomManager.MODE_NAME_DEFAULT;
        modeText.setText(modeString);
        // Same display for the current room, decided by hasJoinGift instead of the flag.
        if (!MeetingRoomManager.getInstance().hasJoinGift()) {
            joinConditionText.setText("不限");
        } else {
            joinConditionText.setText(GiftCache.getGiftText(MeetingRoomManager.getInstance().getJoinGiftValue()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so room is already set if the parent's setup runs the
        // overridden initViews, initTopBar or setMode.
        boolean isGiftLock = getIntent().getBooleanExtra("isTempRoom", false);
        if (isGiftLock)
            room = MeetingRoomManager.getInstance().getTempRoom();

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void applyGiftResult(Intent data) {
        loadingDialog.setMessage("设置中...");
        loadingDialog.show();
        // A negative giftMinValue is sent as 0.
        final int value = giftMinValue < 0 ? 0 : giftMinValue;
        MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(activity, 0);
        request.setJoinGift(0);
        request.setJoinGiftValue(value);
        request.setCallback(new GiftSelectCallback(this, data, request, value));
        request.submit(MeetingRoomManager.getInstance().getRoomId(room));
    }

    @Override
    public void formatMemberLimit(View v, String s) {
        super.formatMemberLimit(v, s);
        EditText editText = (EditText) v;
        String value = editText.getText().toString();
        loadingDialog.showMessage("设置中...");
        int num;
        // Reverses appendPersonUnit: 不限 becomes 100000, and "30人" becomes 30 once the unit is
        // stripped; any other non-numeric text throws NumberFormatException.
        if (value.equals("不限")) {
            num = 100000;
        } else
            num = Integer.parseInt(value.replace("人", ""));
        MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(activity, 0);
        request.setCallback(new NumberFieldCallback(this, request));

        // Only the limit for the edited field is set; if v is none of the three fields the request
        // goes out with no limit set.
        if (v == femaleMaxEdit) {
            request.setTalkerFemaleMaxNum(num);
        }

        if (v == maleMaxEdit) {
            request.setTalkerMaleMaxNum(num);
        }

        if (v == watchMaxEdit) {
            request.setListenerMaxNum(num);
        }

        request.submit(MeetingRoomManager.getInstance().getRoomId(room));
    }


    @Override
    protected void setLayout() {
        this.setContentView(R.layout.custom_im_layout_setting);
    }

    @Override
    protected void setMode(final int m) {
        super.setMode(m);
        // For a temporary room the manager changes that room and the local copy is updated to
        // match; otherwise the current room's mode is changed.
        if (room != null) {
            MeetingRoomManager.getInstance().changeRoomMode(handler, m, room);
            room.setRoomMode(m);
        } else
            MeetingRoomManager.getInstance().changeCurrentRoomMode(handler, m);
    }

    @Override
    protected void setCover(final String path) {
        loadingDialog.setMessage("上传中...");
        loadingDialog.show();
        RoomApi.uploadLogo(activity, path, new ImageUploadCallback(this, path));
    }

    /**
     * Handed to the manager's mode changes; as a field initializer it is assigned before onCreate,
     * though declared after setMode.
     */
    private Handler handler = new Handler();

    @Override
    protected void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setup("会客厅管理", true, false, false);
        topBar.setmListener(new SettingTopBarListener(this));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Made non-focusable so a tap reaches the click listener instead of opening the keyboard
        // in place.
        titleEdit.setFocusable(false);
        titleEdit.setOnClickListener(new TitleClickListener(this)
        );

        infoEdit.setFocusable(false);
        infoEdit.setOnClickListener(new InfoClickListener(this)
        );

        topicEdit.setFocusable(false);
        topicEdit.setOnClickListener(new TopicClickListener(this)

        );

        // Fills the form from the temporary room when there is one, else from the manager's
        // current room.
        if (room != null) {
            showTempRoom();
        } else
            showRoomSettings();

        logoEditIcon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void toggleVoice() {
        // b is the state after the toggle: a checked box means voice turns off, sent as voiceType
        // 1, and an unchecked box turns it on, sent as 0; VoiceToggleCallback receives b.
        final boolean b = !voiceCheckBox.isChecked();
        loadingDialog.setMessage("设置中...");
        loadingDialog.show();

        MeetingRoomSettingRequest request = new MeetingRoomSettingRequest(activity, 0);
        request.setVoiceType(!b ? 1 : 0);
        request.setCallback(new VoiceToggleCallback(this, b));
        request.submit(MeetingRoomManager.getInstance().getRoomId(room));
    }

    @Override
    protected void selectInvitees() {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContacts.class);
        intent.putExtra("accountId", LXApplication.getInstance().getAccountId());
        intent.putExtra("type", 0);
        intent.putExtra("showMyself", false);
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void updateInviteCount() {
        // Nothing is sent for a null or empty selection.
        if (selectedContacts == null || selectedContacts.isEmpty()) {
        } else {
            String ids = "";
            if (!selectedContacts.isEmpty()) {
                String idsStr = "";
                for (int i = 0; i < selectedContacts.size(); i++) {
                    idsStr += selectedContacts.get(i).getcAccountId() + ",";
                }
                // Drops the trailing comma: ids 5 and 9 give "5,9," and then "5,9".
                ids = StringUtils.removeLastChar(idsStr);
            }

            RoomApi.inviteMembers(activity, MeetingRoomManager.getInstance().getRoomId(room),
                    ids, new InviteUpdateCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Codes 1000 to 1002 are the name, description and subject editors; empty returned
            // text is ignored, so a field cannot be cleared this way.
            if (requestCode >= 1000 &&
                    requestCode <= 1002) {
                String newValue = data.getStringExtra("return_value");
                if (!TextUtils.isEmpty(newValue))
                    updateRoomField(requestCode, newValue);
            }
        }
    }
}
