/*
 * Fragment that shows the current room's details, read from the MeetingRoomManager singleton, and
 * lets the user follow or unfollow the room. onCreateView must run before refreshInfo, updateGifts
 * or updateFocusButton, because those methods write into view fields that onCreateView fills.
 * loadGiftList asks RoomApi for room info and passes this fragment to a RoomInfoCallback.
 * refreshInfo takes no arguments and reads every value back out of the manager. Taps on the two
 * counters open member lists for the room id, and a tap on the focus button sends the current
 * follow state to RoomApi.setFocus.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.ViewUtils;

/**
 * 房间信息界面
 */
public class RoomInfoFrag extends Fragment implements View.OnClickListener {
    protected Activity activity;

    private ImageView logoView;
    private TextView ownerText;
    private TextView nameText;
    private TextView descText;
    TextView concernNumText;
    TextView onlineNumText;
    private ReceiveGiftView giftView;
    private TextView roomTypeText;
    protected long refreshGifts;
    private View concernParent;
    private View onlineParent;
    private View focusBtn;
    private ImageView focusIcon;
    private TextView focusText;
    /**
     * Guards the focus button: while it is true, further taps are ignored, so only one follow
     * request is started from here at a time.
     */
    boolean requesting = false;

    /**
     * 更新 关注按钮
     */
    final void updateFocusButton() {
        // 房主不显示
        if (MeetingRoomManager.getInstance().isOwner()) {
            focusBtn.setVisibility(View.GONE);
        } else {
            focusBtn.setVisibility(View.VISIBLE);
            // When the room is followed, the icon is hidden and the label turns white on the
            // already-followed background. Otherwise the icon comes back and the label is orange
            // (0xffff8000).
            if (MeetingRoomManager.getInstance().isFocused()) {
                focusIcon.setVisibility(View.GONE);
                focusBtn.setBackgroundResource(R.drawable.btn_focus_already_bg);
                focusText.setText("已关注");
                focusText.setTextColor(Color.WHITE);
            } else {
                focusIcon.setVisibility(View.VISIBLE);
                focusBtn.setBackgroundResource(R.drawable.btn_focus_bg);
                focusText.setText("关注");
                focusText.setTextColor(0xffff8000);
            }
        }
    }

    /**
     * 显示房间信息
     */
    public void refreshInfo() {
        String logo = MeetingRoomManager.getInstance().getLogo();
        // The stored logo value is turned into a full URL by ClipboardHelper before the image is
        // loaded.
        String logoUrl = ClipboardHelper.formatLogoUrl(logo);
        ViewUtils.loadImage(logoView, logoUrl);
        String owner = MeetingRoomManager.getInstance().getOwnerName();
        ownerText.setText("房主：" + owner);
        String name = MeetingRoomManager.getInstance().getRoomName();
        nameText.setText(name);
        String desc = MeetingRoomManager.getInstance().getRoomDesc();
        // A null or empty description shows placeholder text instead.
        if (TextUtils.isEmpty(desc)) {
            descText.setText("暂时还没有房间介绍...");
        } else {
            descText.setText(desc);
        }
        //关注数
        int concernNum = MeetingRoomManager.getInstance().getConcernNum();
        // Concatenating with "" turns the int into text. Passing the int to setText directly would
        // make it be read as a resource id.
        concernNumText.setText("" + concernNum);
        //在线数
        int onlineNum = MeetingRoomManager.getInstance().getOnlineNum();
        onlineNumText.setText("" + onlineNum);
        //礼物列表
        updateGifts();
        //房间类型
        String roomType = MeetingRoomManager.getInstance().getRoomTypeName();
        // If there is no type name, the badge keeps whatever background and text it already had.
        if (!TextUtils.isEmpty(roomType)) {
            int typeResId = CustomImRoom.getRoomTypeBackgroundRes(MeetingRoomManager.getInstance().getRoomTypeId());
            roomTypeText.setBackgroundResource(typeResId);
            roomTypeText.setText(roomType);
        }
        updateFocusButton();
    }

    /**
     * Reads the count and the list again from the manager, so callers can refresh the gifts alone
     * without redrawing the rest.
     */
    public void updateGifts(){
        int giftCount = MeetingRoomManager.getInstance().getGiftCount();
        // 房间收到的礼物
        giftView.setGiftData(giftCount, MeetingRoomManager.getInstance()
                .getGiftList());
    }

    /**
     * 请求房间信息
     */
    public void loadGiftList() {
        // Requests the room info for the manager's current room id, and a RoomInfoCallback holding
        // this fragment handles the reply.
        RoomApi.loadRoomInfo(activity, MeetingRoomManager.getInstance()
                .getRoomId(), new RoomInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        // 跳到关注列表
        if (v == concernParent) {
            // The three checks are separate ifs rather than else-if, but the views are distinct,
            // so at most one matches a given click.
            Intent intent = new Intent(activity, CustomNoteListAct.class);
            intent.putExtra("current_roomid", MeetingRoomManager
                    .getInstance().getRoomId());
            activity.startActivity(intent);
        }
        // 跳到成员列表
        if (v == onlineParent) {
            Intent intent = new Intent(activity,
                    CustomImOnLineMemberListAct.class);
            intent.putExtra("current_roomid", MeetingRoomManager
                    .getInstance().getRoomId());
            activity.startActivity(intent);

        }
        // 关注或取消关注
        if (v == focusBtn && !requesting) {
            // Set before the request is sent, so a second tap made before the reply arrives is
            // dropped.
            requesting = true;
            // true 已关注
            // false 未关注
            boolean focusStateBefore = MeetingRoomManager.getInstance()
                    .isFocused();
            // Encodes the state before the change: 1 if the room is already followed, 0 if not.
            // The callback receives the same boolean.
            byte state = (byte) (focusStateBefore ? 1 : 0);
            RoomApi.setFocus((Context)activity, (byte) 3, state,
                    MeetingRoomManager.getInstance().getRoomId(),
                    new FocusCallback(this, focusStateBefore));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps an activity that was set earlier and uses getActivity only when none is set.
        if (null == activity) {
            activity = getActivity();
        }
        // Stores the application's account id in refreshGifts.
        refreshGifts =  LXApplication.getInstance().getAccountId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View myView = inflater.inflate(R.layout.meeting_room_info_frag, null);
        logoView = (ImageView) myView.findViewById(R.id.meeting_room_info_logo);
        ownerText = (TextView) myView
                .findViewById(R.id.meeting_room_info_owner);
        nameText = (TextView) myView.findViewById(R.id.meeting_room_info_name);
        descText = (TextView) myView.findViewById(R.id.meeting_room_info_desc);
        concernNumText = (TextView) myView
                .findViewById(R.id.meeting_room_concern_number);
        onlineNumText = (TextView) myView
                .findViewById(R.id.meeting_room_online_number);
        giftView = (ReceiveGiftView) myView.findViewById(R.id.part_3);
        roomTypeText = (TextView) myView
                .findViewById(R.id.meeting_room_room_type);
        concernParent = myView.findViewById(R.id.meeting_room_concern_parent);
        // This fragment is the one click listener for the concern, online and focus views, and
        // onClick tells them apart by reference.
        concernParent.setOnClickListener(this);
        onlineParent = myView
                .findViewById(R.id.meeting_room_online_number_parent);
        onlineParent.setOnClickListener(this);
        focusBtn = myView.findViewById(R.id.meeting_room_focus_btn);
        focusIcon = (ImageView) myView.findViewById(R.id.meeting_room_focus_icon);
        focusText = (TextView) myView.findViewById(R.id.meeting_room_focus_text);
        focusBtn.setOnClickListener(this);

        // Resets the manager's entry source to 0 every time the view is built.
        MeetingRoomManager.getInstance().setEntrySource(0);

        return myView;
    }
}
