/*
 * Applies the results of room requests to the room list screen on the handler's thread. Each
 * message code either shows a failure toast or stores a fetched room list in the activity and
 * hands it to the adapter. Several codes also end the pull-to-refresh and dismiss the loading
 * dialog. A created room (code 10010) is entered, and then both room lists are reloaded.
 */
package com.valleren.lx.help.chatroom;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

/**
 * The handler that processes all inbound messages of the main activity.
 * 
 * @see android.os.Handler
 */
class ChatRoomMainHandler extends Handler {
    final ChatRoomMainListAct activity;

    ChatRoomMainHandler(ChatRoomMainListAct activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10003:
            Toast.makeText(activity.context, activity.getString(R.string.get_net_failed), Toast.LENGTH_SHORT).show();
            activity.chatRoomList.onRefreshComplete();
            CommonHelper.dismissDialog(activity.loadingDialog);
            break;
        case 10004:
            // msg.obj must be a non-null ArrayList of ChatRoom. An empty list makes the empty-list
            // image visible.
            ArrayList<ChatRoom> data = (ArrayList<ChatRoom>) msg.obj;
            if (data.size() == 0) {
                activity.chatRoomList.setEmptyImageVisibility(View.VISIBLE, false);
            } else {
                activity.chatRoomList.setEmptyImageVisibility(View.GONE, false);
            }
            // The nearby list is stored and given to the adapter whichever slide view page is
            // current.
            activity.nearbyRooms = data;
            activity.chatRoomAdapter.setRooms(activity.nearbyRooms);
            activity.chatRoomAdapter.notifyDataSetChanged();
            activity.chatRoomList.onRefreshComplete();
            CommonHelper.dismissDialog(activity.loadingDialog);
            break;
        case 10006:
            ArrayList<ChatRoom> datas = (ArrayList<ChatRoom>) msg.obj;
            // Recent rooms are always stored. The empty image and the adapter are only touched
            // when the slide view is not on index 0, which ListRefreshListener treats as the
            // nearby page, so this reply does not replace the nearby list on screen.
            if (activity.getSlideView().getCurrIndex() != 0) {
                if (datas.size() == 0) {
                    activity.chatRoomList.setEmptyImageVisibility(View.VISIBLE, false);
                } else {
                    activity.chatRoomList.setEmptyImageVisibility(View.GONE, false);
                }
            }
            activity.recentRooms = datas;
            if (activity.getSlideView().getCurrIndex() != 0) {
                activity.chatRoomAdapter.setRooms(activity.recentRooms);
                activity.chatRoomAdapter.notifyDataSetChanged();
                activity.chatRoomList.onRefreshComplete();
            }
            break;
        case 10009:
            Toast.makeText(activity.context, activity.getString(R.string.chatroom_create_new_failed),
                    Toast.LENGTH_SHORT).show();
            CommonHelper.dismissDialog(activity.loadingDialog);
            break;
        case 10010:
            // The success text is set on the dialog just before the dialog is dismissed below.
            activity.loadingDialog.setMessage(activity.getString(R.string.chatroom_create_new_succ));
            ChatRoom chatroom = new ChatRoom();
            chatroom.setRoomName((String) msg.obj);
            chatroom.setRoomId(msg.arg1);
            // The flag is msg.arg2 != 99. CreateRoomCallback always sends 99, so rooms created
            // there pass false.
            activity.enterChatRoom(chatroom, msg.arg2 != 99);
            CommonHelper.dismissDialog(activity.loadingDialog);
            // Both lists are reloaded after the room is entered.
            activity.loadNearbyRooms();
            activity.loadChatRooms();
            break;
        case 10018:
            Toast.makeText(activity.context, activity.getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            activity.chatRoomList.onRefreshComplete();
            CommonHelper.dismissDialog(activity.loadingDialog);
            break;
        default:
            break;
        }
    }
}
