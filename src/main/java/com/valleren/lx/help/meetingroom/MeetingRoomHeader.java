/*
 * MeetingRoomHeader is a custom header view for a meeting room. It inflates its own layout, looks
 * up its child views, and gives each tappable child its own click listener object that takes a
 * reference back to this header. Those listeners can report an event code through forwardEvent to
 * the one HeaderEventListener the owner sets. Callers push state into the header: the topic, the
 * head counts, the logo, whether the right button shows, and the arrow visibility for the current
 * position in a list. The topic icon's visibility comes from the shared MeetingRoomManager
 * singleton.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.thirdpartylibs.blur.BlurHelper;
import com.valleren.util.CommonHelper;
import com.valleren.util.ViewUtils;
import com.valleren.view.CircularImage;

/**
 * 会客厅头部
 * 
 */
public class MeetingRoomHeader extends RelativeLayout {

	Activity activity;

	private HeaderEventListener listener;

	private View leftButton;
	private View rightButton;
	private View leftArrow;
	private View rightArrow;
	private CircularImage logo;
	CircularImage logoBottomBg;
	private TextView topic;
	private TextView peopleCount;
	ImageView bgImage;

	BlurHelper blurHelper;

	private View topicParent;
	private ImageView topicIcon;

	public MeetingRoomHeader(Context context) {
		super(context);
		// The context must be an Activity; the cast throws a ClassCastException for any other
		// context. All three constructors require this.
		this.activity = (Activity) context;
		initViews();
	}

	public MeetingRoomHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (Activity) context;
		initViews();
	}

	public MeetingRoomHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (Activity) context;
		initViews();
	}

	/**
	 * Events are dropped silently while no listener has been set.
	 */
	final void forwardEvent(int eventCode) {
		if (listener != null)
			listener.onEvent(eventCode);
	}

	private void initViews() {
		// Passing this as the root attaches the inflated children directly under this layout. That
		// is why the findViewById calls below can find them, so inflation has to come first.
		LayoutInflater.from(activity).inflate(
				R.layout.layout_meeting_room_header, this);

		leftButton = this.findViewById(R.id.meeting_room_header_left);
		rightButton = this.findViewById(R.id.meeting_room_header_right);
		leftArrow = this.findViewById(R.id.meeting_room_header_left_arrow);
		rightArrow = this.findViewById(R.id.meeting_room_header_right_arrow);
		logo = (CircularImage) findViewById(R.id.meeting_room_header_logo);
		logoBottomBg = (CircularImage) findViewById(R.id.meeting_room_header_logo_bottom_bg);
		topic = (TextView) findViewById(R.id.meeting_room_topic);
		topicParent = findViewById(R.id.meeting_room_topic_parent);
		topicIcon = (ImageView) findViewById(R.id.meeting_room_topic_icon);

		peopleCount = (TextView) findViewById(R.id.meeting_room_people_count);

		bgImage = (ImageView) findViewById(R.id.meeting_room_header_bg);

		// Listeners and blur are set up only after every view field has been assigned, because the
		// click listener setup dereferences those fields.
		initClickListeners();
		initBlur();
	}

	private void initBlur() {
		blurHelper = new BlurHelper(activity,
				new HeaderBlurCallback(this));
	}

	private void initClickListeners() {
		leftButton.setOnClickListener(new HeaderLeftClickListener(this));
		rightButton.setOnClickListener(new HeaderRightClickListener(this));

		leftArrow.setOnClickListener(new HeaderLeftArrowClickListener(this));
		rightArrow.setOnClickListener(new HeaderRightArrowClickListener(this));

		logo.setOnClickListener(new HeaderLogoClickListener(this));
		topicParent.setOnClickListener(new HeaderTopicClickListener(this));
	}

	/**
	 * 更新图标显示与隐藏
	 */
	public void updateTopicIcon() {
		// The decision is made by the shared manager, so calling this again after the manager's
		// state changes refreshes the icon.
		MeetingRoomManager mrm = MeetingRoomManager.getInstance();
		if (mrm.shouldShowTopicIcon()) {
			topicIcon.setVisibility(View.VISIBLE);
		} else {
			topicIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 更新左右箭头的显示与隐藏
	 * 
	 * @param position
	 *            当前位置
	 * @param size
	 *            总共多少个
	 */
	public void updateArrows(int position, int size) {
		// For example, position 2 of 5 shows both arrows. Position 0 of 1 hides both, because 0 is
		// also size - 1.
		if (position == 0) {
			leftArrow.setVisibility(View.GONE);
		} else {
			leftArrow.setVisibility(View.VISIBLE);
		}

		if (position == size - 1) {
			rightArrow.setVisibility(View.GONE);
		} else {
			rightArrow.setVisibility(View.VISIBLE);
		}

		// 位置为-1时全部隐藏
		if (position == -1) {
			leftArrow.setVisibility(View.GONE);
			rightArrow.setVisibility(View.GONE);
		}
	}

	public void setPeopleCount(int chatCount, int waitCount, int lookCount) {
		// For example, the values (3, 5, 10) produce "3人在聊   5人排队   10人旁观".
		peopleCount.setText(chatCount + "人在聊   " + waitCount + "人排队   "
				+ lookCount + "人旁观");
	}

	public View getRightButton() {
		return rightButton;
	}

	public void setListener(HeaderEventListener listener) {
		this.listener = listener;
	}

	public void setLogo(String logoUrl) {
		// The URL is expanded before loading, and the same expanded URL is given to the load
		// callback, so the callback sees exactly what was requested.
		logoUrl = ViewUtils.toFullUrl(logoUrl);
		CommonHelper.displayImageWithListener(logo, logoUrl,
				new HeaderLogoLoadCallback(this, logoUrl));
	}

	public void setShowRightButton(boolean isShow) {
		if (isShow) {
			rightButton.setVisibility(View.VISIBLE);
		}else{
			rightButton.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置话题
	 */
	public void setTopic(String topicStr) {
		topic.setText(topicStr);
	}

}
