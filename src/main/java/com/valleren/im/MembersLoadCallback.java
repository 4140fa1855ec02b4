/*
 * Turns each loaded contact into a group member, adds it to the shared list and posts that list to
 * the settings handler as 3001. A fallback contact shows an error toast and closes the screen.
 */
package com.valleren.im;

import android.os.Message;

import com.valleren.model.Contact;
import com.valleren.model.GroupMember;
import com.valleren.util.ContactListener;
import com.valleren.util.LogUtil;

import java.util.ArrayList;

class MembersLoadCallback
      implements ContactListener {
   final IMConverGroupSettingAct activity;
   final ArrayList<GroupMember> members;

   MembersLoadCallback(IMConverGroupSettingAct act,
         ArrayList<GroupMember> members) {
      this.activity = act;
      this.members = members;
   }

   @Override
   public void onContactLoaded(Contact contact) {
      GroupMember member = new GroupMember(contact);
      members.add(member);
      Message msg = new Message();
      msg.what = 3001;
      // The same list object is posted every time, so the handler sees every member added so far.
      msg.obj = members;
      activity.handler.sendMessage(msg);
   }

   @Override
   public void onContactFallback(Contact contact) {
      LogUtil.showToast(activity.context, "无法查看聊天信息");
      activity.finish();
   }
}
