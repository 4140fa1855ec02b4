package com.valleren.lx.help.meetingroom;

/**
 * The kind of room list or room screen currently in use.
 */
public enum CustomImRoom$NowRoomType {
        normalRoom,
        // 热门聊天室
        hotRoom,
        // 分类列表
        classify,
        // 公告室
        noticeRoom,
        tipsRoom,
        // 我的聊天室
        myRoom,
        myRoomTips
    }
