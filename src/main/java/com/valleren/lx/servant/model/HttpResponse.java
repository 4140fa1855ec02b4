/*
 * Generic HTTP reply body with a numeric error code, a typed result and an error message.
 */
package com.valleren.lx.servant.model;

/**
 * http请求相应body实体对象
 * 
 */
public class HttpResponse<T> {
	/**
	 * 错误码 1 代表成功
	 */
	public long errorCode;

	/**
	 * 封装数据
	 */
	public T result;

	/**
	 * 错误信息
	 */
	public String errorMsg;

	/**
	 * Compares a numeric code with 1, whereas ApiAbstractResponse compares a string code.
	 */
	public boolean isSuccess() {
		return errorCode == 1;
	}

	@Override
	public String toString() {
		return "HttpResponse{" +
				"errorCode=" + errorCode +
				", result='" + result + '\'' +
				", errorMsg='" + errorMsg + '\'' +
				'}';
	}
}
