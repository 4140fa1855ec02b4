/*
 * Detail profile of one user: brief, photo ids, tags, score, request status, relationship list and
 * interest settings. The interest labels come as a JSON string and are parsed into a list on
 * demand.
 */
package com.valleren.lx.servant.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description 个人详情实体对象<br>
 */
public class PersonalDetail {

	/**
	 * userBrief
	 */
	public User userBrief;

	/**
	 * 相册Id
	 */
	public ArrayList<String> photoIds;

	/**
	 * userTags
	 */
	public ArrayList<UserTag> userTags;

	/**
	 * 积分
	 */
	public int score;

	/**
	 * 请求状态(<br>
	 * 0：未申请<br>
	 * 1：申请中<br>
	 * 2：他的服务中)<br>
	 * 3：申请被拒
	 */
	public int requestStatus;

	/**
	 * 服务中列表OR之前列表
	 */
	public ArrayList<Participant> msList;
	
	/**
	 * 标签列表的JSON字符串
	 */
	public String interestLableTypes;
	/**
	 * Same lazy parse as in NearbyUser. The first call with a non-empty string fills the cached
	 * list, and null or empty input returns null. The cache is only set here, so it never reflects
	 * later changes to interestLableTypes.
	 */
	public List<String> getInterestLableTypesObject() {
	  if(interestLableTypesObject==null&&!TextUtils.isEmpty(interestLableTypes)){
      interestLableTypesObject = JsonUtils
          .parseList( interestLableTypes, new TypeToken<ArrayList<String>>() {
          });
    }
	  return interestLableTypesObject;
	}
  private List<String> interestLableTypesObject;
	
	/**
	 * 年龄段
	 */
	public String interestAgeType;
}
