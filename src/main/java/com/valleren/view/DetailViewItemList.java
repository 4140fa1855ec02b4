/*
 * An ArrayList of DetailItemData that also carries list-level settings: a title with its title
 * style, an edit style, and the text and click listener for a bottom button. Every constructor
 * passes its title and style through setData, so the title style default of 1 is always replaced
 * by the constructor argument.
 */
package com.valleren.view;

import android.view.View;

import java.util.ArrayList;
import java.util.Collection;

public class DetailViewItemList extends ArrayList<DetailItemData> {
	private static final long serialVersionUID = 2982573013954592277L;
	private String bottomButtonText;
	private String title = null;
	private int titleStyle = 1;
	private View.OnClickListener onBottomButtonClickListener;
	/**
	 * Stored separately from each item's own edit style; this class only holds the value.
	 */
	private int editStyle = 0;

	/**
	 * size is only the initial capacity; the list starts empty.
	 */
	public DetailViewItemList(int size, String title, int titleIsLeft) {
		super(size);
		setData(title, titleIsLeft);
	}

	public DetailViewItemList(String title, int titleIsLeft) {
		setData(title, titleIsLeft);
	}

	/**
	 * Copies the elements of data in its iteration order before the title is set.
	 */
	public DetailViewItemList(Collection<? extends DetailItemData> data,
			String title, int titleIsLeft) {
		super(data);
		setData(title, titleIsLeft);
	}

	/**
	 * Shifts every existing element one place to the right.
	 */
	public void addFirst(DetailItemData object) {
		add(0, object);
	}

	/**
	 * Same as add(object), because inserting at size() appends.
	 */
	public void addLast(DetailItemData object) {
		add(this.size(), object);
	}

	/**
	 * @return the bottomButtonText
	 */
	public String getBottomButtonText() {
		return bottomButtonText;
	}

	/**
	 * @return the editStyle
	 */
	public int getEditStyle() {
		return this.editStyle;
	}

	/**
	 * @return the onBottomButtonClickListener
	 */
	public View.OnClickListener getOnBottomButtonClickListener() {
		return onBottomButtonClickListener;
	}

	/**
	 * @return the title
	 */
	public final String getTitle() {
		return title;
	}

	public int getTitleStyle() {
		return titleStyle;
	}

	public void setBottomButtonText(String bottomButtonText) {
		this.bottomButtonText = bottomButtonText;
	}

	/**
	 * Package-private; the titleIsLeft argument of the constructors arrives here as titleStyle.
	 */
	void setData(String title, int titleStyle) {
		setTitle(title);
		setTitleStyle(titleStyle);
	}

	/**
	 * @param editStyle
	 *            the editStyle to set
	 */
	public void setEditStyle(int editStyle) {
		this.editStyle = editStyle;
	}

	/**
	 * @param onBottomButtonClickListener
	 *            the onBottomButtonClickListener to set
	 */
	public void setOnBottomButtonClickListener(
			View.OnClickListener onBottomButtonClickListener) {
		this.onBottomButtonClickListener = onBottomButtonClickListener;
	}

	/**
	 * @param title
	 *            the title to set
	 */
	public final void setTitle(String title) {
		this.title = title;
	}

	public void setTitleStyle(int titleStyle) {
		this.titleStyle = titleStyle;
	}

}
