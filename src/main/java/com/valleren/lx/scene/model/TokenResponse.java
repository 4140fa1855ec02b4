/*
 * Plain holder for a token reply: authority and constellation integers, the token string, a URL
 * prefix and an isInit flag, all read and written only through getters and setters, with no logic
 * or validation.
 */
package com.valleren.lx.scene.model;

public class TokenResponse {

	private int authority;
	private int constellation;
	private String token;
	private String urlPrefix;
	private boolean isInit;

	public int getAuthority() {
		return authority;
	}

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

	public void setAuthority(int authority) {
		this.authority = authority;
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
