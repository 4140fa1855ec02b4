/*
 * Holds one count; num is package-private, so classes in this package may read or write it
 * directly.
 */
package com.valleren.lx.queen.model;

public class TrendCount {

	int num;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

}
