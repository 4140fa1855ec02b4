/*
 * An Area with City as its type argument, adding only two pass-through constructors.
 */
package com.valleren.model;

public class Province extends Area<City> {
	public Province() {
		super();
	}

	public Province(String name, String code) {
		super(name, code);
	}

	private static final long serialVersionUID = 939641989188487443L;

}
