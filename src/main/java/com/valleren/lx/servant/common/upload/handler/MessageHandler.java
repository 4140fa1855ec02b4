package com.valleren.lx.servant.common.upload.handler;

/**
 * 上传请求里附带的一类参数（如待上传的文件）的处理器：发送请求前把参数转换成服务器要的形式
 */
public abstract class MessageHandler<E> {

	/** 处理的参数类型 */
	public abstract Class<? extends Object> getModelClass();

	/** 转换一个参数（可能要先上传），须在子线程调用 */
	public abstract Object convert(E arg);
}
