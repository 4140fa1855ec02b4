/*
 * Holds a title and a subtitle; getSubtitle returns an empty string instead of null when no
 * subtitle is set.
 */
package com.valleren.model;

public class AreaEntry
{
	private String title;
	private String subtitle;

	public String getTitle()
	{
		return title;
	}
	
	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getSubtitle()
	{
		return (subtitle == null) ? "" : subtitle;
	}
	
	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}
}
