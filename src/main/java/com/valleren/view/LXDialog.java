/*
 * A themed confirmation dialog built from the lx_dialog layout, with a title, either a message or
 * a text input, and up to two buttons. The mode chosen at construction decides whether the
 * negative button shows. Both button clicks go through onClick to an optional TwoButtonCallback
 * and then dismiss the dialog, except that the positive button can be kept open with
 * setAutoDismiss. Setters return this so calls can be chained, and many alias methods forward to
 * the same few setters and getters.
 */
package com.valleren.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

public class LXDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView messageView;// 消息text
	private TextView titleView;
	private EditText inputEdit;
	private Button positiveButton;
	private Button negativeButton;
	private ProgressBar progressBar;
	private TextView progressText;
	private RelativeLayout progressLayout;
	private LinearLayout topPanel;
	private CheckBox contactCheck;
	private TwoButtonCallback buttonListener;
	
	private Context context;
	
	/**
	 * Applies only to the positive button when a callback is set; the negative button always
	 * dismisses.
	 */
	private boolean autoDismiss = true;
	private boolean suppressDismiss = false;
	private boolean suppressCancel =false;
	
	
	/**
	 * The field initializer runs before the constructor body, so the two-string constructor builds
	 * a NORMAL dialog.
	 */
	private MODE mode=MODE.NORMAL;
	

	

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param msg
	 */
	public LXDialog(Context context, String title, String msg) {
		super(context, R.style.transparentFrameWindowStyle);
		this.context = context;
		initViews(title, msg);
	}
	
	public LXDialog(Context context, String title, String msg,MODE mode) {
		super(context, R.style.transparentFrameWindowStyle);
		// mode is assigned before initViews because initViews reads it to lay out the buttons;
		// reversing these two lines would always build the NORMAL layout.
		this.mode=mode;
		this.context = context;
		initViews(title, msg);
	}

	private void initViews(String title, String msg) {
		LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mInflater.inflate(R.layout.lx_dialog, null);
		// The window feature must be requested before setContentView, as Android rejects feature
		// requests after content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(view);
		
		topPanel=(LinearLayout) view.findViewById(R.id.topPanel);
		// title
		titleView = (TextView) view.findViewById(R.id.alertTitle);
		// A null or blank title falls back to a fixed default title.
		if (TextUtil.isBlank(title)) {
			titleView.setText("提示");
		} else {
			titleView.setText(title);
		}
		// message
		messageView = (TextView) view.findViewById(R.id.message);
		contactCheck = (CheckBox) view.findViewById(R.id.check_contact);
		messageView.setText(msg);
		
		inputEdit = (EditText) view.findViewById(R.id.message_edit);
		// A blank message turns the dialog into an input dialog: the editor is shown in place of
		// the message, and getInputText reads it back.
		if (TextUtil.isBlank(msg)) {
			messageView.setVisibility(View.GONE);
			inputEdit.setVisibility(View.VISIBLE);
		} else {
			inputEdit.setVisibility(View.GONE);
			messageView.setVisibility(View.VISIBLE);
		}
		// positive button
		positiveButton = (Button) view.findViewById(R.id.button1);
		// These default labels can be replaced later with setPositiveText and setNegativeText or
		// their aliases.
		positiveButton.setText("确定");
		// negative button
		negativeButton = (Button) view.findViewById(R.id.button2);
		negativeButton.setText("取消");
		negativeButton.setVisibility(View.VISIBLE);
		
		// Both single-button modes do the same here, hiding the negative button and giving the
		// positive button the single-button background.
		if(mode==MODE.SINGLE_OK){
			negativeButton.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(R.drawable.btn_dialog_single);
		}else if(mode==MODE.SINGLE_OK_WITH_COUNTING_DOWN){
			negativeButton.setVisibility(View.GONE);
			positiveButton.setBackgroundResource(R.drawable.btn_dialog_single);
		}
		
		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
		
		progressLayout=(RelativeLayout)view.findViewById(R.id.progressLayout);
		progressBar=(ProgressBar) view.findViewById(R.id.progressBar);
		progressText=(TextView) view.findViewById(R.id.progressText);
	}

	public LXDialog setMessageText(SpannableString msgText){
		messageView.setText(msgText);
		
		return this;
	}

	public LXDialog setButtonListener(TwoButtonCallback listener){
		this.buttonListener = listener;
		return this;
	}

	public String getInputText(){
		return inputEdit.getText().toString();
	}

	/**
	 * One handler and runnable serve dismiss, cancel and both buttons, and the call replaces any
	 * button callback set earlier.
	 */
	public void setDismissCallback(Handler handler, final Runnable callback){
		setOnDismissListener(new DismissRunnableListener(this,handler,callback));
		setOnCancelListener(new CancelRunnableListener(this,handler,callback));
		setButtonListener(new TwoButtonListener(this,handler,callback));
	}

	public EditText getInputEdit(){
		return inputEdit;
	}

	/**
	 * 是否在button点击后自动dismiss
	 * 
	 * @param dismiss
	 * @return
	 */
	public LXDialog setAutoDismiss(boolean dismiss) {
		this.autoDismiss = dismiss;
		return this;
	}

	/**
	 * 设置positive button文字
	 * 
	 * @param text
	 * @return
	 */
	public LXDialog setPositiveText(String text) {
		positiveButton.setText(text);
		return this;
	}

	public LXDialog setNegativeText(String text) {
		negativeButton.setText(text);
		return this;
	}

	public void setContactCheckVisible(boolean visible){
		if(visible){
			contactCheck.setVisibility(View.VISIBLE);
		}else{
			contactCheck.setVisibility(View.GONE);
		}
	}

	/**
	 * Without a callback both buttons just dismiss. With one, the callback runs first. Example:
	 * after setAutoDismiss(false), button1 runs onBtn1Click and the dialog stays open, while
	 * button2 still dismisses.
	 */
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.button1) {
			if(this.buttonListener!=null){
				this.buttonListener.onBtn1Click();
				if (autoDismiss)
					dismiss();
			}else{
				dismiss();
			}
		} else if (id == R.id.button2) {
			if(this.buttonListener!=null){
				this.buttonListener.onBtn2Click();
				dismiss();
			}else{
				dismiss();
			}
		}
	}
	public EditText getInputEditView() {
		return inputEdit;
	}
	public LXDialog setMessageString(String msg){
		messageView.setText(msg);
		return this;
	}
	/**
	 * msg must not be null, because its length is read to place the cursor after the last
	 * character.
	 */
	public LXDialog setInputText(String msg){
		inputEdit.setText(msg);
		inputEdit.setSelection(msg.length());
		return this;
	}
	public LXDialog setInputHint(String msg){
		inputEdit.setHint(msg);
		return this;
	}
	/**
	 * Only forwards to Dialog; setDismissCallback passes its listener through here.
	 */
	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		super.setOnDismissListener(listener);
	}

	public enum MODE {
		NORMAL, SINGLE_OK,SINGLE_OK_WITH_COUNTING_DOWN
	}

	// The names that callers use for the methods above.
	public LXDialog setButtonCallback(TwoButtonCallback listener) { return setButtonListener(listener); }
	/**
	 * Each alias in this group forwards to setButtonListener, so the last call among them wins.
	 */
	public LXDialog setConfirmListener(TwoButtonCallback listener) { return setButtonListener(listener); }
	public LXDialog setOnConfirmListener(TwoButtonCallback listener) { return setButtonListener(listener); }
	public LXDialog setOnButtonClickListener(TwoButtonCallback listener) { return setButtonListener(listener); }
	public LXDialog setOnDialogClickListener(TwoButtonCallback listener) { return setButtonListener(listener); }
	/**
	 * getEditText, getEditorView and getInputView return the same field as getInputEdit and
	 * getInputEditView.
	 */
	public EditText getEditText() { return inputEdit; }
	public TextView getTitleView() { return titleView; }
	public EditText getEditorView() { return inputEdit; }
	public EditText getInputView() { return inputEdit; }
	/**
	 * Each of these text aliases forwards to setPositiveText or setNegativeText and returns this
	 * for chaining.
	 */
	public LXDialog setButton1Text(String text) { return setPositiveText(text); }
	public LXDialog setButtonText(String text) { return setPositiveText(text); }
	public LXDialog setPositiveButtonText(String text) { return setPositiveText(text); }
	public LXDialog setOkText(String text) { return setPositiveText(text); }
	public LXDialog setConfirmText(String text) { return setPositiveText(text); }
	public LXDialog setButton2Text(String text) { return setNegativeText(text); }
	public LXDialog setNegativeButtonText(String text) { return setNegativeText(text); }
	public LXDialog setCancelText(String text) { return setNegativeText(text); }
}
