/*
 * Form screen for creating a scene. The user enters a name and a description, picks a logo image
 * that is uploaded to the upload endpoint, and can change the publish and content limits.
 * validateInput requires a trimmed name and a non-empty logoUrl. submitScene then packs the fields
 * into a SceneInfo and posts it to the create-scene URL with typed success and error listeners.
 */
package com.valleren.lx.scene.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.ImageActivity;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpClient;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.help.R;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class ScCreateActivity extends ImageActivity {

	private TopBar topBar;
	ImageView logoView;
	EditText nameEdit;
	EditText infoEdit;

	private View publishLimitView;
	TextView publishLimitText;

	private View contentLimitView;
	TextView contentLimitText;

	String logoUrl;
	LoadingDialog uploadDialog;

	BottomMenuDialog firstDialog;
	BottomMenuDialog secondDialog;

	/**
	 * These defaults are sent if the user never changes them; SceneUser's checks let only the
	 * owner, or a user with checkStatus 2, publish under limit 3.
	 */
	int publishLimit = 3;
	int contentLimit = 1;
	/**
	 * Built once per instance from the configured API base plus a fixed path; pickLogo sends the
	 * chosen image here.
	 */
	protected final String uploadUrl = AppConstants.apiBaseUrl
			+ "app/uploadFile.jsp";

	private void initViews() {
		initTopBar();
		logoView = (ImageView) findViewById(R.id.select_custom_logo);
		nameEdit = (EditText) findViewById(R.id.edit_custom_name);
		infoEdit = (EditText) findViewById(R.id.edit_custom_info);
		nameEdit.addTextChangedListener(new NameTextWatcher(this));
		infoEdit.addTextChangedListener(new InfoTextWatcher(this));
		logoView.setOnClickListener(new LogoClickListener(this));

		publishLimitView = findViewById(R.id.custom_publishlimit_view);
		publishLimitText = (TextView) findViewById(R.id.custom_publishlimit_text);
		publishLimitView.setOnClickListener(new PublishLimitClickListener(this));
		contentLimitView = findViewById(R.id.custom_contentlimit_view);
		contentLimitText = (TextView) findViewById(R.id.custom_contentlimit_text);
		contentLimitView.setOnClickListener(new ContentLimitClickListener(this));
	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.setupBar("新建情景", true, false, true);
		topBar.setButtonTexts("", "", "提交");
		topBar.setmListener(new CreateTopBarListener(this));
	}

	final boolean validateInput() {
		boolean result = false;
		// The name is trimmed, so whitespace-only input counts as empty and triggers the first
		// toast. The description is optional and is never checked.
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(ServantUtils.getContext(), "请输入情景名称", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(logoUrl)) {
			Toast.makeText(ServantUtils.getContext(), "请选择情景图片", Toast.LENGTH_SHORT)
					.show();
		} else {
			result = true;
		}
		return result;
	}

	final void submitScene() {
		LocationInfo locationInfo = new LocationInfo();
		SceneInfo sceneInfo = new SceneInfo();
		sceneInfo.setTitle(nameEdit.getText().toString().trim());
		sceneInfo.setLogo(logoUrl);
		String infoText = infoEdit.getText().toString().trim();
		sceneInfo.setInfo(infoText);
		// Every scene created here gets app type 61.
		sceneInfo.setAppType(61);
		sceneInfo.setPublishLimit(publishLimit);
		sceneInfo.setContentLimit(contentLimit);
		// The coordinates come from a LocationInfo that is freshly constructed with nothing set on
		// it here, so they are whatever its defaults hold.
		sceneInfo.setLon(locationInfo.getLon());
		sceneInfo.setLat(locationInfo.getLat());
		SubmitTypeToken typeToken = new SubmitTypeToken(this);
		SubmitSuccessListener successListener = new SubmitSuccessListener(this);
		SubmitErrorListener errorListener = new SubmitErrorListener(this);
		SceneHttpClient.post(SceneApi.getCreateSceneUrl(),
				sceneInfo, typeToken, successListener, errorListener);
	}

	final void pickLogo() {
		// The three boolean flags go unchanged to ImageActivity.selectImage, and UploadCallback
		// receives the result.
		selectImage(uploadUrl, false, false, true, new UploadCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_create_frag);
		initViews();
	}

}
