/*
 * Lets the user pick up to two brand tags and one age tag from fixed grids of image views,
 * flipping each with a 3D rotation when its state changes, and submits the chosen labels through
 * DeclarationPresenter. initView binds the views and posts RestoreSelectionTask, which replays the
 * session's stored DeclarationReq through toggleBrand and toggleAge so earlier choices reappear.
 * Brand labels travel as display strings with newlines removed, so the label-to-id lookups and
 * submit must agree on that form. Subclasses swap the layout and override the toggles, header
 * colouring and top-bar handling.
 */
package com.valleren.lx.servant.ui.me.declaration;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.core.Rotate3dAnimation;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.model.declaration.DeclarationReq;
import com.valleren.lx.servant.ui.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class DeclarationFragment extends TemplateBaseFragment implements View.OnClickListener {

	protected TopBar topBar;

	private View rootView;
	/**
	 * Holds every clickable brand and age tile; onClick routes a click by membership in these
	 * lists.
	 */
	private List<View> brandViews;
	private List<View> ageViews;

	/**
	 * Selection order matters here: index 0 is the oldest choice and is the one evicted when a new
	 * pick exceeds the limit.
	 */
	protected List<View> selectedBrandViews = new ArrayList<>();
	protected List<View> selectedAgeViews = new ArrayList<>();

	protected DeclarationPresenter presenter;

	/**
	 * Shared by all instances and applied to every flip, in milliseconds.
	 */
	static long animDuration = 600;

	/**
	 * Maps a brand view id to its normal or selected drawable and pairs it with the view in an
	 * IconToggle, which animateFlip installs as the animation listener. An id outside the six
	 * brands leaves the resource at -1.
	 */
	private IconToggle brandToggleIcon(View v, boolean toNormal) {
		int normarResId = -1;
		int selectedResId = -1;
		if (v.getId() == ServantIds.ms_item_brand_101) {
			normarResId = DrawableRes.ms_ic_item_brand_101_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_101_selected;
		} else if (v.getId() == ServantIds.ms_item_brand_102) {
			normarResId = DrawableRes.ms_ic_item_brand_102_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_102_selected;
		} else if (v.getId() == ServantIds.ms_item_brand_103) {
			normarResId = DrawableRes.ms_ic_item_brand_103_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_103_selected;
		} else if (v.getId() == ServantIds.ms_item_brand_104) {
			normarResId = DrawableRes.ms_ic_item_brand_104_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_104_selected;
		} else if (v.getId() == ServantIds.ms_item_brand_105) {
			normarResId = DrawableRes.ms_ic_item_brand_105_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_105_selected;
		} else if (v.getId() == ServantIds.ms_item_brand_106) {
			normarResId = DrawableRes.ms_ic_item_brand_106_normal;
			selectedResId = DrawableRes.ms_ic_item_brand_106_selected;
		}
		return new IconToggle((ImageView) v, toNormal ? normarResId : selectedResId);
	}

	/**
	 * Uses the same mapping as brandToggleIcon, for the five age tiles.
	 */
	private IconToggle ageToggleIcon(View v, boolean toNormal) {
		int normarResId = -1;
		int selectedResId = -1;
		if (v.getId() == ServantIds.ms_item_age_1) {
			normarResId = DrawableRes.ms_ic_item_age_1_normal;
			selectedResId = DrawableRes.ms_ic_item_age_1_selected;
		} else if (v.getId() == ServantIds.ms_item_age_2) {
			normarResId = DrawableRes.ms_ic_item_age_2_normal;
			selectedResId = DrawableRes.ms_ic_item_age_2_selected;
		} else if (v.getId() == ServantIds.ms_item_age_3) {
			normarResId = DrawableRes.ms_ic_item_age_3_normal;
			selectedResId = DrawableRes.ms_ic_item_age_3_selected;
		} else if (v.getId() == ServantIds.ms_item_age_4) {
			normarResId = DrawableRes.ms_ic_item_age_4_normal;
			selectedResId = DrawableRes.ms_ic_item_age_4_selected;
		} else if (v.getId() == ServantIds.ms_item_age_5) {
			normarResId = DrawableRes.ms_ic_item_age_5_normal;
			selectedResId = DrawableRes.ms_ic_item_age_5_selected;
		}

		return new IconToggle((ImageView) v, toNormal ? normarResId : selectedResId);
	}

	/**
	 * Reverse lookup from a stored label to a brand view id. Each resource string is compared with
	 * its line breaks removed, because submit sends labels in that form. An unmatched or null
	 * label gives -1.
	 */
	private int brandIdForLabel(String sName) {
		int resId = -1;

		if (getString(StringIds.ms_personal_tag_101).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_101;
		} else if (getString(StringIds.ms_personal_tag_102).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_102;
		} else if (getString(StringIds.ms_personal_tag_103).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_103;
		} else if (getString(StringIds.ms_personal_tag_104).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_104;
		} else if (getString(StringIds.ms_personal_tag_105).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_105;
		} else if (getString(StringIds.ms_personal_tag_106).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_brand_106;
		}

		return resId;
	}

	/**
	 * Returns the string resource id, not the text; submit resolves it and strips the newlines.
	 */
	private int brandLabelId(View v) {
		int resId = -1;

		if (v.getId() == ServantIds.ms_item_brand_101) {
			resId = StringIds.ms_personal_tag_101;
		} else if (v.getId() == ServantIds.ms_item_brand_102) {
			resId = StringIds.ms_personal_tag_102;
		} else if (v.getId() == ServantIds.ms_item_brand_103) {
			resId = StringIds.ms_personal_tag_103;
		} else if (v.getId() == ServantIds.ms_item_brand_104) {
			resId = StringIds.ms_personal_tag_104;
		} else if (v.getId() == ServantIds.ms_item_brand_105) {
			resId = StringIds.ms_personal_tag_105;
		} else if (v.getId() == ServantIds.ms_item_brand_106) {
			resId = StringIds.ms_personal_tag_106;
		}

		return resId;
	}

	/**
	 * Reverse lookup for the age label, with the same newline stripping and -1 when nothing
	 * matches.
	 */
	private int ageIdForLabel(String sName) {
		int resId = -1;

		if (getString(StringIds.ms_personal_age_desc_1).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_age_1;
		} else if (getString(StringIds.ms_personal_age_desc_2).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_age_2;
		} else if (getString(StringIds.ms_personal_age_desc_3).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_age_3;
		} else if (getString(StringIds.ms_personal_age_desc_4).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_age_4;
		} else if (getString(StringIds.ms_personal_age_desc_5).replaceAll("\n", "").equals(sName)) {
			resId = ServantIds.ms_item_age_5;
		}

		return resId;
	}

	/**
	 * Returns the age text exactly as stored in resources, newlines included.
	 */
	private String ageLabel(View v) {
		int resId = -1;

		if (v.getId() == ServantIds.ms_item_age_1) {
			resId = StringIds.ms_personal_age_desc_1;
		} else if (v.getId() == ServantIds.ms_item_age_2) {
			resId = StringIds.ms_personal_age_desc_2;
		} else if (v.getId() == ServantIds.ms_item_age_3) {
			resId = StringIds.ms_personal_age_desc_3;
		} else if (v.getId() == ServantIds.ms_item_age_4) {
			resId = StringIds.ms_personal_age_desc_4;
		} else if (v.getId() == ServantIds.ms_item_age_5) {
			resId = StringIds.ms_personal_age_desc_5;
		}

		return getString(resId);
	}

	/**
	 * Runs from RestoreSelectionTask after initView, so rootView is already set. With no stored
	 * declaration, nothing is selected.
	 */
	final void restoreSelection() {

		DeclarationReq req = ServantSession.getInstance().getDeclaration();
		if (req == null)
			return;

		if (req.getInterestLableTypes() != null && !req.getInterestLableTypes().isEmpty()) {

			int resId1 = brandIdForLabel(req.getInterestLableTypes().get(0));
			if (resId1 != -1) {
				toggleBrand(rootView.findViewById(resId1));
			}

			// Only the first two labels are read, and the second only when the list has exactly
			// two entries. Each is replayed through toggleBrand so the animation and the list
			// state stay in step.
			if (req.getInterestLableTypes().size() == 2) {
				int resId2 = brandIdForLabel(req.getInterestLableTypes().get(1));
				if (resId2 != -1) {
					toggleBrand(rootView.findViewById(resId2));
				}
			}
		}

		int resId = ageIdForLabel(req.getInterestAgeType());
		if (resId != -1) {
			toggleAge(rootView.findViewById(resId));
		}
	}

	@Override
	protected int getLayoutResId() {
		return LayoutIds.declaration_activity;
	}

	@Override
	protected void initView(View v) {
		topBar = (TopBar) v.findViewById(ServantIds.topbar);
		topBar.setBackUri(getBackIntentUri());

		TextView brand = (TextView) v.findViewById(ServantIds.ms_item_brand_title);
		TextView age = (TextView) v.findViewById(ServantIds.ms_item_age_title);
		View confirm = v.findViewById(ServantIds.ms_confirm);
		// The confirm button is optional in the layout, so every use of it is guarded.
		if (confirm != null) {
			confirm.setOnClickListener(this);
		}

		// The gender flag selects the title, the section headings and the confirm background;
		// hasColoredHeader lets a subclass keep the default background.
		if (ServantSession.getInstance().isFemale()) {
			if (hasColoredHeader()) {
				topBar.setBackgroundColor(getColor(ColorResources.ms_bg_declaration_tag_female));
				v.setBackgroundColor(getColor(ColorResources.ms_bg_declaration_tag_female));
			}
			topBar.setTitle(getString(StringIds.me_declaration_tag_female));
			brand.setText(StringIds.ms_personal_tag_female);
			age.setText(StringIds.ms_personal_age_female);
			if (confirm != null) {
				confirm.setBackgroundResource(DrawableRes.ms_bg_turn_confirm_female);
			}
		} else {
			if (hasColoredHeader()) {
				topBar.setBackgroundColor(getColor(ColorResources.ms_bg_declaration_tag_male));
				v.setBackgroundColor(getColor(ColorResources.ms_bg_declaration_tag_male));
			}
			topBar.setTitle(getString(StringIds.me_declaration_tag_male));
			brand.setText(StringIds.ms_personal_tag_male);
			age.setText(StringIds.ms_personal_age_male);
			if (confirm != null) {
				confirm.setBackgroundResource(DrawableRes.ms_bg_turn_confirm_male);
			}
		}

		View brand101 = v.findViewById(ServantIds.ms_item_brand_101);
		brand101.setOnClickListener(this);
		View brand102 = v.findViewById(ServantIds.ms_item_brand_102);
		brand102.setOnClickListener(this);
		View brand103 = v.findViewById(ServantIds.ms_item_brand_103);
		brand103.setOnClickListener(this);
		View brand104 = v.findViewById(ServantIds.ms_item_brand_104);
		brand104.setOnClickListener(this);
		View brand105 = v.findViewById(ServantIds.ms_item_brand_105);
		brand105.setOnClickListener(this);
		View brand106 = v.findViewById(ServantIds.ms_item_brand_106);
		brand106.setOnClickListener(this);

		// Order in these lists does not affect selection; they exist only for onClick's membership
		// checks.
		brandViews = new ArrayList<View>();
		brandViews.add(brand101);
		brandViews.add(brand102);
		brandViews.add(brand103);
		brandViews.add(brand104);
		brandViews.add(brand105);
		brandViews.add(brand106);

		View age1 = v.findViewById(ServantIds.ms_item_age_1);
		age1.setOnClickListener(this);
		View age2 = v.findViewById(ServantIds.ms_item_age_2);
		age2.setOnClickListener(this);
		View age3 = v.findViewById(ServantIds.ms_item_age_3);
		age3.setOnClickListener(this);
		View age4 = v.findViewById(ServantIds.ms_item_age_4);
		age4.setOnClickListener(this);
		View age5 = v.findViewById(ServantIds.ms_item_age_5);
		age5.setOnClickListener(this);

		ageViews = new ArrayList<View>();
		ageViews.add(age1);
		ageViews.add(age2);
		ageViews.add(age3);
		ageViews.add(age4);
		ageViews.add(age5);

		// Posting defers restoreSelection until after initView returns, so the tiles can be
		// measured before animateFlip reads their width and height for the rotation pivot.
		rootView = v;
		rootView.post(new RestoreSelectionTask(this));
	}

	/**
	 * Inside HomeActivity the declaration is hidden in place; under any other activity the host is
	 * finished with an empty result intent.
	 */
	public void goBack() {
		if (activity != null && activity instanceof HomeActivity) {
			HomeActivity homeActivity = (HomeActivity) activity;
			homeActivity.hideDeclarationAndInitPager();
		} else {
			finishWithResult(new Intent());
		}
	}

	/**
	 * Rotates the view about its own centre. fillAfter keeps the final angle, so a selected tile
	 * rests at 180 degrees until it is flipped back to 0. For example, a 100x60 tile pivots at
	 * (50, 30).
	 */
	private void animateFlip(View view, final Animation.AnimationListener listener, float fromDegrees, float toDegrees, long startOffset) {
		// Find center of the container
		final float centerX = view.getWidth() / 2.0f;
		final float centerY = view.getHeight() / 2.0f;

		final Rotate3dAnimation animation = new Rotate3dAnimation(fromDegrees, toDegrees, centerX, centerY);
		animation.setDuration(animDuration);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation.setStartOffset(startOffset);
		if (listener != null) {
			animation.setAnimationListener(listener);
		}
		view.startAnimation(animation);
	}

	protected void toggleBrand(View v) {
		if (v == null)
			return;

		// A second click on a selected brand deselects it and flips it back.
		if (selectedBrandViews.contains(v)) {
			selectedBrandViews.remove(v);
			animateFlip(v, brandToggleIcon(v, true), 180, 0, 0);
		} else {
			// At most two brands: picking a third evicts the oldest first. Selecting A, B, then C
			// leaves [B, C], with A flipped back to its normal icon.
			if (selectedBrandViews.size() == 2) {
				View vTmp = selectedBrandViews.remove(0);
				animateFlip(vTmp, brandToggleIcon(vTmp, true), 180, 0, 0);
			}
			selectedBrandViews.add((ImageView) v);
			animateFlip(v, brandToggleIcon(v, false), 0, 180, 0);
		}
	}

	protected void toggleAge(View v) {
		if (v == null)
			return;

		if (selectedAgeViews.contains(v)) {
			selectedAgeViews.remove(v);
			animateFlip(v, ageToggleIcon(v, true), 180, 0, 0);
		} else {
			// Age is a single choice, so any new pick first flips the previous one back.
			if (selectedAgeViews.size() == 1) {
				View vTmp = selectedAgeViews.remove(0);
				animateFlip(vTmp, ageToggleIcon(vTmp, true), 180, 0, 0);
			}
			selectedAgeViews.add((ImageView) v);
			animateFlip(v, ageToggleIcon(v, false), 0, 180, 0);
		}
	}

	protected boolean hasColoredHeader(){
		return true;
	}
	
	/**
	 * Requires at least one brand and one age. Otherwise it shows a toast for the first missing
	 * part and does not call the presenter.
	 */
	protected void submit() {
		if (selectedBrandViews.isEmpty()) {
			Toast.makeText(getActivity(), StringIds.ms_personal_tag_miss, Toast.LENGTH_SHORT).show();
		} else if (selectedAgeViews.isEmpty()) {
			Toast.makeText(getActivity(), StringIds.ms_personal_age_miss, Toast.LENGTH_SHORT).show();
		} else {

			List<String> strTmp = new ArrayList<String>();
			View vTmp = selectedBrandViews.get(0);
			// Newlines are stripped here to match brandIdForLabel's comparison on restore.
			strTmp.add(getString(brandLabelId(vTmp)).replaceAll("\n", ""));
			if (selectedBrandViews.size() == 2) {
				vTmp = selectedBrandViews.get(1);
				strTmp.add(getString(brandLabelId(vTmp)).replaceAll("\n", ""));
			}

			// The age goes out as ageLabel returns it, with the one or two brand labels in
			// selection order.
			presenter.submitDeclaration(ageLabel(selectedAgeViews.get(0)), strTmp);
		}
	}

	@Override
	public void onClick(View v) {
		// The tile lists are checked before the confirm id, so a tile is never treated as the
		// confirm button.
		if (brandViews.contains(v)) {
			toggleBrand(v);
		} else if (ageViews.contains(v)) {
			toggleAge(v);
		} else if (v.getId() == ServantIds.ms_confirm) {
			submit();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created here rather than in initView, so CustomDeclarationFragment, which replaces
		// initView, still has a presenter.
		presenter = new DeclarationPresenter();
		addController(presenter);
	};
}
