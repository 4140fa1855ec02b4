/*
 * Shows a label picker. It reads the initial labels, the preselected labels and a member flag from
 * the launching intent, then fills a CustomLabelLayout, using DEFAULT_LABELS when no initial
 * labels arrive. Only non-members get the add-label button and the confirm button. Confirming
 * returns the layout's current selection with RESULT_OK under ARG_SELECTED_DATA_LIST.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.view.CustomLabelLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Timer;

public class CustomImLabelAct extends LXBaseActivity{

	public static final String ARG_INIT_DATA_LIST = "ARG_INIT_DATA_LIST";
	public static final String ARG_SELECTED_DATA_LIST = "ARG_SELECTED_DATA_LIST";
	public static final String ARG_IS_MEMBER = "ARG_IS_MEMBER";
	/**
	 * Used only when the caller passes no initial label list or an empty one.
	 */
	public static final String[] DEFAULT_LABELS = new String[]{"美女","娱乐","帅哥","生活","休闲","兴趣","职场","资讯","同城","加号"}; 
    
	protected TopBar topBar;
	
	CustomLabelLayout labelLayout;
	InputMethodManager inputMethodManager;
	
	ArrayList<String> initData = new ArrayList<String>();
	private ArrayList<String> selectedData = new ArrayList<String>();
	boolean isMember = false;
	
	/**
	 * Absent extras leave both lists null and isMember false; setupLabels checks both lists for
	 * null.
	 */
	private void readIntentExtras(){
		Intent intent = getIntent();
		initData = (ArrayList<String>)intent.getSerializableExtra(ARG_INIT_DATA_LIST);
		selectedData = (ArrayList<String>)intent.getSerializableExtra(ARG_SELECTED_DATA_LIST);
		isMember = intent.getBooleanExtra(ARG_IS_MEMBER, false);
	}
	
	private void initViews(){
		inputMethodManager = (InputMethodManager)activity.getSystemService(INPUT_METHOD_SERVICE);
		labelLayout = (CustomLabelLayout)findViewById(R.id.custom_label_lable_content);
		setupLabels();
	}
	
	private void setupLabels(){
		if(initData == null || initData.isEmpty()) labelLayout.setLabels(DEFAULT_LABELS);
		else labelLayout.setLabels(initData.toArray(new String[0]));
		labelLayout.setAddFlagOnClickListener(new LabelAddFlagListener(this));
		// The add button is shown only when the user is not a member.
		labelLayout.setAddFlagNeedShown(!isMember);
		if(selectedData != null && !selectedData.isEmpty()) labelLayout.setSelectedBodies(selectedData.toArray(new String[0]));
	}
	
	final void showAddLabelDialog(){
		LXDialog labelDialog = new LXDialog(activity, "请填写标签内容，最多10个字", "", LXDialog.MODE.NORMAL);
		// Caps input at 10 characters, the limit the prompt states.
		labelDialog.getEditText().setFilters((new InputFilter[]{new InputFilter.LengthFilter(10)}));
		EditText editText = labelDialog.getEditText();
		labelDialog.setButtonListener(new LabelInputDialogListener(this, editText, labelDialog));
		// Touching outside does not close the dialog, so it ends only through its buttons, which
		// LabelInputDialogListener handles.
		labelDialog.setCanceledOnTouchOutside(false);
		labelDialog.show();
		editText.setFocusable(true); 
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		showSoftInputDelayed(editText);
	}
	
	final void confirmSelection(){
		// Replaces the incoming selection with whatever the layout currently has selected, and
		// returns that to the caller.
		selectedData = labelLayout.getCurrentSelection();
		Intent data = new Intent();
		data.putExtra(ARG_SELECTED_DATA_LIST, selectedData);
		setResult(RESULT_OK, data);
		finish();
	}

    protected void initTopBar()
    {
        this.topBar = ((TopBar)this.findViewById(R.id.topbar));
        this.topBar.setupBar("情景标签", true, false, true);
        // Members get no confirm button, so they cannot return a selection this way.
        if(!isMember)this.topBar.setButtonText("确定", 4);
        this.topBar.setmListener(new LabelTopBarListener(this));
    }

    protected void showSoftInputDelayed(final View view)
    {
    	// Each call creates a new java.util.Timer, which runs DelayedFocusTask on its own
    	// background thread after 200 ms.
    	new Timer().schedule(new DelayedFocusTask(this, view), 200L);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_im_layout_label);
		// Extras must be read first, because initTopBar and setupLabels both use isMember and the
		// label lists.
		readIntentExtras();
		initTopBar();
		initViews();
	}
	
}
