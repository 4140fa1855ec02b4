/*
 * Second step of password recovery: it takes the account id, phone and token from
 * FindPwdAlienAct1's intent and sets a new password. The two entries are checked, then sent with
 * PasswordApi.updatePasswordByToken. handleResultCode turns the numeric reply into handler message
 * 1003 for success or 1002 for failure. onResetSuccess broadcasts the action FindPwdAlienAct1
 * registered for, then finishes. onDestroy sets the finishing flag that the handler consults.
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
import android.widget.Toast;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;

//找回密码第二步：设置新密码
public class FindPwdAlienAct2 extends LXBaseActivity implements View.OnClickListener {
    Activity activity;
    private ImageView backView, closeView;
    private Bitmap bgBitmap;
    private Button submitButton;
    LoadingDialog progressDialog;
    private EditText pwdEdit, pwdAgainEdit;
    /**
     * Trimmed first and second password entries; st is the value that is submitted.
     */
    private String st, cst;
    private String phone, countryCode;
    private long accountId;
    private String token;
    boolean finishing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_find_pwd_alien_2);
        activity = this;
        initBackGround();
        readIntent();
        initView();
    }

    private void initBackGround() {
        backView = (ImageView) findViewById(R.id.iv_main_bg);
        bgBitmap = BitmapUtil.decodeResource(activity, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        backView.setImageBitmap(bgBitmap);
    }

    private void readIntent() {
        phone = getIntent().getStringExtra("phoneStr");
        countryCode = getIntent().getStringExtra("countryCode");
        // Defaults to 0 when the extra is missing.
        accountId = getIntent().getLongExtra("accountId", 0);
        token = getIntent().getStringExtra("token");
    }

    private void initView() {
        closeView = (ImageView) findViewById(R.id.iv_back);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);
        pwdAgainEdit = (EditText) findViewById(R.id.et_pwd_again);
        submitButton = (Button) findViewById(R.id.regComplete);

        closeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * The first failing check shows a toast. Both entries are trimmed, so " abc1 " and "abc1"
     * count as equal. A mismatch clears both fields so the user retypes both.
     */
    private void validatePasswords() {
        st = pwdEdit.getText().toString().trim();
        cst = pwdAgainEdit.getText().toString().trim();
        if (TextUtil.isBlank(st)) {
            Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
        } else if (!CommonHelper.matchesPattern(st)) {
            Toast.makeText(activity, "密码不符合规范", Toast.LENGTH_SHORT).show();
        } else if (TextUtil.isBlank(cst)) {
            Toast.makeText(activity, "请再输人一次密码", Toast.LENGTH_SHORT).show();
        } else if (!st.equals(cst)) {
            Toast.makeText(activity, "两次输入的密码不一样请重新输入！", Toast.LENGTH_SHORT).show();
            pwdEdit.setText("");
            pwdAgainEdit.setText("");
        } else {
            submitNewPassword();
        }
    }

    private void submitNewPassword() {
        progressDialog = new LoadingDialog(activity, "请稍等...");
        progressDialog.show();
        // The trimmed password is sent together with the token from step one. countryCode is read
        // but not part of this request.
        PasswordApi.updatePasswordByToken(activity, accountId, phone, token, st, new ResetPwdCallback(this));
    }

    /**
     * 处理响应的状态码
     */
    final void handleResultCode(String result) {
        try {
            long response = Long.parseLong(result);
            if (response > 0) {
                handler.sendEmptyMessage(1003);//修改成功
            } else {
                handler.sendEmptyMessage(1002);//修改失败
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            handler.sendEmptyMessage(1002);//修改失败
        }
    }

    /**
     * 重置成功
     */
    final void onResetSuccess() {
        // Sent before finish(), with the same action string that FindPwdAlienAct1 registered for.
        sendBroadcast(new Intent("com.valleren.login.find.pwd.success.close.act"));
        Toast.makeText(activity, "找回密码成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new ResetPwdHandler(this);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.regComplete) {
            validatePasswords();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        // Hides the soft keyboard attached to the password field.
        StorageUtil.hideKeyboard(activity, pwdEdit);
        // Set before super.onDestroy; ResetPwdHandler then ignores late replies.
        finishing = true;
        // The isRecycled check keeps the bitmap from being recycled twice.
        if (bgBitmap != null && !bgBitmap.isRecycled()) {
            bgBitmap.recycle();
            System.gc();
        }
        super.onDestroy();
    }
}
