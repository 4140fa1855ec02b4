/*
 * Plain serializable holder for an item header: avatar, name, age, gender, distance, comment text
 * and update time. It parses nothing. Values arrive only through the setters, and unset fields
 * keep Java defaults of null or 0.
 */
package com.valleren.lxanything.model;

import java.io.Serializable;

/**
 * 
 * anything 的头部模型类
 * 
 *
 */
public class AnythingHeader implements Serializable {

	private String headLogo;//头像
	private String name;//姓名
	private int age;//年龄
	private int gender;//性别
	private long dis;//距离
	private String comment;//评论
	private long time;//更新时间
	public int getAge() {
		return age;
	}
	public String getComment() {
		return comment;
	}
	public long getDis() {
		return dis;
	}
	public int getGender() {
		return gender;
	}
	public String getHeadLogo() {
		return headLogo;
	}
	public String getName() {
		return name;
	}
	public long getTime() {
		return time;
	}
	public void setAge(int age) {
		this.age = age;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public void setDis(long dis) {
		this.dis = dis;
	}
	public void setGender(int gender) {
		this.gender = gender;
	}
	public void setHeadLogo(String headLogo) {
		this.headLogo = headLogo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTime(long time) {
		this.time = time;
	}
	
}
