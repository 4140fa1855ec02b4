package com.valleren.model;

/**
 * One row of a menu or settings list: a label (text), an optional name shown beside it, an icon,
 * and the action run when the row is chosen. A divide item only separates groups of rows.
 */
public class FunItem {

	public ConfirmCallback listener;

	private String name;
	private String text;
	private String title;
	private String bottomText;
	private String editText;
	private String flag;
	private int icon;
	private int rImage;
	private int type;
	private int newCount;
	private long id;
	private boolean enabled = true;
	private boolean divide;
	private boolean checked;
	private boolean enableArrow;

	public FunItem(boolean divide) {
		this.divide = divide;
	}

	public FunItem(String text, ConfirmCallback listener) {
		this.text = text;
		this.listener = listener;
	}

	public FunItem(String name, String text) {
		this.name = name;
		this.text = text;
	}

	public FunItem(String name, String text, ConfirmCallback listener, boolean enabled) {
		this.name = name;
		this.text = text;
		this.listener = listener;
		this.enabled = enabled;
	}

	public FunItem(String text, int icon, ConfirmCallback listener, boolean enabled) {
		this.text = text;
		this.icon = icon;
		this.listener = listener;
		this.enabled = enabled;
	}

	public ConfirmCallback getListener() {
		return listener;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBottomText() {
		return bottomText;
	}

	public void setBottomText(String bottomText) {
		this.bottomText = bottomText;
	}

	public void setEditText(String editText) {
		this.editText = editText;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getrImage() {
		return rImage;
	}

	public void setrImage(int rImage) {
		this.rImage = rImage;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getNewCount() {
		return newCount;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isDivide() {
		return divide;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public boolean isEnableArrow() {
		return enableArrow;
	}

	public void setEnableArrow(boolean enableArrow) {
		this.enableArrow = enableArrow;
	}
}
