/*
 * Holds a recruit id, publish time, status and valid time, all primitive and 0 until assigned.
 */
package com.valleren.lx.servant.model.nearby;

/**
 * 描述：　这是一个发布需求返回消息
 */
public class RecruitResult {

	public long recruitId;
	public long publishTime;
	public int status;
	public int validTime;
}
