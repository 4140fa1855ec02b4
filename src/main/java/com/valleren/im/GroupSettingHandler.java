/*
 * Processes the group settings screen's results on its handler, one case per message code posted
 * by the request and loader callbacks. Every message first dismisses the progress dialog. Success
 * codes then update the member list, the saved group, the title and the grid. Error codes set a
 * network error message on the dialog. Code 3001 builds the member grid once members are loaded,
 * and 3002 gives up and closes the screen.
 */
package com.valleren.im;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valleren.model.ChatGroup;
import com.valleren.model.GroupMember;
import com.valleren.util.ChatGroupManager;

import java.util.ArrayList;
import java.util.Date;

class GroupSettingHandler
      extends Handler {
   final IMConverGroupSettingAct activity;

   GroupSettingHandler(IMConverGroupSettingAct act) {
      this.activity = act;
   }

   @Override
   public void handleMessage(Message msg) {
      if (activity.progressDialog != null) {
         activity.progressDialog.dismiss();
      }
      switch (msg.what) {
         case 1010:
            try {
               // For 1010 the message object is the new group id as a string. A non-numeric string
               // is only logged, and the screen stays open.
               long imGroupId = Long.parseLong((String) msg.obj);
               // Open conversation screens are told to finish. A thread record for the new group
               // is then ensured before the details screen is opened for it and this screen
               // closes.
               activity.sendBroadcast(new Intent("com.valleren.action.im.finish_im"));
               IM im = new IM();
               im.setAccountId(activity.myAccountId);
               im.setImGroupId(imGroupId);
               im.setImGroupName("");
               im.setToAccount(0L);
               im.setDate(new Date().getTime());
               ChatThreadHelper.getOrCreateThreadId(activity.context, im, 0);
               Intent intent = new Intent(activity.context, IMConverDetailsAct.class);
               intent.putExtra("contactName", "");
               intent.putExtra("imGroupId", imGroupId);
               intent.putExtra("dispatchType", 1);
               activity.startActivity(intent);
               activity.finish();
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }
            break;
         case 1006:
            if (activity.progressDialog != null) {
               activity.progressDialog.dismiss();
            }
            // A null member list counts as empty, so the group is still saved and the title
            // redrawn. For example, 3 members plus 2 new ones shows 5.
            ArrayList<GroupMember> newMembers = (ArrayList<GroupMember>) msg.obj;
            if (newMembers == null) {
               newMembers = new ArrayList<GroupMember>();
            }
            activity.members.addAll(newMembers);
            activity.group.setMembers(activity.members);
            ChatGroupManager.getInstance().saveChatGroup(activity.context, activity.group);
            activity.topBar.setTitle("聊天信息(" + activity.members.size() + "人)");
            activity.adapter.notifyDataSetChanged();
            break;
         case 1004:
            if (activity.progressDialog != null) {
               activity.progressDialog.dismiss();
            }
            // arg1 is the position of the removed member in members. Once only one member remains,
            // delete mode is turned off.
            int index = msg.arg1;
            activity.members.remove(index);
            activity.group.setMembers(activity.members);
            ChatGroupManager.getInstance().saveChatGroup(activity.context, activity.group);
            if ((activity.members != null) && (activity.members.size() == 1)) {
               activity.deleteMode = false;
            }
            // The count comes from the group's own member list, which was just set to members.
            activity.topBar.setTitle("聊天信息(" + activity.group.getMembers().size() + "人)");
            activity.adapter.notifyDataSetChanged();
            break;
         case 1007:
            if (activity.progressDialog != null) {
               activity.progressDialog.dismiss();
            }
            // 1007 closes the open conversation screens through the finish broadcast, and then
            // this screen.
            activity.sendBroadcast(new Intent("com.valleren.action.im.finish_im"));
            activity.finish();
            break;
         case 1005:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            activity.adapter.notifyDataSetChanged();
            break;
         case 1003:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            break;
         case 1002:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            break;
         case 1001:
            if (activity.progressDialog != null) {
               activity.progressDialog.dismiss();
            }
            activity.showGroupName((ChatGroup) msg.obj);
            break;
         case 1008:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            break;
         case 1009:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            break;
         case 3001:
            ArrayList<GroupMember> memberList = (ArrayList<GroupMember>) msg.obj;
            // An empty or null list keeps the members already held. A new adapter is built each
            // time 3001 arrives.
            if ((memberList != null) && (memberList.size() > 0)) {
               activity.members = memberList;
            }
            if (activity.group != null) {
               // The nickname field and the show-names box are filled from the group only when it
               // is set.
               activity.myNickNameText.setText(activity.group.findSelfNickName());
               activity.showNameCheckBox.setChecked(activity.group.isShowChatPersonName());
            }
            activity.adapter = new GroupMemberAdapter(activity);
            activity.gridView.setAdapter(activity.adapter);
            activity.refreshSettingsView();
            break;
         case 3002:
            if (activity.progressDialog != null) {
               activity.progressDialog.setMessageString("网络异常");
            }
            // 3002 is the last case: a failed data load shows a toast and closes the screen.
            Toast.makeText(activity.context, "获取数据失败", Toast.LENGTH_SHORT).show();
            activity.finish();
      }
   }
}
