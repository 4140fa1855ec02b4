/*
 * Holds a vote's title and options together with the current user's choice. Only list and
 * voteTitle carry @Expose, so voteIndex and voteStatus are left out of exposed serialization and
 * must be set separately.
 */
package com.valleren.lx.scene.model;

import com.google.gson.annotations.Expose;
import com.valleren.lx.servant.common.core.ExposedSubclass;

import java.io.Serializable;
import java.util.List;

@ExposedSubclass
public class ScVoteInfo implements Serializable {
	public static final int VOTE_STATUS_VOTED = 1;
	public static final int VOTE_STATUS_NO_VOTE = 0;
	@Expose
	private List<ScVoteItem> list;
	// 当前用户投票的选项
	private int voteIndex;

	// 当前用户投票状态，0-未投，1-已投
	private int voteStatus;

	/**
	 * 投票标题
	 */
	@Expose
	private String voteTitle;

	public List<ScVoteItem> getList() {
		return list;
	}

	public int getVoteIndex() {
		return voteIndex;
	}

	public int getVoteStatus() {
		return voteStatus;
	}

	public String getVoteTitle() {
		return voteTitle;
	}

	public boolean isVoted() {
		return getVoteStatus() == VOTE_STATUS_VOTED;
	}

	/**
	 * Checks only voteIndex, which defaults to 0, so it is also true when the user has not voted.
	 * For example, voteStatus 0 with voteIndex 0 gives isVoted false and isVotedOptOne true.
	 */
	public boolean isVotedOptOne() {
		return getVoteIndex() == 0;
	}

	public void setList(List<ScVoteItem> list) {
		this.list = list;
	}

	public void setVoteIndex(int voteIndex) {
		this.voteIndex = voteIndex;
	}

	public void setVoteStatus(int voteStatus) {
		this.voteStatus = voteStatus;
	}

	public void setVoteTitle(String voteTitle) {
		this.voteTitle = voteTitle;
	}
}
