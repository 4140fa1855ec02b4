package com.valleren.photoswall;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.util.imageViewPager.ImageUrlCache;

public class Photo implements Serializable {

	private static final long serialVersionUID = 4778385585693354241L;
	private int id;
	private String name;
	private String imageURL;
	private String thumbPath;
	private String originalPath;
	private long createTime;
	private String specifiedWidthOriginalPath;


	public String getSpecifiedWidthOriginalPath() {
		return specifiedWidthOriginalPath;
	}

	public void setSpecifiedWidthOriginalPath(String specifiedWidthOriginalPath) {
		this.specifiedWidthOriginalPath = specifiedWidthOriginalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}

	/**
	 * Blank values and the literal string "null" are ignored, so any earlier value of originalPath
	 * is kept. Other values are expanded to a full URL.
	 */
	public void setOriginalPath(String originalPath) {
		if(!TextUtil.isBlank(originalPath)){
			if(!originalPath.equals("null")){
				this.originalPath = CommonHelper.getImageFullUrl(originalPath);
			}
		}
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	private boolean isLoaded;
	private boolean isSelected;

	private String filePath;

	private Drawable srcImage;

	private int srcId;

	public Photo() {
	}

	public Photo(JSONObject photoJSON) {
		id = photoJSON.optInt("id");
		setImageURL(photoJSON.optString("path"));
		setThumbPath(photoJSON.optString("thumbnail"));
		// The original image is read only when originalFlag is 1. In that case its URL and size
		// are registered with ImageUrlCache under the display URL.
		if(photoJSON.optInt("originalFlag", 0) ==1){  //判断是否有原图。 
			setOriginalPath(photoJSON.optString("originalPath"));
			int size = photoJSON.optInt("size");
			// This uses the field values set just above, so it depends on setImageURL and
			// setOriginalPath having run first. Either may still be null if its JSON value was
			// blank.
			ImageUrlCache.getInstance().putOriginalImage(imageURL, originalPath, size);
		}
		// This is derived from the expanded image URL, with a requested width of 300.
		specifiedWidthOriginalPath = CommonHelper.getImageUrlByWidth(getImageURL(), 300);
		createTime = photoJSON.optLong("createTime");
	}

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the imageURL
	 */
	public String getImageURL() {
		return imageURL;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the srcId
	 */
	public int getSrcId() {
		return srcId;
	}

	/**
	 * @return the srcImage
	 */
	public Drawable getSrcImage() {
		return srcImage;
	}

	/**
	 * @return the thumbPath
	 */

	public String getThumbPath() {
		return thumbPath;
	}

	/**
	 * @return the isLoaded
	 */
	public boolean isLoaded() {
		return isLoaded;
	}

	/**
	 * @return the isSelected
	 */
	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * @param filePath
	 *            the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param imageURL
	 *            the imageURL to set
	 */
	public void setImageURL(String imageURL) {
		// A blank value is ignored, so any previous URL is kept rather than cleared.
		if(!TextUtil.isBlank(imageURL))
			this.imageURL = CommonHelper.getImageFullUrl(imageURL);
	}

	/**
	 * @param isLoaded
	 *            the isLoaded to set
	 */
	public void setLoaded(boolean isLoaded) {
		this.isLoaded = isLoaded;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param isSelected
	 *            the isSelected to set
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * @param src_id
	 *            the srcId to set
	 */
	public void setSrcId(int src_id) {
		this.srcId = src_id;
	}

	/**
	 * @param srcImage
	 *            the srcImage to set
	 */
	public void setSrcImage(Drawable srcImage) {
		this.srcImage = srcImage;
	}

	/**
	 * Empty values and the literal string "null" leave thumbPath unchanged. Unlike
	 * setOriginalPath, this uses TextUtils.isEmpty as the first check.
	 */
	public void setThumbPath(String thumbPath) {
		if(!TextUtils.isEmpty(thumbPath))
			if(!thumbPath.equals("null"))
				this.thumbPath = CommonHelper.getImageFullUrl(thumbPath);
	}
	
	


}
