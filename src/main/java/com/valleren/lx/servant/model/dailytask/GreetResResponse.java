/*
 * API reply whose result is a GreetRes, using the shared success check.
 */
package com.valleren.lx.servant.model.dailytask;

import com.valleren.lx.servant.model.ApiAbstractResponse.ApiResponse;

public class GreetResResponse extends ApiResponse<GreetRes>{
  
  
  
}
