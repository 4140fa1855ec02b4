/*
 * Callback contract with one no-argument execute method.
 */
package com.valleren.view;

public interface Action {
	public void execute();
}
