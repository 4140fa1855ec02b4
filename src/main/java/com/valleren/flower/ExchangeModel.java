/*
 * Holds one exchange order, built either from a server JSON record or through setters, and is
 * passed between screens as a Serializable Intent extra. The JSON constructor reads the order's
 * own fields from the top level and from a nested jsonDesc object, and splits the rest into a
 * Goods and an ExchangePerson. getStatusString turns the status and goods type into the label the
 * detail screen shows.
 */
package com.valleren.flower;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializing an instance also serializes goodsInfo and exchangePersonInfo, so Goods and
 * ExchangePerson must be Serializable for the Intent extra to work.
 */
public class ExchangeModel implements Serializable {
	private long id;
	private long time;
	private String describle;
	private int status;
	private long totalValue;
	private int goodsNum;
	private ExchangePerson exchangePersonInfo;
	private String orderId;
	private String expressCompany;
	private int goodsId;
	private Goods goodsInfo;
	private String orderImg;
	private static final long serialVersionUID = -5541750514326442810L;

	/**
	 * Missing keys fall back to 0 or an empty string through the opt* calls. Price, goods id, type
	 * and account id come from the top-level object, and every other Goods and ExchangePerson
	 * field comes from jsonDesc.
	 */
	public ExchangeModel(JSONObject object) {
		time = object.optLong("createTime");
		status = object.optInt("status");
		id = object.optLong("id");
		orderImg = object.optString("logo");
		
		// jsonDesc must be present as an object: optJSONObject returns null when it is absent, and
		// the next line would then throw.
		JSONObject descObj = object.optJSONObject("jsonDesc");
		totalValue = descObj.optLong("total");
		goodsNum = descObj.optInt("num");
		describle = descObj.optString("desc");
		expressCompany = descObj.optString("deliveryCompany");
		orderId = descObj.optString("trackingNum");
		Goods tempGoods = new Goods();
		tempGoods.setTextDescribe(descObj.optString("exchangeTypeName"));
		tempGoods.setGoodsPrice(object.optLong("value"));
		tempGoods.setId(object.optInt("exchangeTypeId"));
		tempGoods.setType(object.optInt("type"));
		
		goodsInfo = tempGoods;
		ExchangePerson tempPerson = new ExchangePerson();
		tempPerson.setAddress(descObj.optString("address"));
		tempPerson.setName(descObj.optString("name"));
		tempPerson.setAccountId(object.optLong("aid"));
		tempPerson.setCode(descObj.optString("code"));
		tempPerson.setMobile(descObj.optString("mobile"));
		exchangePersonInfo = tempPerson;
		
	}
	public ExchangeModel() {
		super();
	}
	/**
	 * Status 0 reads as unprocessed and -1 as failed for either goods type. Any other value counts
	 * as done, shown as topped up for mobile credit and as shipped otherwise. goodsInfo must be
	 * non-null.
	 */
	public static String getStatusString(ExchangeModel model){
		if(model.getGoodsInfo().getType() == Goods.TYPE_EXCHANGE_MOBILE_MONEY){
			if(model.getStatus() == 0){
				return "未处理";
			} else if(model.getStatus() == -1){
				return "充值失败";
			} else{
				return "已充值";
			}
		} else {
			if(model.getStatus() == 0){
				return "未处理";
			} else if(model.getStatus() == -1){
				return "兑换失败";
			} else{
				return "已发货";
			}
		}
		
	}
	public String getDescrible() {
		return describle;
	}
	public ExchangePerson getExchangePersonInfo() {
		return exchangePersonInfo;
	}
	public String getExpressCompany() {
		return expressCompany;
	}
	/**
	 * goodsInfo takes priority, so a value from setGoodsId is returned only while goodsInfo is
	 * null; models from the JSON constructor always have goodsInfo set.
	 */
	public int getGoodsId() {
		if(goodsInfo != null){
			return goodsInfo.getId();
		} else{
			return goodsId;
		}
	}
	public Goods getGoodsInfo() {
		return goodsInfo;
	}
	public int getGoodsNum() {
		return goodsNum;
	}
	public long getId() {
		return id;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getOrderImg() {
		return orderImg;
	}
	public int getStatus() {
		return status;
	}
	public long getTime() {
		return time;
	}
	public long getTotalValue() {
		return totalValue;
	}
	public void setDescrible(String describle) {
		this.describle = describle;
	}
	public void setExchangePersonInfo(ExchangePerson exchangePersonInfo) {
		this.exchangePersonInfo = exchangePersonInfo;
	}
	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public void setGoodsInfo(Goods goodsInfo) {
		this.goodsInfo = goodsInfo;
	}
	public void setGoodsNum(int goodsNum) {
		this.goodsNum = goodsNum;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setOrderImg(String orderImg) {
		this.orderImg = orderImg;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setTotalValue(long totalValue) {
		this.totalValue = totalValue;
	}
}
