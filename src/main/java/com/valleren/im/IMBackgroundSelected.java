/*
 * Shows the built-in chat background templates in a grid and applies the one the user confirms to
 * the current chat. onCreate sets context, reads the current index, then builds views, the
 * template list and the adapter in that order, because initViews creates the list and the manager
 * that the later steps use. A tap can open ImagePagerActivity through showImagePager. When that
 * screen returns RESULT_OK, onActivityResult applies the template at pendingIndex locally and
 * uploads it. A broadcast receiver registered in initViews is unregistered in onDestroy.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.GridView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.ChatBackgroud;
import com.valleren.model.ChatBackgroundInfo;
import com.valleren.util.imageViewPager.ImagePagerActivity;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

public class IMBackgroundSelected extends LXBaseActivity {
    Context context;
    private TopBar topBar;
    private GridView gridView;
    ArrayList<ChatBackgroud> backgrounds;
    private long userId;
    private long toAccountId;
    private long imGroupId;
    final String buildResourceUri(Context context, int ResourceId) {
        return "android.resource://" + ResourceId;
    }
    /**
     * Starts at -1 and is replaced in onCreate by loadSelectedIndex.
     */
    int selectedIndex = -1;
    /**
     * Template index to apply when the preview screen returns RESULT_OK; it must be a valid
     * position in backgrounds by then, or backgrounds.get throws.
     */
    int pendingIndex;
    private BackgroundAdapter adapter;

    /**
     * The stored ChatBackgrounds.selectedBackground is only the default; for example, stored 2
     * with a currBgIndex extra of 5 gives 5, and with no extra it gives 2.
     */
    private void loadSelectedIndex() {
        selectedIndex = ChatBackgrounds.selectedBackground;
        selectedIndex = getIntent().getIntExtra("currBgIndex", selectedIndex);
    }

    /**
     * The manager is marked ready and given a fresh callback before uploadBackground is called, so
     * the callback is attached before the request starts; the index travels as a string.
     */
    private void applyBackground(int index) {
        logMessage(index + "");
        ChatBackgroud backgroud = backgrounds.get(index);
        backgroundManager.setReady(true);
        backgroundManager
                .setListener(new BackgroundRequestCallback(this));
        backgroundManager.uploadBackground(backgroud, toAccountId, imGroupId,
                index + "");
        logMessage("toAccountId=========" + toAccountId);
        logMessage("ImGroupId=========" + imGroupId);
        logMessage("Resource_item=========" + backgroud.getBackgroudResource());
    }

    void showImagePager(Context context, int position, String image) {
        Intent intent = new Intent();
        // A comma-separated string becomes the pager's image array; a string without a comma gives
        // a one-element array.
        String[] paths = image.split(",");
        intent.putExtra("images", paths);
        intent.putExtra("image_index", position);
        // These flags ask the pager for a use button in chat-background mode; its result reaches
        // onActivityResult, which does not check the request code.
        intent.putExtra("KEY_IS_SHOW_USE_BUTTON", true);
        intent.putExtra("set_chat_background_image", true);

        launchActivity(ImagePagerActivity.class, intent, 2);
    }

    private void launchActivity(Class<? extends Activity> cls, Intent extras,
                                int code) {
        Intent it = new Intent(this, cls);
        // Extras are copied onto a new explicit intent, so the caller's intent carries only data
        // and never the target class.
        if (extras != null) {
            it.putExtras(extras);
        }
        startActivityForResult(it, code);
    }

    private void logMessage(String message) {
        Log.v("TAG", message);
    }

    private void initViews() {
        topBar = (TopBar) this.findViewById(R.id.topbar);
        topBar.setTitleTextColor(getResources().getColor(R.color.white));
        topBar.setupBar("选择模板", true, false, false);
        topBar.setBackgroundColor(getResources().getColor(
                R.color.black));
        topBar.setButtonBackground(R.drawable.icon_topbar_back_nor_white, 1);
        topBar.setButtonTexts("", "", "");
        topBar.setmListener(new BackgroundSelectedButtonListener(this));

        // Listens for the com.valleren.im.IMBackgroundSelected action; onDestroy unregisters it.
        receiver = new BackgroundResultReceiver(this);
        IntentFilter filter = new IntentFilter("com.valleren.im.IMBackgroundSelected");
        registerReceiver(receiver, filter);

        // Relies on context, which onCreate sets before calling initViews; the getSystemService
        // call below needs it too.
        this.backgroundManager = new ChatBackgroundManager(context);
        gridView = (GridView) this.findViewById(R.id.chat_background_Container);

        // 设置GridView的选择器为透明
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // Created empty here and filled by initBackgrounds, which must therefore run after
        // initViews.
        backgrounds = new ArrayList<ChatBackgroud>();
        userId = LXApplication.getInstance().getAccountId();
        Intent intent = getIntent();
        // Both ids default to 0 when the caller leaves them out, and every apply and upload call
        // passes them on.
        toAccountId = intent.getLongExtra("toAccountId", 0);
        imGroupId = intent.getLongExtra("ImGroupId", 0);
        backgroundInfo = this.backgroundManager.getBackgroundInfo();
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
    }

    private void initGridView() {
        Log.v("TAG", "initGridView--------------");
        // The adapter is attached only when templates exist, so an empty
        // ChatBackgrounds.chatBackgrounds leaves the grid without an adapter while the click
        // listener is still set.
        if (backgrounds != null && !backgrounds.isEmpty()) {
            adapter = new BackgroundAdapter(this);
            gridView.setAdapter(adapter);
        }

        if (gridView != null) {
            gridView.setOnItemClickListener(new BackgroundItemClickListener(
                    this));
        }
    }

    private void initBackgrounds() {
        /*
         * 显示本地模板
         */
        for (int i = 0; i < ChatBackgrounds.chatBackgrounds.length; i++) {
            ChatBackgroud backgroud = new ChatBackgroud();
            backgroud.setBackgroudItemResource(i);
            backgroud.setBackgroudResource(i);
            backgrounds.add(backgroud);
        }
    }

    WindowManager windowManager;
    private ChatBackgroundInfo backgroundInfo;
    private ChatBackgroundManager backgroundManager;
    private BackgroundResultReceiver receiver;
    LoadingDialog progressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK lands here. The loading dialog is shown first, then the
        // template is applied locally and uploaded.
        if (RESULT_OK == resultCode) {
            progressDialog = new LoadingDialog(context, "设置中...");
            progressDialog.show();
            if (backgroundManager != null) {
                backgroundManager.applyBackground(backgrounds.get(pendingIndex),
                        toAccountId, imGroupId);
            }
            this.applyBackground(pendingIndex);
        }
    }

    Handler handler = new BackgroundSelectedHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chat_background_select);
        context = this;

        loadSelectedIndex();
        initViews();
        initBackgrounds();
        initGridView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initViews; the dialog is also dismissed and dropped so it
        // does not outlive the window.
        unregisterReceiver(receiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
