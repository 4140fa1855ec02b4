/*
 * Serializable model of a shop or exchange item, filled through setters or from a server JSON
 * object. The one-argument constructor reads a shop item: its logo becomes a full image URL, along
 * with price, name, info and a scaled count. The two-argument constructor reads an exchange item
 * with creation time, status and money. It also reads a service type code and maps it to a public
 * TYPE_EXCHANGE constant.
 */
package com.valleren.flower;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;

public class Goods implements Serializable
{

	private static final long serialVersionUID = 8212657664209885433L;

	/**
	 * Service codes as they arrive in the JSON "type" field. The exchange constructor and setType
	 * translate them to the public values 11 and 12.
	 */
	private static final int SERVICE_TYPE_MOBILE_MONEY = 1;
	private static final int SERVICE_TYPE_JINGDONG_CARD = 2;

	public static final int TYPE_EXCHANGE_MOBILE_MONEY = 11;
	public static final int TYPE_EXCHANGE_JINGDONG_CARD = 12;

	public static final int TYPE_GOLD = 10;
	private long goodsPrice;
	private int id;
	private String goodsImgPath;
	private String textDescribe;
	private String textDescribe2;
	private int goodsNum;
	private int goodsImg;
	private int goodsMoney;
	private int goodsStatus;
	private int goodsPrimePrice;
	private long time;
	private int type;

	/**
	 * getIsSelected and setIsSelected box and unbox this field, so passing null to the setter
	 * throws a NullPointerException.
	 */
	private boolean isSelected;
	private boolean isSuggest; // 是否是推荐

	public Goods()
	{
		super();
	}

	public Goods(JSONObject json)
	{
		super();
		id = json.optInt("id");
		goodsImgPath = CommonHelper.getImageFullUrl(json.optString("goodslogo"));
		goodsPrice = json.optLong("price");
		textDescribe = json.optString("goodsname");
		textDescribe2 = json.optString("goodsinfo");
		// The goodsattr value is scaled by 1000, so 5 gives goodsNum 5000. A missing key gives 0.
		goodsNum = json.optInt("goodsattr") * 1000;
	}
	
	/**
	 * 构造兑换商品
	 */
	public Goods(JSONObject json, int value)
	{
		super();
		id = json.optInt("id");
		time = json.optLong("createTime");
		goodsImgPath = json.optString("logo");
		textDescribe = json.optString("name");
		textDescribe2 = json.optString("desc");
		goodsPrice = json.optLong("value");
		goodsStatus = json.optInt("status");
		goodsMoney = json
				.optInt("money");
		// Codes other than 1 and 2 leave type at its default of 0.
		if (json.optInt("type") == SERVICE_TYPE_MOBILE_MONEY)
		{
			type = TYPE_EXCHANGE_MOBILE_MONEY;
		} else if (json.optInt("type") == SERVICE_TYPE_JINGDONG_CARD)
		{
			type = TYPE_EXCHANGE_JINGDONG_CARD;
		}
	}

	public int getGoodsImg()
	{
		return goodsImg;
	}

	public String getGoodsImgPath()
	{
		return goodsImgPath;
	}

	public int getGoodsMoney()
	{
		return goodsMoney;
	}

	public int getGoodsNum()
	{
		return goodsNum;
	}

	public long getGoodsPrice()
	{
		return goodsPrice;
	}

	public int getGoodsPrimePrice()
	{
		return goodsPrimePrice;
	}

	public int getGoodsStatus()
	{
		return goodsStatus;
	}

	public int getId()
	{
		return id;
	}

	public Boolean getIsSelected()
	{
		return isSelected;
	}

	public String getTextDescribe()
	{
		return textDescribe;
	}

	public String getTextDescribe2()
	{
		return textDescribe2;
	}

	public long getTime()
	{
		return time;
	}

	public int getType()
	{
		return type;
	}

	public boolean isSuggest()
	{
		return isSuggest;
	}

	public void setGoodsImg(int goodsImg)
	{
		this.goodsImg = goodsImg;
	}

	public void setGoodsImgPath(String goodsImgPath)
	{
		this.goodsImgPath = goodsImgPath;
	}

	public void setGoodsMoney(int goodsMoney)
	{
		this.goodsMoney = goodsMoney;
	}

	public void setGoodsNum(int goodsNum)
	{
		this.goodsNum = goodsNum;
	}

	public void setGoodsPrice(long goodsPrice)
	{
		this.goodsPrice = goodsPrice;
	}

	public void setGoodsPrimePrice(int goodsPrimePrice)
	{
		this.goodsPrimePrice = goodsPrimePrice;
	}

	public void setGoodsStatus(int goodsStatus)
	{
		this.goodsStatus = goodsStatus;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIsSelected(Boolean isSelected)
	{
		this.isSelected = isSelected;
	}

	public void setSuggest(boolean isSuggest)
	{
		this.isSuggest = isSuggest;
	}

	public void setTextDescribe(String textDescribe)
	{
		this.textDescribe = textDescribe;
	}

	public void setTextDescribe2(String textDescribe2)
	{
		this.textDescribe2 = textDescribe2;
	}

	public void setTime(long time)
	{
		this.time = time;
	}

	/**
	 * Expects a service code, not a TYPE_ constant. 1 maps to TYPE_EXCHANGE_MOBILE_MONEY, and
	 * every other value, including 11 itself, maps to TYPE_EXCHANGE_JINGDONG_CARD.
	 */
	public void setType(int type)
	{
		if (type == SERVICE_TYPE_MOBILE_MONEY)
		{
			this.type = TYPE_EXCHANGE_MOBILE_MONEY;
		} else
		{
			this.type = TYPE_EXCHANGE_JINGDONG_CARD;
		}
	}

}
