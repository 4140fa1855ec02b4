/*
 * Pairs a Notification with its unread count in one mutable holder.
 */
package com.valleren.lx.servant.ui.topictask;

import com.valleren.message.Notification;

public class TopicTaskNotificationHolder {
    public Notification notification;
    public int unreadCount;

}
