/*
 * Contract for server entities that have an id of type K, with shared send-status codes.
 */
package com.valleren.lx.servant.model;

public interface BaseServerBean<K> {

  public static final int STATUS_NORMAL = 0;
  public static final int STATUS_SENDING = -1;
  public static final int STATUS_SENDFAIL = -2;

  K getId();

}
