/*
 * Receives a finished request, its status code, the response object and the caller's payload.
 */
package com.valleren.lx.servant.common.http;

public interface ResponseCallback {

    /**
     * 请求结束后的回调, statusCode 为 200 表示成功
     */
    public void onResponse(RequestInfo request, int statusCode, Object response, Object payload) throws Exception;

}
