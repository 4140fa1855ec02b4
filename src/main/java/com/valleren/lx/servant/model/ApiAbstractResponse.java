/*
 * Common reply envelope with an error code, message and server time; success means the code equals
 * "1", and ApiResponse adds a typed result.
 */
package com.valleren.lx.servant.model;

public class ApiAbstractResponse {

	public static final String SUCCESS = "1";

	public String errorCode;
	public String errorMsg;
	public long systemTime;

	public boolean isSuccess() {
		return SUCCESS.equals(errorCode);
	}

	public static class ApiResponse<T> extends ApiAbstractResponse {
		public T result;
	}
}
