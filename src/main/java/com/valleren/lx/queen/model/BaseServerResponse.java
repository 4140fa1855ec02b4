package com.valleren.lx.queen.model;

/**
 * <p>
 * 服务器返回的基本数据格式
 * </p>
 * <p>
 * 响应结果转化为实体对象，以泛型 result 形式存在
 * </p>
 *
 */
public class BaseServerResponse<T> extends AbsServerResponse {

    /**
     * Payload of the reply, typed by the caller's generic parameter.
     */
    public T result;

}
