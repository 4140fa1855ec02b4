/*
 * Serializable pairing of one master user with a list of slave users.
 */
package com.valleren.lx.servant.model;

import java.io.Serializable;
import java.util.List;

public class Relationship implements Serializable {

  private static final long serialVersionUID = 6592143913281812408L;
  public User master;
	public List<User> slaves;

}
