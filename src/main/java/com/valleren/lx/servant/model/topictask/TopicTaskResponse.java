/*
 * Concrete ApiResponse type whose payload is a TopicTaskResult.
 */
package com.valleren.lx.servant.model.topictask;

import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

public class TopicTaskResponse extends ApiResponse<TopicTaskResult> {

}
