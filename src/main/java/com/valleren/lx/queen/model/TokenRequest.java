/*
 * Request body whose two @Expose fields are filled at construction: uid from the current account,
 * and phone from ServantUtils.getMobile called with the string "50". Either value can be replaced
 * through its setter afterwards.
 */
package com.valleren.lx.queen.model;

import com.google.gson.annotations.Expose;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.servant.common.ServantUtils;

/**
 * token信息请求数据
 * 
 */
public class TokenRequest extends LocationInfo {
	private static final long serialVersionUID = -1616776837543977396L;
	@Expose
	private String phone;
	@Expose
	private long uid;

	public TokenRequest() {
		super();
		uid = AppHelper.getCurrentAccountId();

		phone = ServantUtils.getMobile(String.valueOf(50));
	}

	public String getPhone() {
		return phone;
	}

	public long getUid() {
		return uid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

}
