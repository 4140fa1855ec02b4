/*
 * Top area level whose children are Province nodes; behaviour comes from Area.
 */
package com.valleren.model;

public class Country extends Area<Province> {
	
	private static final long serialVersionUID = 7237454853197508093L;

	public Country() {
		super();
	}
	
	public Country(String id, String name) {
		super(id, name);
	}
	
}
