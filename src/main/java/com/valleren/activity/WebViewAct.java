/*
 * Activity that shows a web page in a WebView with a top bar, back, forward and refresh buttons,
 * and a bottom menu offering share and copy link. onCreate reads url, title, content, image string
 * and showHeader from the intent extras. It then registers a share-result broadcast receiver and
 * builds the views. JavaScript is enabled and an LXJSHandler is exposed to pages as lxjs, and
 * RESULT_OK activity results are forwarded to it. onDestroy destroys the WebView and unregisters
 * the receiver.
 */
package com.valleren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valleren.feed.ImageActivity;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.FunItem;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXJSHandler;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * The suppressed lint check covers the setJavaScriptEnabled(true) call in initWebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebViewAct extends ImageActivity {

    /**
     * Set to this activity in onCreate and used wherever a Context is needed.
     */
    WebViewAct context;
    TopBar topBar;
    WebView webView;


    String url, title,content,imageStr;
    /**
     * Account id taken from LXApplication in onCreate and handed to the JS handler.
     */
    long userId;
    LXJSHandler jsHandler;




    /**
     * Relies on menuItems, which initViews builds, so it works only after initViews has run.
     */
    protected void showMenu(View v) {
        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog(context, menuItems);
        bottomMenuDialog.show();
    }

    ProgressBar progressBar;

    public boolean customFlag = false;
    private ShareResultReceiver shareReceiver;
    private ArrayList<FunItem> menuItems;

    private ImageView goBackButton, goForwardButton, refreshButton;
    private LinearLayout layout;
    private boolean showHeader;// 是否显示topbar
    private View rootView;

    public void setCustomFlag(boolean customFlag) {
        this.customFlag = customFlag;
    }

    /**
     * The receiver is registered for the share-result action before the views are built; onDestroy
     * unregisters the same instance.
     */
    private void initShareReceiver() {
        shareReceiver = new ShareResultReceiver(this);
        MessageConfig.registerCustomReceiver(context, shareReceiver, "com.valleren.help.action.share.result.to.js.deal");
    }

    private void initViews() {

        initMenuItems();

        webView = (WebView) findViewById(R.id.webView);
        layout = (LinearLayout) findViewById(R.id.linearLayout1);
        goBackButton = (ImageView) findViewById(R.id.goback);
        refreshButton = (ImageView) findViewById(R.id.refresh);
        goForwardButton = (ImageView) findViewById(R.id.goforward);
        webView.loadUrl(url);
        // Must follow the webView lookup above; if that lookup gave null, initWebView skips setup.
        initWebView();
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);

        webView.setWebChromeClient(new WebViewChromeClient(this));
        topBar = (TopBar) findViewById(R.id.topbar);

        // 菜单显隐控制
        if (!showHeader) {
            // Hiding the header also hides the progress bar.
            topBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        } else {
            topBar.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        topBar.setupBar("网页", true, false, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new WebViewDialogListener(this));

        webView.setWebViewClient(new WebViewUrlClient(this));
        refreshButton.setOnClickListener(new WebViewReloadListener(this));
        goBackButton.setOnClickListener(new WebViewBackListener(this));
        goForwardButton.setOnClickListener(new WebViewForwardListener(this));


    }

    private void initWebView() {
        try {
            if (webView != null) {
                // The handler is built through createJsHandler so a subclass can supply its own
                // LXJSHandler, and it is kept in jsHandler for onActivityResult.
                jsHandler = createJsHandler(this, userId);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                // Pages reach the handler as the global object lxjs.
                webView.addJavascriptInterface(jsHandler,"lxjs");
                webSettings.setUserAgentString(webSettings.getUserAgentString() + " lianxi_browser");
            }

        } catch (Exception e) {
            // Any setup failure is only printed, and the page then runs without the bridge.
            e.printStackTrace();
        }
    }

    private void initMenuItems() {

        // Items are added in menu order: share first, then copy link.
        menuItems = new ArrayList<FunItem>();
        FunItem funItem = new FunItem("分享", new WebViewShareCallback(this));
        menuItems.add(funItem);

        FunItem funItem2 = new FunItem("复制链接", new WebViewAuxCallback(this));
        menuItems.add(funItem2);

    }

    public WebView getWebView() {
        return webView;
    }



    /**
     * Overridable factory; useId is passed straight to the LXJSHandler constructor.
     */
    protected LXJSHandler createJsHandler(WebViewAct context,long useId) {

        return new LXJSHandler(context,useId);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only successful results reach the JS handler, and jsHandler must already exist; super is
        // called in every case.
        if (resultCode == Activity.RESULT_OK) {
            jsHandler.onActivityResultCallback(requestCode, data);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = LayoutInflater.from(this).inflate(R.layout.layout_webview, null);
        setContentView(rootView);

        context = this;
        userId = LXApplication.getInstance().getAccountId();

        // getExtras() must not be null, so the starting intent needs extras. Content is read under
        // the key "cotent", which callers must spell the same way.
        url = getIntent().getExtras().getString("url");
        title = getIntent().getExtras().getString("title");
        content = getIntent().getExtras().getString("cotent");
        imageStr = getIntent().getExtras().getString("imgstr");
        //是否显示topbar
        showHeader = getIntent().getExtras().getBoolean("showHeader", true);

        initShareReceiver();
        initViews();

    }



    @Override
    public void onDestroy() {
        // Errors in this cleanup are printed and swallowed so super.onDestroy() still runs.
        try {
            webView.destroy();
            MessageConfig.unregisterReceiver(context, shareReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

}
