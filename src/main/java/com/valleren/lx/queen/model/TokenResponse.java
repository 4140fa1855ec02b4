/*
 * Reply data holding a token, a URL prefix, a constellation code and an init flag.
 */
package com.valleren.lx.queen.model;

/**
 * 完善信息接口返回值
 * 
 */
public class TokenResponse {
	private int constellation;
	/**
	 * Read with isInit and written with setInit; the flag is false until it is set.
	 */
	private boolean isInit;
	private String token;
	private String urlPrefix;

	public int getConstellation() {
		return constellation;
	}

	public String getToken() {
		return token;
	}

	public String getUrlPrefix() {
		return urlPrefix;
	}

	public boolean isInit() {
		return isInit;
	}

	public void setConstellation(int constellation) {
		this.constellation = constellation;
	}

	public void setInit(boolean isInit) {
		this.isInit = isInit;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUrlPrefix(String urlPrefix) {
		this.urlPrefix = urlPrefix;
	}

}
