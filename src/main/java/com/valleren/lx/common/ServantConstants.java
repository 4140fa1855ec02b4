/*
 * Holds the FileType enum, which pairs each media kind with a short value string, a Chinese
 * display label and output file suffixes.
 */
package com.valleren.lx.common;

public class ServantConstants {

	public static enum FileType {
		IMAGE("img", "图片"), AUDIO("audio", "音频"), VIDEO("video", "视频");

		public static final String OUTPUT_PICTURE_SUFFIX_NAME = ".jpg";

		public static final String OUTPUT_AUDIO_SUFFIX_NAME = ".amr";

		public static final String OUTPUT_VIDEO_SUFFIX_NAME = ".mp4";

		public final String value;
		/**
		 * This field is separate from Enum.name(), which still returns the constant identifier
		 * such as IMAGE.
		 */
		public final String name;

		private FileType(String value, String name) {
			this.value = value;
			this.name = name;
		}
	}
}
