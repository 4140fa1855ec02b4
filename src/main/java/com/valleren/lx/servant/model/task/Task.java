/*
 * Models one task as public fields plus status helpers. getStatusReason and getStatusText turn the
 * status code, compared against TaskType constants, into Chinese text. isCommentable and
 * isCommented test the status against the current user's side. Several of these helpers call
 * ServantSession.getInstance().isFemale(), so the same status can read differently for each side.
 * Static members map type codes to labels and build grouped titles from a TaskContentType, and
 * TaskComparator orders tasks newest first.
 */
package com.valleren.lx.servant.model.task;

import android.util.SparseArray;

import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.manager.ServantSession;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class Task implements Serializable {
	private static final long serialVersionUID = 7547913531752851513L;
	/**
	 *       @desc:普通任务
	 */
	public static int TYPE_NORMAL = 1;
	/**
	 *       @desc:讨好任务
	 */
	public static int TYPE_FAWN = 2;



	/**
	 * Filled once in the static block with labels keyed by the values TYPE_NORMAL and TYPE_FAWN
	 * hold at class initialization, 1 and 2.
	 */
	public static SparseArray<String> taskTypeMap = new SparseArray<String>();

	static {
		taskTypeMap.put(TYPE_NORMAL, "普通任务");
		taskTypeMap.put(TYPE_FAWN, "讨好任务");
	}
	public String address;
	public String addressName;
	public int costs;
	public double lat;
	public double lng;
	//可接受的截止时间
	public long acceptValidTime;
	public String content;
	//类型
	public int contentType;
	//创建时间
	public long createTime;
	public long taskTime;
	//任务ID
	public long msTaskId;
	//关联记录ID
	public long msTaskRecordId;

	public int status;
	public String title;
	public long taskTimeLimit;
	//仙灵对象
	public User userBrief;
	//' 状态码，1：未接受，2：已接受，3：已失效，4：拒绝，5：已完成,9:无法接受  ',
	//101：没主仆关系,102:没暧昧关系
	//任务类型1：普通 2：诱引
	public int taskType;

	public static String getTitleWithGroupName(TaskContentType name) {
		String typeTitle = null;
		// The bare name is returned only when name.name is the same reference as the "其他" literal,
		// since the test uses == rather than equals.
		if (name.name == "其他") {
			return name.name;
		} else {
			// The hundreds part of the id picks the group; for example id 203 gives 2 - 1 = 1, and
			// the title becomes the group name at index 1, then "·", then the name.
			int groupIndex = (name.id / 100) - 1;
			typeTitle = TaskType.taskContentGroupName.get(groupIndex) + "·"
					+ name.name;
			return typeTitle;
		}
	}

	public String getStatusReason() {
		// The session is read only for the expired status, which returns one sentence for the
		// female side and another otherwise; both invalid statuses share one text, and any
		// unmatched code yields "未知原因".
		return status == TaskType.STATUS_UNACCEPTED ? "未接受" : (status == TaskType.STATUS_ACCEPTED ? "已接受"
				: (status == TaskType.STATUS_REJECTED ? "已拒绝"
						: (status == TaskType.STATUS_OTHERS_ACCEPTED ? "这个任务已经被别的仆人抢先一步了，下次要加快速度哇~"
								: (status == TaskType.STATUS_COMPLETED ? "已完成"
										: (status == TaskType.STATUS_EXPIRED ? ServantSession
												.getInstance().isFemale() ? "对方没能在规定时间内接受，目前已经无法接受”"
												: "您来晚了，该活动已经超过最后的接受期限"
												: (status == TaskType.STATUS_INVALID_UNACCEPTED ? "您和对方的主仆关系已经结束，该活动已经失效"
														: (status == TaskType.STATUS_INVALID_ACCEPTED ? "您和对方的主仆关系已经结束，该活动已经失效"
																: "未知原因")))))));
	}

	public String getStatusText() {
		// For others-accepted, the female side sees "已接受" and the other side "无法接受"; for a
		// one-sided comment, the side that commented sees "已评价" and the other side sees "已完成".
		return status == TaskType.STATUS_UNACCEPTED ? "未接受"
				: (status == TaskType.STATUS_ACCEPTED ? "已接受"
						: (status == TaskType.STATUS_REJECTED ? "已拒绝"
								: (status == TaskType.STATUS_OTHERS_ACCEPTED ? (ServantSession.getInstance().isFemale() ? "已接受"
										: "无法接受") : (status == TaskType.STATUS_COMPLETED ? "已完成"
										: (status == TaskType.STATUS_EXPIRED ? "无法接受"
										//{已评价} ,非女性时返回已完成 7
												: (status == TaskType.STATUS_FEMALE_COMMENTED ? (ServantSession
														.getInstance().isFemale() ? "已评价"
														: "已完成")
												//女性时返回已完成 6
												: (status == TaskType.STATUS_MALE_COMMENTED ? (ServantSession
														.getInstance().isFemale() ? "已完成"
														: "已评价")
												//已评价 8
														: status == TaskType.STATUS_ALL_COMMENTED ? "已评价"
															//101：没主仆关系 只显示活动已无效
														: status == TaskType.STATUS_INVALID_UNACCEPTED ? "活动已无效"
																//102:没暧昧关系 只显示活动已无效
																: status == TaskType.STATUS_INVALID_ACCEPTED ? "活动已无效" : "未知状态")
														))))));

	}


	/** 自己是否可以评论此任务 */
	public boolean isCommentable() {
		// A female user may comment when the task is completed or the male side has already
		// commented; a male user may comment when it is completed or the female side has
		// commented.
		boolean enable = false;

		if (ServantSession.getInstance().isFemale()) {
			enable = status == TaskType.STATUS_COMPLETED || status == TaskType.STATUS_MALE_COMMENTED;
		} else {
			enable = status == TaskType.STATUS_COMPLETED || status == TaskType.STATUS_FEMALE_COMMENTED;
		}
		return enable;
	}
	/**
	 *       @return:显示需要-评论，完成 状态
	 */
	public boolean isCommented() {
		boolean enable = false;
		// True when the current user's own side has commented, either alone or in the
		// all-commented status.
		if (ServantSession.getInstance().isFemale()) {
			enable = status == TaskType.STATUS_ALL_COMMENTED || status == TaskType.STATUS_FEMALE_COMMENTED;
		} else {
			enable = status == TaskType.STATUS_ALL_COMMENTED || status == TaskType.STATUS_MALE_COMMENTED;
		}
		return enable;
	}

	public static class TaskComparator implements Comparator<Task> {

		@Override
		public int compare(Task lhs, Task rhs) {
			// Sorts in descending createTime; for lhs 200 and rhs 100 it returns -1, so lhs comes
			// first. It compares rather than subtracts, so large timestamps cannot overflow.
			return lhs.createTime < rhs.createTime ? 1
					: (lhs.createTime == rhs.createTime ? 0 : -1);
		}

	}

	/**
	 * 描述：　这是一个任务返回实体类
	 */
	public class TaskResponse {

		/**
		 * TaskResponse is a non-static inner class, so creating one with new needs an enclosing
		 * Task instance.
		 */
		public List<Task> msTaskList;
	}
}
