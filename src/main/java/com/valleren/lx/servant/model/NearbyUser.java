/*
 * Serializable entry for a nearby user, holding a profile, a distance, visit data and interest
 * settings. The interest labels arrive as a JSON string and are parsed into a string list only
 * when first requested.
 */
package com.valleren.lx.servant.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.valleren.lx.servant.common.core.JsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyUser implements Serializable {
	private static final long serialVersionUID = -2565612725646487767L;

	public User userBrief;
	public double distance;
	public long visitTime;

	public String interestAgeType;
	
	public String interestLableTypes;
	private List<String> interestLableTypesObject;
	
	public String recruitId;

	@SuppressWarnings("unused")
	public User visitUser;

	public long lastUpdateTime;
	
	/**
	 * The first call with a non-empty string parses and caches the list. Null or empty input
	 * returns null, and once the list is cached, later changes to the string are not seen.
	 */
	public List<String> getInterestLableTypesObject() {
	  if(interestLableTypesObject==null&&!TextUtils.isEmpty(interestLableTypes)){
      interestLableTypesObject = JsonUtils
          .parseList( interestLableTypes, new TypeToken<ArrayList<String>>() {
          });
    }
	  return interestLableTypesObject;
	}
}
