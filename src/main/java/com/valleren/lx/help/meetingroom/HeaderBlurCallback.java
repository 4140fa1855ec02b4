/*
 * Receives the blurred bitmap from BlurHelper and shows it in the header's background image view.
 */
package com.valleren.lx.help.meetingroom;

import android.graphics.Bitmap;

import com.valleren.thirdpartylibs.blur.BlurHelper;

/**
 * The blurred room logo becomes the header's background.
 */
final class HeaderBlurCallback implements BlurHelper.Callback {
	final MeetingRoomHeader header;

	HeaderBlurCallback(MeetingRoomHeader header) {
		this.header = header;
	}

	@Override
	public void onBlurred(Bitmap blurred) {
		header.bgImage.setImageBitmap(blurred);
	}
}
