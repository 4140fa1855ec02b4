/*
 * A fixed catalogue of daily tasks, each with a numeric type code, a display name and description,
 * a flower reward and a required count. Codes 101 to 109 and 201 to 209 form two parallel sets
 * whose descriptions mirror each other between master and servant.
 */
package com.valleren.lx.servant.ui.daily;

public enum DailyTaskConstant {
	Registration1(101, "每日签到", "签到，最简单的得花方法。小手一抖，鲜花到手。", 1, 1), 
	ReceivedRequest(102, "收到邀请", "收到1次主人发送给你的仆人邀请。", 1, 1),
	BuildMsRelationship1(103, "创建主仆关系", "与主人建立主仆关系", 1, 1), 
	PleaseToMaster(104, "向女主请安", "向主人”请安“，即向主人发送问候语。", 1, 1), 
	publishIngratiateTask(105, "发布讨好活动", "收到主人给你发布的活动，并且你要接受。", 1, 1), 
	AcceptMasterTask(106, "收到活动并且接受", "向主人发布讨好活动，并且被主人接受。", 2, 1), 
	SetImpress1(107, "添加印象", "给主人添加任意一个印象", 3, 1), 
	receivedImpress1(108, "收到印象", "收到主人给你添加的任意一个印象", 1, 1),
	AcceptContract(109, "续约申请被接受", "发送续约申请，并且被主人接受", 2, 1), 
	Registration2(201, "每日签到", "签到，最简单的得花方法。小手一抖，鲜花到手。", 1, 1), 
	SendRequest(202, "发送邀请", "向任意3名仆人发送仆人邀请", 1, 3), 
	ReceiveInvite(203, "收到申请", "收到任意3名仆人的申请", 1, 3), 
	BuildMsRelationship2(204, "建立关系", "与任意一名仆人建立主仆关系", 1, 1),
	publishTask(205, "发布活动被接受", "向任意一名仆人发布的活动并且接受", 2, 1), 
	AcceptServantTask(206, "收到讨好并接受", "收到任意一名仆人发布的讨好活动并且接受", 2, 1), 
	SetImpress2(207, "添加印象", "给任意一名仆人添加印象", 3, 1), 
	receivedImpress2(208, "获得印象", "收到任意一个仆人给你添加的印象", 1, 1),
	Contract(209, "续约", "发送续约申请，并且被仆人接受", 2, 1);

	/**
	 * These fields are public and not final, so a change to one is seen by every user of that
	 * constant.
	 */
	public int type;
	public String name;
	public String desc;
	/**
	 * The flower reward is 1, 2 or 3 in these entries; totalNum is 3 for codes 202 and 203 and 1
	 * for all the others.
	 */
	public int flowers;
	public int totalNum;

	DailyTaskConstant(int type, String name, String desc, int flowers, int total) {
		this.type = type;
		this.name = name;
		this.desc = desc;
		this.flowers  = flowers;
		this.totalNum = total;
	}
}
