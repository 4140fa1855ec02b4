/*
 * Adds an Accept-Encoding header asking for gzip or deflate bodies to every outgoing request
 * passed through this interceptor.
 */
package com.valleren.lx.servant.common.http.client;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

public class GzipAcceptInterceptor
  implements HttpRequestInterceptor
{
  public void process(HttpRequest request, HttpContext context)
  {
    request.addHeader("Accept-Encoding", "gzip,deflate");
  }
}
