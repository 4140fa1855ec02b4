/*
 * MeetingRoomPeopleBar extends ChatRoomPeopleBar to show participants as a row of round avatars.
 * setPeople splits a comma-separated list of URLs and adds an avatar for each URL not already
 * shown. Each avatar is a fixed-size cell holding a CircularImage with a small corner badge. When
 * animated, a new cell and the cells already present slide in together from the side chosen by
 * insertMode. clearPeople resets every collection and the duplicate key, and hides the bar.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.lx.help.R;
import com.valleren.lx.help.chatroom.ChatRoomPeopleBar;
import com.valleren.util.DensityUtil;
import com.valleren.util.ViewUtils;
import com.valleren.view.CircularImage;

import java.util.ArrayList;

public class MeetingRoomPeopleBar extends ChatRoomPeopleBar {

	private final Context context;
	/** The avatars shown, newest first; the avatar urls given; the last list given. */
	final ArrayList<View> items = new ArrayList<View>();
	final ArrayList<String> people = new ArrayList<String>();
	String peopleKey = "";
	/** Side of an avatar cell (px) and where a new one goes: 0 first, else last. */
	int itemSize;
	int insertMode = 0;
	boolean animationFinished = true;

	public MeetingRoomPeopleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Each avatar cell is 40dp square, converted to pixels for the current screen density.
		itemSize = DensityUtil.dip2px(context, 40.0F);
	}

	public MeetingRoomPeopleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		itemSize = DensityUtil.dip2px(context, 40.0F);
	}

	public MeetingRoomPeopleBar(Context context) {
		super(context);
		this.context = context;
		itemSize = DensityUtil.dip2px(context, 40.0F);
	}

	protected void addAvatar(String url, boolean doAnimation) {
		int h = this.itemSize;
		int p = DensityUtil.dip2px(context, 2.0F);
		
		
		RelativeLayout item = new RelativeLayout(context);
		LinearLayout.LayoutParams param2 =new LinearLayout.LayoutParams(h, h);
		param2.setMargins(p, p, p, p);
		item.setLayoutParams(param2);
		CircularImage circularImage = new CircularImage(context);
		
		// The image is smaller than its cell by the padding on each side. For example, with a 2px
		// padding, an 80px cell gives a 76px image.
		RelativeLayout.LayoutParams  param =new RelativeLayout.LayoutParams(h-p*2, h-p*2);
		param.addRule(RelativeLayout.CENTER_IN_PARENT);
		circularImage.setLayoutParams(param);
		circularImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		
		String urlStr=url;
		 
			ViewUtils.loadImage(circularImage, urlStr);
		
		
		ImageView icon=new ImageView(context);
		RelativeLayout.LayoutParams  iconparam =new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		iconparam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		icon.setLayoutParams(iconparam);
		icon.setImageResource(R.drawable.meeting_room_people_bar_icon);
		item.addView(circularImage);
		item.addView(icon);
		if(doAnimation) {
			Animation animation = this.createAddAnimation();
			animation.setAnimationListener(new PeopleBarAnimationListener(this));
			item.startAnimation(animation);
		// This runs before the new item is added to items, so it animates only the avatars already
		// shown. All of them share the same Animation instance as the new avatar.
		trackAnimation(animation);
		} else {
			animationFinished=true;
		}
		// items always gets the new view at index 0. Only the position in the layout differs: at
		// the front when insertMode is 0, otherwise at the end.
		if(insertMode==0) {
			items.add(0, item);
			addView(item, 0);
		} else {
			items.add(0, item);
			addView(item);
		}
		
	
	}

	public void clearPeople() {
		this.items.clear();
		this.removeAllViews();
		this.people.clear();
		peopleKey="";
		setVisibility(View.GONE);
	}
	

	/** Shows the avatars of a list of people (their avatar urls joined by commas), once a list. */
	public void setPeople(String content, boolean doAnimation) {
		// Repeating exactly the same string does nothing. A different string adds only URLs not
		// yet in people, and nothing is ever removed except by clearPeople.
		if (content == null || content.equals(peopleKey)) {
			return;
		}
		peopleKey = content;
		for (String url : content.split(",")) {
			// Empty pieces from ",," or a trailing comma are skipped. For example, "a,,b,a" adds a
			// and b once each.
			if (url.length() > 0 && !people.contains(url)) {
				people.add(url);
				addAvatar(url, doAnimation);
			}
		}
	}

	/** A new avatar slides in from the side it is added on. */
	Animation createAddAnimation() {
		animationFinished = false;
		// The slide starts one full view width to the left when insertMode is 0, otherwise one
		// width to the right. It ends at the view's own position and takes 400 ms.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, insertMode == 0 ? -1.0f : 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		animation.setDuration(400);
		return animation;
	}

	/** The avatars already shown move along with the new one. */
	void trackAnimation(Animation animation) {
		for (View item : items) {
			item.startAnimation(animation);
		}
	}
}
