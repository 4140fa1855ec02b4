/*
 * A LXContactLogo whose inherited child views are replaced by the anything_logo_view layout. The
 * one- and two-argument constructors chain to the three-argument one, which clears the children,
 * inflates the layout and points the inherited logoImage and cornerImage at its two images.
 * showLogoWithCorner binds the logo through the inherited bindSelfContact and then sets a corner
 * if one is given.
 */
package com.valleren.lxanything.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.valleren.lx.help.R;
import com.valleren.view.LXContactLogo;

/**
 * Anything 个人LOGO显示控件
 *
 */
public class Anythinglogo extends LXContactLogo {

	public Anythinglogo(Context context) {
		this(context, null);
	}

	public Anythinglogo(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public Anythinglogo(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Drops whatever the superclass constructor added, so the inflated layout does not sit
		// beside the old views.
		removeAllViews();

		this.context = context;

		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.anything_logo_view, this);
		// Both ids must be AnythingCirculateImage views in the layout, or these casts throw
		// ClassCastException.
		logoImage = (AnythingCirculateImage) findViewById(R.id.lf_img_contact_logo);
		cornerImage = (AnythingCirculateImage) findViewById(R.id.lf_img_contact_corner);
	}
	/**
	 * 显示LOGO和角标
	 * @param aid
	 * @param logo 个人的LOGO
	 * @param cornerResId 角标信息，为0时不设置
	 */
	public void showLogoWithCorner(long aid, String logo, int cornerResId) {
		bindSelfContact(aid,logo);
		// With 0 the corner image is left as it was, so a corner set by an earlier call stays
		// visible.
		if(cornerResId != 0){
			cornerImage.setImageResource(cornerResId);
		}
	}

}
