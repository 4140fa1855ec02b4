/*
 * Gives each reply error kind the errorCode string the server uses; the public final field is the
 * value to compare against, not the ordinal or name.
 */
package com.valleren.lx.servant.http;

/**
 * 仆人应用接口应答里的 errorCode
 */
public enum ExceptionCode {

	/** 成功 */
	NORMAL("1"),
	/** 访问令牌无效或过期，须重新换取 */
	ACCESS_TOKEN_INVALID("401"),
	/** 对方的管家已满 */
	SERVANTISFULL("10001"),
	/** 话题已被删除 */
	ERROR_CODE_TOPIC_DELETED("10002");

	public final String errorCode;

	ExceptionCode(String errorCode) {
		this.errorCode = errorCode;
	}
}
