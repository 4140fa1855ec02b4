/*
 * First registration step. checkPhone validates the number and stores it, and requestCode calls
 * RegisterApi.checkMobileReg. handlePlatformInfo then either starts a 60-second countdown on the
 * send button or reacts to the status in the reply. submit either checks the SMS code, with
 * handleBindResult opening RegAlienAct2, or, in passwordMode, binds the third-party id through
 * RegisterApi.oauthReg, after which autoLogin signs in. Server replies come back through callback
 * classes that hold this activity.
 */
package com.valleren.register;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.login.AccountLoginUtils;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册第一步：输入手机号，获取并校验短信验证码，通过后进入 RegAlienAct2 填写资料。
 * 第三方帐号注册时（isThirdReg），若手机号已注册，可改为输入该帐号的密码，把第三方帐号绑定上去并登录。
 */
public class RegAlienAct1 extends LXBaseActivity implements View.OnClickListener, TopbarClickListener {

    /**
     * Seconds before another code can be requested; countdown is set back to this on every
     * requestCode.
     */
    private static final int CODE_WAIT_SECONDS = 60;

    Context context;
    /**
     * The callbacks posted on this handler are removed in resetState and onDestroy, so the
     * countdown stops with the screen.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new RegAlienHandler(this);
    LoadingDialog loadingDialog;
    boolean destroyed = false;

    /** 重发验证码的倒计时秒数，每次 101000 消息减一 */
    int countdown = CODE_WAIT_SECONDS;
    /**
     * CountdownRunnable holds this activity; tickCountdown posts it one second ahead.
     */
    Runnable countdownRunnable = new CountdownRunnable(this);

    /** 为 true 时输入框输入的是已注册帐号的密码，用于绑定 */
    boolean passwordMode = false;
    /** 获取验证码按钮，兼作倒计时提示 */
    View hintView;
    ImageView passwordIcon;
    /**
     * Holds either the SMS code or the password, depending on passwordMode; submit reads it in
     * both cases.
     */
    EditText inputEdit;

    /** 绑定时登录用的帐号和密码 */
    String account;
    String password;

    private Button sendCodeButton;
    private EditText phoneEdit;
    private ImageView bgView;
    private Bitmap bgBitmap;
    private RegSuccessReceiver registerReceiver;
    /**
     * Set only by checkPhone from the trimmed input. requestCode, submit and handleBindResult rely
     * on that value, so checkPhone must run before them.
     */
    private String phone;

    /**
     * These values come from the intent. They are passed unchanged to RegAlienAct2 and used by
     * oauthReg in password mode.
     */
    private boolean isThirdReg = false;
    private String oauthId;
    private int oauthType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_reg_alien_1);
        context = this;

        isThirdReg = getIntent().getBooleanExtra("isThirdReg", false);
        oauthId = getIntent().getStringExtra("oauthId");
        oauthType = getIntent().getIntExtra("oauthType", 0);

        bgView = (ImageView) findViewById(R.id.iv_main_bg);
        // Kept in a field so onDestroy can recycle this full ARGB_8888 background.
        bgBitmap = BitmapUtil.createBitmap(this, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        bgView.setImageBitmap(bgBitmap);

        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordIcon = (ImageView) findViewById(R.id.iv_code);
        inputEdit = (EditText) findViewById(R.id.et_code);
        sendCodeButton = (Button) findViewById(R.id.btn_again);
        // hintView refers to the same button, so changes made through hintView change the send
        // button.
        hintView = sendCodeButton;

        ((LXRegTopbar) findViewById(R.id.topbar)).setmClickListener(this);
        findViewById(R.id.regComplete).setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        phoneEdit.setOnClickListener(new PhoneInputStatListener(this));
        inputEdit.setOnClickListener(new VerifyCodeInputStatListener(this));

        // 注册完成（RegAlienAct2 发出关闭广播）时本页一并关闭。
        registerReceiver = new RegSuccessReceiver(this);
        // Matched by unregisterReceiver in onDestroy; without that call the registration would
        // outlive the activity.
        MessageConfig.registerCustomReceiver(this, registerReceiver, "com.valleren.login.reg.success.close.act");
    }

    /** 显示剩余秒数，一秒后再走一步。 */
    final void tickCountdown() {
        // The button stays disabled for the whole countdown. resetState is the only place in this
        // class that enables it again.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText("重发验证码(" + countdown + ")");
        sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        sendCodeButton.setBackgroundResource(R.drawable.login_reg_get_code_again_bg);
        // Each call schedules exactly one further tick. This method never stops the loop itself;
        // resetState and onDestroy remove the pending runnable.
        handler.postDelayed(countdownRunnable, 1000);
    }

    /** 停止倒计时，恢复获取验证码按钮。 */
    final void resetState() {
        // Removing the pending tick first keeps a queued tick from overwriting the restored label.
        handler.removeCallbacks(countdownRunnable);
        sendCodeButton.setText("获取验证码");
        sendCodeButton.setTextColor(getResources().getColor(R.color.public_edit));
        sendCodeButton.setBackgroundResource(R.drawable.login_reg_get_code_bg);
        sendCodeButton.setEnabled(true);
    }

    /**
     * Checks only that the trimmed text is non-blank and at least 6 characters long; "12345" is
     * rejected as a bad format, while "123456" passes with no digit check. On failure the phone
     * field takes focus.
     */
    private boolean checkPhone() {
        phone = phoneEdit.getText().toString().trim();
        if (TextUtil.isBlank(phone)) {
            LogUtil.showToast(context, "请输入手机号");
        } else if (phone.length() < 6) {
            LogUtil.showToast(context, "手机号码格式不正确");
        } else {
            return true;
        }
        phoneEdit.requestFocus();
        return false;
    }

    /** 获取验证码：回复经 PlatformInfoCallback 以 10001 交给 handlePlatformInfo。 */
    private void requestCode() {
        if (!checkPhone()) {
            return;
        }
        // Disabling the button before the request stops a second tap from sending again. Resetting
        // countdown makes the next countdown start from 60.
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText("正在获取...");
        countdown = CODE_WAIT_SECONDS;
        loadingDialog = new LoadingDialog(context, "请稍候...");
        loadingDialog.show();
        RegisterApi.checkMobileReg(context, phone, "", new PlatformInfoCallback(this));
    }

    /** 获取验证码的回复：成功则开始倒计时；手机号已注册时，第三方注册可改为输入密码绑定。 */
    final void handlePlatformInfo(String json) throws JSONException {
        // A blank reply gets the generic failure toast and the button back.
        if (TextUtil.isBlank(json)) {
            LogUtil.showToast(context, "获取失败，请稍候再试");
            resetState();
            return;
        }
        // optInt returns 0 when "s" is missing, so such a reply falls through to the generic
        // branch. For example, {"s":1} starts the countdown, {"s":-5} means already registered and
        // {"s":-4} means a bad format. A reply that is not JSON throws JSONException to the
        // caller.
        int status = new JSONObject(json).optInt("s");
        if (status > 0) {
            tickCountdown();
        } else if (status == -5) {
            // The button is restored before the dialog, so the user can ask again whichever choice
            // is made.
            resetState();
            if (isThirdReg) {
                LXDialog dialog = new LXDialog(context, "提示", "该手机号已注册，输入密码即可绑定该帐号");
                dialog.setButtonListener(new PasswordPromptListener(this));
                dialog.show();
            } else {
                new AlertDialog.Builder(context).setMessage("该手机号已注册，请直接登录")
                        .setPositiveButton("确定", new NoOpDialogClickListener(this)).show();
            }
        } else if (status == -4) {
            LogUtil.showToast(context, "手机号格式不正确");
            resetState();
        } else {
            LogUtil.showToast(context, "获取失败，请稍候再试");
            resetState();
        }
    }

    /** 下一步：校验验证码，或在密码模式下绑定已注册的帐号。 */
    private void submit() {
        if (!checkPhone()) {
            return;
        }
        String input = inputEdit.getText().toString().trim();
        // In password mode the input is treated as the existing account's password; otherwise it
        // is treated as the SMS code.
        if (passwordMode) {
            if (TextUtil.isBlank(input)) {
                LogUtil.showToast(context, "请输入密码");
                inputEdit.requestFocus();
                return;
            }
            // Stored on the activity before the request, so they are in place when the bind reply
            // arrives.
            account = phone;
            password = input;
            loadingDialog = new LoadingDialog(context, "正在绑定");
            loadingDialog.show();
            RegisterApi.oauthReg(context, phone, password, oauthId, oauthType, new BindResultCallback(this));
        } else {
            if (TextUtil.isBlank(input)) {
                LogUtil.showToast(context, "验证码不能为空");
                inputEdit.requestFocus();
                return;
            }
            loadingDialog = new LoadingDialog(context, getString(R.string.waiting));
            loadingDialog.show();
            RegisterApi.checkMobileCode(context, phone, input, new SendCodeCallback(this));
        }
    }

    /** 校验验证码的回复：通过则进入第二步。 */
    final void handleBindResult(String json) throws JSONException {
        // A blank reply and a missing "s" both count as 0 and get the wrong-code toast. {"s":-6}
        // means expired, and any positive value moves on.
        int status = TextUtil.isBlank(json) ? 0 : new JSONObject(json).optInt("s");
        if (status > 0) {
            Intent intent = new Intent(context, RegAlienAct2.class);
            // These extra keys must match the ones RegAlienAct2 reads. This screen stays open
            // behind it until the success broadcast closes it.
            intent.putExtra("phoneStr", phone);
            intent.putExtra("isThirdReg", isThirdReg);
            intent.putExtra("oauthId", oauthId);
            intent.putExtra("oauthType", oauthType);
            startActivity(intent);
        } else if (status == -6) {
            LogUtil.showToast(context, "验证码已过期");
        } else {
            LogUtil.showToast(context, "验证码不正确");
        }
    }

    /** 绑定成功后用该帐号登录，结果经 AutoLoginCallback 以 20005/20004 返回。 */
    final void autoLogin(String account, String password) {
        loadingDialog = new LoadingDialog(context, "正在登录", false);
        loadingDialog.show();
        // The account passed here is also handed to AutoLoginCallback along with the password
        // login request.
        AccountLoginUtils.loginByPassword(context, account, password, new AutoLoginCallback(this, account, 0));
    }

    @Override
    public void onClick(View v) {
        // Only these two ids are handled; clicks on any other view are ignored.
        int id = v.getId();
        if (id == R.id.btn_again) {
            requestCode();
        } else if (id == R.id.regComplete) {
            submit();
        }
    }

    @Override
    public void onBackClick(LXRegTopbar bar) {
        finish();
    }

    /** 已有帐号：转到登录页。 */
    @Override
    public void onLoginClick(LXRegTopbar bar) {
        // The login screen opens and this one finishes, so going back does not return to
        // registration.
        CommonHelper.startLogin(context);
        finish();
    }

    @Override
    public void onDestroy() {
        // Set first, so anything that checks the flag from here on sees the screen as gone.
        destroyed = true;
        // Stops a pending countdown tick from touching views after the activity is destroyed.
        handler.removeCallbacks(countdownRunnable);
        // Dismissing the dialog here keeps it from leaking its window past the activity.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        MessageConfig.unregisterReceiver(this, registerReceiver);
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // LXAnaServer is told of the pause before super.onPause, and of the resume before
        // super.onResume.
        LXAnaServer.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LXAnaServer.onResume(this);
        super.onResume();
    }
}
