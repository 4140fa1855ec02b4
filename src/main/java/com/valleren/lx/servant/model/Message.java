/*
 * Serializable message record with a type code, description text and a time value.
 */
package com.valleren.lx.servant.model;

import java.io.Serializable;

public class Message implements Serializable {

  private static final long serialVersionUID = -3030046482079939535L;

  public int msgType;
  public String description;
  public long time;
}
