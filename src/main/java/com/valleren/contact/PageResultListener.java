package com.valleren.contact;

import com.valleren.net.RequestListener;

/**
 * 分页数据处理的监听器, 返回指定一页数据
 */
public interface PageResultListener extends RequestListener {
    /**
     * 从网络返回指定页码的数据
     *
     * @param jar  要解析的数据源
     * @param page 当前页码
     */
    void onPageResult(String jar, int page);
}
