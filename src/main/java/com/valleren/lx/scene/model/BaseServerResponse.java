/*
 * Adds a typed result payload to the common response envelope.
 */
package com.valleren.lx.scene.model;

/**
 * 响应体基类，泛型为各个接口需要解析的对象
 * 如果没有，可以不传
 */
public class BaseServerResponse<T> extends AbsServerResponse {

    public T result;
}
