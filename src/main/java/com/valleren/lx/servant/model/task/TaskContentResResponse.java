package com.valleren.lx.servant.model.task;

import com.valleren.lx.servant.model.ApiAbstractResponse;

/**
 * 描述：　这是一个返回实体类
 */
public class TaskContentResResponse extends ApiAbstractResponse.ApiResponse<TaskContentRes>{

}
