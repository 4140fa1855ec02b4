package com.valleren.lx.servant.model;

/**
 * description 消息提示<br>
 */
public class NoticeDesc {

	/**
	 * 不同类型消息的用户信息
	 */
	public User userBrief;

	/**
	 * 1. 服务中
	 * 
	 * 2. 成了他的徒弟
	 * 
	 * 3. 给他发了红包
	 * 
	 * 4.开启快乐时光
	 * 
	 * 5.和他开启了快乐时光
	 * 
	 * 6.收了他的徒弟
	 * 
	 * 7.取消了申请
	 */
	public String type;

	/**
	 * 模式Id
	 */
	public int msRenewalId;

}
