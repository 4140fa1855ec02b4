package com.valleren.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Flower sending quota from JSON. Missing numeric keys read as 0, except numMax, which falls back
 * to DEFAULT_MAX_CAN_SEND_FLOWER (7).
 */
public class Flower implements Serializable {


	private static final long serialVersionUID = -8214288536346231544L;
	
	public static final int DEFAULT_MAX_CAN_SEND_FLOWER = 7;
	
	
	
	private int AllCount;
	private int NumLeftCanSend;
	private long LastSendCdBegin;
	/**
	 * type is not read from JSON; it stays 0 until setType is called.
	 */
	private int type;
	private int sendPool;
	private int numMaxLimit,numplus;
	private long accountId;
    public Flower(JSONObject m){
    	sendPool=m.optInt("sendpool");
    	accountId = m.optLong("accountId");
    	AllCount=m.optInt("pool");
    	LastSendCdBegin=m.optLong("cdBegin");
    	NumLeftCanSend=m.optInt("num");
    	numMaxLimit=m.optInt("numMax",DEFAULT_MAX_CAN_SEND_FLOWER);
    	numplus=m.optInt("numplus");
    }
	/**
	 * @return the accountId
	 */
	public long getAccountId() {
		return accountId;
	}
	/**
	 * @return the allCount
	 */
	public int getAllCount() {
		return AllCount;
	}
/***
 * @return the lastSendCdBegin
 */
public long getLastSendCdBegin() {
	return LastSendCdBegin;
}
	/**
	 * @return the numLeftCanSend
	 */
	public int getNumLeftCanSend() {
		return NumLeftCanSend;
	}
/***
 * @return the numMaxLimit
 */
public int getNumMaxLimit() {
	return numMaxLimit;
}
	/**
	 * @return the numplus
	 */
	public int getNumplus() {
		return numplus;
	}

public int getSendPool() {
	return sendPool;
}

public int getType() {
	return type;
}

public void setAccountId(long accountId) {
	this.accountId = accountId;
}

public void setAllCount(int allCount) {
	AllCount = allCount;
}
 
/***
 * @param lastSendCdBegin the lastSendCdBegin to set
 */
public void setLastSendCdBegin(long lastSendCdBegin) {
	LastSendCdBegin = lastSendCdBegin;
}

/***
 * @param numLeftCanSend the numLeftCanSend to set
 */
public void setNumLeftCanSend(int numLeftCanSend) {
	NumLeftCanSend = numLeftCanSend;
}
	/***
	 * @param numMaxLimit the numMaxLimit to set
	 */
	public void setNumMaxLimit(int numMaxLimit) {
		this.numMaxLimit = numMaxLimit;
	}
/****
 * @param numplus the numplus to set
 */
public void setNumplus(int numplus) {
	this.numplus = numplus;
}

public void setSendPool(int sendPool) {
	this.sendPool = sendPool;
}

public void setType(int type) {
	this.type = type;
}
}
