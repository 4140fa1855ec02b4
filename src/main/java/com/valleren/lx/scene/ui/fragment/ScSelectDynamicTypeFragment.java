/*
 * Lets the user choose how a new dynamic is unlocked (free, jiabin or gift) and then publishes it.
 * onCreate takes the dynamic, its content and an optional audio file from the arguments. initViews
 * wires three option rows to radio buttons and starts loading the scene's goods for a gift grid.
 * selectedType and selectedGoodsIndex hold the choice until submitDynamic gathers the photos and
 * audio, stamps the type and any gift onto the dynamic, and hands both to DynamicPublisher.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valleren.lx.common.base.fragment.TemplateAbstractFragment;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.Goods;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.ui.helper.DynamicPublisher;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.model.file.UploadFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScSelectDynamicTypeFragment extends TemplateAbstractFragment implements View.OnClickListener {
	private TopBar topBar;
	private View freeItem;
	private View jiabinItem;
	private View giftItem;
	/**
	 * Indices 0, 1 and 2 match the free, jiabin and gift rows and the values of selectedType.
	 */
	private RadioButton typeButtons[];
	private TextView giftText;
	GridView giftGrid;
	/**
	 * 0 by default, so submitting without tapping a row stamps type 0 on the dynamic.
	 */
	private int selectedType = 0;

	GoodsAdapter goodsAdapter;
	/**
	 * Position of the chosen gift in goodsAdapter; submitDynamic checks it against the adapter's
	 * count.
	 */
	int selectedGoodsIndex = 0;

	private UploadFile audioFile;

	private ScDynamic dynamic;

	private ScDynamicContent dynamicContent;

	@Override
	protected void initViews(View view) {
		topBar = (TopBar) view.findViewById(R.id.topbar);
		topBar.setTopbarListener(new SelectTypeTopbarListener(this));

		typeButtons = new RadioButton[] {
				(RadioButton) view.findViewById(R.id.free_bt),
				(RadioButton) view.findViewById(R.id.jiabin_bt),
				(RadioButton) view.findViewById(R.id.gift_bt) };
		freeItem = view.findViewById(R.id.free_dynamic_item);
		freeItem.setOnClickListener(this);
		jiabinItem = view.findViewById(R.id.jiabin_dynamic_item);
		jiabinItem.setOnClickListener(this);
		giftItem = view.findViewById(R.id.gift_dynamic_item);
		giftItem.setOnClickListener(this);

		giftText = (TextView) view.findViewById(R.id.gift_text);
		giftGrid = (GridView) view.findViewById(R.id.gift_group);

		loadGoods();

		giftGrid.setOnItemClickListener(new GiftItemClickListener(this));
	}

	private void loadGoods() {
		GoodsTypeToken typeToken = new GoodsTypeToken(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sceneId", getSceneId());
		params.put("pageNum", 1);
		// Asks for a single page of up to 100 goods for this scene.
		params.put("pageSize", 100);
		SceneHttpClient.request(SceneApi.getGoodsListUrl(), params, typeToken,
				new GoodsSuccessListener(this), new GoodsErrorListener(this));
	}

	private void showGiftGrid() {
		giftGrid.setVisibility(View.VISIBLE);
		// The arrow icon follows the grid: up when the grid is shown, down when it is hidden.
		giftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
	}

	private void hideGiftGrid() {
		giftGrid.setVisibility(View.GONE);
		giftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
	}

	final void submitDynamic() {
		// Photos are added first and the audio file last, in the order handed to the publisher.
		List<Object> contentList = new ArrayList<Object>();
		if (dynamicContent != null && dynamicContent.getPhotoList() != null && dynamicContent.getPhotoList().size() > 0) {
			contentList.addAll(dynamicContent.getPhotoList());
		}

		if (audioFile != null) {
			contentList.add(audioFile);
		}

		if (dynamic != null) {
			switch (selectedType) {
			case 0:// 免费的动态
				dynamic.setDynamicType(0);
				break;
			case 1:
				dynamic.setDynamicType(1);
				break;
			case 2:// 礼物动态
				// With no goods loaded, or an index past the end, submission stops here: nothing
				// is published and the screen stays open.
				if (goodsAdapter == null || selectedGoodsIndex >= goodsAdapter.getCount()) {
					return;
				}
				dynamic.setDynamicType(2);
				dynamic.setUnlockGoodsId(goodsAdapter.getItem(selectedGoodsIndex).getId());
				// One unit of the chosen gift unlocks the dynamic; the attached Goods carries only
				// the gift's name.
				dynamic.setUnlockGoodsNum(1);
				Goods goods = new Goods();
				goods.setName(goodsAdapter.getItem(selectedGoodsIndex).getName());
				dynamic.setUnlockGoodsInfo(goods);
				break;
			default:
				break;
			}
		}

		DynamicPublisher.publish(dynamic, contentList);
		// The result is set before finishing so the caller receives RESULT_OK.
		getActivity().setResult(Activity.RESULT_OK);
		finishActivity();
	}

	private void selectType(int index) {
		// Checks only the button at the given index and clears the others; the caller sets
		// selectedType separately.
		for (int i = 0; i < typeButtons.length; i++) {
			if (index == i) {
				typeButtons[i].setChecked(true);
			} else {
				typeButtons[i].setChecked(false);
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sc_dynamic_select_type_frag;
	}

	@Override
	public void onClick(View v) {
		// Free and jiabin hide the gift grid; only the gift row shows it.
		if (v.getId() == R.id.free_dynamic_item) {
			selectType(0);
			selectedType = 0;
			hideGiftGrid();
		} else if (v.getId() == R.id.jiabin_dynamic_item) {
			selectType(1);
			selectedType = 1;
			hideGiftGrid();
		} else if (v.getId() == R.id.gift_dynamic_item) {
			// 附带礼物的动态
			selectType(2);
			selectedType = 2;
			showGiftGrid();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments there is nothing to publish, so the activity is closed straight away.
		if (getArguments() != null) {
			audioFile = (UploadFile) getArguments().getSerializable("audio");
			dynamicContent = (ScDynamicContent) getArguments().getSerializable("dynamicContent");
			dynamic = (ScDynamic) getArguments().getSerializable("dynamic");
		} else {
			finishActivity();
		}
	}

}
