/*
 * Drives a screen that either creates a new scene (情景) or, when started with the modify flag,
 * shows and edits an existing one. onCreate reads the flag and binds views and listeners;
 * refreshCustomView then fills the form from customModel, or starts a detail load in modify mode
 * when no model is set yet. Child screens (text editor, tag picker, contact picker, image picker)
 * return through onActivityResult, which updates the fields and, in modify mode, often saves at
 * once through saveCustom. New scenes are submitted by createCustom, and the instance stays
 * registered with CustomChangeNotifier from onCreate until onDestroy.
 */
package com.valleren.lxanything.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.EditActivity;
import com.valleren.activity.ImageActivity;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.help.R;
import com.valleren.lxanything.util.AnythingUtil;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class ActCreateCustom extends ImageActivity implements CustomChangeListener {

	/**
	 * The scene being shown. While it is null in modify mode, refreshCustomView starts a detail
	 * load instead of filling the fields.
	 */
	CustomModel customModel;

	Context context;

	private TopBar topBar;

	/**
	 * Read from the intent before any view is bound, because setupTopBar, setMemberViewsVisibility
	 * and refreshCustomView all branch on it.
	 */
	boolean modifyMode = false;

	ImageView logoView;

	TextView nameView;

	TextView infoText;

	private ImageView editLogoView;

	ArrayList<Contact> selectedContacts;

	/**
	 * Comma-separated tag string as stored on the model; the tag label only shows a summary of it.
	 */
	String tagValue;

	private View tagView;

	private TextView tagText;

	private View inviteView;

	private TextView inviteCountText;

	private View memberView;

	private View privateView;

	CheckBox privateCheck;

	private View imNameView;

	private View infoView;

	/**
	 * True when the current account created the scene. It is recomputed on each refreshCustomView
	 * and decides whether name, info and privacy can be edited.
	 */
	boolean isOwner = true;

	private Button quitButton;

	/**
	 * Mirrors limittype == 1; saveCustom writes it back as 1 for private and 2 otherwise.
	 */
	boolean isPrivate = false;

	String logoUrl; // 图标路径

	/**
	 * Account ids of the contacts picked in the invite screen, joined with commas and with no
	 * trailing comma.
	 */
	private String selectedFriendIds;

	protected final String uploadUrl = AppConstants.apiBaseUrl + "app/uploadFile.jsp";

	LoadingDialog loadingDialog;

	private void readModifyExtra() {
		// Falls back to create mode when the extra is absent.
		modifyMode = getIntent().getBooleanExtra("modify_custom", false);
	}

	private String getTitleText() {
		if (modifyMode) {
			return "情景设置";
		} else {
			return "新建情景";
		}
	}

	private void setupTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		// Modify mode hides the right-hand button, since edits are saved as they are made; create
		// mode shows "确定" to submit.
		if (modifyMode) {
			topBar.setup(getTitleText(), true, false, false);
			topBar.setButtonText("", "", "");
		} else {
			topBar.setup(getTitleText(), true, false, true);
			topBar.setButtonText("", "", "确定");
		}

		topBar.setmListener(new CreateCustomTopBarListener(this));
	}

	private void setMemberViewsVisibility() {
		if (modifyMode) {
			memberView.setVisibility(View.VISIBLE);
			privateView.setVisibility(View.VISIBLE);
			quitButton.setVisibility(View.VISIBLE);
		} else {
			memberView.setVisibility(View.GONE);
			privateView.setVisibility(View.GONE);
			quitButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Zero clears the label instead of showing "0人".
	 */
	private void showInviteCount(int num) {
		if (num == 0) {
			inviteCountText.setText("");
		} else {
			inviteCountText.setText(num + "人");
		}
	}

	/**
	 * Shows the shortest tag together with the tag count. For example, "travel,food,music" has
	 * lengths 6, 4 and 5, so "food" is shown with a count of 3. On a tie the earlier tag is kept,
	 * because only a strictly shorter length replaces it.
	 */
	private void showFirstTag(String tag) {
		if (com.valleren.util.StringUtil.isNotEmpty(tag)) {
			String[] tagArray = tag.split(",");

			String smallTag = "";
			int tagLength = 0;
			for (int i = 0; i < tagArray.length; i++) {
				boolean change = false;
				String tagString = tagArray[i];
				// A length of zero also means that no tag is chosen yet, so an empty segment is
				// replaced by the next tag.
				if (tagLength == 0) {
					tagLength = tagString.length();
					change = true;
				} else {
					if (tagString.length() < tagLength) {
						tagLength = tagString.length();
						change = true;
					}
				}

				if (change) {
					smallTag = tagString;
				}
			}
			showTagSummary(smallTag, tagArray.length);
		}
	}

	private void bindViews() {
		setupTopBar();
		logoView = (ImageView) findViewById(R.id.select_custom_logo);
		nameView = (TextView) findViewById(R.id.edit_custom_name);
		infoText = (TextView) findViewById(R.id.edit_custom_info);
		editLogoView = (ImageView) findViewById(R.id.edit_custom_logo);
		tagView = this.findViewById(R.id.custom_tag_view);
		tagText = (TextView) this.findViewById(R.id.custom_tag_text);
		inviteView = this.findViewById(R.id.custom_invite_view);
		inviteCountText = (TextView) this
				.findViewById(R.id.custom_invite_text_num);

		memberView = findViewById(R.id.custom_member_view);
		privateView = findViewById(R.id.custom_private_view);
		privateCheck = (CheckBox) findViewById(R.id.right_private_check);
		quitButton = (Button) findViewById(R.id.quit);

		imNameView = findViewById(R.id.custom_im_name);
		infoView = findViewById(R.id.custom_info_view);

		// Must run after the member, private and quit views are looked up, because it toggles
		// exactly those views.
		setMemberViewsVisibility();

		imNameView.setOnClickListener(new NameItemClickListener(this));

		infoView.setOnClickListener(new InfoItemClickListener(this));

		logoView.setOnClickListener(new LogoClickListener(this));

		inviteView.setOnClickListener(new InviteClickListener(this));

		tagView.setOnClickListener(new TagClickListener(this));

		memberView.setOnClickListener(new MemberClickListener(this));

		privateCheck.setOnClickListener(new PrivateCheckClickListener(this));

		quitButton.setOnClickListener(new QuitClickListener(this));
	}

	/**
	 * Opens EditActivity prefilled with defaultText. The multi-line flag picks which mode value is
	 * passed, and the edited text comes back in the "return_value" extra under reqCode.
	 */
	final void startEditActivity(String defaultText, String title, String editTitle,
			boolean isEditMultiLine, int numLimit, int reqCode) {
		Intent mIntent = new Intent(context, EditActivity.class);
		mIntent.putExtra("default_value", defaultText);
		mIntent.putExtra("title", title);
		mIntent.putExtra(EditActivity.EXTRA_HINT, editTitle);
		mIntent.putExtra("mode", isEditMultiLine ? 256 : 2);
		mIntent.putExtra("count_limit", numLimit);
		startActivityForResult(mIntent, reqCode);
	}

	final void refreshCustomView() {
		// Ownership compares the scene's creator id with the logged-in account id.
		if (customModel != null) {
			isOwner = customModel.getCreateAccountId() == LXApplication.getInstance()
					.getAccountId();

			logoUrl = customModel.getLogo();

			CommonHelper.displayImageSimple(logoView, customModel.getLogo());

			// Stored names carry a "我是" prefix. It is stripped here for editing and added back by
			// createCustom and saveCustom, so the prefix never doubles.
			nameView.setText(customModel.getName().replace("我是", ""));

			if (com.valleren.util.StringUtil
					.isNotEmpty(customModel.getContent())) {
				infoText.setText(customModel.getContent());
			}

			tagValue = customModel.getTag();

			showFirstTag(tagValue);
			// limittype 1 means private; both the flag and the checkbox follow it.
			isPrivate = customModel.getLimittype() == 1;
			privateCheck.setChecked(customModel.getLimittype() == 1);

			quitButton
					.setText(customModel.getCreateAccountId() == LXApplication
							.getInstance().getAccountId() ? "删除情景" : "退出情景");

			if (isOwner) {
				nameView.setEnabled(true);
				infoText.setEnabled(true);
				privateView.setVisibility(View.VISIBLE);
			} else {
				// Non-owners lose the top bar button and cannot edit the name, the info or the
				// privacy setting.
				topBar.setup(getTitleText(), true, false, false);
				topBar.setButtonText("", "", "");

				nameView.setEnabled(false);
				infoText.setEnabled(false);
				privateView.setVisibility(View.GONE);

			}
			// 不是自己创建且私有不让增加成员
			if (isOwner || customModel.getLimittype() != 1) {
				// Invite stays available unless the scene is private and the user is not its
				// creator.
				inviteView.setVisibility(View.VISIBLE);
			} else {
				inviteView.setVisibility(View.GONE);
			}

		} else {
			if (modifyMode) {
				// Reached only in modify mode with no model yet: a loading dialog is shown and the
				// detail request starts, with LoadDetailCallback receiving its result.
				loadingDialog = new LoadingDialog(context, "加载中...");
				CommonHelper.showDialogWithText("加载中...", loadingDialog);
				loadCustomDetail();
			}
		}

		if (modifyMode) {
			if (customModel == null
					|| (LXApplication.getInstance().getAccountId() == customModel
							.getCreateAccountId())) {
				// The edit-logo hint shows for the creator in modify mode, and also while the
				// model is still loading.
				editLogoView.setVisibility(View.VISIBLE);
			} else {
				editLogoView.setVisibility(View.GONE);
			}
		} else {
			editLogoView.setVisibility(View.GONE);
		}
	}

	private void loadCustomDetail() {
		CustomDetailRequest loader = new CustomDetailRequest(
				context, AnythingUtil.getAppType(context));
		loader.execute(new LoadDetailCallback(this));
	}

	// 验证输入
	final boolean validateInput() {
		// Checks the name, the logo URL and the tag in that order and shows a toast for the first
		// missing one only. It returns true only when all three are present.
		boolean validate = false;
		if (com.valleren.util.StringUtil.isEmpty(nameView.getText().toString())) {
			Toast.makeText(context, "请输入情景名称", Toast.LENGTH_SHORT).show();
		} else if (com.valleren.util.StringUtil.isEmpty(logoUrl)) {
			Toast.makeText(context, "请选择情景图片", Toast.LENGTH_SHORT).show();
		} else if (com.valleren.util.StringUtil.isEmpty(tagValue)) {
			Toast.makeText(context, "请选标签", Toast.LENGTH_SHORT).show();
		} else {
			validate = true;
		}
		return validate;
	}

	private void showTagSummary(String tag, int size) {
		String smallTag = "";
		// With several tags the label reads like "food等3个标签"; with a single tag it is just the
		// tag.
		if (size > 1) {
			smallTag = tag + "等" + size + "个标签";
		} else {
			smallTag = tag;
		}

		SpannableString spannable = new SpannableString(smallTag);
		// Colors the tag itself, from character 0 up to tag.length().
		spannable.setSpan(new ForegroundColorSpan(context.getResources()
				.getColor(R.color.blue_text)), 0, tag.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		if (size > 1) {
			// Colors the count digits that follow "等". For "food等3个标签" the span runs from 5 to 6
			// and covers "3"; the digit count comes from the decimal string of size.
			spannable.setSpan(new ForegroundColorSpan(context.getResources()
					.getColor(R.color.blue_text)), tag.length() + 1, tag
					.length()
					+ ("" + size).length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		tagText.setText(spannable);
	}

	final void pickLogoImage() {
		CustomActionRequest picker = new ContextCustomRequest(context);
		// Both logo actions read the scene's app type, so they expect customModel to be set.
		picker.setAppType(customModel.getAppType());
		picker.execute(new PickLogoImageCallback(this));
	}

	final void takePhotoLogo() {
		CustomActionRequest picker = new ActivityCustomRequest(this,
				context);

		picker.setSceneType(customModel.getAppType());
		picker.execute(new TakePhotoLogoCallback(this));
	}

	// 创建场景
	final void createCustom() {
		// The name is sent with the "我是" prefix to match the stored form, and the office id is
		// passed negated.
		CreateCustomRequest request = new CreateCustomRequest(
				context, -LXApplication.getInstance()
						.getCurrentOfficeId(), 2, logoUrl, "我是"
						+ nameView.getText().toString());

		if (com.valleren.util.StringUtil.isNotEmpty(infoText.getText()
				.toString())) {
			request.setContent(infoText.getText().toString());
		}
		// The tag is sent only when the tag label shows text, that is, after a tag summary was
		// rendered.
		if (com.valleren.util.StringUtil.isNotEmpty(tagText.getText()
				.toString())) {
			request.setTag(tagValue);
		}
		if (com.valleren.util.StringUtil.isNotEmpty(selectedFriendIds)) {
			request.setInviteIds(selectedFriendIds);
		}
		request.prepare();
		request.execute(new CreateCustomCallback(this));
	}

	// 修改情景
	final void saveCustom() {
		// Copies every editable field back into customModel before sending it, so the screen and
		// the request agree. Nothing happens while the model is not loaded.
		if (customModel != null) {
			customModel.setLogo(logoUrl);
			customModel.setLimittype(isPrivate ? 1 : 2);
			customModel.setName("我是" + nameView.getText().toString());
			customModel.setContent(infoText.getText().toString());
			customModel.setTag(tagValue);

			ModifyCustomRequest modifyRequest = new ModifyCustomRequest(context, customModel);
			modifyRequest.execute(new SaveCustomCallback(this));
		}
	}

	// 上传图片
	final void uploadLogo() {
		// Uploads the chosen image to the app's upload endpoint, and UploadLogoCallback receives
		// the outcome.
		uploadImage(uploadUrl, false, false, true, new UploadLogoCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		setContentView(R.layout.act_create_custom);

		// Order matters here: the mode must be known before views are bound, and the views must
		// exist before refreshCustomView fills them.
		readModifyExtra();
		bindViews();
		refreshCustomView();
		// Paired with unregister in onDestroy, so that notifications stop once the screen is gone.
		CustomChangeNotifier.getInstance().register(this);
	}

	@Override
	public void refreshUi() {
		super.refreshUi();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled child screen changes nothing, and this includes image requests.
		if (resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		// Image picker and camera results go to ImageActivity's own handling.
		if (isImageRequest(requestCode)) {
			super.onActivityResult(requestCode, resultCode, data);
		}

		else if (requestCode == 11) {
			// Invite result: the account ids of the picked contacts are joined, so that ids 5 and
			// 9 become "5,9".
			ArrayList<Contact> selectFriendList = (ArrayList<Contact>) data
					.getSerializableExtra("selected_friend");
			if (selectFriendList != null && selectFriendList.size() > 0) {
				selectedFriendIds = "";
				for (int ii = 0; ii < selectFriendList.size(); ii++) {
					Contact p = selectFriendList.get(ii);
					selectedFriendIds += p.getcAccountId() + ",";
				}

				// 去掉最后一个，
				selectedFriendIds = com.valleren.util.StringUtil
						.removeTrailingComma(selectedFriendIds);

				// In modify mode the picked contacts are added to the existing scene right away.
				// In create mode they are only counted and kept for createCustom to send.
				if (modifyMode && customModel != null) {
					// 添加成员
					loadingDialog = new LoadingDialog(context, "加载中...");
					loadingDialog.show();

					MemberRequest addRequest = new AddMemberRequest(
							context, selectedFriendIds);
					addRequest.setInviteAppType(customModel.getAppType());
					addRequest.execute(new AddMemberCallback(this));
				} else {
					showInviteCount(selectFriendList.size());
					selectedContacts = selectFriendList;
				}
			}
		}
		// 标签
		else if (12 == requestCode) {
			// Tag result: the full tag string is kept for saving, while the picker supplies its
			// own representative tag and count for the label.
			tagValue = data
					.getStringExtra("select_string");
			String smallTag = data
					.getStringExtra("select_small_string");
			int size = data.getIntExtra("select_num", 0);
			showTagSummary(smallTag, size);
			if (modifyMode) {
				saveCustom();
			}
		}

		else if (requestCode == 13) {
			// Codes 13 and 14 only update the form. Codes 15 and 16 update the form and then save
			// at once.
			String name = data.getStringExtra("return_value");
			if (com.valleren.util.StringUtil.isNotEmpty(name)) {
				nameView.setText(name);
			}
		} else if (requestCode == 14) {
			String info = data.getStringExtra("return_value");
			if (com.valleren.util.StringUtil.isNotEmpty(info)) {
				infoText.setText(info);
			}
		} else if (requestCode == 15) {
			String info = data.getStringExtra("return_value");
			if (com.valleren.util.StringUtil.isNotEmpty(info)) {
				nameView.setText(info);
				saveCustom();
			}
		} else if (requestCode == 16) {
			// Unlike the name, an empty description is accepted and saved as an empty string, so
			// the description can be cleared.
			String info = data.getStringExtra("return_value");
			if (com.valleren.util.StringUtil.isEmpty(info)) {
				info = "";
			}
			infoText.setText(info);
			saveCustom();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomChangeNotifier.getInstance().unregister(this);
	}
}
