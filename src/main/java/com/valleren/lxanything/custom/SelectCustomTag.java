/*
 * Lets the user pick tags from a label grid and returns the choice to the calling activity.
 * onCreate reads the "select_tag" and "member_flag" extras, builds the top bar, then fills the
 * CustomLabelLayout. In member mode the grid shows only the preselected tags and no add entry;
 * otherwise it shows the stored tags, any selected custom tags and a trailing "加号" entry.
 * confirmSelection packs the selection into result extras and finishes.
 */
package com.valleren.lxanything.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.PreferenceUtil;
import com.valleren.util.StringUtil;
import com.valleren.view.CustomLabelLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.Timer;

public class SelectCustomTag extends LXBaseActivity {

	CustomLabelLayout labelLayout;

	/**
	 * Comma-separated tags from the caller. They decide both which labels are shown and which
	 * start selected.
	 */
	private String selectTag = "";
	private boolean memberFlag = false;
	private TextView numNotes;

	protected TopBar topBar;
	// 系统的默认标签
	public static final String[] defaultTags = new String[] { "美女", "娱乐", "帅哥", "生活", "休闲", "兴趣", "职场", "资讯", "同城",
			"加号" };

	InputMethodManager inputMethodManager;

	Context mContext;

	/** 加载本地保存的标签 */
	private String loadTags(Context context) {
		String tags = PreferenceUtil.getString(context, "com.valleren.lxanything.custom.tag", "com.valleren.lxanything.custom.tag");
		if (StringUtil.isNotEmpty(tags)) {
			return tags;
		}
		// When nothing is stored, this fallback gives the nine built-in names. It leaves out "加号",
		// which getDefaultTags and getAvailableTags append themselves.
		return "美女,娱乐,帅哥,生活,休闲,兴趣,职场,资讯,同城";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_select_custom_tag);

		// Extras must be read first because setupLabelLayout, reached through initViews, branches
		// on memberFlag and selectTag. initTopBar must also run before initViews, since member
		// mode reconfigures topBar there.
		loadIntentExtras();
		initTopBar();
		initViews();
	}

	private void loadIntentExtras() {
		selectTag = getIntent().getStringExtra("select_tag");
		memberFlag = getIntent().getBooleanExtra("member_flag", false);
	}

	private void initViews() {
		inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		labelLayout = (CustomLabelLayout) findViewById(R.id.custom_label_lable_content);
		numNotes = (TextView) findViewById(R.id.select_num_notes);

		setupLabelLayout();

		numNotes.setVisibility(memberFlag == true ? View.GONE : View.VISIBLE);
		if (memberFlag) {
			topBar.setupBar("情景标签", true, false, false);
			topBar.setButtonTexts("", "", "");
		}
	}

	private void setupLabelLayout() {
		if (memberFlag) {
			if (StringUtil.isNotEmpty(selectTag)) {
				// In member mode the preselected tags are both the whole label set and the
				// selection, so every shown label starts selected.
				labelLayout.setLabels(selectTag.split(","));
				labelLayout.setSelectedBodies(selectTag.split(","));
			}

		} else {
			labelLayout.setLabels(getAvailableTags(mContext));
			if (StringUtil.isNotEmpty(selectTag)) {
				labelLayout.setSelectedBodies(selectTag.split(","));
			}
		}
		labelLayout.setAddFlagNeedShown(memberFlag ? false : true);
		labelLayout.setAddFlagOnClickListener(new AddTagClickListener(this));
	}

	/**
	 * A LengthFilter caps the dialog input at 10 characters. Focus is requested only after show(),
	 * and the keyboard call is delayed 200 ms.
	 */
	final void showAddTagDialog() {
		LXDialog tagdialog = new LXDialog(mContext, "请填写标签内容，最多10个字", "", LXDialog.MODE.NORMAL);
		tagdialog.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
		tagdialog.getTitleView().setTextSize(17);
		final EditText edit = tagdialog.getEditText();
		tagdialog.setOnButtonClickListener(new AddTagDialogListener(this, edit, tagdialog));
		tagdialog.setCanceledOnTouchOutside(false);
		tagdialog.show();

		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		showKeyboardDelayed(edit);

	}

	/**
	 * A null selection does nothing, and an empty one shows a toast and keeps the screen open.
	 * Otherwise the list, its count, the comma-joined string and the shortest tag are returned
	 * with RESULT_OK.
	 */
	final void confirmSelection() {
		Intent intent = new Intent();

		ArrayList<String> tagList = labelLayout.getCurrentSelection();
		if (null != tagList && tagList.size() <= 0) {
			Toast.makeText(mContext, "请选择标签", Toast.LENGTH_SHORT).show();
		} else if (null != tagList) {
			int selectNum = tagList.size();
			String selectSmallString = "";
			int minLen = 0;

			String selectString = "";
			for (int i = 0; i < selectNum; i++) {
				String tag = tagList.get(i);
				selectString += tag + ",";
				// Keeps the first tag of the shortest length. For 生活, 美女啊, 同城, minLen becomes 2 at
				// 生活; the later tags are not shorter and hit continue, so selectSmallString stays
				// 生活.
				if (minLen == 0) {
					minLen = tag.length();
				} else if (tag.length() < minLen) {
					minLen = tag.length();
				} else {
					continue;
				}
				selectSmallString = tag;
			}

			selectString = StringUtil.removeTrailingComma(selectString);

			intent.putExtra("select_list", tagList);
			intent.putExtra("select_small_string", selectSmallString);
			intent.putExtra("select_num", selectNum);
			intent.putExtra("select_string", selectString);
			this.setResult(RESULT_OK, intent);
			finish();
		}
	}

	private String[] getDefaultTags() {
		return (loadTags(mContext) + "," + "加号").split(",");
	}

	/** 已选标签中不属于默认标签的部分 */
	private String getCustomTagsString() {
		// Drops each selected tag that equals one of getDefaultTags and returns "" when selectTag
		// is empty. With stored 美女,娱乐 and selectTag 娱乐,跑步, temp starts as 娱乐,跑步, and loses 娱乐,
		// before removeTrailingComma runs.
		String temp = "";

		if (StringUtil.isNotEmpty(selectTag)) {
			temp = selectTag + ",";
			String[] tags = getDefaultTags();
			Log.v("TAG", "str == " + getDefaultTags().toString());
			for (int i = 0; i < selectTag.split(",").length; i++) {
				for (int j = 0; j < tags.length; j++) {
					temp = selectTag.split(",")[i].equals(tags[j]) == true ? temp.replace(selectTag.split(",")[i] + ",",
							"") : temp;
				}
			}
			temp = StringUtil.removeTrailingComma(temp);
			Log.v("TAG", "temp == " + temp);
		}
		return temp;
	}

	protected void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("情景标签", true, false, true);
		topBar.setButtonTexts("", "", "确定");

		topBar.setmListener(new TopBarClickListener(this));
	}

	protected void showKeyboardDelayed(View view) {
		// java.util.Timer runs ShowKeyboardTask on its own thread, and each call creates a new
		// Timer.
		Timer timer = new Timer();
		timer.schedule(new ShowKeyboardTask(this, view), 200);
	}

	/**
	 * With no selection this equals getDefaultTags. Otherwise it gives the stored tags, then the
	 * custom tags, then "加号"; for the example above the labels are 美女, 娱乐, 跑步, 加号.
	 */
	public String[] getAvailableTags(Context context) {
		String str = "";
		if (StringUtil.isNotEmpty(selectTag)) {
			str += loadTags(context) + ",";
			if (StringUtil.isNotEmpty(getCustomTagsString()) == true) {
				str += getCustomTagsString() + "," + "加号";
			} else {
				str += "加号";
			}
		} else {
			return getDefaultTags();
		}
		return str.split(",");
	}
}
