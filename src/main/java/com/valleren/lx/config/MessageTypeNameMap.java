/*
 * Lookup from message-type id to display name; as a LinkedHashMap it iterates in the order of the
 * put calls, not numeric order.
 */
package com.valleren.lx.config;

import java.util.LinkedHashMap;

final class MessageTypeNameMap extends LinkedHashMap<Long, String> {

	MessageTypeNameMap() {
		super();
		put(3001L, "联系人");
		put(3002L, "会话");
		put(0L, "时间轴");
		put(1L, "招聘求职");
		put(2L, "友做红娘");
		put(3L, "征求意见");
		put(4L, "朋友市场");
		put(5L, "谁帮我");
		put(6L, "谁认识");
		put(7L, "谁借我");
		put(8L, "谁愿意");
		put(9L, "谁和我");
		put(10L, "谁知道");
		put(11L, "帮帮我");
		put(12L, "请指点");
		put(13L, "吐槽论事");
		put(14L, "我的生活");
		put(15L, "推我生意");
		put(16L, "交易市场");
		put(17L, "悬赏");
		put(18L, " 预约邀请");
		put(19L, "我来了");
		put(20L, "工作机会");
		put(21L, "闺蜜招领");
		put(22L, "告示");
		put(23L, "紧急求救");
		// Iteration visits 45 here, before 25 and 24; ids 45 and 44 both carry this same name.
		put(45L, "出现");
		put(25L, "邻里交易");
		put(24L, "附近招人");
		put(26L, "7男8女");
		put(27L, "交友场");
		put(9000L, "本地文学");
		put(29L, "附近互助");
		put(30L, "找志愿者");
		put(31L, "商家促销");
		put(9001L, "兴趣活动");
		put(33L, "宠物秀");
		put(34L, "男神");
		put(35L, "女神");
		put(37L, "7男8女同乡版");
		/**
		 * 一主二仆
		 */
		put(40L, "一主二仆");
		
		put(50L, "女王驾到");
		/**
		 * 新人报道
		 */
		put(10000L, "新人报道");
		/**
		 * 公主搭车
		 */
		put(9900L, "公主搭车");
		/**
		 * 出现
		 */
		put(44L, "出现");
		/**
		 * 快乐小区
		 */
		put(9901L, "快乐小区");
	}
}
