/*
 * Lets the user pick one of twelve constellations from a grid and save the choice. onAttach loads
 * the name and time string arrays before initView builds the grid adapter from them. initView also
 * picks the title image and sets selectedIndex from the stored contact. confirmSelection shows a
 * dialog naming the current choice, and submitConstellation sends that choice to the server.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.servant.R;
import com.valleren.lx.servant.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.model.Contact;
import com.valleren.view.LXDialog;

import java.util.HashMap;
import java.util.Map;

import launcher.ChatLauncher;

public class ConstellationSelectFragment extends TemplateAbstractFragment {

	private ImageView titleImage;
	private TopBar topBar;
	private GridView gridView;
	private View constellationLayout;
	private String[] names;
	private String[] times;
	/**
	 * Zero-based index into names, times and iconResIds.
	 */
	int selectedIndex;
	private ConstellationGridAdapter adapter;

	/**
	 * Twelve icons, in the order used by the grid and by selectedIndex.
	 */
	private int[] iconResIds = { R.drawable.queen_constellation_aries,
			R.drawable.queen_constellation_taurus,
			R.drawable.queen_constellation_gemini,
			R.drawable.queen_constellation_cancer,
			R.drawable.queen_constellation_leo,
			R.drawable.queen_constellation_virgo,
			R.drawable.queen_constellation_libra,
			R.drawable.queen_constellation_scorpius,
			R.drawable.queen_constellation_sagittarius,
			R.drawable.queen_constellation_capricorn,
			R.drawable.queen_constellation_aquarius,
			R.drawable.queen_constellation_pisces };

	final void confirmSelection(){
		showConfirmDialog();
	}

	final void submitConstellation(){
		Map<String, Object> params = new HashMap<String, Object>();
		// The server value is one-based, so selectedIndex 0 is sent as 1.
		params.put("constellation", selectedIndex + 1);
		ConstellationSelectType	constellationSelectType = new ConstellationSelectType(this);
		RequestHelper.send(getAppId(), ApiEndpoint.tokenConstellation, params, constellationSelectType, new ConstellationSaveSuccessListener(this), new ConstellationSaveErrorListener(this));
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.constellation_select_frg;
	}

	@Override
	protected void initView(View contentView) {
		constellationLayout = contentView
				.findViewById(R.id.queen_constellation_layout);
		this.titleImage = (ImageView) contentView
				.findViewById(R.id.queen_con_title_img);
		topBar = (TopBar) contentView.findViewById(R.id.topbar);
		topBar.setBackgroundColor(Color.TRANSPARENT);
		topBar.setTopbarListener(new ConstellationSelectToolbarListener(this));
		gridView = (GridView) contentView.findViewById(R.id.gridview);
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new ConstellationGridAdapter(this,
				names, times, iconResIds, getActivity());
		gridView.setAdapter(adapter);
		// The title image depends on two things: whether this is the queen app or not, and whether
		// the current user is female.
		if(AppHelper.isQueen(getAppId())){
			if(AppHelper.getServiceById(getAppId()).isCurrentUserFemale()){
				this.titleImage.setImageResource(R.drawable.queen_img_con_female);
			}else{
				this.titleImage.setImageResource(R.drawable.queen_img_con_male);
			}
		}else{
			if(AppHelper.getServiceById(getAppId()).isCurrentUserFemale()){
				this.titleImage.setImageResource(R.drawable.king_img_con_male);
			}else{
				this.titleImage.setImageResource(R.drawable.king_img_con_female);
			}
		}

		gridView.setOnItemClickListener(new ConstellationSelectItemClickListener(this));
		Contact contact = ChatLauncher.getContact(LXApplication.getInstance(), String.valueOf(getAppId()), -3L);
		// A stored 0 maps to index 0, and any other stored value n maps to n - 1. For example, a
		// stored 5 gives index 4, and both 0 and 1 select the first entry.
		if(contact.getConstellation() == 0){
			selectedIndex = contact.getConstellation();
		}else{
			selectedIndex = contact.getConstellation() - 1;
		}
	}

	protected void showConfirmDialog() {
		// names[selectedIndex] needs both onAttach and initView to have run, and needs a stored
		// value of at most names.length.
		LXDialog dialog = new LXDialog(getActivity(), "", getString(R.string.constellation_selected, names[selectedIndex]), LXDialog.MODE.NORMAL);
		dialog.setPositiveText(getString(R.string.queen_post_trend_shiwei_confirm));
		dialog.setNegativeText(getString(R.string.constellation_revise));
		ViewGroup group = DeviceInfo.getRootView(dialog);
		// Hides the dialog's title panel, so only the message and the two buttons show.
		group.findViewById(R.id.topPanel).setVisibility(View.GONE);
		dialog.setAutoDismiss(true);
		dialog.setButtonListener(new ConstellationDialogListener(this));
		dialog.show();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// onAttach runs before initView in the fragment lifecycle, so names and times are filled
		// when the adapter is built.
		Resources res = getResources();
		names = res.getStringArray(R.array.constellationname);
		times = res.getStringArray(R.array.constellationtime);
	}

}
