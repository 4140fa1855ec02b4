/*
 * Persisted and serializable record of one relationship with another user, mapped to table columns
 * through DbColumn names; the user brief is stored as JSON. The inner class groups the current
 * list and the history list.
 */
package com.valleren.lx.servant.model;

import com.valleren.lx.servant.common.db.DbColumn;
import com.valleren.lx.servant.common.db.DbEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * description 师徒<br>
 */
@DbEntity
public class Participant implements Serializable {

	private static final long serialVersionUID = 6194183081121786029L;

  /**
   * 关系Id
   */
  @DbColumn(name = "_id")
  public long msRelationshipId;

	/**
	 * 对方用户信息
	 */
  @DbColumn(name = "_user_brief", json = true)
	public User userBrief;

	/**
	 * 创建时间
	 */
  @DbColumn(name = "_create_time")
	public long createTime;

	/**
	 * 关系有效期
	 */
  @DbColumn(name = "_valid_time")
	public long validTime;

	/**
	 * 当前的day
	 */
  @DbColumn(name = "_score")
	public int score;
	
	/**
	 * 完成的任务Count
	 */
  @DbColumn(name = "_finished_task_Count")
  public Integer finishedTaskCount;


	/**
	 * description 师徒列表，包含历史记录<br>
	 */
	public class ParticipantsList {
		public ArrayList<Participant>  msList;
	  public ArrayList<Participant>  msHistoryList;
	}

}
