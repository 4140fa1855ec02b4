/*
 * Holds the endpoint paths as RequestInfo instances, all sent with POST. The five API aliases are
 * one object, so reference comparisons hold between them. getPath returns the URL stored by the
 * superclass, and ApiRequest puts the server base URL in front of it.
 */
package com.valleren.lx.servant.http;

import com.valleren.lx.servant.common.http.RequestInfo;
import com.valleren.lx.servant.common.http.client.HttpMethod;

/**
 * 仆人应用（40）的接口地址。除换取令牌外，所有调用都把 ApiParam（以 command 区分接口）以 JSON
 * POST 到同一个地址；令牌在请求体里，不带 X-Token 请求头。
 */
public class ApiConstants extends RequestInfo {

	public static final ApiConstants API_URL = new ApiConstants("/lianxi-servant/api");
	public static final ApiConstants SERVER = API_URL;
	public static final ApiConstants SERVANT_API = API_URL;
	public static final ApiConstants BASE_URL = API_URL;
	public static final ApiConstants baseUrl = API_URL;

	/** 上传文件（multipart 的 file 字段），应答 ApiResponse<ImageUploadResponse>，url 为文件在服务器上的路径 */
	public static final ApiConstants UPLOAD = new ApiConstants("/lianxi-servant/upload");

	/** 换取访问令牌 */
	public static final ApiConstants Login = new ApiConstants("/lianxi-servant/token");

	public ApiConstants(String path) {
		super(path, HttpMethod.POST);
	}

	public String getPath() {
		return getUrl();
	}
}
