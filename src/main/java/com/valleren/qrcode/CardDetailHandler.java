/*
 * Fills the card detail views on the activity's thread once message 1103 arrives. It reads the
 * contact that the contact listener stored on the activity, and it ignores every other message
 * code.
 */
package com.valleren.qrcode;

import android.os.Handler;
import android.os.Message;

import com.valleren.lx.res.DrawableResources;
import com.valleren.util.CommonHelper;

class CardDetailHandler extends Handler {
	final CardDetailActivity cardDetailActivity;
	CardDetailHandler(CardDetailActivity activity) {
		this.cardDetailActivity = activity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			return;

		case 1103:
			// The contact is stored before 1103 is posted, but it is checked again so that a null
			// contact leaves the views untouched.
			if (this.cardDetailActivity.contact != null) {
				this.cardDetailActivity.nameText.setText(this.cardDetailActivity.contact.getcName());
				this.cardDetailActivity.idText.setText("ID:" + CommonHelper.toRoomCode(this.cardDetailActivity.roomId));
				// A gender value of 1 selects the boy icon, and any other value selects the girl
				// icon.
				this.cardDetailActivity.genderIcon
						.setImageResource((this.cardDetailActivity.contact.getGender() == 1) ? DrawableResources.icon_public_gender_boy
								: DrawableResources.icon_public_gender_girl);
				// Both loaders get the same room, account and logo, and they differ only in the
				// last flag: true for the large avatar and false for the small one.
				this.cardDetailActivity.avatarLoader.bindContactWithClick(this.cardDetailActivity.roomId,
						this.cardDetailActivity.contact.getcAccountId(), this.cardDetailActivity.contact.getcLogo(),
						true, true);
				this.cardDetailActivity.smallAvatarLoader.bindContactWithClick(this.cardDetailActivity.roomId,
						this.cardDetailActivity.contact.getcAccountId(), this.cardDetailActivity.contact.getcLogo(),
						true, false);
			}
		}
	}
}
