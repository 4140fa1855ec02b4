/*
 * Forms a task publish request from twelve fields: places, content, cost, coordinates,
 * relationship ids and times. It can be filled through the no-arg constructor and setters, or
 * through TaskPublishBuilder. Each chainable builder method sets one field and returns the same
 * builder, and build() copies all twelve values into a new TaskPublish. Neither path validates
 * anything, so unset fields keep Java defaults.
 */
package com.valleren.lx.servant.model.task;

import java.util.List;

/**
 * 描述 发布任务请求实体类
 */
public class TaskPublish {


	private long acceptValidTime;
	private String address;
	private String addressName;
	private String content;
	private int contentType;
	private int costs;
	private double lat;
	private double lng;
	/**
	 * Stored as the same list reference it is given through the builder or setter, never copied in
	 * this class.
	 */
	private List<Long> msRelationshipIdIds;
	private long taskTime;
	private long taskTimeLimit;
	private String title;

	/**
	 * Leaves every field at its default, 0, 0.0 or null, for filling through the setters.
	 */
	public TaskPublish() {
	
	}

	/**
	 * Copies every builder field; the list is shared by reference, so a TaskPublish and its
	 * builder see the same relationship id list, while later scalar builder calls do not affect an
	 * already built object.
	 */
	public TaskPublish(TaskPublishBuilder builder) {
		acceptValidTime = builder.acceptValidTime;
		title = builder.title;
		contentType = builder.contentType;
		content = builder.content;
		taskTime = builder.taskTime;
		taskTimeLimit = builder.taskTimeLimit;
		msRelationshipIdIds = builder.msRelationshipIdIds;
		lat = builder.lat;
		lng = builder.lng;
		addressName = builder.addressName;
		address = builder.address;
		costs = builder.costs;
	}

	public long getAcceptValidTime() {
		return acceptValidTime;
	}

	public String getAddress() {
		return address;
	}

	public String getAddressName() {
		return addressName;
	}

	public String getContent() {
		return content;
	}

	public int getContentType() {
		return contentType;
	}

	public int getCosts() {
		return costs;
	}

	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	/**
	 * Returns the stored list itself, so changes made by the caller reach this request.
	 */
	public List<Long> getMsRelationshipIdIds() {
		return msRelationshipIdIds;
	}

	public long getTaskTime() {
		return taskTime;
	}

	public long getTaskTimeLimit() {
		return taskTimeLimit;
	}

	public String getTitle() {
		return title;
	}

	public void setAcceptValidTime(long acceptValidTime) {
		this.acceptValidTime = acceptValidTime;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public void setCosts(int costs) {
		this.costs = costs;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMsRelationshipIdIds(List<Long> msRelationshipIdIds) {
		this.msRelationshipIdIds = msRelationshipIdIds;
	}

	public void setTaskTime(long taskTime) {
		this.taskTime = taskTime;
	}

	public void setTaskTimeLimit(long taskTimeLimit) {

		this.taskTimeLimit = taskTimeLimit;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The builder fields are package-private and read directly by the TaskPublish constructor;
	 * setters can be called in any order, and a repeated call overwrites the earlier value.
	 */
	public static class TaskPublishBuilder {
		long acceptValidTime;
	    String address;
	    String addressName;
	    String content;
	    int contentType;
	    int costs;
	    double lat;
	    double lng;
	    List<Long> msRelationshipIdIds;
	    long taskTime;
	    long taskTimeLimit;
	    String title;

	    public TaskPublishBuilder acceptValidTime(long acceptValidTime)
	    {
	        this.acceptValidTime = acceptValidTime;
	        return this;
	    }

	    public TaskPublishBuilder address(String address)
	    {
	        this.address = address;
	        return this;
	    }

	    public TaskPublishBuilder addressName(String addressName)
	    {
	        this.addressName = addressName;
	        return this;
	    }

	    /**
	     * It can be called more than once; each call returns a new TaskPublish, and all of them
	     * share the builder's current list reference.
	     */
	    public TaskPublish build()
	    {
	        return new TaskPublish(this);
	    }

	    public TaskPublishBuilder content(String content){
	    	this.content = content;
	    	return this;
	    }
	    
	    public TaskPublishBuilder contentType(int contentType){
	    	this.contentType = contentType;
	    	return this;
	    }
	    
	    public TaskPublishBuilder costs(int costs){
	    	this.costs = costs;
	    	return this;
	    }
	    /**
	     * If lat or lng is never set, the built request carries 0.0 for that coordinate.
	     */
	    public  TaskPublishBuilder lat(double lat){
	    	this.lat = lat;
	    	return this;
	    }
	    
	    public TaskPublishBuilder lng(double lng){
	    	this.lng = lng;
	    	return this;
	    }
	    
	    /**
	     * Keeps the reference as given; for example new
	     * TaskPublishBuilder().title("a").costs(5).build() leaves this list null, with title "a"
	     * and costs 5.
	     */
	    public TaskPublishBuilder msRelationshipIdIds(List<Long> msRelationshipIdIds){
	    	this.msRelationshipIdIds = msRelationshipIdIds;
	    	return this;
	    }
	    
	    public TaskPublishBuilder taskTime(long taskTime){
	    	this.taskTime = taskTime;
	    	return this;
	    }
	    
	    /**
	     * Stored unchanged with no range check; 0 stays 0 if this is never called.
	     */
	    public TaskPublishBuilder taskTimeLimit(long taskTimeLimit){
	    	this.taskTimeLimit = taskTimeLimit;
	    	return this;
	    }
	    
	    public TaskPublishBuilder title(String title){
	    	this.title = title;
	    	return this;
	    }
	}

}
