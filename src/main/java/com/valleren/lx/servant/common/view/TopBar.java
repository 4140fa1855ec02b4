/*
 * Inflates its layout into itself, finds the child views, applies the TopBar XML attributes, and
 * then wires click listeners. Those listeners are built with this bar, whose package-visible
 * fields listener, barClickListener, intentClassName and backTarget can be set after construction.
 * The static openBackUri, and its three aliases, start an in-app VIEW intent for a back URI. The
 * right-side setters control the text, the image, the avatar and the badge separately.
 */
package com.valleren.lx.servant.common.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.model.User;

/**
 * Title bar of the servant, queen and scene screens: a back button on the left, the title (and a
 * subtitle) in the middle, a text or an image button on the right with a badge over it. Without a
 * TopBarListener the back button finishes the screen (opening the back URI first, when one is
 * set) and the right button opens the activity named by topbarRightClassName.
 */
public class TopBar extends RelativeLayout {

	/** Takes clicks on the bar itself. */
	public interface OnBarClickListener {
		void onBarClick(View v);
	}

	TopBarListener listener;
	OnBarClickListener barClickListener;
	String intentClassName;
	/**
	 * Set by setBackUri; the bar only stores the value here.
	 */
	String backTarget;

	private TextView backView;
	private TextView titleView;
	private TextView subtitleView;
	private ImageView centerImage;
	private ImageView rightImage;
	private TextView rightText;
	private ImageView indicator;

	public TopBar(Context context) {
		this(context, null);
	}

	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.servant_topbar_layout, this);
		backView = (TextView) findViewById(R.id.topbar_back);
		titleView = (TextView) findViewById(R.id.topbar_title);
		subtitleView = (TextView) findViewById(R.id.topbar_subtitle);
		centerImage = (ImageView) findViewById(R.id.topbar_side_icon);
		rightImage = (ImageView) findViewById(R.id.topbar_button);
		rightText = (TextView) findViewById(R.id.topbar_right_text);
		indicator = (ImageView) findViewById(R.id.topbar_message_count);
		// A background set in XML is kept, and only a bar without one gets the default drawable.
		if (getBackground() == null) {
			setBackgroundResource(R.drawable.topbar_background);
		}

		// All attributes are read between this call and a.recycle, and none may be read after the
		// recycle.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
		// The back button is shown unless topbarIsLeftShow is false.
		backView.setVisibility(a.getBoolean(R.styleable.TopBar_topbarIsLeftShow, true) ? VISIBLE : GONE);
		setTitle(a.getString(R.styleable.TopBar_topbarTitle));
		String subtitle = a.getString(R.styleable.TopBar_topbarSubTitle);
		// The subtitle stays hidden unless the XML gives non-empty text, and no method here
		// changes it later.
		if (!TextUtils.isEmpty(subtitle)) {
			subtitleView.setText(subtitle);
			subtitleView.setVisibility(VISIBLE);
		}
		int centerRes = a.getResourceId(R.styleable.TopBar_topbarCenterImgRes, 0);
		if (centerRes != 0) {
			centerImage.setImageResource(centerRes);
			centerImage.setVisibility(VISIBLE);
		}
		// When topbarIsRightShow is false, neither setter runs, so the right views keep the
		// visibility set in the layout file.
		if (a.getBoolean(R.styleable.TopBar_topbarIsRightShow, true)) {
			setRightImgRes(a.getResourceId(R.styleable.TopBar_topbarRightImgRes, 0));
			setRightStr(a.getString(R.styleable.TopBar_topbarRightText));
		}
		intentClassName = a.getString(R.styleable.TopBar_topbarRightClassName);
		a.recycle();

		backView.setOnClickListener(new TopBarLeftClickListener(this));
		OnClickListener right = new TopBarIntentClickListener(this);
		rightImage.setOnClickListener(right);
		rightText.setOnClickListener(right);
		// Title clicks go to a TopBarListener only when one is set; otherwise they do nothing.
		titleView.setOnClickListener(new TitleClickListener());
		setOnClickListener(new TopBarClickListener(this));
	}

	private class TitleClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			if (listener != null) {
				listener.onTitleClick(v);
			}
		}
	}

	/**
	 * Opens the screen that the URI names (the screen that opened this one from a notification),
	 * when there is one; a null or empty URI opens nothing.
	 */
	public static void openBackUri(Context context, String uri) {
		if (context == null || TextUtils.isEmpty(uri)) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		// setPackage limits resolution to this app's own activities. CLEAR_TOP brings an existing
		// instance of the target forward and finishes the activities above it.
		intent.setPackage(context.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		try {
			// ActivityNotFoundException is a RuntimeException, so a URI that no activity here
			// accepts is swallowed.
			context.startActivity(intent);
		} catch (RuntimeException e) {
			// no screen takes that URI: the back button only closes this one
		}
	}

	/**
	 * This method and the two aliases below only delegate to openBackUri.
	 */
	public static void navigateBack(Context context, String uri) {
		openBackUri(context, uri);
	}

	public static void openBackActivity(Context context, String uri) {
		openBackUri(context, uri);
	}

	static void reportBack(Context context, String uri) {
		openBackUri(context, uri);
	}

	public void setBackUri(String uri) {
		backTarget = uri;
	}

	public void setTopbarListener(TopBarListener listener) {
		this.listener = listener;
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getRightText() {
		return rightText;
	}

	/** Shows the text on the right; null or empty hides it. */
	public void setRightStr(String text) {
		rightText.setText(text);
		rightText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
	}

	/** Shows the image button on the right; 0 hides it. */
	public void setRightImgRes(int resId) {
		if (resId == 0) {
			rightImage.setVisibility(GONE);
		} else {
			rightImage.setImageResource(resId);
			rightImage.setVisibility(VISIBLE);
		}
	}

	/** Shows the user's avatar as the right button. */
	public void setRightAvatar(User user) {
		rightImage.setVisibility(VISIBLE);
		// The avatar URL goes to the application's shared image loader, and a null user throws
		// here.
		LXApplication.getInstance().getImageLoader().displayImage(user.getAvatarUrl(), rightImage);
	}

	/** The image button on the right (the text stays). */
	public void setRightImageVisibility(int visibility) {
		// Shows or hides only the image; the text and the badge are unaffected.
		rightImage.setVisibility(visibility);
	}

	/** The badge over the right button. */
	public void setRightVisibility(int visibility) {
		indicator.setVisibility(visibility);
	}

	/**
	 * An alias of setRightVisibility, so both methods set only the badge.
	 */
	public void setIndicatorVisibility(int visibility) {
		setRightVisibility(visibility);
	}
}
