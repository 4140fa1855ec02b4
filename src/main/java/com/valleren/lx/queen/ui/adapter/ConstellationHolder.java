/*
 * Plain view holder with package-private fields and no methods. The adapter in this package
 * assigns and reads each view directly.
 */
package com.valleren.lx.queen.ui.adapter;

import android.widget.TextView;

import com.valleren.lx.servant.common.view.RoundedImageView;

/**
 * The views of one constellation row: its name, its first three (names, avatars) and the
 * champion's figure.
 */
class ConstellationHolder {
	TextView constellationName;
	TextView championName;
	TextView championNum;
	TextView runnerUpName;
	TextView thirdName;
	RoundedImageView championAvatar;
	RoundedImageView runnerUpAvatar;
	RoundedImageView thirdAvatar;
}
