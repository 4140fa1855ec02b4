/*
 * Serializable holder pairing a list of CityClass parents with a list of CityNode cities. Both
 * lists start empty rather than null.
 */
package com.valleren.db;

import com.valleren.view.CityClass;
import com.valleren.view.CityNode;

import java.io.Serializable;
import java.util.ArrayList;

public class SavedCityEntity implements Serializable{
	private static final long serialVersionUID = 6739995669218183753L;
	public ArrayList<CityClass> parentList = new ArrayList<CityClass>();
	public ArrayList<CityNode> cityList = new ArrayList<CityNode>();
}
