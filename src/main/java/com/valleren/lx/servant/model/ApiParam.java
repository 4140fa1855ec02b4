/*
 * Request body for one server command: a command number and its payload, plus account and device
 * fields. Only fields marked @Expose are meant for serialization. The device fields are read once,
 * when the object is constructed. The account fields stay empty until setAuthInfo is called, so
 * call it before sending when the request needs a session.
 */
package com.valleren.lx.servant.model;

import com.google.gson.annotations.Expose;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.ExposedSubclass;

public class ApiParam {

	@Expose
	public int command;
	@Expose
	public Object param;

	@Expose
	public long accountId;
	@Expose
	public String apiCode;
	@Expose
	public String accessToken;
	@Expose
	public String appVersion = DeviceInfo.getAppVersion();
	@Expose
	public String platformType = DeviceInfo.getPlatformType();
	@Expose
	public String phoneModel = DeviceInfo.getPhoneModel();
	@Expose
	public String serviceProvider = DeviceInfo.getServiceProvider();
	@Expose
	public String networkType = DeviceInfo.getNetworkType(LXApplication.getInstance());

	public ApiParam(int command, Object param) {
		this.command = command;
		this.param = param;
	}

	@ExposedSubclass
	public static class ExposeApiParam extends ApiParam {

		public ExposeApiParam(int command, Object param) {
			super(command, param);
		}

	}

	/**
	 * Copies the session's current token and account id into this request. Later session changes
	 * are not picked up unless this method is called again.
	 */
	public void setAuthInfo() {
		accessToken = ServantSession.getInstance().getAccessToken();
		accountId = ServantSession.getInstance().getAccountId();
		apiCode = ServantUtils.getApiCode(String.valueOf(40));
	}

}
