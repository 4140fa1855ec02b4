/*
 * Mutable result holder with a success flag and a message text.
 */
package com.valleren.analysis;

/**
 * The outcome of one analysis upload: whether the server accepted it, and its message.
 */
public class LXHttpMessage {
	private boolean flag;
	/**
	 * Starts empty, so getMsg is non-null until setMsg is given null.
	 */
	private String msg = "";

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
