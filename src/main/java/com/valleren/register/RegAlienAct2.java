package com.valleren.register;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valleren.activity.CropImage;
import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.login.AccountLoginUtils;
import com.valleren.login.ThirdLoginHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.AppSettings;
import com.valleren.message.MessageConfig;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.DecadeAgePickerDialog;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.CircularImage;
import com.valleren.view.DialogBuilder;
import com.valleren.view.LXToast;
import com.valleren.view.LoadingDialog;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegAlienAct2 extends LXBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    protected final String uploadUrl = AppConstants.apiBaseUrl + "contact/uploadHead.jsp";
    /**
     * Static switches read only by submitProfile: by default an avatar is required and a birthday
     * is not.
     */
    public static boolean needAvatar = true;
    public static boolean needBirthday = false;

    /**
     * Directory under external storage where openCamera asks the camera app to write its photo; it
     * is created on demand.
     */
    private static final String photoDir = Environment.getExternalStorageDirectory() + "/tixa/save/";

    /**
     * 0 means no choice yet and blocks submitProfile; 1 is boy and 2 is girl, set by
     * onCheckedChanged or by the third-party gender in onLoadData.
     */
    private int gender = 0;

    private String phone;
    private String password;
    /**
     * True when the intent marks a third-party sign-up; it selects regMobileOauth over regMobile
     * and OAuth login over password login.
     */
    boolean isThirdReg = false;
    String otherInfo;

    private String oauthId;
    private int oauthType;

    //view
    private ImageView bgView;
    private ImageView backView;
    ImageView loadingLogo;
    private CircularImage headLogo;
    private EditText pwdEdit;
    private EditText nickEdit;
    private RadioGroup genderGroup;
    private RadioButton boyButton;
    private RadioButton girlButton;
    private LinearLayout birthdayLayout;
    EditText birthdayEdit;
    private Button completeButton;
    private LinearLayout pwdLayout;
    private View lineView;
    private LXToast toastView;

    private Drawable boyCheckedIcon;
    private Drawable boyUncheckedIcon;
    private Drawable girlCheckedIcon;
    private Drawable girlUncheckedIcon;
    private Bitmap bgBitmap;
    private Animation rotateAnimation;
    private RegSuccessReceiver registerReceiver;
    private String nickName;
    String avatarPath;
    /**
     * Reset to false each time a new crop result is shown; when true, submitProfile posts message
     * 5001 instead of starting the thread again.
     */
    boolean avatarUploaded = false;
    /**
     * Taken from the isPwdVisible extra; it both shows the password row and turns on password
     * validation in submitProfile.
     */
    private boolean pwdVisible = true;

    String birthday;
    LoadingDialog loadingDialog;
    DecadeAgePickerDialog birthdayDialog;

    @SuppressLint("HandlerLeak")
    Handler handler = new RegAlienAct2Handler(this);

    /**
     * Reads the field this.gender rather than the argument, so callers set the field first; any
     * value other than 1 styles the girl button as checked.
     */
    private void updateGenderViews(int gender) {
        boyButton.setTextColor(activity.getResources().getColor(isBoy(this.gender) ? R.color.login_reg_sex_boy : R.color.public_edit));
        girlButton.setTextColor(activity.getResources().getColor(!isBoy(this.gender) ? R.color.login_reg_sex_girl : R.color.public_edit));
        boyButton.setCompoundDrawables(isBoy(this.gender) ? boyCheckedIcon : boyUncheckedIcon, null, null, null);
        girlButton.setCompoundDrawables(!isBoy(this.gender) ? girlCheckedIcon : girlUncheckedIcon, null, null, null);
    }

    /**
     * Packs the login outcome into a Bundle and posts it as message 1002, so whatever handles it
     * runs on the handler's thread rather than the caller's.
     */
    void sendLoginResult(long errorCode, String userName, String passWord) {
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("passWord", passWord);
        bundle.putLong("errorCode", errorCode);
        handler.obtainMessage(1002, bundle).sendToTarget();
    }


    /**
     * Needs a mounted SD card; otherwise it only shows a toast. The photo path is kept in the
     * static photoFile, because the camera returns no path and request 7014 in onActivityResult
     * reads it back.
     */
    public static void openCamera(Activity activity) {
        if (StorageUtil.isSdCardMounted()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (!new File(photoDir).exists()) {
                new File(photoDir).mkdirs();
            }
            photoFile = new File(photoDir, createPhotoFileName());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, 7014);
        } else {
            Toast.makeText(
                    activity,
                    activity.getString(R.string.no_sd),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Crop is fixed at a 1:1 aspect with scaling on; with a fragment given, the result goes to
     * that fragment instead of the activity.
     */
    public static void startCrop(Activity activity, Fragment fragment,
                                 String filePath, int requestCode) {

        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image-path", filePath);
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 保存设置并进入注册成功页
     */
    void autoLoginSuccess(Context context) {
        // Saves the new-person flag for the current account and office, broadcasts the same close
        // action this activity registers a receiver for, then replaces itself with the success
        // page.
        AppSettings.saveNewPersonFile(context,
                LXApplication.getInstance().getAccountId(), LXApplication.getInstance().getCurrentOfficeId(),
                false);

        sendBroadcast(new Intent("com.valleren.login.reg.success.close.act"));
        startActivity(new Intent(context, RegAlienAct3.class));
        finish();
    }

    /**
     * 解析注册结果信息
     *
     * @param result
     */
    void handleProfileSubmitResult(String result) throws JSONException {
        // A blank response skips parsing and only dismisses the dialog with a longer toast.
        if (TextUtil.isNotBlank(result)) {
            JSONObject obj = new JSONObject(result);
            // Status 0 or below ends the wait here; status 1 leaves the dialog up while the login
            // runs. A missing "s" reads as 0, so it dismisses the dialog and reaches the
            // unknown-error toast.
            if (obj.optInt("s") <= 0 && loadingDialog != null) {
                loadingDialog.dismiss();
            }
            if (obj.optInt("s") == -1) {
                LogUtil.showToast(activity, "手机号或密码不能为空");
            } else if (obj.optInt("s") == -2) {
                LogUtil.showToast(activity, "密码不能小于6位");
            } else if (obj.optInt("s") == -3) {
                LogUtil.showToast(activity, "验证码不能为空");
            } else if (obj.optInt("s") == -4) {
                LogUtil.showToast(activity, "手机号格式不正确");
            } else if (obj.optInt("s") == -6) {
                LogUtil.showToast(activity, "验证码已过期");
            } else if (obj.optInt("s") == -7) {
                LogUtil.showToast(activity, "验证码不正确");
            } else if (obj.optInt("s") == -5) {
                LogUtil.showToast(activity, "该账号已注册");
            } else if (obj.optInt("s") == 1) {
                if (isThirdReg) {
                    loginWithOauth(oauthId, oauthType);
                } else {
                    loginWithPassword(activity, phone, password);
                }
            } else {
                LogUtil.showToast(activity, "未知错误");
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            LogUtil.showToast(activity, "注册信息有误", 3000);
        }
    }

    private void loginWithOauth(String openId, int oauthType) {
        AccountLoginUtils.loginByOauth(activity, openId, oauthType, new RegisterCallback(this, openId, oauthType));
    }

    /**
     * Static so the static openCamera can set it; it holds the camera target between requests 7014
     * and 7011.
     */
    private static File photoFile;


    /**
     * The quoted 'IMG' is a literal, so names take the form IMG_ plus date and time digits plus
     * .jpg; two shots in the same second get the same name.
     */
    private static String createPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onInitViews() {
        // Reads the intent extras before super runs, so every later stage sees phone, password,
        // pwdVisible and the OAuth fields.
        phone = getIntent().getStringExtra("phoneStr");
        password = getIntent().getStringExtra("pwdStr");
        pwdVisible = getIntent().getBooleanExtra("isPwdVisible", true);
        isThirdReg = getIntent().getBooleanExtra("isThirdReg", false);
        oauthId = getIntent().getStringExtra("oauthId");
        oauthType = getIntent().getIntExtra("oauthType", 0);
        super.onInitViews();

    }

    @Override
    public void onInitData() {
        // Looks up every view that onLoadData and the listeners use; this must come before
        // onLoadData.
        bgView = (ImageView) findViewById(R.id.iv_main_bg);
        backView = (ImageView) findViewById(R.id.iv_back);
        loadingLogo = (ImageView) findViewById(R.id.iv_headLogo_loading);
        headLogo = (CircularImage) findViewById(R.id.headLogo);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        nickEdit = (EditText) findViewById(R.id.et_nick_name);
        genderGroup = (RadioGroup) findViewById(R.id.gender_choose);
        boyButton = (RadioButton) findViewById(R.id.boy_button);
        girlButton = (RadioButton) findViewById(R.id.girl_button);
        birthdayLayout = (LinearLayout) findViewById(R.id.ll_birthday);
        birthdayEdit = (EditText) findViewById(R.id.et_birthday);
        completeButton = (Button) findViewById(R.id.regComplete);
        pwdLayout = (LinearLayout) findViewById(R.id.ll_pwd);
        lineView = findViewById(R.id.tv_line);
        toastView = (LXToast) findViewById(R.id.dialogText);
        super.onInitData();

    }

    @Override
    public void onLoadData() {
        showDefaultBackground();

        // Hides the password row and its divider together when no password is asked for.
        pwdLayout.setVisibility(pwdVisible ? View.VISIBLE : View.GONE);
        lineView.setVisibility(pwdVisible ? View.VISIBLE : View.GONE);

        genderGroup.setOnCheckedChangeListener(this);
        backView.setOnClickListener(this);
        headLogo.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        birthdayEdit.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        initDrawables();
        // Prefills only when both the logo and the nickname are non-blank; the remote logo URL
        // becomes avatarPath, and avatarUploaded stays false.
        if (isThirdReg) {
            HashMap<String, String> infoMap = ThirdLoginHelper.loadThirdInfo(activity, oauthId, oauthType);
            String logo = infoMap.get("thirdLogo");
            String nickname = infoMap.get("thirdName");
            String gender = infoMap.get("thirdGender");
            if (TextUtil.isNotBlank(logo) && TextUtil.isNotBlank(nickname)) {
                CommonHelper.displayImage(headLogo, logo);
                avatarPath = logo;
                nickEdit.setText(nickname);
                nickName = nickname;
                if (TextUtil.isNotBlank(gender)) {
                    // Any non-blank gender other than "男" maps to 2; gender is set only here, so
                    // the radio group's checked state is not changed.
                    this.gender = "男".equals(gender) ? 1 : 2;
                    updateGenderViews(this.gender);
                }
            }
        }

        super.onLoadData();

    }

    @Override
    public void onBindListeners() {
        // Listens for the close action that autoLoginSuccess broadcasts.
        registerReceiver = new RegSuccessReceiver(this);
        MessageConfig.registerCustomReceiver(activity, registerReceiver, "com.valleren.login.reg.success.close.act");
        super.onBindListeners();

    }

    @Override
    public void onRefreshData() {
        // Unregisters the receiver registered in onBindListeners; onDestroy calls this.
        MessageConfig.unregisterReceiver(activity, registerReceiver);
        super.onRefreshData();

    }

    /**
     * Rotates about the view's centre for 1.5 seconds; fillAfter keeps the end angle after the
     * animation stops.
     */
    public Animation createRotateAnimation(float fromDegrees, float endDegrees) {
        rotateAnimation = new RotateAnimation(fromDegrees, endDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(1500L);
        rotateAnimation.setFillAfter(true);
        return rotateAnimation;
    }

    private boolean isBoy(int sex) {
        return sex == 1 ? true : false;
    }

    private void showDefaultBackground() {
        bgBitmap = BitmapUtil.createBitmap(activity, R.drawable.login_reg_bgd,
                android.graphics.Bitmap.Config.ARGB_8888);
        bgView.setImageBitmap(bgBitmap);
    }

    private void showLoadingLogoDelayed() {
        // Defers the loading animation by 100 ms, letting the image display call that started just
        // before it go first.
        handler.postDelayed(new LoadingAnimationRunnable(this), 100L);
    }

    private void initDrawables() {
        // Bounds are set because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
        // a drawable at its current bounds. The unchecked boy and girl icons load the same
        // resource as separate objects.
        boyCheckedIcon = getResources().getDrawable(
                R.drawable.login_reg_sex_check_boy);
        boyCheckedIcon.setBounds(0, 0, boyCheckedIcon.getMinimumWidth(),
                boyCheckedIcon.getMinimumHeight());

        boyUncheckedIcon = getResources().getDrawable(
                R.drawable.login_reg_sex_check);
        boyUncheckedIcon.setBounds(0, 0, boyUncheckedIcon.getMinimumWidth(),
                boyUncheckedIcon.getMinimumHeight());

        girlCheckedIcon = getResources().getDrawable(
                R.drawable.login_reg_sex_check_girl);
        girlCheckedIcon.setBounds(0, 0, girlCheckedIcon.getMinimumWidth(),
                girlCheckedIcon.getMinimumHeight());

        girlUncheckedIcon = getResources().getDrawable(
                R.drawable.login_reg_sex_check);
        girlUncheckedIcon.setBounds(0, 0, girlUncheckedIcon.getMinimumWidth(),
                girlUncheckedIcon.getMinimumHeight());
    }


    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast. The
     * password is checked first and only when pwdVisible is set. Then come the avatar (if
     * needAvatar), the birthday (if needBirthday), the nickname, and gender.
     */
    private void submitProfile() {
        nickName = nickEdit.getText().toString().trim();


        if (pwdVisible) {
            password = pwdEdit.getText().toString().trim();
            if (TextUtil.isBlank(password)) {
                LogUtil.showToast(activity, "密码不能为空");
                pwdEdit.requestFocus();
                return;
            }

            if (!CommonHelper.matchesPattern(password)) {
                LogUtil.showToast(activity, "密码不符合规范");
                return;
            }
        }

        if (needAvatar && TextUtil.isBlank(avatarPath)) {
            LogUtil.showToast(activity, "请上传头像");
        } else if (needBirthday && TextUtil.isBlank(birthday)) {
            LogUtil.showToast(activity, "请选择生日");
        } else if (TextUtil.isBlank(nickName)) {
            LogUtil.showToast(activity, "请填写昵称");
        } else if (nickName.length() > 10) {
            LogUtil.showToast(activity, "昵称不能超过十个字");
        } else if (gender == 0) {
            LogUtil.showToast(activity, "请选择性别");
        } else {
            // With an avatar, the profile is not sent directly: a first attempt starts the thread,
            // and an attempt after avatarUploaded is set posts 5001. Without an avatar, which is
            // possible only when needAvatar is false, uploadProfile sends at once.
            if (TextUtil.isNotBlank(avatarPath)) {
                if (avatarUploaded) {
                    handler.sendEmptyMessage(5001);
                } else {
                    registerAccount();
                }

            } else {
                uploadProfile();
            }
        }
    }

    /**
     * Shows a waiting dialog and starts AvatarUploadThread with this activity; what follows is
     * left to that thread and the handler.
     */
    private void registerAccount() {
        loadingDialog = new LoadingDialog(activity, getString(R.string.waiting));
        loadingDialog.show();

        AvatarUploadThread avatarUploadThread = new AvatarUploadThread(this);
        avatarUploadThread.start();
    }


    /**
     * The index matches the order of items in showAvatarPicker: 0 is the camera, 1 is the gallery
     * with request 7015, and any other value does nothing.
     */
    final void onPhotoSourceChosen(int which) {
        switch (which) {
            case 0:
                openCamera(activity);
                break;
            case 1:
                CommonHelper.pickImages(activity, 1, 0, 7015);
                break;
        }
    }

    /**
     * Sends the profile with blank strings for two of its arguments; results go to
     * ProfileSubmitCallback for OAuth and to ProfileUpdateCallback otherwise.
     */
    final void uploadProfile() {
        loadingDialog = new LoadingDialog(activity, "正在上传资料");
        loadingDialog.show();

        if (isThirdReg) {
            // An OAuth sign-up without an id, or with type 0, stops before any request is sent,
            // after the loading dialog has been shown.
            if (TextUtil.isBlank(oauthId) || oauthType == 0) {
                LogUtil.showToast(activity, "数据异常,请重试！", 0);
                return;
            }
            RegisterApi.regMobileOauth(activity, phone, password, nickName, gender, birthday, "", otherInfo, "", oauthId, oauthType, new ProfileSubmitCallback(this));
        } else {
            RegisterApi.regMobile(activity, phone, password, nickName, gender, birthday, "", otherInfo, "", new ProfileUpdateCallback(this));
        }
    }

    private void showAvatarPicker() {
        String[] items = new String[]{"相机拍摄", "本地图片"};
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(activity, items, new PhotoSourcePickListener(this));
        bottomMenuDialog.show();
    }

    protected void showBirthdayPicker() {
        // The default is the current year minus 1990. Text in the field that parses as an integer
        // replaces it, and text that does not parse keeps the default.
        int birthdayYear = Calendar.getInstance().get(Calendar.YEAR) - 1990;
        if ("".equals(birthdayEdit.getText().toString())) {

        } else {
            try {
                birthdayYear = Integer.parseInt(birthdayEdit.getText().toString());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        birthdayDialog = new DialogBuilder(activity, birthdayYear)
                .setPositiveButton("完成", new ConfirmClickListener(this))
                .setMessage("请选择")
                .setNegativeButton("取消", null)
                .create();
        birthdayDialog.show();
    }

    /**
     * Both credentials must be non-blank; the callback gets the context and credentials so it can
     * act on the login result.
     */
    protected void loginWithPassword(final Context mContext, String username, String pwd) {
        if (!TextUtil.isBlank(username) && !TextUtil.isBlank(pwd)) {
            AccountLoginUtils.loginByPassword(mContext, username, pwd, new AccountBindCallback(this, mContext, username, pwd));
        } else {
            LogUtil.showToast(mContext, getString(R.string.login_toast_error));
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera or crop leaves avatarPath
        // unchanged.
        if (resultCode == RESULT_OK) {
            String filePath = null;
            // The camera writes to photoFile, so success is judged by that file existing, and then
            // it goes to the crop screen with request 7011.
            if (requestCode == 7014) {
                if (photoFile != null && photoFile.exists()) {
                    filePath = photoFile.getPath();
                    Log.v("test", "filePath PHOTO_AFTER_CAMERA=" + filePath);

                    startCrop(activity, null, filePath, 7011);
                } else {
                    Toast.makeText(activity, "拍照错误，请重试", Toast.LENGTH_SHORT).show();

                }
            } else if (requestCode == 7011) {// 拍照后裁切
                // After a camera crop, the avatar path is read from photoFile, not from the crop
                // result's extras.
                if (photoFile != null && photoFile.exists()) {
                    String tempFilePath = photoFile.getPath();

                    if (TextUtil.isNotBlank(tempFilePath)) {
                        if (!tempFilePath.startsWith("file://")) {
                            tempFilePath = "file://" + tempFilePath;
                        }
                        avatarPath = tempFilePath;

                        Log.v("test", "tempFilePath PHOTO_WITH_CAMERA=" + avatarPath);

                        CommonHelper.displayImage(headLogo, avatarPath);
                        avatarUploaded = false;
                        showLoadingLogoDelayed();
                    }
                } else {
                    Toast.makeText(activity, "拍照错误，请重试", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 7015) {// 图片选择器返回
                if (data != null) {
                    List<String> images = data.getStringArrayListExtra("list");
                    final List<String> filePaths = new ArrayList<String>();
                    if (images != null && !images.isEmpty()) {
                        for (int i = 0; i < images.size(); i++) {
                            filePaths.add(images.get(i));
                        }
                    }

                    try {
                        // Only the first picked image is cropped. An empty or missing list makes
                        // get(0) throw, which is caught, so nothing happens.
                        String tempFilePath = filePaths.get(0);

                        Log.v("test", "tempFilePath PHOTO_AFTER_LOCAL=" + tempFilePath);

                        startCrop(activity, null, tempFilePath, 7012);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, "参数错误，请重试", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 7012) {// 裁切完成后 生成公用路径

                // The gallery path ends here: the crop screen returns its output as the
                // "image-path" extra.
                if (data != null) {
                    String tempFilePath = data.getStringExtra("image-path");

                    if (TextUtil.isNotBlank(tempFilePath)) {
                        if (!tempFilePath.startsWith("file://")) {
                            tempFilePath = "file://" + tempFilePath;
                        }
                        avatarPath = tempFilePath;

                        Log.v("test", "tempFilePath PHOTO_CROP=" + avatarPath);

                        CommonHelper.displayImage(headLogo, avatarPath);
                        avatarUploaded = false;
                        showLoadingLogoDelayed();
                    }
                } else {
                    Toast.makeText(activity, "参数错误，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clicks on other ids leave gender as it was, but the warning toast and the view refresh
        // still run.
        if (checkedId == boyButton.getId()) {
            gender = 1;
        } else if (checkedId == girlButton.getId()) {
            gender = 2;
        }
        toastView.showMessage("请认真选择性别，提交后将不可更改！", 100);
        updateGenderViews(gender);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.headLogo) {//上传头像
            showAvatarPicker();
        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.et_birthday) {
            showBirthdayPicker();
        } else if (id == R.id.ll_birthday) {
            showBirthdayPicker();
        } else if (id == R.id.regComplete) {
            // Statistics failures are caught so they cannot block submitProfile.
            try {
                StatisticsUtils.onEventStatistics(
                        activity,
                        getString(R.string.statistics_reg_submit_profile),
                        getString(R.string.statistics_reg_submit_profile), 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            submitProfile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_reg_alien_2);


        // The order matters: the extras come first, then the view lookups, then the receiver
        // registration, and last the data that uses the views.
        onInitViews();
        onInitData();
        onBindListeners();
        onLoadData();
    }

    @Override
    public void onDestroy() {
        // Dismissed first so a dialog shown by an upload or login still in flight does not outlive
        // the window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        onRefreshData();

        avatarUploaded = false;
        // The background bitmap was made in showDefaultBackground and belongs only to this
        // activity, so it is recycled once here.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LXAnaServer.onPause(activity);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LXAnaServer.onResume(activity);
        super.onResume();
    }

}
