/*
 * Immutable pair of media type and file path. The type is not checked, so values other than 1 and
 * 2 pass through.
 */
package com.valleren.lx.scene.model;

/**
 * A picked file of a dynamic being written: 1 a picture, 2 a video, with its path.
 */
public class MediaInfo {

	private final int type;
	private final String path;

	public MediaInfo(int type, String path) {
		this.type = type;
		this.path = path;
	}

	public int getType() {
		return type;
	}

	public String getPath() {
		return path;
	}
}
