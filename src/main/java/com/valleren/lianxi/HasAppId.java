/*
 * Contract for objects that can report an integer app identifier.
 */
package com.valleren.lianxi;

public interface HasAppId {

	public int getAppId();

}
