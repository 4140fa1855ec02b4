/*
 * Holds an interest age type string and a list of interest label type strings, read and written
 * through plain getters and setters with no checks or defaults.
 */
package com.valleren.lx.servant.model.declaration;

/**
 * 声明需求
 */
public class DeclarationReq {

	private String interestAgeType;
	private java.util.List<String> interestLableTypes;
	
	public String getInterestAgeType() {
		return interestAgeType;
	}


	public java.util.List<String> getInterestLableTypes() {
		return interestLableTypes;
	}


	public void setInterestAgeType(String interestAgeType) {
		this.interestAgeType = interestAgeType;
	}


	/**
	 * Keeps the caller's list reference as given, so later edits to that list show through the
	 * getter.
	 */
	public void setInterestLableTypes(java.util.List<String> interestLableTypes) {
		this.interestLableTypes = interestLableTypes;
	}


}
