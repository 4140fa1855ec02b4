/*
 * Main phone-and-password login screen, and the base class the other login screens extend. They
 * inherit doLogin, the loading dialog, the handler and onLoginSuccess. onCreate decodes the
 * background and finds the views, then reads intent extras for the return target and an optional
 * notice, and finally attaches listeners. Password login runs through doLogin into
 * AccountLoginUtils.loginByPassword, and third-party buttons go through ThirdLoginHelper, whose
 * results are routed to ThirdPartyAuthListener. The static handleLoginError maps a result bundle's
 * error code to a toast, a notice dialog, the code page or registration.
 */
package com.valleren.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.ActivityDialogStyle;
import com.valleren.analysis.LXAnaServer;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.register.RegAlienAct2;
import com.valleren.register.RegCountryCode;
import com.valleren.register.Reg_CountryCode;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

public class LoginDlg extends LXBaseActivity implements View.OnClickListener, View.OnKeyListener {

    private ImageView bgImage;// 背景图部分
    private ImageView backImage;
    private Bitmap bgBitmap;
    private TopBar topBar;
    private Button otherContactButton;
    private Button overseasButton;
    private EditText phoneEdit;
    /**
     * Package-private, unlike the other inputs, so same-package classes can read it.
     */
    EditText pwdEdit;
    private EditText countryEdit;
    private Button loginButton;
    private TextView forgetPwdText;
    private Button option1Button;
    private Button option2Button;
    private Button option3Button;
    private ThirdLoginHelper optionsHelper;
    /**
     * Set to this in onCreate before any init step; the other methods use it as their context.
     */
    Activity activity;
    private int appType;
    /**
     * When non-blank, onLoginSuccess sets RESULT_OK instead of entering the main screen.
     */
    private String onOkActivity = "";
    /**
     * Handed to registration as the country code when handleLoginError sees code 2.
     */
    private static String defaultCountryCode = "+86";
    // 提示框
    LoadingDialog loadingDialog = null;
    // 用于界面显示错误信息
    @SuppressLint("HandlerLeak")
    Handler handler = new LoginDlgHandler(this);
    String pendingMessage;
    int pendingFlag;

    /**
     * For example, a country named "China" with code "+86" gives "China(+86)"; a null country
     * gives "".
     */
    private String getCountryText(RegCountryCode country) {
        String countryText = "";
        if (country != null) {
            countryText = country.getCountryName() + "(" + country.getCountryCode() + ")";
        }
        return countryText;
    }

    /**
     * 初始化背景大图
     */
    private void initBgImage() {
        // 背景图
        bgImage = (ImageView) findViewById(R.id.iv_main_bg);
        // Uses activity, so onCreate must assign it first.
        bgBitmap = BitmapUtil.decodeResource(activity, R.drawable.login_reg_bgd, Bitmap.Config.ARGB_8888);
        bgImage.setImageBitmap(bgBitmap);
    }

    /**
     * 发出登录结束消息
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息
     */
    final void sendLoginResultMessage(long errorCode, String errorMsg, String userName, String passWord) {
        // These key names are the ones handleLoginError and LoginAuthCodeAct read back.
        Bundle bundle = new Bundle();
        bundle.putString("userName", userName);
        bundle.putString("passWord", passWord);
        bundle.putLong("errorCode", errorCode);
        bundle.putString("errorMsg", errorMsg);
        // Posts a message with what 1002 and the bundle as obj, so the result is handled on the
        // handler's thread rather than the caller's.
        handler.obtainMessage(1002, bundle).sendToTarget();
    }

    /**
     * Static so that any activity can reuse it. A null bundle or context does nothing, and a
     * bundle without "errorCode" reads 0, which falls to the generic failure toast as " CODE:0".
     */
    public static void handleLoginError(Activity context, Bundle bundle) {
        if (bundle == null || context == null) {
            return;
        }
        long errorCode = bundle.getLong("errorCode");
        String errorMsg = bundle.getString("errorMsg");
        if (errorCode == -4) {
            // -4 forwards the whole bundle to the code page under "data" and closes the calling
            // screen.
            Intent i = new Intent(context, LoginAuthCodeAct.class);
            i.putExtra("data", bundle);
            context.startActivity(i);
            context.finish();
        } else if (errorCode == -101 || errorCode == -2 || errorCode == -1014 || errorCode == -1015) {
            // 帐号被锁定或冻结
            Intent frezz = new Intent(context, ActivityDialogStyle.class);
            // These four codes share one notice dialog, which shows the server's errorMsg unless
            // it is blank.
            frezz.putExtra("msg", TextUtil.isBlank(errorMsg) ? "您的帐号存在违规情况，已做“冻结”账户处理。" : errorMsg);
            context.startActivity(frezz);
        } else if (errorCode == -3) {
            LogUtil.showToast(context, context.getString(R.string.name_error));
        } else if (errorCode == -1) {
            // 用户名不存在
            LogUtil.showToast(context, context.getString(R.string.login_account_not_exist));
        } else if (errorCode == 2) {
            // 未注册,跳到注册页面
            Intent i = new Intent(context, RegAlienAct2.class);
            // Code 2 prefills registration with the typed name and password, hides the password
            // and uses the default country code.
            i.putExtra("phoneStr", bundle.getString("userName"));
            i.putExtra("pwdStr", bundle.getString("passWord"));
            i.putExtra("isPwdVisible", false);
            i.putExtra("countryCode", LoginDlg.defaultCountryCode);
            context.startActivity(i);
            context.finish();
        } else {
            // 登录失败
            LogUtil.showToast(context, context.getString(R.string.login_faile) + " CODE:" + errorCode + "," + errorMsg);
        }
    }

    /**
     * 点击第三方页面按钮时的处理动作
     */
    void login(String open, int loginType) {
        loadingDialog = new LoadingDialog(activity, "正在登录", false);
        loadingDialog.show();
        // 使用第三方授权信息验证登录
        LoginDlgAuthCodeCallback callback = new LoginDlgAuthCodeCallback(this, open, loginType);
        // The callback keeps open and loginType along with this screen for when the OAuth result
        // arrives.
        AccountLoginUtils.loginByOauth(activity, open, loginType, callback);
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        initTopBar();
        backImage = (ImageView) findViewById(R.id.iv_back);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        pwdEdit = (EditText) findViewById(R.id.et_pwd);

        countryEdit = (EditText) findViewById(R.id.et_country);
        // 禁止countryEdit输入
        countryEdit.setFocusable(false);
        countryEdit.setFocusableInTouchMode(false);

        loginButton = (Button) findViewById(R.id.login);
        forgetPwdText = (TextView) findViewById(R.id.forgetPassword);
        otherContactButton = (Button) findViewById(R.id.login_other_contact);
        overseasButton = (Button) findViewById(R.id.login_overseas_account);
        option1Button = (Button) findViewById(R.id.btn_1);
        option2Button = (Button) findViewById(R.id.btn_2);
        option3Button = (Button) findViewById(R.id.btn_3);
        option1Button.setOnClickListener(this);
        option2Button.setOnClickListener(this);
        option3Button.setOnClickListener(this);
        // 隐藏海外账号登录按钮
        overseasButton.setVisibility(View.GONE);

        // 隐藏其他方式登录按钮
        otherContactButton.setVisibility(View.GONE);
        // Text is set even though the button is hidden, so it is ready if the button is shown.
        otherContactButton.setText(Html.fromHtml("<u>使用其他方式登录</u>"));
        backImage.setOnClickListener(this);

        optionsHelper = new ThirdLoginHelper(activity);
        // The helper's onCreate runs before the callback is attached and before any button can
        // call login on it.
        optionsHelper.onCreate();
        optionsHelper.setCallback(new ThirdPartyAuthListener(this));

    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setVisibility(View.GONE);
    }

    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 1 when the extra is absent.
            appType = intent.getIntExtra("appType", 1);
            // 保存开始登录的页面
            onOkActivity = intent.getStringExtra("onOkActivity");
            // 在进入登录页面时，系统如果给出提示信息，那么这里显示该信息
            String hintMsg = intent.getStringExtra("msg");
            if (TextUtil.isNotBlank(hintMsg)) {
                Intent hint = new Intent(activity, ActivityDialogStyle.class);
                hint.putExtra("msg", hintMsg);
                // A non-blank "msg" extra opens the notice dialog over this screen as soon as it
                // starts.
                startActivity(hint);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed first so it does not outlive the finishing activity.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        closeActivity();
        super.onBackPressed();
    }

    private void setListeners() {
        otherContactButton.setOnClickListener(this);
        overseasButton.setOnClickListener(this);
        countryEdit.setOnClickListener(this);
        pwdEdit.setOnKeyListener(this);
        loginButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
    }

    private void closeActivity() {
        finish();
    }

    /**
     * 登录成功后的跳转处理
     */
    protected void onLoginSuccess(Context context) {
        if (TextUtil.isNotBlank(onOkActivity)) {
            // 返回开始登录的页面
            setResult(RESULT_OK);
        } else {
            CommonHelper.enterMainActDefault(context);
        }
    }

    /**
     * 处理用户登录
     */
    protected void doLogin(Context context, String username, String password) {
        // Either blank field stops with a toast, and no dialog or request is made.
        if (TextUtil.isBlank(username) || TextUtil.isBlank(password)) {
            // 用户名或密码为空
            LogUtil.showToast(context, getString(R.string.login_toast_error));
        } else {
            loadingDialog = new LoadingDialog(context, "正在登录", false);
            loadingDialog.show();
            // 使用账户和密码验证登录
            LoginDlgPasswordCallback callback = new LoginDlgPasswordCallback(this, context, username, password);
            AccountLoginUtils.loginByPassword(context, username, password, callback);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 选择区号回调
        if (requestCode == 1003 && resultCode == RESULT_OK && intent != null) {
            try {
                if (intent.getSerializableExtra("countryCode") != null) {
                    RegCountryCode country = (RegCountryCode) intent.getSerializableExtra("countryCode");
                    // Only a non-blank code updates the field; any cast or read failure is caught
                    // and printed.
                    if (TextUtil.isNotBlank(country.getCountryCode())) {
                        // 显示区号和国家
                        countryEdit.setText(getCountryText(country));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.et_country) {
            // 选择海外国家电话号码
            if (AccountLoginUtils.hasMultipleCountryCodes(activity)) {
                startActivityForResult(new Intent(activity, Reg_CountryCode.class), 1003);
            } else {
                Toast.makeText(activity, "暂不支持海外手机号登录", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.login) {
            // 登录按钮
            try {
                StatisticsUtils.onEventStatistics(activity, "登录页", "登录", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String username = phoneEdit.getText().toString();
            String password = pwdEdit.getText().toString();
            doLogin(activity, username, password);
        } else if (id == R.id.forgetPassword) {// 忘记密码
            startActivity(new Intent(this.activity, FindPwdAlienAct1.class));
        } else if (id == R.id.login_other_contact) {
            // 进入第二种登录方式
            startActivity(new Intent(activity, LoginOtherContactActivity.class));
        } else if (id == R.id.login_overseas_account) {
            // 海外手机号码登录暂不支持
            Toast.makeText(activity, "暂不支持海外手机号登录", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.btn_1) {
            // 第三方登录
            optionsHelper.login(12);
        } else if (id == R.id.btn_2) {
            // 第三方登录
            optionsHelper.login(11);
        } else if (id == R.id.btn_3) {
            // 第三方登录
            optionsHelper.login(13);
        } else if (id == R.id.iv_back) {
            // The back arrow opens the welcome flow without finishing this screen.
            CommonHelper.startFirstWelcome(activity);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRawContent(false);
        setContentView(R.layout.login_layout);
        // activity must be set before initBgImage, initViews and handleIntentExtras, which all use
        // it.
        activity = this;
        initBgImage();
        initViews();
        handleIntentExtras();
        // Listeners are attached last because they need the views that initViews looked up.
        setListeners();
    }

    @Override
    protected void onDestroy() {
        loadingDialog = null;
        if (this.bgBitmap != null && !this.bgBitmap.isRecycled()) {
            this.bgBitmap.recycle();
        }
        super.onDestroy();
    }

    /**
     * 用户输入密码后，按软键盘的回车键登录
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Login runs only on the key-down of Enter, and false lets the event keep going.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            String username = phoneEdit.getText().toString();
            String password = pwdEdit.getText().toString();
            doLogin(activity, username, password);
            return false;
        }
        return false;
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
