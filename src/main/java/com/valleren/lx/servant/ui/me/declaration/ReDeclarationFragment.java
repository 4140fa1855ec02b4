/*
 * A variant of the tag picker for a repost layout. Its tiles are text views, and selection shows
 * as a swapped background and text colour instead of a flipped icon. The header keeps its default
 * colour. It keeps the base limits of two brands and one age, and sends the top-bar buttons to
 * ReDeclarationListener for submit and back.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.view.View;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;

public class ReDeclarationFragment extends DeclarationFragment {

	@Override
	protected int getLayoutResId() {
		return LayoutIds.declaration_repost_activity;
	}

	@Override
	protected void initView(View v) {
		// The base binds the tiles and posts the selection restore first; only the section
		// headings are then replaced with the repost wording.
		super.initView(v);

		TextView brand = (TextView) v.findViewById(ServantIds.ms_item_brand_title);
		TextView age = (TextView) v.findViewById(ServantIds.ms_item_age_title);
		if (ServantSession.getInstance().isFemale()) {
			brand.setText(StringIds.ms_personal_re_tag_female);
			age.setText(StringIds.ms_personal_re_age_female);
		} else {
			brand.setText(StringIds.ms_personal_re_tag_male);
			age.setText(StringIds.ms_personal_re_age_male);
		}

		topBar.setTopbarListener(new ReDeclarationListener(this));
	}

	/**
	 * setBackgroundResource can replace a view's padding with the drawable's own, so the padding
	 * is saved and reapplied to keep the tile text in place.
	 */
	private void setBackgroundKeepPadding(View v, int brandBtnBgFs) {
		int left = v.getPaddingLeft();
		int right = v.getPaddingRight();
		int top = v.getPaddingTop();
		int bot = v.getPaddingBottom();

		v.setBackgroundResource(brandBtnBgFs);

		v.setPadding(left, top, right, bot);
	}

	@Override
	protected synchronized void toggleBrand(View v) {
		if (v == null)
			return;
		if (selectedBrandViews.contains(v)) {
			selectedBrandViews.remove(v);
			setBackgroundKeepPadding(v, DrawableRes.queen_recommand_btn_unchecked_no);
			((TextView) v).setTextColor(getColor(ColorResources.normal_black));
		} else {
			// Adds first and trims afterwards, so the oldest of three is dropped. Picking A, B, C
			// leaves [B, C], and A returns to the unchecked look.
			selectedBrandViews.add(v);
			if (selectedBrandViews.size() > 2) {
				View vTmp = selectedBrandViews.remove(0);
				setBackgroundKeepPadding(vTmp, DrawableRes.queen_recommand_btn_unchecked_no);
				((TextView) vTmp).setTextColor(getColor(ColorResources.normal_black));
			}
			setBackgroundKeepPadding(v, DrawableRes.queen_recommand_btn_bg_fs);
			((TextView) v).setTextColor(getColor(ColorResources.ms_text_decalation_normal));
		}
	}

	@Override
	protected synchronized void toggleAge(View v) {
		if (v == null)
			return;

		if (selectedAgeViews.contains(v)) {
			selectedAgeViews.remove(v);
			setBackgroundKeepPadding(v, DrawableRes.queen_recommand_btn_unchecked_no);
			((TextView) v).setTextColor(getColor(ColorResources.normal_black));
		} else {
			selectedAgeViews.add(v);
			// Same add-then-trim with a limit of one, which keeps only the newest age.
			if (selectedAgeViews.size() > 1) {
				View vTmp = selectedAgeViews.remove(0);
				setBackgroundKeepPadding(vTmp, DrawableRes.queen_recommand_btn_unchecked_no);
				((TextView) vTmp).setTextColor(getColor(ColorResources.normal_black));
			}
			setBackgroundKeepPadding(v, DrawableRes.queen_recommand_btn_bg_fs);
			((TextView) v).setTextColor(getColor(ColorResources.ms_text_decalation_normal));
		}
	}
	
	@Override
	protected boolean hasColoredHeader() {
		return false;
	}
}
