/*
 * Holds one gift: its id, name, price, image path, counts and values, plus the user's pick state
 * (a selected flag and a selected amount that starts at 1). It is built either from an id, name
 * and price or from a JSON object. It is Serializable, so a list of gifts can travel in an Intent
 * extra, as GiftReceiveActivity reads "received_gift_list".
 */
package com.valleren.flower;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class GiftModel implements Serializable{

	private static final long serialVersionUID = 800396966409270869L;
	/**
	 * 礼物id
	 */
	private int id;
	
	/**
	 * 礼物名字
	 */
	private String name;
	/**
	 * 礼物选中状态
	 */
	private boolean isSelected;
	
	/**
	 * 礼物单价
	 */
	private int price;
	
	/**
	 * 礼物数量
	 */
	private int num;
	
	/**
	 * 礼物总数量
	 */
	private int count;
	/**
	 * Starts at 1 under every constructor.
	 */
	private int selectedNum = 1;
	
	/**
	 * 礼物价值
	 */
	private long richValue;
	
	private int resId;
	
	private String imgPath;
	
	/**
	 * 单份礼物的价值
	 */
	private long singleValue;
	
	/**
	 * 是否打招呼
	 */
	private int sayHelloKey;
	
	public GiftModel(int id, String name, int price, int resId) {
		super();
		this.id = id;
		this.name = name;
		this.price = price;
		this.resId = resId;
	}
	
	/**
	 * Leaves resId at 0 and imgPath null.
	 */
	public GiftModel(int id, String name, int price) {
		super();
		this.id = id;
		this.name = name;
		this.price = price;
	}
	
	/**
	 * 从jsonobject中构造giftmodel
	 * @param object
	 */
	public GiftModel(JSONObject object) {
		super();
		this.id = object.optInt("type");
		this.name = object.optString("name");
		// The JSON price is scaled by 1000: "price": 5 gives 5000. Missing keys read as 0 or an
		// empty string through the opt getters.
		this.price = object.optInt("price")*1000;		
		this.imgPath = CommonHelper.getImageFullUrl(object.optString("logo"));
		this.num = object.optInt("num");
		// In this shape count comes from "pool" and is separate from num.
		this.count = object.optInt("pool");
		this.richValue = object.optLong("value");
		this.singleValue = object.optLong("sValue");
		this.sayHelloKey = object.optInt("allowCall");
	}

	/**
	 * A gift as a room's received list gives it: how many were received ("num") is its count.
	 */
	public GiftModel(JSONObject object, boolean received) {
		this(object);
		if (received) {
			// For received lists count copies "num", so count and num hold the same value. With
			// received false the result matches the one-argument constructor.
			this.count = object.optInt("num");
		}
	}

	/** How many of this gift the user picked to send. */
	public int getSelectedNum() {
		return selectedNum;
	}

	public void setSelectedNum(int selectedNum) {
		this.selectedNum = selectedNum;
	}

	public int getCount() {
		return count;
	}

	public int getId() {
		return id;
	}

	public String getImgPath() {
		return imgPath;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public int getPrice() {
		return price;
	}

	public long getRichValue() {
		return richValue;
	}

	public int getSayHelloKey() {
		return sayHelloKey;
	}

	public long getSingleValue() {
		return singleValue;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}

	public void setNum(int num) {
		this.num = num;
	}
	
	public void setRichValue(long richValue) {
		this.richValue = richValue;
	}
	
	public void setSayHelloKey(int sayHelloKey) {
		this.sayHelloKey = sayHelloKey;
	}
	
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	
	public void setSingleValue(long singleValue) {
		this.singleValue = singleValue;
	}

}
