/*
 * Audience age groups, each holding a numeric code from 1 to 5.
 */
package com.valleren.lx.happyplot;

public enum CrowsType
{
	/**
	 * 少儿
	 */
	JUVENILE(1), 
	/**
	 * 青年
	 */
	YOUTH(2), 
	/**
	 * 中年
	 */
	MIDDLE_AGE(3), 
	/**
	 * 老年
	 */
	AGEDNESS(4), 
	/**
	 * 辣妈
	 */
	HOT_MOM(5);
	private int type;

	private CrowsType(int i)
	{
		this.type = i;
	}
}
