/*
 * Keeps an open conversation screen in step with group, contact and remark changes announced by
 * broadcasts. The action string selects one branch. Group branches replace the screen's chatGroup
 * with the broadcast copy or the cached copy, then redraw the title, member names or top bar mode.
 * A finish action closes the screen, and a new-contact action writes a local greeting message into
 * the conversation.
 */
package com.valleren.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleren.model.ChatGroup;
import com.valleren.util.ChatGroupManager;
import com.valleren.util.TextUtil;

class GroupBroadcastReceiver
      extends BroadcastReceiver {
   final IMConverDetailsAct activity;

   GroupBroadcastReceiver(IMConverDetailsAct act) {
      this.activity = act;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      if ((intent != null) && (intent.getAction()
                                     .equals("com.valleren.action.im.update_group_info"))) {
         ChatGroup group = (ChatGroup) intent.getSerializableExtra("chatGroup");
         // A group update applies only when the broadcast group's id matches this conversation's
         // target id, so updates for other groups are ignored.
         if ((group != null) && (group.getId() == activity.getTargetAccountId())) {
            activity.chatGroup = group;
            String title = activity.chatGroup.getName();
            // The title includes the member count, so a group named Team with 5 members reads
            // Team(5). A blank name falls back to the generic group-chat label.
            int count = activity.chatGroup.getMembers()
                                          .size();
            if (TextUtil.isBlank(title)) {
               title = "群聊";
            }
            if (activity.topBar != null) {
               activity.topBar.setTitle(title + "(" + count + ")");
            }
         }
      } else if ((intent != null) && (intent.getAction()
                                            .equals("com.valleren.action.im.finish_im"))) {
         activity.finish();
      } else if ((intent != null) && (intent.getAction()
                                            .equals("updata_group_ring_icon"))) {
         // The ring icon and name-display branches reload the group from ChatGroupManager's cache
         // by the current group's id instead of reading it from the intent. They do nothing until
         // chatGroup is set.
         if (activity.chatGroup != null) {
            ChatGroup group = ChatGroupManager.getInstance()
                                        .getCachedChatGroup(context,
                                              activity.chatGroup.getId());
            if (group != null) {
               activity.chatGroup = group;
               activity.refreshGroupTitle();
            }
         }
      } else if ((intent != null) && (intent.getAction()
                                            .equals("updata_group_name_display"))) {
         if (activity.chatGroup != null) {
            ChatGroup group = ChatGroupManager.getInstance()
                                        .getCachedChatGroup(context,
                                              activity.chatGroup.getId());
            if (group != null) {
               activity.chatGroup = group;
               if (activity.adapter != null) {
                  // The adapter's showName flag follows the group's setting, and a full redraw
                  // applies it to every row.
                  activity.adapter.showName =
                        activity.chatGroup.isShowChatPersonName();
                  activity.adapter.notifyDataSetChanged();
               }
            }
         }
      } else if ((intent != null) &&
            (intent.getAction().equals("com.valleren.action.change_imgroup_ava"))) {
         // Only a temporary group reacts: when the intent's groupId, which defaults to 0, equals
         // the target id, the group is marked unavailable, saved, and the top bar switches to that
         // mode.
         if (activity.isTemporaryGroup()) {
            long imGroupId = intent.getLongExtra("groupId", 0L);
            if ((imGroupId == activity.getTargetAccountId()) &&
                  (activity.chatGroup != null)) {
               activity.chatGroup.setStatus(ChatGroup.UNAVAILABLE);
               ChatGroupManager.getInstance()
                           .saveChatGroup(context,
                                 activity.chatGroup);
               activity.updateTopBarMode(ChatGroup.UNAVAILABLE);
            }
         }
      } else if ((intent != null) && (intent.getAction()
                                            .equals("com.valleren.action.add.new.notif")) &&
            (activity.contact != null)) {
         // The greeting is stored as a group message for the target id with the current time. This
         // branch needs a loaded contact for the name.
         String greetingContent = "你和" +
               activity.contact.getName() +
               "已成为联系人";
         ImMessageHelper.insertGroupMessage(context,
               activity.officeId,
               activity.getTargetAccountId(), greetingContent,
               System.currentTimeMillis());
         // The list is refreshed only when the adapter has been created.
         if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
         }
      } else if ((intent != null) && (intent.getAction()
                                            .equals("com.valleren.help.action.update.remark")) &&
            (activity.adapter != null)) {
         activity.adapter.notifyDataSetChanged();
      }
   }
}
