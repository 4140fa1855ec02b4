/*
 * Shows a popup card for one room member, with the avatar, the name and a host or member label,
 * centred over a given view. The card's button goes through MemberDetailClickListener back to
 * openDetail, which closes the card and opens that member's contact details.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.ViewUtils;

/**
 * A room member's card over the room screen: avatar, name and whether they are the host; its
 * button shows the member's details.
 */
public class MemberPopup extends PopupWindow {
	final Activity activity;
	final CustomImMember member;

	public MemberPopup(Activity activity, CustomImMember member) {
		// The content is inflated without a parent, so the size comes from the WRAP_CONTENT values
		// passed here; the final true makes the popup focusable.
		super(LayoutInflater.from(activity).inflate(R.layout.popup_meetingroom_member, null),
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.activity = activity;
		this.member = member;
		View view = getContentView();
		ViewUtils.loadImage((ImageView) view.findViewById(R.id.iv_logo), member.getcLogo());
		((TextView) view.findViewById(R.id.tv_name)).setText(member.getcName());
		((TextView) view.findViewById(R.id.tv_desc)).setText(member.getMemberStatus() == 4 ? "房主" : "成员");
		view.findViewById(R.id.btn_detail).setOnClickListener(new MemberDetailClickListener(this));
	}

	public void showAt(View parent) {
		// Shows the card at the centre of the window that holds parent, with no offset.
		showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	void openDetail() {
		// Dismisses the card first, so it is not left over the screen that opens next.
		dismiss();
		CommonHelper.seeContactDetail(activity, member.getcAccountId());
	}
}
