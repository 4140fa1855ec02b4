/*
 * Area level whose children are Town nodes; behaviour comes from Area.
 */
package com.valleren.model;

public class District extends Area<Town> {
	
	private static final long serialVersionUID = 6093927451923602121L;

	public District() {
		super();
	}
	
	public District(String id, String name) {
		super (id, name);
	}
}
