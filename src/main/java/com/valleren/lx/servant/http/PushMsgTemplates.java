/*
 * Ties each push notification kind to the integer the server sends as its message type. The 1xx
 * values cover relationship and task events, the 2xx values topic events, and 500 the game
 * questions.
 */
package com.valleren.lx.servant.http;

/**
 * 服务器推送的仆人应用通知的消息类型（通知 jsonDesc 里的 msType，也是宿主通知的 subType）
 */
public enum PushMsgTemplates {

	/** 主人申请管家 */
	MsRequest(101),
	/** 主人邀请管家 */
	MasterRequestServant(102),
	/** 管家提出续约申请 */
	RenewalMsRelationRequestByServant(103),
	/** 主人提出续约申请 */
	RenewalMsRelationRequestByMaster(104),
	/** 管家接受主人申请 */
	AcceptMsRequest(105),
	/** 同意主人邀请 */
	AgreeMasterRequest(106),
	/** 主人布置新管家任务 */
	TaskRequestByMaster(107),
	/** 管家提交新任务请求 */
	TaskRequestByServant(108),
	/** 申请书过期 */
	DeclarationExpired(109),
	/** 主人解除主从关系 */
	BreakMsRelation(110),
	/** 管家解除主从关系 */
	BreakMsRelationByServant(111),
	/** 管家发起话题 */
	PostTopicByServant(201),
	/** 主人发起话题 */
	PostTopicByMaster(202),
	/** 管家回答话题 */
	AnswerTopicByServant(203),
	/** 主人回答话题 */
	AnswerTopicByMaster(204),
	/** 话题有新的评论 */
	CommentTopic(205),
	/** 管家发起谄媚话题 */
	PostTopicFawnByServant(206),
	/** 真心话大冒险（游戏问答） */
	TruthAndDare(500);

	/**
	 * The wire value is set per constant and is unrelated to the ordinal, so reordering constants
	 * leaves it unchanged, but editing a number changes what matches.
	 */
	public final int type;

	PushMsgTemplates(int type) {
		this.type = type;
	}
}
