/*
 * Holds references to five TextViews and three RoundedImageViews for one row; it has no logic of
 * its own.
 */
package com.valleren.lx.queen.ui.adapter;

import android.widget.TextView;

import com.valleren.lx.servant.common.view.RoundedImageView;

class ListItemHolder {

	TextView firstText;
	TextView secondText;
	TextView thirdText;
	TextView fourthText;
	TextView fifthText;

	RoundedImageView firstAvatar;
	RoundedImageView secondAvatar;
	RoundedImageView thirdAvatar;

}
