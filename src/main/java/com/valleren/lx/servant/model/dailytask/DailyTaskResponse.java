/*
 * API reply whose typed result is a DailyTasks list.
 */
package com.valleren.lx.servant.model.dailytask;

import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

public class DailyTaskResponse extends ApiResponse<DailyTasks> {

}
