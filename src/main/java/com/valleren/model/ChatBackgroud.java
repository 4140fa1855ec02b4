/*
 * Chat background choice for one conversation, keyed by either a single-chat account id or a group
 * id. The setters keep at most one of the two ids positive, and the single-chat flag is derived
 * from which one is set.
 */
package com.valleren.model;

import java.io.Serializable;

public class ChatBackgroud implements Serializable {


	private static final long serialVersionUID = 5769319556268391767L;
	private long g_accountId;
	private long s_accountId;
	private boolean isSingleChat;

	private int backgroudResource;
	private String filePath;
	private int backgroudItemResource;

	public int getBackgroudItemResource() {
		return backgroudItemResource;
	}

	public int getBackgroudResource() {
		return backgroudResource;
	}

	public String getFilePath() {
		return filePath;
	}

	public long getG_accountId() {
		return g_accountId;
	}

	public long getS_accountId() {
		return s_accountId;
	}

	/**
	 * With only s positive the result is true, with only g positive it is false; when both or
	 * neither are positive the last stored flag is returned.
	 */
	public boolean isSingleChat() {

		if (s_accountId > 0 && g_accountId <= 0) {
			isSingleChat = true;
		} else if (s_accountId <= 0 && g_accountId > 0) {
			isSingleChat = false;
		}
		return isSingleChat;
	}

	public void setBackgroudItemResource(int backgroudItemResource) {
		this.backgroudItemResource = backgroudItemResource;
	}

	public void setBackgroudResource(int backgroudResource) {
		this.backgroudResource = backgroudResource;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * A positive group id clears the single-chat id; for example, setS_accountId(5) then
	 * setG_accountId(9) leaves s=0, g=9 and isSingleChat() false.
	 */
	public void setG_accountId(long g_accountId) {
		if (g_accountId > 0) {
			s_accountId = 0;
		}
		this.g_accountId = g_accountId;
	}

	public void setS_accountId(long s_accountId) {
		if (s_accountId > 0) {
			g_accountId = 0;
		}
		this.s_accountId = s_accountId;
	}

	public void setSingleChat(boolean isSingleChat) {
		this.isSingleChat = isSingleChat;
	}
}
