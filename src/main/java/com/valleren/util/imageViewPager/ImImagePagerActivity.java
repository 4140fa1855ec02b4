/*
 * Extends the image pager into a picker preview: the user pages through images, ticks them into
 * the selectedImages path list and can ask for originals. The choice goes back to the caller as an
 * Intent result. onCreate reads every option from the intent before calling the base onCreate,
 * because the base onCreate calls the initViews override here, which needs those fields.
 * updateSelectState, updateSendButton and updateOriginalSizeText refresh the checkboxes and labels
 * from that shared list.
 */
package com.valleren.util.imageViewPager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.lx.help.R;

import java.io.File;
import java.util.ArrayList;

public class ImImagePagerActivity extends ImagePagerActivity {
	private RelativeLayout bottomBar;
	private Button sendButton;
	private boolean isSendMode;
	TextView imageNumText;
	CheckBox selectCheckBox;
	CheckBox selectOnTopCheckBox;
	CheckBox originalCheckBox;
	ArrayList<String> selectedImages;
	private boolean originalSelected;
	private boolean showOriginal;
	/**
	 * Selection limit from the MaxNum extra, 9 by default; only the value 1 is tested, to treat
	 * the picker as single-select.
	 */
	int maxNum;
	/**
	 * Indexes past either end fall back to 0, not to the nearest end: with 5 images, index 7 shows
	 * the state of image 0. Both checkboxes get the same state, so whichever one is shown is
	 * current.
	 */
	void updateSelectState(int index) {
		if (imageUrls == null) {
			return;
		}
		if (index <= 0) {
			index = 0;
		}
		if (index > imageUrls.length - 1) {
			index = 0;
		}

		boolean isSelected = isImageSelected(imageUrls[index]);
		selectCheckBox.setChecked(isSelected);
		selectOnTopCheckBox.setChecked(isSelected);
	}

	/**
	 * Exact string match against the selected paths; a null url or a null list gives false.
	 */
	private boolean isImageSelected(String url) {
		boolean result = false;
		if (url != null) {
			if (selectedImages != null) {
				for (String str : selectedImages) {
					if (str.equals(url)) {
						return true;
					}
				}

			}
		}
		return result;
	}

	/**
	 * Does nothing unless showOriginal was set in initViews. Sizes are summed by treating each
	 * selected entry as a local file path, and a missing file adds 0 because File.length returns 0
	 * for it.
	 */
	final void updateOriginalSizeText() {
		if (showOriginal) {
			if (selectedImages == null || selectedImages.isEmpty()) {
				originalCheckBox.setText("原图");
			} else {
				long size = 0;
				final int length = selectedImages.size();
				for (int i = 0; i < length; i++) {
					try {
						final String img = selectedImages.get(i);
						final File file = new File(img);
						size += file.length();
					} catch (Exception e) {
					}
				}
				String fileSize = StorageUtil.formatSizeK(size);
				String text = "原图(" + fileSize + ")";

				originalCheckBox.setText(text);
			}
		}
	}

	private boolean isSingleSelect() {
		if(maxNum == 1){
			return true;
		}else{
			return false;
		}
		
	}
	
	/**
	 * 把已选图片和是否原图作为结果返回; send is 1 when the send button returns it (the callers send
	 * the pictures only then), 0 on back.
	 */
	private void setSelectionResult(int send) {
		// The result code is RESULT_OK on both paths, so callers tell send from back only by
		// send_image. Because onCreate replaces a missing list with an empty one, selected_data is
		// present after creation.
		Intent data = new Intent();
		data.putExtra("send_image", send);
		if (selectedImages != null)
			data.putExtra("selected_data", selectedImages);
		data.putExtra("isSelectedOriginal", originalCheckBox.isChecked());

		setResult(RESULT_OK, data);
	}
	/**
	 * Null until the pager exists, and otherwise relies on imageUrls covering the current item.
	 */
	final String getCurrentUrl() {
		String url = null;
		if (viewPager != null) {
			url = imageUrls[viewPager.getCurrentItem()];
		}
		return url;
	}
	
	/**
	 * Send mode, from the isImSelect extra, picks one label and other modes the other. A count is
	 * appended only when at least one image is picked, more than one is allowed and the select
	 * button is shown, so 3 picks with MaxNum 9 give "发送(3)".
	 */
	final void updateSendButton() {
		String sendText = "发送";
		if (!isSendMode) {
			sendText = "完成";
		}
		if (selectedImages != null) {
			int count = selectedImages.size();
			if (count == 0 || isSingleSelect() || !showSelectButton) {
				sendButton.setText(sendText);
			} else {
				sendText = sendText + "(" + count + ")";
				sendButton.setText(sendText);
			}

		}
	}
	/**
	 * Uses its own layout and does not call super.initViews, so the base originalButton stays null
	 * and the base onCreate skips its own page-change listener.
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.act_im_image_pager);
		bottomBar = (RelativeLayout) findViewById(R.id.image_bottom_bar);

		sendButton = (Button) findViewById(R.id.btn_titile_send_image);
		imageNumText = (TextView) findViewById(R.id.title_image_num);
		selectOnTopCheckBox = (CheckBox) findViewById(R.id.image_selected_on_top);
		selectCheckBox = (CheckBox) findViewById(R.id.image_selected);
		selectCheckBox.setVisibility(showSelectButton ? View.VISIBLE :View.GONE );
		originalCheckBox = (CheckBox) findViewById(R.id.image_is_original);
		// The listener is attached before setChecked, so restoring originalSelected notifies it
		// whenever that changes the box's state.
		originalCheckBox
				.setOnCheckedChangeListener(new OriginalCheckedChangeListener(this));
		originalCheckBox.setChecked(originalSelected);
		if (getIntent() != null) {
			showOriginal = getIntent().getBooleanExtra("showOriginal", false);
		}

		// With originals enabled and selection allowed, the top checkbox takes over from the
		// bottom one.
		if (showOriginal) {
			if(showSelectButton){
				selectOnTopCheckBox.setVisibility(View.VISIBLE);
				selectCheckBox.setVisibility(View.GONE);
			}
			originalCheckBox.setVisibility(View.VISIBLE);
		}
		// The counter is 1-based, so index 0 of 4 images shows "1/4".
		String position = (currentIndex + 1) + "/" + imageUrls.length;
		LogUtil.logDebug("image", "111imageUrls.length = "+imageUrls.length+",index = "+currentIndex+"1");
		imageNumText.setText(position);
		updateSelectState(currentIndex);
		updateSendButton();

		bottomBar.setOnClickListener(new BottomBarClickListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));

		selectCheckBox.setOnClickListener(new OnSelectClickListener(this));
		selectOnTopCheckBox.setOnClickListener(new OnSelectClickListener(this));
	}

	@Override
	protected void onSendClicked() {
		setSelectionResult(1);
	}

	@Override
	public void onBackPressed() {
		setSelectionResult(0);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fields below must be set before super.onCreate, which calls initViews.
		// updateOriginalSizeText has to come after it, because showOriginal is read there.
		setRawContent(false);
		Intent intent = getIntent();
		selectedImages = (ArrayList<String>) intent
				.getSerializableExtra("image_selected_info");
		originalSelected = intent.getBooleanExtra("isSelectedOriginal", false);
		showSelectButton = getIntent().getBooleanExtra("isShowSelectButton", true);
		blockSingleTap = getIntent().getBooleanExtra("isBlockSingleTap", false);
		maxNum = getIntent().getIntExtra("MaxNum", 9);
		if (selectedImages == null) {
			selectedImages = new ArrayList<String>();
		}
		isSendMode = intent.getBooleanExtra("isImSelect", false);
		super.onCreate(savedInstanceState);
		// viewPager is created in the base onCreate, so this listener can only be attached after
		// it.
		viewPager.setOnPageChangeListener(new ImImageOnPageChangeListener(this));
		updateOriginalSizeText();
	}

}
