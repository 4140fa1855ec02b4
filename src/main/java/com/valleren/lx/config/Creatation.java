/*
 * Serializable value holder for an id, a title, a subtitle, an array of subject strings and an
 * extension string. It is filled through the three-argument constructor or the setters and read
 * back through plain getters, and toString dumps every field on one line.
 */
package com.valleren.lx.config;

import java.io.Serializable;

public class Creatation implements Serializable  {
	
	private static final long serialVersionUID = 4733151229644142827L;
	
	@Override
	public String toString() {
		
		StringBuffer ret = new StringBuffer();
		
		ret.append("creatation[");
		
		ret.append(" id =" + this.id);
		ret.append(" title =" + this.title);
		ret.append(" subTitle =" + this.subTitle);
		
		// A null or empty array adds nothing here; otherwise each entry is tagged with its index,
		// so {"a","b"} appends " subjectArr =0=a subjectArr =1=b".
		if (subjectArr != null && subjectArr.length > 0)
		for (int i = 0; i < subjectArr.length; i++) {
			ret.append(" subjectArr =" + i + "=" + subjectArr[i]);
		}
		
		ret.append(" extension =" + this.extension);
		
		ret.append("]");
		
		return ret.toString();
	}
	
	private long id;
	private String title;
	private String subTitle;
	private String[] subjectArr;
	private String extension;

	public Creatation() {
	}
	
	/**
	 * The third argument is stored as subjectArr by reference; id stays 0 and extension stays null
	 * until their setters run.
	 */
	public Creatation(String title, String subTitle, String[] constellationArr) {
		this.title = title;
		this.subTitle = subTitle;
		this.subjectArr = constellationArr;
	}
	
	public String getExtension() {
		return extension;
	}

	public long getId() {
		return id;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String[] getSubjectArr() {
		return subjectArr;
	}
	
	public String getTitle() {
		return title;
	}


	public void setExtension(String extension) {
		this.extension = extension;
	}


	public void setId(long id) {
		this.id = id;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setSubjectArr(String[] subjectArr) {
		this.subjectArr = subjectArr;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

}
