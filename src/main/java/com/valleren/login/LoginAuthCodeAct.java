/*
 * Second login step for a password login that also needs a verification-code image. initBgImage
 * reads the user name and password from the intent's "data" bundle, and initViews then builds the
 * page and starts the first image download on a plain Thread through AuthCodeImageTask.
 * loadDrawable fetches and decodes an image from a URL. submitAuthCode sends the name, password
 * and typed code to AccountLoginUtils.loginWithPassword. handleLoginResult turns a Message whose
 * obj is a Long error code into a toast, a fresh image or another screen.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.ActivityDialogStyle;
import com.valleren.lx.help.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.register.RegAlienAct2;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;

public class LoginAuthCodeAct extends LoginDlg {
    // ==================
    // 用户数据输入控件
    // ==================
    private TextView hintText;
    private TopBar authTopBar;
    private EditText codeEdit;
    ImageView authCodeImage;
    // 提示框
    LoadingDialog authCodeLoadingDialog;
    // 标记验证码图片是否已经下载中
    boolean authCodeLoading = false;
    // 用于界面显示错误信息
    @SuppressLint("HandlerLeak")
    Handler authCodeHandler = new LoginAuthCodeHandler(this);

    // =====================
    // 登录相关
    // =====================
    String userName;
    String passWord;
    /**
     * Set to this in initBgImage and null until then, so every toast or intent below needs
     * initBgImage to have run.
     */
    Context activityContext;

    // 读取传入的账号和密码
    private void initBgImage() {
        activityContext = this;
        // LoginDlg.handleLoginError puts its result bundle under "data" for error code -4, with
        // userName, passWord, errorCode and errorMsg, so the keys read here must match the ones
        // written there.
        Bundle bandle = getIntent().getBundleExtra("data");
        if (bandle != null) {
            userName = bandle.getString("userName");
            passWord = bandle.getString("passWord");
        } else {
            Toast.makeText(activityContext, "参数错误", Toast.LENGTH_SHORT).show();
            // Without the bundle userName stays null, and initViews still runs after finish(), so
            // loadAuthCodeImage encodes a null name.
            finish();
        }

    }

    /**
     * 处理登录完成时后的消息
     */
    void handleLoginResult(Message msg) {
        // obj must be a Long: another type throws ClassCastException, and null throws
        // NullPointerException on unboxing.
        long errorCode = (Long) msg.obj;
        // 根据不同的错误码给出对应的处理
        if (errorCode == -3L) {
            // -3 starts a fresh LoginDlg and closes this page, so the user re-enters both the name
            // and the password.
            LogUtil.showToast(activityContext, this.getString(R.string.name_error));
            // 账号或密码错误，返回登录页面
            Intent intent = new Intent(activityContext, LoginDlg.class);
            this.activityContext.startActivity(intent);
            this.finish();
        } else if (errorCode == -4L) {
            // 认证码输入错误
            codeEdit.setText("");
            // The rejected code is cleared and a new image requested, because a fresh code is
            // needed; the request is dropped while authCodeLoading is still set.
            loadAuthCodeImage();
            LogUtil.showToast(activityContext, this.getString(R.string.login_authcode_error));
        } else if (errorCode == -101L) { // 冻结
            // -101 shows the notice dialog on top but leaves this page open.
            Intent frezz = new Intent(this.activityContext, ActivityDialogStyle.class);
            frezz.putExtra("msg", "您的帐号存在违规情况，已做“冻结”账户处理。");
            startActivity(frezz);
        } else if (errorCode == -1L) {
            // 用户名不存在
            LogUtil.showToast(activityContext, this.getString(R.string.login_account_not_exist));
        } else if (errorCode == -2L) {
            // 用户未激活
            LogUtil.showToast(activityContext, this.getString(R.string.login_account_not_activate));
        } else if (errorCode == 2L) {
            // 未注册,跳到注册页面
            Intent i = new Intent(activityContext, RegAlienAct2.class);
            // Only the user name goes to registration; LoginDlg.handleLoginError also passes the
            // password, a visibility flag and a country code.
            i.putExtra("phoneStr", userName);
            activityContext.startActivity(i);
            finish();
        } else { // 登录失败
            // For example, code 5 shows the generic failure text followed by " CODE:5".
            LogUtil.showToast(activityContext, this.getString(R.string.login_faile) + " CODE:" + errorCode);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        authTopBar = (TopBar) findViewById(R.id.topbar);
        authTopBar.setupBar("登录", true, false, true);
        authTopBar.setButtonTexts("", "", "确定");
        // The listener gets this activity, so its handling of the confirm button can reach the
        // fields here.
        authTopBar.setmListener(new LoginAuthCodeButtonListener(this));
        codeEdit = (EditText) findViewById(R.id.edit);
        authCodeImage = (ImageView) findViewById(R.id.image);
        hintText = (TextView) findViewById(R.id.hintText);
        hintText.setOnClickListener(new AuthCodeReloadClickListener(this));

        // The first image is requested as soon as the views exist, which needs userName from
        // initBgImage.
        loadAuthCodeImage();
    }


    /**
     * 加载验证码 更新验证码图片
     */
    final void loadAuthCodeImage() {
        // Only this method sets authCodeLoading, and nothing in this class clears it, so a second
        // call returns here while the flag stays true.
        if (authCodeLoading) {
            return;
        }
        authCodeLoading = true;
        String codeUrl = "";
        try {
            // The name is percent-encoded as GBK bytes, so each Chinese character becomes two %XX
            // pairs.
            codeUrl = AppConstants.apiBaseUrl + "account/getRandomImage.jsp?username=" + URLEncoder.encode(userName, "GBK");
        } catch (UnsupportedEncodingException e) {
            // If GBK is unsupported, codeUrl stays empty and is still handed to the task;
            // loadDrawable returns null for a blank URL.
            e.printStackTrace();
        }
        Log.v("login", "downAuthCode codeUrl=" + codeUrl);
        AuthCodeImageTask task = new AuthCodeImageTask(this, codeUrl);
        new Thread(task).start();
    }

    /**
     * 提交验证码登录
     */
    final void submitAuthCode() {
        String authCode = codeEdit.getText().toString();
        // A blank entry stops here with a toast, before any dialog or network call.
        if (TextUtil.isBlank(authCode)) {
            Toast.makeText(activityContext, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // 提示框
        authCodeLoadingDialog = new LoadingDialog(activityContext, "请稍侯...");
        authCodeLoadingDialog.show();

        // 使用用户名、密码和验证码登录
        LoginAuthCodeCallback callback = new LoginAuthCodeCallback(this);
        // The callback holds this activity, so the result can reach this page after the request
        // finishes.
        AccountLoginUtils.loginWithPassword(activityContext, userName, passWord, authCode, callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_authcode);
        // initBgImage must run before initViews, because initViews starts the download that
        // encodes userName.
        initBgImage();
        initViews();
    }

    /**
     * Returns null for a blank URL, for missing content and for any exception. URL.getContent
     * opens a network connection, so callers must run this off the main thread.
     */
    public Drawable loadDrawable(String urlPath) {
        Drawable bitmap = null;
        if (TextUtil.isBlank(urlPath)) {
            return bitmap;
        }
        // 获取网络图片
        InputStream inputStream = null;
        try {
            URL url = new URL(urlPath);
            // The cast assumes the URL's content handler yields a stream; any ClassCastException
            // falls into the catch below and gives null.
            inputStream = (InputStream) url.getContent();
            if (inputStream == null) {
                return bitmap;
            }
            bitmap = Drawable.createFromStream(inputStream, "src");
            inputStream.close();
        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        // The dialog is only dereferenced here, not dismissed.
        authCodeLoadingDialog = null;
        super.onDestroy();
    }
}
