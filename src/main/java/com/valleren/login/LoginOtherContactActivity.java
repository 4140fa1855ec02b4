/*
 * Alternate login screen where the user types any account name and password. super.onCreate runs
 * LoginDlg.onCreate first, and then this layout replaces the LoginDlg one. Both the login button
 * and Enter in the password field go to the inherited doLogin. The back arrow and the Back key
 * just finish the screen, and the background bitmap is recycled in onDestroy.
 */
package com.valleren.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lx.help.R;
import com.valleren.util.BitmapUtil;
import com.valleren.view.TopBar;

public class LoginOtherContactActivity extends LoginDlg implements View.OnClickListener, View.OnKeyListener {

    private EditText userNameEdit;
    private EditText passwordEdit;

    private Button loginButton;
    /**
     * Set in initTopBar, which onCreate calls before initBgImage, where it is first used.
     */
    private Context activityContext;
    private ImageView bgImage;// 背景图部分
    private ImageView backImage;
    private Bitmap bgBitmap;

    private void initBgImage() {
        bgImage = (ImageView) findViewById(R.id.iv_main_bg);
        bgBitmap = BitmapUtil.decodeResource(this.activityContext, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        bgImage.setImageBitmap(this.bgBitmap);
    }

    /**
     * This only hides the top bar; initTopBar is the method that finds the inputs and attaches the
     * listeners.
     */
    private void initViews() {
        TopBar t = (TopBar) findViewById(R.id.topbar);
        t.setVisibility(View.GONE);
    }

    private void initTopBar() {
        // Must be set here before initBgImage reads it for decoding.
        activityContext = this;
        backImage = (ImageView) findViewById(R.id.iv_back);
        userNameEdit = (EditText) findViewById(R.id.user_name_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        loginButton = (Button) findViewById(R.id.login);
        loginButton.setOnClickListener(this);
        passwordEdit.setOnKeyListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.login) {
            try {
                // A failing analytics call is caught and printed, so the login that follows still
                // runs.
                StatisticsUtils.baiduOnEvent(activityContext, "其他方式登录页", "登录", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String account = userNameEdit.getText().toString();
            String psw = passwordEdit.getText().toString();
            // doLogin rejects blank fields with a toast, and otherwise shows the dialog and starts
            // a password login.
            doLogin(activityContext, account, psw);
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_othercontact_layout);
        initViews();
        // The views must exist before initBgImage, and activityContext is set in initTopBar, so
        // the order here matters.
        initTopBar();
        initBgImage();
    }

    @Override
    protected void onDestroy() {
        if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
            // System.gc only asks the runtime to collect; it does not force the recycled memory
            // back at once.
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-down logs in, so one press starts a single login.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String account = userNameEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            doLogin(activityContext, account, password);
            return false;
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly, skipping the superclass key handling. All other keys
        // go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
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
