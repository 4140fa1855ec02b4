/*
 * Adapts a PageResultListener to a single request while carrying the page number fixed at
 * construction. On success it calls onComplete and then onPageResult with the same response.
 * Errors are forwarded, and a null listener drops everything.
 */
package com.valleren.contact;

import com.valleren.net.LXHTTPException;
import com.valleren.net.RequestListener;

/**
 * 分页请求的回调适配器
 * <p/>
 * 转发数据
 */
final class PageForwardCallback implements RequestListener {
    final PageResultListener listener;
    final int page;                     // 自定义页码

    PageForwardCallback(PageResultListener listener, int page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onComplete(String response) {
        if (null != listener) {
            listener.onComplete(response);
            listener.onPageResult(response, page);
        }
    }

    @Override
    public void onError(LXHTTPException error) {
        if (null != listener) {
            listener.onError(error);
        }
    }
}
