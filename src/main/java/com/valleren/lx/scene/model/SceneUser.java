/*
 * Holds one user's settings for a scene and decides whether the current account may publish there.
 * It stores a review status, the scene's info object, push and sound values, a constellation value
 * and a state name. Both permission checks read the scene's publishLimit flag and ask the
 * AccountManager singleton about the logged-in account. The id reported through BaseServerBean
 * comes from the scene's appType, so getId gives anything but 0 only after setSceneDto has
 * attached a scene.
 */
package com.valleren.lx.scene.model;

import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.servant.model.BaseServerBean;

import java.io.Serializable;

public class SceneUser implements BaseServerBean<Integer>, Serializable {

	private int checkStatus;
	private SceneInfo sceneDto;
	/**
	 * The push and sound fields start at 1 rather than Java's default 0, so a fresh object reports
	 * 1 for each of them until a setter changes it.
	 */
	private int pushComment = 1;
	private int pushDynamic = 1;
	private int pushVote = 1;
	private int pushFocus = 1;
	private int soundReply = 1;
	private int soundComment = 1;
	private int soundGift = 1;
	private int constellation;

	private String stateName;

	public int getCheckStatus() {
		return checkStatus;
	}

	public int getConstellation() {
		return constellation;
	}

	@Override
	public Integer getId() {
		// Falls back to 0 when no scene is attached, so every user without a scene reports the
		// same id 0.
		return sceneDto != null ? sceneDto.getAppType() : 0;
	}

	public int getPushComment() {
		return pushComment;
	}

	public int getPushDynamic() {
		return pushDynamic;
	}

	public int getPushFocus() {
		return pushFocus;
	}

	public int getPushVote() {
		return pushVote;
	}

	public SceneInfo getSceneDto() {
		return sceneDto;
	}

	public int getSoundComment() {
		return soundComment;
	}

	public int getSoundGift() {
		return soundGift;
	}

	public int getSoundReply() {
		return soundReply;
	}

	public String getStateName() {
		return stateName;
	}
	
	/**
	 * Looser than hasPublishPermission: flags 0, 3 and 4 pass outright, and 1 and 2 depend on the
	 * account's VIP or certified state. A missing scene or any other flag value gives false.
	 */
	public boolean hasPublishAbled() {
		SceneInfo sceneInfo = getSceneDto();
		if (sceneInfo != null) {
			// 标志位（0，所有人 1.vip可见 2.已认证可见 3.仅本人可见，4可发送私信）
			int curPublishLimit = sceneInfo.getPublishLimit();
			switch (curPublishLimit) {
			case 0:
			case 3:
			case 4:
				return true;
			case 1:// vip标识
				return AccountManager.getInstance().isVip();
			case 2:
				return AccountManager.getInstance().isCertified();
			}
		}
		return false;
	}

	public boolean hasPublishPermission() {
		SceneInfo sceneInfo = getSceneDto();
		if (sceneInfo != null) {
			// 标志位（0，所有人 1.vip可见 2.已认证可见 3.仅本人可见，4可发送私信）
			int curPublishLimit = sceneInfo.getPublishLimit();
			switch (curPublishLimit) {
			case 0:
				return true;
			case 1:// vip标识
				return AccountManager.getInstance().isVip();
			case 2:
				return AccountManager.getInstance().isCertified();
			case 3:
			case 4:{
				// For flags 3 and 4 the scene's owner always passes, and anyone else passes only
				// with checkStatus 2. Example: scene uid 100, current uid 200 and checkStatus 0
				// give false.
				if(sceneInfo.getUid() == AccountManager.getInstance().getUid())
					return true;
				else if(getCheckStatus() == 2){
					return true;
				}else
					return false;
			} 
			}
		}
		return false;
	}

	public void setCheckStatus(int checkStatus) {
		this.checkStatus = checkStatus;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setPushComment(int pushComment) {
		this.pushComment = pushComment;
	}

	public void setPushDynamic(int pushDynamic) {
		this.pushDynamic = pushDynamic;
	}

	public void setPushFocus(int pushFocus) {
		this.pushFocus = pushFocus;
	}

	public void setPushVote(int pushVote) {
		this.pushVote = pushVote;
	}

	public void setSceneDto(SceneInfo sceneDto) {
		this.sceneDto = sceneDto;
	}

	public void setSoundComment(int soundComment) {
		this.soundComment = soundComment;
	}

	public void setSoundGift(int soundGift) {
		this.soundGift = soundGift;
	}

	public void setSoundReply(int soundReply) {
		this.soundReply = soundReply;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}

}
