/*
 * Result callback for gift requests. Its three methods report success with a typed result, a
 * network failure, or a server error code.
 */
package com.valleren.flower;

import com.valleren.net.LXHTTPException;

public interface GiftCallback<R> {
    /**
     * 成功
     */
    public void onSuccess(R response);

    /**
     * 网络异常
     */
    public void onHttpError(LXHTTPException e);

    /**
     * 返回错误码
     */
    public void onErrorCode(int code);
}
