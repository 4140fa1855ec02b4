/*
 * An Area used without a type argument, adding two pass-through constructors.
 */
package com.valleren.model;

public class Town extends Area {
	public Town() {
		super();
	}

	public Town(String name, String code) {
		super(name, code);
	}

	private static final long serialVersionUID = 9032743990623155634L;

}
