/*
 * A title bar that inflates a title area with a side icon and background image, plus three buttons
 * created only when first needed. Buttons are addressed by index: 1 is the left button, 3 and 4
 * are the two right buttons, and 2 is the middle area. inflateButton builds each button layout
 * from a ViewStub on first use and stores a TopBarViewHolder as the layout's tag; later calls
 * reach the button and its text views through that tag, so getButtonLayout must run before any tag
 * is read. Touches on a button layout go to a TopBarTouchListener built with its index, and
 * notifyClick maps that same index to the ThreeButtonListener callbacks. Child slot 2 of a button
 * layout is shared by the setBadge badge views, the progress bar and hideBadgeView.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;

import java.lang.reflect.Field;

public class TopBar extends RelativeLayout {

	/**
	 * Protected so subclasses such as TopBarIncludeCsb can switch the title's visibility.
	 */
	protected TextView titleView;

	/**
	 * The three button layouts stay null until their stub is inflated; middleLayout is found in
	 * initViews and is what index 2 returns.
	 */
	private RelativeLayout middleLayout, button1Layout, button2Layout, button3Layout;

	private ImageView sideIcon;

	/**
	 * The layout that initViews inflates; because initViews runs from the constructor, a subclass
	 * must assign its own value inside its initViews override before calling super.
	 */
	protected int layoutRes = R.layout.topbar_layout;

	private ImageView background;

	
	private View backgroundCover;

	/**
	 * The count from the previous setBadge call, -1 before any call.
	 */
	private int lastCount = -1;

	private Context context;

	/**
	 * leftStub feeds index 1, rightStub2 index 3 and rightStub index 4; a ViewStub can be inflated
	 * only once, so the resulting layouts are kept in the button fields.
	 */
	private ViewStub leftStub, rightStub,rightStub2;

	private LayoutInflater inflater;

	/**
	 * Receives button clicks through notifyClick.
	 */
	private ThreeButtonListener listener;

	/**
	 * Receives the views passed to dispatchClick.
	 */
	private TopBarClickCallback extraListener;

	

	private RelativeLayout sideIconLayout;
	/**
	 * context is stored before initViews because initViews and every later inflation read it.
	 */
	public TopBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TopBar(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	/*
	 * Puts the badge view at child index 2 of the button layout.
	 */
	@SuppressWarnings("deprecation")
	private void attachBadge(ViewGroup view, View badge, boolean count) {

		// Whatever sits in slot 2 is removed first, and any exception from the removal is
		// swallowed.
		try {
			view.removeViewAt(2);
		} catch (Exception e) {
		}

		// If another child has moved into slot 2 after the removal, that child is shown and the
		// new badge is not added; otherwise the new badge is inserted at slot 2.
		if (view.getChildAt(2) != null) {
			view.getChildAt(2).setVisibility(VISIBLE);
		} else {
			view.addView(badge, 2);
		}
	}

	/*
	 * Switches the button background between the drawable and its "_press"
	 * variant, looked up by the drawable's field name.
	 */
	void setButtonPressed(int index, boolean pressed) {
		try {
			RelativeLayout layout = getButtonLayout(index);
			Button button = ((TopBarViewHolder) layout.getTag()).button;

			// Hidden buttons keep their current background.
			if (button.getVisibility() == GONE || button.getVisibility() == INVISIBLE) {
				return;
			}

			// The private mBackgroundResource field is read from the class two levels above the
			// button's class, which for a plain Button is View; the code falls back to the
			// button's own class when there is no such ancestor.
			Class<? extends Button> c = button.getClass();
			Class<?> superClass = c.getSuperclass().getSuperclass();

			superClass = superClass == null ? c : superClass;

			Field backgroundField = superClass.getDeclaredField("mBackgroundResource");
			backgroundField.setAccessible(true);
			int resource = backgroundField.getInt(button);
			backgroundField.setAccessible(false);

			// The id is turned back into a name by scanning the generated R.drawable fields for
			// one holding the same value; if none matches, name stays empty.
			Field[] dFields = R.drawable.class.getDeclaredFields();

			String name = "";

			for (int i = 0; i < dFields.length; i++) {
				if (dFields[i].getInt(null) == resource) {
					name = dFields[i].getName();
					break;
				}
			}

			// Example: topbar_back_nor becomes topbar_back_nor_press when pressed, and
			// topbar_back_nor_press loses the suffix on release; a name already in the wanted
			// state returns early.
			if (pressed) {
				if (name.endsWith("_press")) {
					return;
				}
				name += "_press";
			} else {
				if (!name.endsWith("_press")) {
					return;
				}
				name = name.replace("_press", "");
			}

			// getIdentifier returns 0 when no drawable has the new name, so the button keeps its
			// current resource; any reflection failure above is swallowed and also leaves the
			// background unchanged.
			int rid = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			button.setBackgroundResource(rid != 0 ? rid : resource);
		} catch (Exception e) {
		}
	}

	public String getTitle() {
		return titleView.getText().toString();
	}

	public ImageView getTopBarBavkground() {
		return background;
	}

	public ThreeButtonListener getmListener() {
		return listener;
	}

	public TopBarClickCallback getmTListener() {
		return extraListener;
	}

	/**
	 * Margins are raw pixels. getButtonLayout(4) inflates the right button if it does not exist
	 * yet, and the bar is placed in slot 2, where setProgressVisible later looks for it.
	 */
	public void addProgressBar() {
		ProgressBar pb = new ProgressBar(context);

		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.setMargins(24, 24, 24, 24);
		pb.setLayoutParams(lp);

		getButtonLayout(4).addView(pb, 2);
	}

	/**
	 * Only indices 1, 3 and 4 have a stub. On first use the stub is inflated, the layout is stored
	 * in its field and a holder is tagged on it; later calls only make the existing layout visible
	 * again.
	 */
	private void inflateButton(int index) {
		RelativeLayout layout = null;
		ViewStub stub = null;

		switch (index) {
		case 1:
			layout = button1Layout;
			stub = leftStub;
			break;
		case 3:
			layout = button2Layout;
			stub = rightStub2;
			break;
		case 4:
			layout = button3Layout;
			stub = rightStub;
			break;
		}

		if (layout == null) {
			layout = (RelativeLayout) stub.inflate();

			switch (index) {
			case 1:
				button1Layout = layout;
				break;
			case 3:
				button2Layout = layout;
				break;
			case 4:
				button3Layout = layout;
				break;
			}

			final TopBarViewHolder holder = new TopBarViewHolder(this);

			layout.setTag(holder);

			holder.button = (Button) layout.findViewById(R.id.topbar_button);
			holder.button.setVisibility(VISIBLE);
			holder.button.setTextSize(16);

			
			holder.primaryText = (TextView) layout.findViewById(R.id.topbar_message_count);
			
			holder.primaryText.setVisibility(GONE);

			// The button and count text are made non-clickable so they do not consume touches
			// meant for the layout's TopBarTouchListener.
			holder.button.setClickable(false);
			holder.primaryText.setClickable(false);

			holder.secondaryText = (TextView) layout.findViewById(R.id.iv_msg_point);

			layout.setOnTouchListener(new TopBarTouchListener(this, index));
		} else {
			layout.setVisibility(VISIBLE);
		}
	}

	/**
	 * Passes the layout that matches the index to its callback; index 2, unknown indices and a
	 * null listener do nothing.
	 */
	final void notifyClick(int button) {
		if (listener != null) {
			switch (button) {
			case 1:
				listener.onButton1Click(button1Layout);
				break;
			case 3:
				listener.onButton2Click(button2Layout);
				break;
			case 4:
				listener.onButton3Click(button3Layout);
				break;
			}
		}
	}

	/**
	 * Creates button layouts as they are requested. Index 2 has a side effect: each call hides the
	 * title and side icon and hands middleLayout to the caller to fill. Indices outside 1 to 4
	 * return null.
	 */
	public RelativeLayout getButtonLayout(int index) {
		RelativeLayout result = null;

		switch (index) {
		case 1:
			if (button1Layout == null) {
				inflateButton(1);
			}

			result = button1Layout;
			break;
		case 2:
			titleView.setVisibility(GONE);
			sideIcon.setVisibility(GONE);

			result = middleLayout;
			break;
		case 3:
			if (button2Layout == null) {
				inflateButton(3);
			}

			result = button2Layout;
			break;
		case 4:
			if (button3Layout == null) {
				inflateButton(4);
			}

			result = button3Layout;
			break;
		}

		return result;
	}

	/**
	 * Runs from the constructor. The last step calls setButtonBackground for index 1, which
	 * inflates the left button, so the bar starts with its left button showing the back drawable.
	 */
	protected void initViews() {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(layoutRes, this);

		middleLayout = (RelativeLayout) findViewById(R.id.middle_layout);
		titleView = (TextView) findViewById(R.id.topbar_title);
		background = (ImageView) findViewById(R.id.top_bar_background);
		
		backgroundCover = findViewById(R.id.top_bar_background_cover);
		
		sideIcon = (ImageView) findViewById(R.id.topbar_side_icon);

		
		sideIconLayout = (RelativeLayout) findViewById(R.id.topbar_side_icon_lay);

		leftStub = (ViewStub) findViewById(R.id.left_layout);

		rightStub = (ViewStub) findViewById(R.id.right_layout);
		rightStub2 = (ViewStub) findViewById(R.id.right_layout2);

		// A layout without the background image leaves background null, so the default image is
		// skipped.
		if (background != null)
			background.setImageResource(R.drawable.topbar_background);

		setButtonBackground(R.drawable.topbar_back_nor, 1);
	}

	/**
	 * Uses the holder's secondaryText rather than slot 2, so it works independently of setBadge;
	 * hideBadge undoes it. It also makes the layout visible.
	 */
	public void showBadge(int index, int count) {
		RelativeLayout layout = getButtonLayout(index);

		layout.setVisibility(VISIBLE);
		layout.setBackgroundResource(R.color.transparent);

		final TopBarViewHolder holder = (TopBarViewHolder) layout.getTag();
		holder.secondaryText.setText("" + count);
		holder.secondaryText.setVisibility(VISIBLE);
	}

	/**
	 * A count of zero or less shows a 20 px dot; a positive count shows the number in a 17dp view.
	 * Both are anchored left of and above the button, and negative right and bottom margins pull
	 * them over the button's top-left corner. Example: count 3 gives a 17dp circle reading 3 that
	 * overlaps the corner by 12dp.
	 */
	public void setBadge(int index, int type, int count) {
		RelativeLayout layout = getButtonLayout(index);

		boolean addBadge = lastCount != count;
		lastCount = count;

		if (count <= 0) {
			ImageView i = new ImageView(context);

			i.setBackgroundResource(R.drawable.point);

			LayoutParams lp = new LayoutParams(20, 20);
			if (type == 1) {
				lp.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
				lp.addRule(RelativeLayout.ABOVE, R.id.topbar_button);

				lp.setMargins(0, 0, -20, -20);
			} else {
				lp.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
				lp.addRule(RelativeLayout.ABOVE, R.id.topbar_button);

				lp.setMargins(0, 0, -20, -20);
			}

			i.setLayoutParams(lp);

			attachBadge(layout, i, addBadge);
		} else {
			TextView tv = new TextView(context);
			tv.setTextSize(7);
			tv.setTextColor(Color.WHITE);

			tv.setGravity(Gravity.CENTER);
			tv.setText(count + "");
			tv.setBackgroundResource(R.drawable.p_count);

			LayoutParams lp = new LayoutParams(DensityUtil.dpToPx(context, 17), DensityUtil.dpToPx(context, 17));

			if (type == 1) {

				lp.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
				lp.addRule(RelativeLayout.ABOVE, R.id.topbar_button);

				lp.setMargins(0, 0, -DensityUtil.dpToPx(context, 12), -DensityUtil.dpToPx(context, 12));
			} else {
				lp.addRule(RelativeLayout.LEFT_OF, R.id.topbar_button);
				lp.addRule(RelativeLayout.ABOVE, R.id.topbar_button);

				lp.setMargins(0, 0, -DensityUtil.dpToPx(context, 12), -DensityUtil.dpToPx(context, 12));
			}

			tv.setLayoutParams(lp);

			attachBadge(layout, tv, addBadge);

		}

	}

	public void setButtonVisible(int index, boolean visible) {
		RelativeLayout layout = getButtonLayout(index);
		if (visible) {
			layout.setVisibility(VISIBLE);
		} else {
			layout.setVisibility(GONE);
		}
	}

	public void dispatchClick(View v) {
		if (extraListener != null) {
			extraListener.onViewClick(v);
		}
	}

	/**
	 * The subtitle view is looked up on each call and must exist in the inflated layout.
	 */
	public void setSubtitle(String s) {
		TextView tv = (TextView) findViewById(R.id.topbar_subtitle);

		tv.setVisibility(VISIBLE);

		tv.setText(s);
	}

	/**
	 * Null or empty text changes only the layout background. Otherwise the button's drawable is
	 * cleared so the text shows, and the count text is hidden.
	 */
	public void setButtonText(String text, int index) {
		final RelativeLayout layout = getButtonLayout(index);

		layout.setBackgroundResource(R.color.transparent);

		final TopBarViewHolder holder = (TopBarViewHolder) layout.getTag();

		if (!TextUtils.isEmpty(text)) {
			holder.button.setBackgroundResource(android.R.color.transparent);
			holder.button.setText(text);
			holder.button.setTextSize(16);

			holder.primaryText.setVisibility(GONE);
		}
	}

	/**
	 * Index 2 is skipped: the second text goes to index 3 and the third to index 4.
	 */
	public void setButtonTexts(String t1, String t2, String t3) {
		setButtonText(t1, 1);
		setButtonText(t2, 3);
		setButtonText(t3, 4);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	/**
	 * Ids of zero or less are ignored, and the icon is not hidden.
	 */
	public void setTitleSideImg(int resourceId) {
		if (resourceId > 0) {
			sideIcon.setVisibility(VISIBLE);
			sideIcon.setImageResource(resourceId);
		}
	}

	public void setTitleTextColor(int color) {
		titleView.setTextColor(color);
	}

	public void setupBar(String title, boolean btn1, boolean btn2, boolean btn3) {
		setTitle(title);
		setButtonsVisible(btn1, btn2, btn3);
	}

	@Deprecated
	public void setupBarWithProgress(String title, boolean btn1, boolean btn2, boolean btn3, boolean progress) {
		setupBar(title, btn1, btn2, btn3);

		if (progress) {
			addProgressBar();
			setProgressVisible(true);
		}
	}

	public void setSideIconVisible(boolean visible) {
		if (visible) {
			sideIcon.setVisibility(VISIBLE);
		} else {
			sideIcon.setVisibility(GONE);
		}
	}

	public void setButtonsVisible(boolean btn1, boolean btn2, boolean btn3) {
		// Index 3 is shown only when index 4 is also requested, so btn2 true with btn3 false hides
		// index 3. Hidden buttons that were never inflated stay uninflated.
		btn2 = btn3 && btn2;

		if (btn1) {
			inflateButton(1);
		} else {
			if (button1Layout != null) {
				button1Layout.setVisibility(GONE);
			}
		}

		if (btn3) {
			inflateButton(4);
		} else {
			if (button3Layout != null) {
				button3Layout.setVisibility(GONE);
			}
		}

		if (btn2) {
			inflateButton(3);
		} else {
			if (button2Layout != null) {
				button2Layout.setVisibility(GONE);
			}
		}
	}
	
	/**
	 * The constructors attach no title or side-icon click handlers; this call adds them and also
	 * shows the side icon.
	 */
	public void bindListeners() {
		titleView.setOnClickListener(new TopBarClickListener(this));

		sideIconLayout.setOnClickListener(new TopBarButtonListener(this));

		setSideIconVisible(true);
	}

	/**
	 * Hides the button and count text but keeps the layout and slot 2, and returns the layout so
	 * the caller can fill it.
	 */
	public RelativeLayout clearButton(int index) {
		RelativeLayout layout = getButtonLayout(index);

		final TopBarViewHolder holder = (TopBarViewHolder) layout.getTag();

		holder.button.setVisibility(GONE);
		holder.primaryText.setVisibility(GONE);

		return layout;
	}

	/**
	 * A resId of zero or less leaves the button unchanged. Otherwise the layout and button are
	 * shown and the text is cleared so only the drawable appears.
	 */
	public void setButtonBackground(int resId, int index) {
		RelativeLayout layout = getButtonLayout(index);

		layout.setBackgroundResource(R.color.transparent);

		final TopBarViewHolder holder = (TopBarViewHolder) layout.getTag();

		if (resId > 0) {
			layout.setVisibility(VISIBLE);
			holder.button.setVisibility(VISIBLE);
			holder.button.setBackgroundResource(resId);
			holder.button.setText("");
			holder.primaryText.setVisibility(GONE);
		}
	}

	/**
	 * The second id goes to index 3 and the third to index 4.
	 */
	public void setButtonBackgrounds(int button1ResId, int button2ResId, int button3ResId) {
		setButtonBackground(button1ResId, 1);
		setButtonBackground(button2ResId, 3);
		setButtonBackground(button3ResId, 4);
	}

	public void setBackgroundImageRes(int resourceId) {
		this.setBackgroundResource(resourceId);
	}

	/**
	 * Only replaces the field; the view hierarchy is not changed.
	 */
	public void setTopBarBavkground(ImageView background) {
		this.background = background;
	}

	public void setmListener(ThreeButtonListener listener) {
		this.listener = listener;
	}

	public void setmTListener(TopBarClickCallback listener) {
		this.extraListener = listener;
	}

	@Deprecated
	public void setProgressVisible(boolean visible) {

		// Reads button3Layout directly, so index 4 must already be inflated, for example by
		// setButtonsVisible or getButtonLayout(4).
		if (button3Layout.getChildAt(2) == null) {
			addProgressBar();
		}

		if (visible) {
			button3Layout.getChildAt(2).setVisibility(VISIBLE);
			// Index 4 is button3Layout, where the progress bar lives.
			clearButton(4);
		} else {
			button3Layout.getChildAt(2).setVisibility(GONE);
			((TopBarViewHolder) button3Layout.getTag()).button.setVisibility(VISIBLE);
		}
	}

	public void hideBadge(int index) {
		RelativeLayout layout = getButtonLayout(index);

		layout.setVisibility(VISIBLE);
		layout.setBackgroundResource(R.color.transparent);

		final TopBarViewHolder holder = (TopBarViewHolder) layout.getTag();
		holder.secondaryText.setVisibility(GONE);
		
	}

	@Deprecated
	public void setButton3Visible(boolean visible) {
		setButtonVisible(4, visible);
	}

	/**
	 * Hides whatever occupies slot 2, whether a setBadge view or the progress bar.
	 */
	public void hideBadgeView(int index) {
		RelativeLayout layout = getButtonLayout(index);

		if (layout.getChildAt(2) != null) {
			layout.getChildAt(2).setVisibility(GONE);
		}
	}

	@Deprecated
	public Button getButton1() {
		if (button1Layout == null) {
			inflateButton(1);
		}

		return ((TopBarViewHolder) button1Layout.getTag()).button;
	}

	@Deprecated
	public Button getButton2() {
		if (button2Layout == null) {
			inflateButton(3);
		}

		return ((TopBarViewHolder) button2Layout.getTag()).button;
	}

	@Deprecated
	public Button getButton3() {
		if (button3Layout == null) {
			inflateButton(4);
		}

		return ((TopBarViewHolder) button3Layout.getTag()).button;
	}

	@Deprecated
	public Button getImage1() {
		if (button1Layout == null) {
			inflateButton(1);
		}

		return ((TopBarViewHolder) button1Layout.getTag()).button;
	}

	@Deprecated
	public Button getImage2() {
		if (button2Layout == null) {
			inflateButton(3);
		}

		return ((TopBarViewHolder) button2Layout.getTag()).button;
	}

	@Deprecated
	public Button getImage3() {
		if (button3Layout == null) {
			inflateButton(4);
		}

		return ((TopBarViewHolder) button3Layout.getTag()).button;
	}

	// The names that callers use for the methods above.
	public RelativeLayout getButton(int index) { return getButtonLayout(index); }
	public RelativeLayout getItemLayout(int index) { return getButtonLayout(index); }
	public void initTitle(String title, boolean btn1, boolean btn2, boolean btn3) { setupBar(title, btn1, btn2, btn3); }
	public void setup(String title, boolean btn1, boolean btn2, boolean btn3) { setupBar(title, btn1, btn2, btn3); }
	public void setup(String title, boolean btn1, boolean btn2, boolean btn3, boolean progress) { setupBarWithProgress(title, btn1, btn2, btn3, progress); }
	public void setRightImageShown(boolean visible) { setButtonVisible(4, visible); }
	public void setImageAt(int resId, int index) { setButtonBackground(resId, index); }
	public void setTitle(String title, boolean btn1, boolean btn2, boolean btn3) { setupBar(title, btn1, btn2, btn3); }
	public void setButtonText(String t1, String t2, String t3) { setButtonTexts(t1, t2, t3); }
}
