/*
 * Lets the user create a scene by collecting a name, a description, a logo image and two
 * permission choices, checking them and sending them to the scene-creation endpoint. Picking a
 * logo starts its upload at once. The upload callback replaces the local path in logoPath with the
 * server key and sets logoUploaded, and checkInput refuses to submit until both are present. The
 * top bar's right button runs checkInput and then submitScene, whose success callback saves the
 * new scene, opens SceneMainActivity, broadcasts a refresh and closes this screen. The two limit
 * dialogs write publishLimit and contentLimit, which submitScene sends as they stand.
 */
package com.valleren.lx.scene.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.ImageActivity;
import com.valleren.lx.config.ServerConfig;
import com.valleren.lx.scene.http.SceneApi;
import com.valleren.lx.scene.http.SceneHttpHelper;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.SceneInfo;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.AppContext;
import com.valleren.lx.servant.common.http.OnHttpResponseListener;
import com.valleren.view.ActionSheetDialog;
import com.valleren.view.ImageSelectionDialog;
import com.valleren.view.TopBar;

public class SceneCreateActivity extends ImageActivity {

	private TopBar topBar;
	ImageView logoView;
	EditText nameEdit;
	EditText infoEdit;

	private View publishLimitView;
	TextView publishLimitText;
	private View contentLimitView;
	TextView contentLimitText;

	String logoPath; // 选择的图片
	/**
	 * False while logoPath still holds a local path or its upload is pending; only uploadLogo's
	 * success callback sets it true, and checkInput reads it.
	 */
	boolean logoUploaded;

	ImageSelectionDialog selectionDialog;
	ActionSheetDialog publishLimitDialog;
	ActionSheetDialog contentLimitDialog;

	/**
	 * These defaults are sent when the user never opens the limit dialogs; each is replaced by the
	 * index a dialog reports, which also picks the label shown.
	 */
	int publishLimit = 3;
	int contentLimit = 1;
	
	
	/**
	 * Upload endpoint for the logo, built once from the configured server base URL.
	 */
	protected final String uploadUrl = ServerConfig.SERVER_URL
			+ "app/uploadFile.jsp";

	/**
	 * Must run after setContentView, since every view is looked up by id in the inflated layout.
	 * It wires the two length limits, the logo picker and both limit dialogs.
	 */
	private void initViews() {
		initTopBar();

		// 上传图片
		logoView = (ImageView) findViewById(R.id.select_custom_logo);
		nameEdit = (EditText) findViewById(R.id.edit_custom_name);
		infoEdit = (EditText) findViewById(R.id.edit_custom_info);

		nameEdit.addTextChangedListener(new TextWatcher() {
			// Text as it was before the current edit, so afterTextChanged knows where the accepted
			// text ended.
			String oldS;

			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {
				oldS = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Past 24 characters, everything beyond the old length is cut from the end. For
				// example, pasting 5 characters onto a 23-character name gives 28, and delete(23,
				// 28) brings it back to 23. The cut is always at the tail, wherever the insertion
				// happened. Deleting from the Editable calls this watcher again, and that pass
				// sees at most 24 characters and does nothing.
				int length = s.toString().length();
				if (length > 24) {
					s.delete(oldS.length(), length);
					Toast.makeText(getBaseContext(),
							getString(R.string.sz_nameLengthLimit),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		infoEdit.addTextChangedListener(new TextWatcher() {
			String oldS;

			@Override
			public void onTextChanged(CharSequence s,
					int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s,
					int start, int count, int after) {
				oldS = s.toString();
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same trimming as the name field, with a 300-character limit for the description.
				int length = s.toString().length();
				if (length > 300) {
					s.delete(oldS.length(), length);
					Toast.makeText(getBaseContext(),
							getString(R.string.sz_detailLengthLimit),
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		logoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is kept in a field so the pick and cancel callbacks can pass it to
				// didSelectPhoto and didCancelPhotoChoice.
				selectionDialog = showImageListImageSelectionDialog(SceneCreateActivity.this,
						"选择图片", new onFileSelectListener() {

							@Override
							public void onFileChoiced(String filePath,
									Uri imageUri) {
								didSelectPhoto(imageUri, filePath, selectionDialog);
								// A null path leaves the previous logo and its upload state
								// unchanged. Otherwise the new path replaces the old one and is
								// marked not uploaded until uploadLogo succeeds, which blocks
								// submission in the meantime.
								if (filePath != null) {
									logoPath = filePath;
									logoUploaded = false;
									uploadLogo();
								}
							}

							@Override
							public void onCancelListener(DialogInterface dialog) {
								didCancelPhotoChoice(selectionDialog);
							}
						});
			}
		});

		publishLimitView = findViewById(R.id.custom_publishlimit_view);
		publishLimitText = (TextView) findViewById(R.id.custom_publishlimit_text);
		publishLimitView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The dialog is built on the first click only and reused afterwards. Later
					// clicks show it again only if it is not already on screen, so one listener
					// instance receives every choice.
					if (publishLimitDialog == null) {
						publishLimitDialog = showPublishLimitDialog(
								SceneCreateActivity.this, new UrlProgressListener() {

									@Override
									public void onSuccess(String filePath,
											Object obj) {
										// The dialog reports the chosen option as an Integer. It
										// is stored as publishLimit and also used as the index
										// into customLimitList for the label.
										if (obj != null && obj instanceof Integer) {
											int type = (Integer) obj;
											publishLimit = type;
											publishLimitText.setText(ICustomServant.customLimitList
													.get(type));
										}
									}

									@Override
									public void onBeginDownload(
											String paramString, Object paramObject) {
									}

									@Override
									public void onError(String message,
											String filePath, Object obj) {
									}
								});
					} else if (!publishLimitDialog.isAlertShowing()) {
						publishLimitDialog.show();
					}
				} catch (Exception e) {
					// Any exception while building or showing the dialog is logged, and the click
					// otherwise has no effect.
					logger.error("创建情景发表者权限错误：", e);
				}
			}
		});

		contentLimitView = findViewById(R.id.custom_contentlimit_view);
		contentLimitText = (TextView) findViewById(R.id.custom_contentlimit_text);
		contentLimitView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (contentLimitDialog == null) {
						contentLimitDialog = showContentLimitDialog(
								SceneCreateActivity.this, new UrlProgressListener() {
									@Override
									public void onSuccess(String filePath,
											Object obj) {
										// Same handling as the publish limit: the Integer option
										// becomes contentLimit and indexes customContentList for
										// the label.
										if (obj != null && obj instanceof Integer) {
											int type = (Integer) obj;
											contentLimit = type;
											contentLimitText.setText(ICustomServant.customContentList.get(type));
										}
									}

									@Override
									public void onBeginDownload(
											String paramString, Object paramObject) {
									}

									@Override
									public void onError(String message,
											String filePath, Object obj) {
									}
								});
					} else if (!contentLimitDialog.isAlertShowing()) {
						contentLimitDialog.show();
					}
				} catch (Exception e) {
					logger.error("创建情景内容权限错误：", e);
				}
			}
		});

	}

	private void initTopBar() {
		topBar = (TopBar) findViewById(R.id.topbar);
		topBar.initBar("新建情景", true, false, true);
		topBar.setTexts("", "", "提交");
		topBar.setmListener(new OnTopBarClickListener() {

			@Override
			public void onClick(int which) {
				// The left button leaves without submitting. The right button submits only when
				// checkInput passes, so an invalid form stays open and shows a toast.
				switch (which) {
				case R.id.left:
					finish();
					break;
				case R.id.right:
					if (checkInput()) {
						submitScene();
					}
					break;
				}
			}
		});
	}

	/**
	 * Requires a non-blank name and a chosen, uploaded logo, checked in that order. Only the first failure
	 * is reported.
	 */
	final boolean checkInput() {
		boolean b = false;
		// Trimmed, so a name made only of spaces counts as empty.
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(AppContext.getInstance(), "请输入情景名称", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(logoPath) || !logoUploaded) {
			Toast.makeText(AppContext.getInstance(), "请选择情景图片", Toast.LENGTH_SHORT).show();
		}else {
			b = true;
		}
		return b;
	}

	final void submitScene() {
		// 调用接口
		LocationInfo location = new LocationInfo();

		final SceneInfo sceneInfo = new SceneInfo();
		
		String text = nameEdit.getText().toString().trim();
		// Appends the scene_app_name string unless the name already ends with it, so it never
		// appears twice. With suffix S, "Club" becomes "ClubS" and "ClubS" stays as it is.
		if (!text.endsWith(getString(R.string.scene_app_name))) {//在情景后加上
			text = text+getString(R.string.scene_app_name);
		}
		
		sceneInfo.setTitle(text);
		// This is the upload key, since checkInput rejects a logo whose upload has not finished.
		sceneInfo.setLogo(logoPath);
		sceneInfo.setInfo(infoEdit.getText().toString().trim());
		sceneInfo.setAppType(61);
		sceneInfo.setPublishLimit(publishLimit);
		sceneInfo.setContentLimit(contentLimit);
		// 地理位置信息
		sceneInfo.setLon(location.getLon());
		sceneInfo.setLat(location.getLat());
		
		// On success, the returned scene is flagged as created, saved as the scene to show, and
		// SceneMainActivity is opened before this screen finishes.
		OnHttpResponseListener<SceneInfo> successListener = new OnHttpResponseListener<SceneInfo>() {

			@Override
			public void onSuccess(SceneInfo itemObj) {
				// A null result skips only the created flag; it is still passed to
				// saveShowSceneSource and put in the broadcast.
				if(itemObj != null){
					itemObj.setCreate(true);
				}
				closeInteractingProgressDiaog();
				AppContext.getInstance().saveShowSceneSource(itemObj);
				Intent intent = new Intent(SceneCreateActivity.this, SceneMainActivity.class);
				startActivity(intent);
				// The refresh broadcast carries the scene under the extra name sceneInfo. Any
				// exception from sending it is swallowed so the screen still finishes.
				try {
					Intent refreshIntent = new Intent("com.btsj.refresh.SCENE_TIME");
					refreshIntent.putExtra("sceneInfo", itemObj);
					sendBroadcast(refreshIntent);
				} catch (Exception e) {
				}
				finish();
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
			}
		};
		// The failure and error listeners only close the progress dialog, so the form stays open
		// with its input and the user can submit again.
		OnHttpResponseListener<String> failureListener = new OnHttpResponseListener<String>() {

			@Override
			public void onSuccess(String itemObj) {
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
			}
		};
		OnHttpResponseListener<String> errorListener = new OnHttpResponseListener<String>() {

			@Override
			public void onSuccess(String itemObj) {
			}

			@Override
			public void onFailure(String strMsg) {
				closeInteractingProgressDiaog();
			}
		};
		SceneHttpHelper.request(SceneApi.createSceneUrl(), sceneInfo, successListener,
				failureListener, errorListener);
	}

	/**
	 * On success, the callback replaces logoPath with the key from the returned ImageDataSource
	 * and sets logoUploaded. An error, or a result of any other type, leaves logoUploaded false,
	 * so checkInput keeps refusing until a new pick uploads.
	 */
	final void uploadLogo() {
		uploadImage(uploadUrl, false, false, true, new UrlProgressListener() {
			
			@Override
			public void onSuccess(String filePath, Object obj) {
				if (obj != null && obj instanceof ImageDataSource) {
					ImageDataSource data = (ImageDataSource) obj;
					logoPath = data.getKey();
					logoUploaded = true;
				}
			}
			
			@Override
			public void onError(String message, String filePath, Object obj) {
				
			}
			
			@Override
			public void onBeginDownload(String filePath, Object obj) {
				
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, which looks up every view in it.
		setContentView(R.layout.scence_create_frag);
		initViews();
	}
}
