/*
 * Area level whose children are District nodes; tree handling comes from Area.
 */
package com.valleren.model;

public class City extends Area<District> {
	
	private static final long serialVersionUID = 3980693204983387937L;

	public City() {
		super();
	}

	public City(String id, String name) {
		super(id, name);
	}

}
