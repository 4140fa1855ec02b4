/*
 * Describes one uploaded image by id, url and pixel size; the inner class holds a list of them.
 */
package com.valleren.lx.servant.model;

import java.util.List;

public class ImageUploadResponse {
	public String id;
	public String url;
	public int width;
	public int height;

	public class ImageUploadResponseList {
		public List<ImageUploadResponse> files;
	}

}
