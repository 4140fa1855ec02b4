/*
 * A reusable detail-screen row that inflates one layout holding a head area (logo, names, online
 * state), a plain title, a description line, a name/value item row and unread markers, and shows
 * only the sections chosen by viewType. A row is built either from raw type codes or from a
 * DetailItemData, whose title style, edit style and color index become viewType, style and
 * editStyle. findViews inflates the layout, looks up every child, applies section visibility,
 * attaches click forwarders and then pushes the item data into the setters. setItemData repeats
 * only the visibility and data steps for a new item. editStyle decides how the editable setters
 * mark a field, so it must be set before they run.
 */
package com.valleren.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.contact.MoodHelper;
import com.valleren.guide.AppSettings;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class DetailItemView extends LinearLayout {

	/**
	 * Type 2, the item row, is the default for views built from XML or with null data.
	 */
	private int viewType = 2;
	private int style = 0;
	/**
	 * Read by the three editable setters: 1 shows an arrow, 2 shows an arrow plus blue text, and
	 * any other value shows blue or black text without an arrow.
	 */
	private int editStyle = 0;
	private String headLogoUrl;
	private final Context context;
	/**
	 * Null unless given by the data constructor or setItemData; bindData, textOrDefault and both
	 * checkbox setters treat null as having no data.
	 */
	private DetailItemData itemData;

	FrameLayout headLogoLayout;
	ImageView headLogoImage;
	private TextView headLogoCoverText;
	private TextView headNameText;
	private TextView headName2Text;
	private TextView headName3Text;
	private ImageView headNameArrowImage;
	private ImageView itemQrImage;
	boolean headNameEditable;
	boolean headLogoEditable;
	OnClickListener headNameClickListener;
	OnClickListener headLogoClickListener;
	private Contact headContact;

	private TextView titleText;
	private TextView desText;
	boolean desEditable;
	private ImageView desArrowImage;
	private CheckBox desCheckBox;
	OnClickListener desClickListener;

	private TextView itemNameText;
	private TextView itemDesText;
	boolean itemEditable;
	private ImageView itemArrowImage;
	private CheckBox itemCheckBox;
	OnClickListener itemClickListener;

	private FrameLayout leftImageLayout;
	private ImageView leftImage;

	private ImageView leftNewMessageImage;
	private FrameLayout rightNewFrame;
	private ImageView rightNewMessageImage;
	private RelativeLayout rightNewCountLayout;
	private TextView rightNewCountText;
	private RelativeLayout leftNewCountLayout;
	private TextView leftNewCountText;

	private RelativeLayout headLayout;
	private LinearLayout desLayout;
	private RelativeLayout itemLayout;
	private ImageView onlineStateImage;
	View guideView;

	private View dividerAbove;
	private View dividerBelow;

	public DetailItemView(Context context, int viewType, int style, int editStyle) {
		super(context);
		this.context = context;
		this.viewType = viewType;
		this.style = style;
		this.editStyle = editStyle;
		findViews();
	}

	public DetailItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		findViews();
	}

	@SuppressLint("NewApi")
	public DetailItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		findViews();
	}

	public DetailItemView(Context context, DetailItemData data) {
		super(context);
		this.context = context;
		itemData = data;
		// All three fields are set before findViews because it applies viewType and binds the
		// data. editStyle takes the data's color index, not its edit style.
		viewType = data != null ? data.getTitleStyle() : 2;
		style = data != null ? data.getEditStyle() : 0;
		editStyle = data != null ? data.getColorIndex() : 0;
		findViews();
	}

	/**
	 * Blank text falls back to the subtitle, when there is item data, then to "未填写".
	 */
	private String textOrDefault(String txt) {
		if (TextUtil.isBlank(txt))
			if (itemData != null && !TextUtils.isEmpty(itemData.getSubtitle()))
				txt = itemData.getSubtitle();
			else
				txt = "未填写";
		return txt;
	}

	private int toVisibility(boolean v) {
		return v ? View.VISIBLE : View.GONE;
	}

	private void findViews() {

		// 导入布局文件
		final LayoutInflater inflater = LayoutInflater.from(context);
		// Inflating with this view as root attaches the layout's children directly to it, so every
		// findViewById below depends on this call.
		inflater.inflate(R.layout.detail_view_item, this);

		headLayout = (RelativeLayout) findViewById(R.id.head_rl);
		headLogoLayout = (FrameLayout) findViewById(R.id.head_logo_fl);
		headLogoImage = (ImageView) findViewById(R.id.head_logo_iv);
		onlineStateImage = (ImageView) findViewById(R.id.head_logo_online_state);
		guideView = findViewById(R.id.ll_guide_iv);
		headLogoCoverText = (TextView) findViewById(R.id.head_logo_cover_tv);
		headNameText = (TextView) findViewById(R.id.head_name_tv);
		headName2Text = (TextView) findViewById(R.id.head_name_tv_2);
		headName3Text = (TextView) findViewById(R.id.head_name_tv_3);
		headNameArrowImage = (ImageView) findViewById(R.id.head_name_arrow_iv);
		itemQrImage = (ImageView) findViewById(R.id.item_qr_iv);

		titleText = (TextView) findViewById(R.id.title_tv);

		desLayout = (LinearLayout) findViewById(R.id.des_ll);
		desText = (TextView) findViewById(R.id.des_tv);
		desArrowImage = (ImageView) findViewById(R.id.des_arrow_iv);
		desCheckBox = (CheckBox) findViewById(R.id.des_check);

		itemLayout = (RelativeLayout) findViewById(R.id.item_ll);
		itemNameText = (TextView) findViewById(R.id.item_name_tv);
		itemDesText = (TextView) findViewById(R.id.item_des_tv);
		itemArrowImage = (ImageView) findViewById(R.id.item_arrow_iv);
		itemCheckBox = (CheckBox) findViewById(R.id.item_check);

		leftImageLayout = (FrameLayout) findViewById(R.id.item_image_left_fl);
		leftImage = (ImageView) findViewById(R.id.item_image_left_iv);
		leftNewMessageImage = (ImageView) findViewById(R.id.item_new_message_left_iv);
		leftNewCountLayout = (RelativeLayout) findViewById(R.id.item_new_count_left_rl);
		leftNewCountText = (TextView) findViewById(R.id.item_new_count_left_tv);

		rightNewFrame = (FrameLayout) findViewById(R.id.item_new_right_fl);
		rightNewMessageImage = (ImageView) findViewById(R.id.item_new_message_right_iv);
		rightNewCountLayout = (RelativeLayout) findViewById(R.id.item_new_count_right_rl);
		rightNewCountText = (TextView) findViewById(R.id.item_new_count_right_tv);

		dividerAbove = findViewById(R.id.divider_above);
		dividerBelow = findViewById(R.id.divider_below);

		// Listeners are attached only here; setItemData later reapplies visibility and data but
		// keeps these listener objects.
		applyViewTypeVisibility();
		bindClickListeners();
		bindData();
	}

	/**
	 * Only shows and hides sections; types outside 0 to 4 keep the layout's defaults. Types 2 and 4
	 * set itemQrImage and itemDesText; other types leave them as they were.
	 */
	private void applyViewTypeVisibility() {
		if (viewType == 1) {
			headLayout.setVisibility(View.VISIBLE);
			titleText.setVisibility(View.GONE);
			desLayout.setVisibility(View.GONE);
			itemLayout.setVisibility(View.GONE);
		} else if (viewType == 2) {
			headLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			desLayout.setVisibility(View.GONE);
			itemQrImage.setVisibility(View.GONE);
			itemDesText.setVisibility(View.VISIBLE);
			itemLayout.setVisibility(View.VISIBLE);
		} else if (viewType == 0) {
			headLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.VISIBLE);
			desLayout.setVisibility(View.GONE);
			itemLayout.setVisibility(View.GONE);
		} else if (viewType == 3) {
			headLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			desLayout.setVisibility(View.VISIBLE);
			itemLayout.setVisibility(View.GONE);
		} else if (viewType == 4) {
			headLayout.setVisibility(View.GONE);
			titleText.setVisibility(View.GONE);
			desLayout.setVisibility(View.GONE);
			itemQrImage.setVisibility(View.VISIBLE);
			itemDesText.setVisibility(View.GONE);
			itemLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Pairs MOOD_ICONS_2 and MOOD_NAMES by index into maps keyed "mood_image" and "mood_title". If
	 * the arrays differ in length, it logs and returns an empty list rather than a partial one.
	 */
	private ArrayList<HashMap<String, Object>> getMoodDataList() {
		ArrayList<HashMap<String, Object>> moodList = new ArrayList<HashMap<String, Object>>();
		if (MoodHelper.MOOD_NAMES.length == MoodHelper.MOOD_ICONS_2.length) {
			for (int i = 0; i < MoodHelper.MOOD_NAMES.length; i++) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				item.put("mood_image", MoodHelper.MOOD_ICONS_2[i]);
				item.put("mood_title", MoodHelper.MOOD_NAMES[i]);
				moodList.add(item);
			}
		} else {
			Log.v("TAG", "表情数据不正确");
		}
		return moodList;
	}

	/**
	 * Each forwarder is given this view itself. The listener fields filled by the setters are
	 * stored separately, and these four objects are never replaced.
	 */
	private void bindClickListeners() {
		headLogoImage
				.setOnClickListener(new DetailItemHeadLogoClickForwarder(this));
		headLayout.setOnClickListener(new DetailItemExpandListener(this));
		itemLayout.setOnClickListener(new DetailItemRowClickForwarder(this));
		desLayout
				.setOnClickListener(new DetailItemDescriptionClickForwarder(this));
	}

	/**
	 * With null itemData nothing changes, so the child views keep whatever text and state they
	 * had. The switch reads the same title style that set viewType, so it fills the section
	 * applyViewTypeVisibility made visible; values outside 0 to 4 bind nothing.
	 */
	private void bindData() {
		if (itemData != null) {

			boolean changedOnLineState = itemData.isChecked();

			if (changedOnLineState) {
			}
			// the online state icon is hidden either way
			onlineStateImage.setVisibility(View.GONE);

			switch (itemData.getTitleStyle()) {

			case 0:
				setTitle(itemData.getKey());
				break;
			case 1:
				// Arguments are passed by position: the name becomes the logo id, the position
				// becomes the thumb resource and isSelectable becomes logo editability.
				setHeadInfo(itemData.getName(), itemData.getPosition(),
						itemData.isSelectable(), itemData.getContact(),
						itemData.getClickListener());
				setHeadNameInfo(itemData.getLabel(), itemData.isRequired(),
						itemData.getLongClickListener());

				setOnlineStateData(itemData.getLevel());

				if (TextUtils.isEmpty(itemData.getDescription()))
					headNameText.setText(itemData.getLabel());
				break;
			case 2:
				// Cases 2 and 4 share this positional mapping: label as description, isHidden as
				// left-image visibility, position as thumb resource, isReadonly as single-row
				// layout, isRequired as editable, isDimmed as checkbox visibility, and the
				// long-click listener as the item click listener.
				setItemInfo(itemData.getKey(), itemData.getLabel(),
						itemData.isHidden(), itemData.getPosition(),
						itemData.isReadonly(), itemData.isRequired(),
						itemData.isDimmed(), itemData.getLongClickListener(),
						itemData.getCheckedChangeListener());
				// setRightNewVisible below also sets leftNewMessageImage, so isDraggable, not
				// isRemovable, decides that image's final visibility.
				setLeftNewMessageVisible(itemData.isRemovable());
				// The count text shows the icon resource number as a string.
				setLeftNewCount(itemData.isClickable(), itemData.getIconRes());
				setRightNewVisible(itemData.isDraggable());
				// Overrides the checkbox set by setItemInfo, with isPinned as visibility.
				setItemCheck(itemData.isPinned(), itemData.getCheckedChangeListener());
				break;
			case 3:
				setDesInfo(itemData.getLabel(), itemData.isRequired(),
						itemData.getLongClickListener(), itemData.isDimmed(),
						itemData.getCheckedChangeListener());
				break;
			case 4:
				setItemInfo(itemData.getKey(), itemData.getLabel(),
						itemData.isHidden(), itemData.getPosition(),
						itemData.isReadonly(), itemData.isRequired(),
						itemData.isDimmed(), itemData.getLongClickListener(),
						itemData.getCheckedChangeListener());
				break;

			}
		}
	}

	/**
	 * Each background setter hides both dividers before setting its drawable.
	 */
	public void setFirstBackground() {
		hideDividers();
		setBackgroundResource(R.drawable.ic_preference_first);
	}

	/**
	 * Unlike the data constructor, this neither reinflates nor rebinds listeners. A null argument
	 * resets visibility to type 2 and leaves the displayed data unchanged.
	 */
	public void setItemData(DetailItemData data) {
		itemData = data;
		viewType = data != null ? data.getTitleStyle() : 2;
		style = data != null ? data.getEditStyle() : 0;
		editStyle = data != null ? data.getColorIndex() : 0;
		applyViewTypeVisibility();
		bindData();
	}

	/**
	 * There are three cases, checked in order. With a head contact, its logo is displayed and the
	 * guide view toggled. Otherwise a non-null logoId is displayed. Otherwise a default image is
	 * set and headLogoLayout is hidden.
	 */
	public void setHeadLogo(String logoId, int logoThumbRes) {
		headLogoUrl = logoId;
		headLogoLayout.setVisibility(VISIBLE);
		if (headContact != null) {
			CommonHelper.displayImage(this.headLogoImage,
					headContact.getcLogo());

			// The guide view appears only when setting 40 is off, the office is the default one
			// and the contact has no logo; any one of these failing hides it.
			if (AppSettings.getInstance().isEnabled(context, 40)
					|| !LXApplication.getInstance().isDefaultOffice()
					|| headContact.getcLogo() != null) {
				guideView.setVisibility(View.GONE);
			} else {
				guideView.setVisibility(View.VISIBLE);
			}

		} else if (logoId != null) {
			// headLogoLayout stays visible in this branch.
			CommonHelper.displayImage(this.headLogoImage, logoId);
		} else {
			if (headContact != null && headContact.getGender() == 2) {
				if (LXApplication.getInstance().isDefaultOffice()) {
					headLogoImage
							.setImageResource(R.drawable.default_girl_2);
				} else {
					headLogoImage
							.setImageResource(R.drawable.default_girl);
				}
			} else {
				if (LXApplication.getInstance().isDefaultOffice()) {
					headLogoImage
							.setImageResource(R.drawable.default_boy_2);
				} else {
					headLogoImage
							.setImageResource(R.drawable.default_boy);
				}
				headLogoLayout.setVisibility(GONE);
			}
		}
	}

	public void setHeadInfo(String logoId, int logoThumbRes,
			boolean editable, Contact contact,
			OnClickListener onClickListener) {
		// setHeadLogo reads headContact, so the contact passed here is set first.
		setHeadContact(contact);
		setHeadLogo(logoId, logoThumbRes);
		setHeadLogoEditable(editable);
		setOnHeadLogoClickListener(onClickListener);
	}

	/**
	 * Applies the item fields in order. setItemEditable reads editStyle, so set that first;
	 * setItemCheck resets the checked state from itemData.
	 */
	public void setItemInfo(String name, String des, boolean isSelectable,
			int thumbRes, boolean isSingleRow, boolean editable,
			boolean checkBoxVisible, OnClickListener clickListener,
			CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		setItemName(name);
		setItemDes(des);
		setLeftImage(isSelectable, thumbRes);
		setItemType(isSingleRow);
		setItemEditable(editable);
		setOnItemClickListener(clickListener);
		setItemCheck(checkBoxVisible, checkedChangeListener);
	}

	public void setHeadNameInfo(String name, boolean editable,
			OnClickListener clickListener) {
		setHeadName(name);
		setHeadNameEditable(editable);
		setOnHeadNameClickListener(clickListener);
	}

	public void setDesInfo(String des, boolean editable,
			OnClickListener clickListener, boolean checkBoxVisible,
			CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		setDes(des);
		setDesEditable(editable);
		setDesOnClickListener(clickListener);
		setDesCheck(checkBoxVisible, checkedChangeListener);
	}

	public void setLeftNewMessageVisible(boolean visible) {
		this.leftNewMessageImage.setVisibility(toVisibility(visible));
	}

	public void setLeftImage(boolean visible, int resId) {
		this.leftImageLayout.setVisibility(toVisibility(visible));
		this.leftImage.setImageResource(resId);
	}

	public void setDesCheck(boolean visible,
			CompoundButton.OnCheckedChangeListener changeListener) {
		desCheckBox.setVisibility(toVisibility(visible));
		// Checked state comes from itemData; a view without item data is unchecked.
		desCheckBox.setOnCheckedChangeListener(null);
		desCheckBox.setChecked(itemData != null && itemData.isExpanded());
		desCheckBox.setOnCheckedChangeListener(changeListener);
	}

	public void setMiddleBackground() {
		hideDividers();
		setBackgroundResource(R.drawable.ic_preference_middle);
	}

	/**
	 * Sets both the right-hand frame and leftNewMessageImage, overwriting any earlier
	 * setLeftNewMessageVisible.
	 */
	public void setRightNewVisible(boolean visible) {
		this.rightNewFrame.setVisibility(toVisibility(visible));
		this.leftNewMessageImage.setVisibility(toVisibility(visible));
	}

	/**
	 * newCount is shown as decimal text, so 7 becomes "7"; the value is not bounded.
	 */
	public void setLeftNewCount(boolean visible, int newCount) {
		leftNewCountLayout.setVisibility(toVisibility(visible));
		leftNewCountText.setText(newCount + "");
	}

	public void setItemCheck(boolean visible,
			CompoundButton.OnCheckedChangeListener checkedChangeListener) {
		this.itemCheckBox.setVisibility(toVisibility(visible));
		// Unchecked without itemData. The old listener is detached before the checked state is set,
		// so it does not receive this change.
		itemCheckBox.setOnCheckedChangeListener(null);
		this.itemCheckBox.setChecked(itemData != null && itemData.isExpanded());
		itemCheckBox.setOnCheckedChangeListener(checkedChangeListener);
	}

	public void setLastBackground() {
		hideDividers();
		setBackgroundResource(R.drawable.ic_preference_last);
	}

	public void setOneBackground() {
		hideDividers();
		setBackgroundResource(R.drawable.ic_preference_one);
	}

	public void hideDividers() {
		dividerAbove.setVisibility(View.GONE);
		dividerBelow.setVisibility(View.GONE);
	}

	/**
	 * Holds the data's color index when the view was built from DetailItemData.
	 */
	public int getEditStyle() {
		return editStyle;
	}

	public int getStyle() {
		return style;
	}

	public void setDes(String des) {
		desText.setText(textOrDefault(des));
	}

	/**
	 * Outcomes by editStyle: 1 toggles only the arrow; 2 shows the arrow and turns the text blue
	 * when editable, but leaves the color unchanged when not; other values hide the arrow and pick
	 * blue or blackzi. For example, with editStyle 2, calling true and then false keeps the text
	 * blue.
	 */
	public void setDesEditable(boolean desEditable) {
		this.desEditable = desEditable;

		if (editStyle == 1) {
			if (desEditable)
				desArrowImage.setVisibility(View.VISIBLE);
			else
				desArrowImage.setVisibility(View.GONE);
		} else if (editStyle == 2) {
			if (desEditable) {
				desArrowImage.setVisibility(View.VISIBLE);
				desText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			} else
				desArrowImage.setVisibility(View.GONE);
		} else {
			desArrowImage.setVisibility(View.GONE);
			if (desEditable)
				desText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			else
				desText.setTextColor(context.getResources().getColor(
						R.color.blackzi));
		}
	}

	public void setDesOnClickListener(OnClickListener desLayoutListener) {
		this.desClickListener = desLayoutListener;
	}

	/**
	 * Only stores the value. Fields already styled keep their look until an editable setter runs
	 * again.
	 */
	public void setEditStyle(int style) {
		this.editStyle = style;
	}

	public void setHeadContact(Contact headContact) {
		this.headContact = headContact;
	}

	public void setHeadLogoEditable(boolean headLogoEditable) {
		this.headLogoEditable = headLogoEditable;

		if (headLogoEditable)
			headLogoCoverText.setVisibility(View.VISIBLE);
		else
			headLogoCoverText.setVisibility(View.GONE);
	}

	/**
	 * The text is set as given, without textOrDefault, so blank stays blank.
	 */
	public void setHeadName(String name) {
		headNameText.setText(name);
	}

	public void setHeadName2(String name) {
		headName2Text.setText(name);
	}

	public void setHeadName3(String name) {
		headName3Text.setText(name);
	}

	/**
	 * Same editStyle rules as setDesEditable, applied to headNameArrowImage and headNameText.
	 */
	public void setHeadNameEditable(boolean headNameEditable) {
		this.headNameEditable = headNameEditable;

		if (editStyle == 1) {
			if (headNameEditable)
				headNameArrowImage.setVisibility(View.VISIBLE);
			else
				headNameArrowImage.setVisibility(View.GONE);
		} else if (editStyle == 2) {
			if (headNameEditable) {
				headNameArrowImage.setVisibility(View.VISIBLE);
				headNameText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			} else
				headNameArrowImage.setVisibility(View.GONE);
		} else {
			headNameArrowImage.setVisibility(View.GONE);
			if (headNameEditable)
				headNameText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			else
				headNameText.setTextColor(context.getResources().getColor(
						R.color.blackzi));
		}
	}

	public void setItemDes(String des) {
		itemDesText.setText(textOrDefault(des));
	}

	/**
	 * Same editStyle rules again, applied to itemArrowImage and itemDesText; the item name color
	 * is never changed.
	 */
	public void setItemEditable(boolean editable) {
		this.itemEditable = editable;

		if (editStyle == 1) {
			if (editable)
				itemArrowImage.setVisibility(View.VISIBLE);
			else
				itemArrowImage.setVisibility(View.GONE);
		} else if (editStyle == 2) {
			if (editable) {
				itemArrowImage.setVisibility(View.VISIBLE);
				itemDesText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			} else
				itemArrowImage.setVisibility(View.GONE);
		} else {
			itemArrowImage.setVisibility(View.GONE);
			if (editable)
				itemDesText.setTextColor(context.getResources().getColor(
						R.color.text_editable_blue));
			else
				itemDesText.setTextColor(context.getResources().getColor(
						R.color.blackzi));
		}
	}

	public void setItemName(String name) {
		itemNameText.setText(name);
	}

	/**
	 * The multi-row branch sets gravity on the name and pixel padding on both texts. The
	 * single-row branch resets neither, so a row switched from multi-row to single-row keeps them.
	 */
	public void setItemType(boolean isSingleRow) {

		if (isSingleRow) {
			itemDesText.setSingleLine(true);
			itemDesText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		} else {
			itemDesText.setSingleLine(false);
			itemNameText.setGravity(Gravity.TOP);
			itemNameText.setPadding(2, 5, 0, 0);
			itemDesText.setPadding(2, 5, 10, 0);
			itemDesText.setGravity(Gravity.CENTER_VERTICAL);
		}
	}

	public void setOnHeadLogoClickListener(OnClickListener headLogoClickListener) {
		this.headLogoClickListener = headLogoClickListener;
	}

	public void setOnHeadNameClickListener(OnClickListener headNameClickListener) {
		this.headNameClickListener = headNameClickListener;
	}

	public void setOnItemClickListener(OnClickListener clickListener) {
		this.itemClickListener = clickListener;
	}

	/**
	 * -1 and any unlisted value, such as 0, both give the offline drawable, so resId never stays
	 * 0.
	 */
	public void setOnlineStateData(int onlineState) {
		int resId = 0;
		switch (onlineState) {
		case -1:
			resId = R.drawable.state_offline;
			break;
		case 3:
			resId = R.drawable.state_invisible;
			break;
		case 1:
			resId = R.drawable.state_online;
			break;
		case 4:
			resId = R.drawable.state_afk;
			break;
		case 2:
			resId = R.drawable.state_busy;
			break;
		default:
			resId = R.drawable.state_offline;
			break;
		}
		this.onlineStateImage.setImageResource(resId);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

}
