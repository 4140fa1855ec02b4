/*
 * Quick login for the account that last signed in on this device: it shows the stored display name
 * and avatar, and the user only types a password. super.onCreate is LoginDlg.onCreate, which first
 * builds the full LoginDlg screen before this class swaps in its own layout. Login goes through
 * the inherited doLogin, using the stored passport as the user name. The switch, register and
 * forgot-password links open other screens, and the background bitmap decoded in onCreate is
 * recycled in onDestroy.
 */
package com.valleren.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;
import com.valleren.register.RegAlienAct1;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.view.CircularImage;

public class LoginContactActivity extends LoginDlg implements View.OnClickListener, View.OnKeyListener {
    /**
     * Assigned in onCreate after super.onCreate, so it is null while LoginDlg.onCreate runs.
     */
    Context activityContext;
    private TextView switchText;
    private TextView forgetPwdText;
    private TextView nameText;
    private TextView registerText;
    private CircularImage headLogo;
    EditText passwordEdit;
    private Button loginButton;
    private ScrollView scrollFrame;
    private ImageView bgImage;// 背景图部分
    private Bitmap bgBitmap;
    // 当前登录用户名
    private String account;

    // 初始化背景图片
    private void initBgImage() {
        bgImage = (ImageView) findViewById(R.id.iv_main_bg);
        // ARGB_8888 keeps four bytes per pixel, which is why the bitmap is recycled in onDestroy.
        bgBitmap = BitmapUtil.decodeResource(this.activityContext, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        bgImage.setImageBitmap(this.bgBitmap);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        switchText = (TextView) findViewById(R.id.tv_switch);
        headLogo = (CircularImage) findViewById(R.id.headLogo);
        nameText = (TextView) findViewById(R.id.tv_name);
        registerText = (TextView) findViewById(R.id.tv_registration);
        forgetPwdText = (TextView) findViewById(R.id.tv_forget_pwd);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        loginButton = (Button) findViewById(R.id.login);
        scrollFrame = (ScrollView) findViewById(R.id.login_scroll_frame);
        loginButton.setOnClickListener(this);
        switchText.setOnClickListener(this);
        registerText.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        passwordEdit.setOnKeyListener(this);
        // The scroll frame's touches go to a listener that holds this activity.
        scrollFrame.setOnTouchListener(new LoginContactTouchListener(this));
        initTopBar();
    }

    // 显示最近登录的账号信息
    private void initTopBar() {
        // The passport is used for login, while the separately stored user name is only displayed.
        account = AccountLoginUtils.getJustLoginPassport(activityContext);
        String userName = AccountLoginUtils.getJustLoginUserName(activityContext);
        String justLoginMId = AccountLoginUtils.getJustLoginPassword(activityContext);
        nameText.setText(userName);
        // The value read by getJustLoginPassword is used as the id for the avatar thumbnail.
        String mediumThumb = CommonHelper.getMediumThumb(justLoginMId);
        CommonHelper.displayImage(headLogo, mediumThumb);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.login) {
            String password = passwordEdit.getText().toString();
            // doLogin toasts when either field is blank; otherwise it shows the loading dialog and
            // starts a password login.
            doLogin(activityContext, account, password);
        } else if (viewId == R.id.tv_switch) {
            //切换账户
            try {
                // A failing analytics call is caught and printed, so it never blocks the account
                // switch that follows.
                StatisticsUtils.onEventStatistics(activityContext, "切换账户", "切换账户登录", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This opens the full login screen without finishing this one, so Back returns here.
            startActivity(new Intent(this.activityContext, LoginDlg.class));
        } else if (viewId == R.id.tv_registration) {
            try {
                StatisticsUtils.onEventStatistics(activityContext, "账户信息登录", "登录", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            startActivity(new Intent(this.activityContext, RegAlienAct1.class));
        } else if (viewId == R.id.tv_forget_pwd) {
            startActivity(new Intent(this.activityContext, FindPwdAlienAct1.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRawContent(false);
        setContentView(R.layout.login_contact_layout);
        // Must come before initBgImage and initViews, which pass activityContext to BitmapUtil and
        // AccountLoginUtils.
        activityContext = this;
        initBgImage();
        initViews();
    }

    @Override
    public void onDestroy() {
        // This recycles only the bitmap of this class; super.onDestroy recycles the one LoginDlg
        // decoded.
        if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter logs in, so a single press does not trigger login twice.
        // Returning false lets the event go on to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String password = passwordEdit.getText().toString();
            doLogin(activityContext, account, password);
            return false;
        }
        return false;
    }

    @Override
    protected void onPause() {
        LXAnaServer.onPause(activityContext);
        super.onPause();
    }

    @Override
    protected void onResume() {
        LXAnaServer.onResume(activityContext);
        super.onResume();
    }

}
