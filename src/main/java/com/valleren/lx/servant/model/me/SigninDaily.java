/*
 * Holds one daily sign-in result in two public ints, both 0 until assigned.
 */
package com.valleren.lx.servant.model.me;

public class SigninDaily {

	/**
	 * flowerNum:本次签到获得花瓣数 continuDays:连续签到天数
	 */
	public int flowerNum;
	public int continuDays;
}
