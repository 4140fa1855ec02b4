/*
 * First step of password recovery: it collects a phone number, asks PasswordApi to send a code,
 * then verifies the typed code and opens FindPwdAlienAct2 with the account id, username and token
 * from the server. handleCheckResponse and handleVerifyResponse read the JSON replies and drive
 * the shared handler; a positive code-request reply starts a one-second countdown on the send
 * button. The fields phone, code, accountId and token are overwritten at each stage, so step two
 * gets the values of the latest successful reply. A receiver for the action that FindPwdAlienAct2
 * broadcasts on success is registered in onCreate and unregistered in onDestroy.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.valleren.analysis.LXAnaServer;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.register.RegCountryCode;
import com.valleren.register.Reg_CountryCode;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

//找回密码第一步：验证手机号
public class FindPwdAlienAct1 extends LXBaseActivity implements View.OnClickListener {
    Activity activity;
    private Button sendCodeButton;
    private EditText countryEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private Button registerButton;
    private String code, phone;
    private ImageView backView, closeView;
    private Bitmap bgBitmap;
    private FindPwdReceiver receiver;
    private String token;
    private long accountId;
    /**
     * Only a non-blank code returned by the country picker replaces this default. The value is
     * forwarded to step two as the "countryCode" extra.
     */
    private String countryCode = "+86";//国家码默认中国
    LoadingDialog progressDialog;

    private LinearLayout countryLayout;
    private final int CODE_WAIT_SECONDS = 60;
    /**
     * Reset to 60 in startSendingCode and decremented once per tick by sendCodeRunnable, which
     * reads it through startCountdown.
     */
    int seconds = CODE_WAIT_SECONDS;
    boolean sendCode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_find_pwd_alien_1);
        activity = this;
        // handler and sendCodeRunnable are instance field initializers, so they already exist when
        // onCreate runs and when any reply arrives.
        registerReceiver();
        initBackGround();
        loadData();
        initView();
    }

    /**
     * For example, a code named "China" with "+86" gives "China(+86)". A null argument gives an
     * empty string.
     */
    private String formatCountry(RegCountryCode cc) {
        if (cc != null) {
            return cc.getCountryName() + "(" + cc.getCountryCode() + ")";
        }
        return "";
    }

    private void initBackGround() {
        backView = (ImageView) findViewById(R.id.iv_main_bg);
        // The bitmap is kept in a field so onDestroy can recycle it.
        bgBitmap = BitmapUtil.decodeResource(activity, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        backView.setImageBitmap(bgBitmap);
    }

    private void loadData() {
    }

    private void registerReceiver() {
        receiver = new FindPwdReceiver(this);
        // This action string is the same one FindPwdAlienAct2.onResetSuccess broadcasts.
        MessageConfig.registerCustomReceiver(activity, receiver, "com.valleren.login.find.pwd.success.close.act");
    }

    private void initView() {
        closeView = (ImageView) findViewById(R.id.iv_close);
        countryLayout = (LinearLayout) findViewById(R.id.ll_country);
        countryEdit = (EditText) findViewById(R.id.et_country);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        codeEdit = (EditText) findViewById(R.id.et_code);
        registerButton = (Button) findViewById(R.id.regComplete);
        sendCodeButton = (Button) findViewById(R.id.btn_again);

        countryLayout.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
        phoneEdit.setOnClickListener(new PhoneRegisterClickListener(this));
    }

    /**
     * Removing pending callbacks stops the countdown, so a tick already queued cannot disable the
     * button again after it has been re-enabled.
     */
    final void resetSendCodeButton() {
        sendCodeButton.setText("发送验证码");
        sendCodeButton.setTextColor(getResources().getColor(R.color.public_edit));
        sendCodeButton.setBackgroundResource(R.drawable.login_reg_get_code_bg);
        handler.removeCallbacks(sendCodeRunnable);
        sendCodeButton.setEnabled(true);// 可用
    }

    /*
     * 发出验证码后，从60秒开始倒计时
     */
    final void startCountdown() {
        sendCodeButton.setEnabled(false);
        sendCodeButton.setText("重发验证码(" + seconds + ")");
        sendCodeButton.setTextColor(getResources().getColor(R.color.white));
        sendCodeButton.setBackgroundResource(R.drawable.login_reg_get_code_again_bg);
        handler.postDelayed(sendCodeRunnable, 1000);
    }

    /**
     * The button stays disabled while the request is outstanding. Resetting seconds here makes
     * each new countdown start from 60, even if an earlier one was cut short.
     */
    private void startSendingCode() {
        sendCodeButton.setTextColor(getResources().getColor(R.color.public_edit));
        sendCodeButton.setBackgroundResource(R.drawable.login_reg_get_code_bg);
        sendCodeButton.setEnabled(false);

        sendCodeButton.setText("正在获取...");
        seconds = CODE_WAIT_SECONDS;// 重置倒数秒数
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and focuses the
     * field. "12345" fails on length; "123456" passes, with no digit check. Only when the code is
     * also non-blank is the request sent.
     */
    private void validateAndVerify() {
        // 先校验手机号码，再校验验证码，最后开始校验
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        if (TextUtil.isBlank(phone)) {
            LogUtil.showToast(activity, "请输入手机号");
            phoneEdit.requestFocus();
        } else if (phone.length() < 6) {
            LogUtil.showToast(activity, "手机号码格式不正确");
            phoneEdit.requestFocus();
        } else if (TextUtil.isBlank(code)) {
            LogUtil.showToast(activity, "验证码不能为空");
            codeEdit.requestFocus();
        } else {
            requestVerifyCode();
        }
    }

    /**
     * 找回密码，第一步获取验证码
     */
    private void validateAndRequestCode() {
        // Uses the same phone checks as validateAndVerify. The code field is read but not required
        // here.
        phone = phoneEdit.getText().toString();
        code = codeEdit.getText().toString();
        if (TextUtil.isBlank(phone)) {
            LogUtil.showToast(activity, "请输入手机号");
            phoneEdit.requestFocus();
        } else if (phone.length() < 6) {
            LogUtil.showToast(activity, "手机号码格式不正确");
            phoneEdit.requestFocus();
        } else {
            // Kept in progressDialog so onDestroy can dismiss it if the activity dies first.
            progressDialog = new LoadingDialog(activity, "请稍候...");
            progressDialog.show();
            startSendingCode();// 按钮的状态变化
            String countryPhone = countryCode + "-" + phone;
            // The button stays disabled and the dialog open until the handler receives 10001, 101003
            // or 101002.
            PasswordApi.requestPasswordReset(activity, phone, new FindPwdCallback(this));
        }
    }

    private void requestVerifyCode() {
        progressDialog = new LoadingDialog(activity, getString(R.string.waiting));
        progressDialog.show();

        String countryPhone = countryCode + "-" + phone;
        // accountId comes from the code-request reply in handleCheckResponse. If no reply has
        // arrived yet, it is still its default 0.
        PasswordApi.verifyCode(activity, accountId, phone, code, new FindPwdCodeCallback(this));
    }

    /**
     * FindPwdAlienAct2.readIntent reads these extras under the same keys; the phone goes under
     * "phoneStr".
     */
    private void openResetPasswordPage() {
        Intent intent = new Intent(activity, FindPwdAlienAct2.class);
        intent.putExtra("phoneStr", phone);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("accountId", accountId);
        intent.putExtra("token", token);
        startActivity(intent);
    }

    /**
     * When AccountLoginUtils reports no just-logged-in user, the welcome screen is started before
     * this one finishes.
     */
    private void exitPage() {
        if (!AccountLoginUtils.hasJustLoginUser(activity)) {
            CommonHelper.startFirstWelcome(activity);
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 matches the request code used in onClick.
        if (resultCode == RESULT_OK && requestCode == 1001) {//国家码返回
            try {
                LogUtil.logVerbose("config", "111111111111");
                if (data != null && data.getSerializableExtra("countryCode") != null) {
                    LogUtil.logVerbose("config", "222222222");
                    // A value that is not a RegCountryCode throws ClassCastException. The catch
                    // below swallows it, leaving the country unchanged.
                    RegCountryCode cc = (RegCountryCode) data.getSerializableExtra("countryCode");
                    // A blank code leaves both countryCode and the shown text as they were.
                    if (TextUtil.isNotBlank(cc.getCountryCode())) {
                        countryCode = cc.getCountryCode();
                        LogUtil.logVerbose("config", "222222222 countryCode = " + formatCountry(cc));
                        countryEdit.setText(formatCountry(cc));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // 选择国家码
        if (id == R.id.ll_country) {
            // The picker opens only when several country codes are allowed; otherwise a toast is
            // shown and the default country code stays.
            if (AccountLoginUtils.hasMultipleCountryCodes(activity)) {
                Intent intents = new Intent(activity, Reg_CountryCode.class);
                startActivityForResult(intents, 1001);
            } else {
                Toast.makeText(activity, "暂不支持海外手机号登录", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.et_country) {
            if (AccountLoginUtils.hasMultipleCountryCodes(activity)) {
                Intent intents = new Intent(activity, Reg_CountryCode.class);
                startActivityForResult(intents, 1001);
            } else {
                Toast.makeText(activity, "暂不支持海外手机号登录", Toast.LENGTH_SHORT).show();
            }
        }
        // 校验验证码
        else if (id == R.id.regComplete) {
            validateAndVerify();
        }
        // 获取验证码
        else if (id == R.id.btn_again) {
            validateAndRequestCode();
        } else if (id == R.id.iv_close) {
            exitPage();
        }
    }

    /** Replies of FindPwdCallback and FindPwdCodeCallback, and the countdown ticks. */
    @SuppressLint("HandlerLeak")
    Handler handler = new FindPwdHandler(this);

    /**
     * Reads the code-request reply. A positive "s" starts the countdown one second later. Status
     * -2, any other status, or blank text shows a toast and posts 101002. Non-blank text that is
     * not JSON throws JSONException to the caller.
     */
    void handleCheckResponse(String obj) throws JSONException {
        if (TextUtil.isNotBlank(obj)) {
            JSONObject json = new JSONObject(obj);
            int status = json.optInt("s");
            // Stored for every status, not only success. optLong gives 0 when the key is missing,
            // so a failed reply can reset an earlier id.
            accountId = json.optLong("accountId");
            if (status > 0) {
                // This is the only place the countdown starts, and the button stays disabled until
                // then.
                handler.postDelayed(sendCodeRunnable, 1000);
            } else if (status == -2) {
                LogUtil.showToast(activity, "该帐号不存在");
                handler.sendEmptyMessage(101002);// 结束发送验证码
            } else {
                LogUtil.showToast(activity, "获取失败，请稍候再试");
                handler.sendEmptyMessage(101002);// 结束发送验证码
            }
        } else {
            LogUtil.showToast(activity, "输入帐号不存在，请重新输入...");
            handler.sendEmptyMessage(101002);// 结束发送验证码
        }
    }

    /**
     * On a positive status, the server's accountId, username and token go to the handler as
     * message 1003 with a Bundle, under the keys handleAccountMessage reads. Malformed JSON is
     * caught below and shown as a generic toast, so this method does not throw JSONException from
     * parsing.
     */
    void handleVerifyResponse(String json) throws JSONException {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.optInt("s");
            if (status > 0) {
                accountId = jsonObject.optLong("accountId");
                // The phone field is replaced by the server's "username", and that value is what
                // step two receives as "phoneStr".
                phone = jsonObject.optString("username");
                token = jsonObject.optString("token");
                Bundle dataBundle = new Bundle();
                dataBundle.putLong("accountId", accountId);
                dataBundle.putString("username", phone);
                dataBundle.putString("token", token);

                Message message = handler.obtainMessage();
                message.what = 1003; // 为Message赋值
                message.obj = dataBundle;
                handler.sendMessage(message);
            } else if (status == -2) {
                LogUtil.showToast(activity, "该帐号不存在");
            } else if (status == -3) {
                LogUtil.showToast(activity, "验证码失效");
            } else if (status == -4) {
                LogUtil.showToast(activity, "验证码错误");
            } else {
                LogUtil.showToast(activity, "帐号不存在");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.showToast(activity, "帐号不存在");
        }
    }

    /**
     * Expects msg.obj to be a Bundle like the one built in handleVerifyResponse. It overwrites
     * phone, token and accountId from it before opening step two.
     */
    void handleAccountMessage(Message msg) {
        Bundle dataBundle = (Bundle) msg.obj;
        phone = dataBundle.getString("username");
        token = dataBundle.getString("token");
        accountId = dataBundle.getLong("accountId");

        openResetPasswordPage();
    }

    /*
     * 倒计时
     */
    Runnable sendCodeRunnable = new Runnable() {
        @Override
        public void run() {
            seconds--;
            if (seconds > 0) {
                startCountdown();
            } else {
                resetSendCodeButton();
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // exitPage finishes the activity, and the key event is still passed on to the
            // superclass afterwards.
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Dismisses a loading dialog that is still showing when the activity is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            System.gc();
        }
        // Pairs with the registration done in onCreate.
        MessageConfig.unregisterReceiver(activity, receiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // LXAnaServer gets matching pause and resume calls, one for each lifecycle event.
        LXAnaServer.onPause(activity);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LXAnaServer.onResume(activity);
        super.onResume();
    }
}
