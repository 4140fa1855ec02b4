/*
 * A confirmation dialog for sharing a link. It shows an optional title, a preview with text and an
 * image, a field for a note, and send and cancel buttons. The constructor inflates the layout and
 * fills it through setContent before wiring the buttons. Clicks go to the ShareDialogListener
 * given through setListener, and getInputText returns the note as it is at the moment of the call.
 */
package com.valleren.im;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

public class ShareUrlDialog extends Dialog implements View.OnClickListener {
	private ShareDialogListener listener;
	private Context context;
	private Button confirmButton, cancelButton;
	private TextView titleText, contentView;
	private ImageView contentImage;
	private EditText messageInput;
	private RelativeLayout titleLayout;
	private LinearLayout dialogLayout;
	private String confirmText = "发   送", cancelText = "取   消";

	public ShareUrlDialog(Context context, String title, String content,
			String image) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		View layout = ((LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.shareurl_dialog, null);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
		titleText = (TextView) layout
				.findViewById(R.id.titleText);
		titleLayout = (RelativeLayout) layout
				.findViewById(R.id.title_up);
		dialogLayout = (LinearLayout) layout
				.findViewById(R.id.dialog_up);
		contentView = (TextView) layout
				.findViewById(R.id.contentText);
		contentImage = (ImageView) layout
				.findViewById(R.id.contentImg);
		messageInput = (EditText) layout
				.findViewById(R.id.messageEdit);
		// setContent needs the title, preview and image views, so it must run after they are
		// found; it does not touch the buttons found below.
		setContent(title, content, image);
		confirmButton = (Button) layout
				.findViewById(R.id.btn_dialog2_yes);
		cancelButton = (Button) layout
				.findViewById(R.id.btn_dialog2_no);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(this);
		cancelButton.setText(cancelText);
		cancelButton.setOnClickListener(this);
	}

	public String getInputText() {
		return messageInput.getText().toString();
	}

	public void setListener(ShareDialogListener listener) {
		this.listener = listener;
	}

	public void setContent(String title, String content, String image) {
		// A blank title hides the whole title bar. No branch makes it visible again, so a later
		// call with a title leaves it hidden; the same holds for the preview block below.
		if (TextUtil.isBlank(title)) {
			titleLayout.setVisibility(View.GONE);
		} else {
			titleText.setText(title);
		}
		// The preview is hidden only when both the content and the image are blank. For example,
		// content "hello" with a blank image shows the text next to the default share picture.
		if (TextUtil.isBlank(content) && TextUtil.isBlank(image)) {
			dialogLayout.setVisibility(View.GONE);
		} else {
			contentView.setText(content);
			if (TextUtil.isNotBlank(image)) {
				CommonHelper.displayImage(contentImage, image);
				contentImage.setVisibility(View.VISIBLE);
			} else {
				contentImage
						.setImageResource(R.drawable.default_share);
				contentImage.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_dialog2_yes) {
			// With no listener set, clicks do nothing and the dialog stays open. Otherwise the
			// dialog dismisses after the callback, and a second dismiss on an already closed
			// dialog has no effect.
			if (listener != null) {
				listener.onConfirm();
				dismiss();
			}
		} else if (id == R.id.btn_dialog2_no) {
			if (listener != null) {
				listener.onCancel();
				dismiss();
			}
		}
	}
}
