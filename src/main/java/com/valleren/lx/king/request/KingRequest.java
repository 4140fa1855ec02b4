/*
 * ApiEndpoint variant that sets app id 53 on construction, the same number KingUserInfoStore
 * passes to its base class, and prefixes its URL with "/lianxi-king".
 */
package com.valleren.lx.king.request;

import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.servant.common.http.client.HttpMethod;

public class KingRequest extends ApiEndpoint {

	public KingRequest(ApiEndpoint e) {
		this(e.getBasePath(), e.getHttpMethod(), e
				.isCacheable());
	}
	
	public KingRequest(String basePath, HttpMethod method,
			boolean cacheable) {
		super(basePath, method, cacheable);
		setAppId(53);
	}

	@Override
	public String getUrl() {
		// A base path of "/foo" gives "/lianxi-king/foo"; no separator is added, so the base path
		// supplies its own leading slash.
		return "/lianxi-king" + super.getBasePath();
	}
}
