package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleren.lx.help.R;
import com.valleren.lx.help.chatroom.ChatRoomPeopleBar;
import com.valleren.util.DensityUtil;
import com.valleren.util.ViewUtils;
import com.valleren.view.CircularImage;

public class MeetingRoomPeopleBar extends ChatRoomPeopleBar {

	public MeetingRoomPeopleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MeetingRoomPeopleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MeetingRoomPeopleBar(Context context) {
		super(context);
	}

	@Override
	protected void addAvatar(String url, boolean doAnimation) {
		int h = this.itemSize;
		// Each avatar cell is itemSize square with a 2dp margin; the image inside is shrunk by
		// twice that margin so it fits within the cell.
		int p = DensityUtil.dip2px(context, 2.0F);
		
		
		RelativeLayout item = new RelativeLayout(context);
		LinearLayout.LayoutParams param2 =new LinearLayout.LayoutParams(h, h);
		param2.setMargins(p, p, p, p);
		item.setLayoutParams(param2);
		CircularImage circularImage = new CircularImage(context);
		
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
		// Without animation the finished flag is set at once, so code waiting on it is not left
		// blocked.
		if(doAnimation) {
			Animation animation = this.createAddAnimation();
			animation.setAnimationListener(new PeopleBarAnimationListener(this));
			item.startAnimation(animation);
		trackAnimation(animation);
		} else {
			animationFinished=true;
		}
		// Mode 0 puts the new avatar first on screen; any other mode appends it last, but items
		// always gets it at index 0, so list order matches screen order only in mode 0.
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
		// The key is reset together with the lists so the next set of people is not treated as
		// unchanged.
		peopleKey="";
		setVisibility(View.GONE);
	}
	
}
