/*
 * Hosts the inbox screen. onCreate copies the caller's extras into fields, sets up the top bar and
 * adds a NotificationListFrag built from those fields to R.id.container. A dialog built in
 * showPopupDialog has buttons that all route through onClick. The buttons swap the container to
 * NotificationListFrag or MySendCommentFrag with replace, open PersonMShoutListAct for the current
 * account, or just close the dialog. onCreate must run first, because context and topBar are set
 * there and both the dialog and the click handler use them.
 */
package com.valleren.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXBaseFragmentActivity;
import com.valleren.lianxi.R;
import com.valleren.lx.help.feed.PersonMShoutListAct;
import com.valleren.model.FunItem;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * 收件箱
 *
 */
public class MsgAndCommentAct extends LXBaseFragmentActivity implements View.OnClickListener {

    /**
     * Set to this in onCreate; showPopupDialog inflates with it and casts it to Activity, so the
     * dialog cannot be built before onCreate has run.
     */
    @SuppressWarnings("unused")
    private Context context;
    private TopBar topBar;
    /**
     * Null until showPopupDialog first runs, which is why every onClick branch checks it before
     * dismissing; each call to showPopupDialog replaces it with a new Dialog.
     */
    private Dialog dialog;

    /**
     * Copied from the launching intent and forwarded unchanged in the fragment arguments under the
     * key "totleType", which both fragments built here read.
     */
    private long totleType;
    private long organizationId;
    private boolean isShowTopBar = true;
    private String title;
    private int subtype;
    private ArrayList<FunItem> funItems;

    /**
     * Uses add rather than replace because it runs once from onCreate on an empty container; later
     * switches go through onClick, which replaces whatever fragment is there.
     */
    private void showNotificationList() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        NotificationListFrag nlf = new NotificationListFrag();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isShowTopBar", isShowTopBar);
        args.putLong("totleType", totleType);
        args.putInt("subtype",subtype);
        args.putLong("organizationId",organizationId);
        nlf.setArguments(args);
        ft.add(R.id.container, nlf);
        ft.commit();

    }

    private void initViews() {
        initTopBar();
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("收到的消息", true, false, true);
        topBar.bindListeners();
        topBar.setButtonBackgrounds(0, 0, 0);
        topBar.setmListener(new MsgAndCommentTopBarListener(this));
        topBar.setmTListener(new MsgAndCommentRightListener(this));
    }

    // 弹出对话框
    final void showPopupDialog() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.msg_dialog_style, null);
        Button received_message = (Button) dialogView.findViewById(R.id.received_message);
        Button my_reply = (Button) dialogView.findViewById(R.id.my_reply);
        Button my_send_content = (Button) dialogView.findViewById(R.id.my_send_content);
        // The own-content button is offered only when the application's current office id is
        // negative; for zero or positive ids it is GONE and takes no space in the dialog.
        if(LXApplication.getInstance().getCurrentOfficeId() < 0)
        {
            my_send_content.setVisibility(View.VISIBLE);
        }else{
            my_send_content.setVisibility(View.GONE);
        }
        my_reply.setBackgroundResource(R.drawable.dialog_style_down);
        Button btn_clear = (Button) dialogView.findViewById(R.id.btn_clear);
        received_message.setOnClickListener(this);
        my_reply.setOnClickListener(this);
        my_send_content.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        // The content starts 10 pixels narrower than the display, but after show() the window
        // width is reset to the full display width below, so that later value is the one that
        // stays.
        dialog.setContentView(dialogView, new WindowManager.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() - 10,
                WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the full display height offsets the window toward the lower edge;
        // main_menu_animstyle supplies the enter and exit animation.
        wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);// 设置点击外围解散
        dialog.show();
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp;
        lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Builds the same bundle as showNotificationList, so switching back restores the original
        // list settings; replace drops whichever fragment the container held.
        if (id == R.id.received_message) {
            topBar.setTitle("收到的消息");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            NotificationListFrag nlf = new NotificationListFrag();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putBoolean("isShowTopBar", isShowTopBar);
            args.putLong("totleType", totleType);
            args.putInt("subtype",subtype);
            args.putLong("organizationId",organizationId);
            nlf.setArguments(args);
            ft.replace(R.id.container, nlf);
            ft.commit();

            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } else if (id == R.id.my_reply) {
            topBar.setTitle("我回复的");
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            // This fragment gets only organizationId and totleType, with the organizationId key
            // written twice with the same value. It reads "subType" itself, which this bundle does
            // not set, so that value is 0.
            MySendCommentFrag nlf = new MySendCommentFrag();

            Bundle args = new Bundle();
            args.putLong("organizationId", organizationId);
            args.putLong("totleType", totleType);
            args.putLong("organizationId", organizationId);
            nlf.setArguments(args);
            ft.replace(R.id.container, nlf);
            ft.commit();
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } else if (id == R.id.my_send_content) {
            // 我发的内容: the account's own shouts, as a contact's shout row opens them.
            Intent intent = new Intent(context, PersonMShoutListAct.class);
            intent.putExtra("accountId", LXApplication.getInstance().getAccountId());
            startActivity(intent);
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        } else if (id == R.id.btn_clear) {
            // The cancel button only closes the dialog and leaves the current fragment in place.
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_message_container);
        context = this;
        // Only a default: when the intent is present, the "organizationId" extra below replaces
        // it, and an absent extra gives 0 rather than this office id.
        organizationId = LXApplication.getInstance().getCurrentOfficeId();

        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            isShowTopBar = getIntent().getBooleanExtra("isShowTopBar", true);
            totleType = getIntent().getLongExtra("totleType", 0);
            subtype = getIntent().getIntExtra("subtype",0);
            organizationId = getIntent().getLongExtra("organizationId", 0);
            Log.v("MESSAGE", "totleType = " + totleType +",organizationId = " + organizationId+",title = " + title);
        }

        // initViews must run before any click can reach onClick, which writes the title into
        // topBar.
        initViews();
        showNotificationList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The local dialog shadows the field, so onClick never dismisses this menu.
     */
    public void showPopupMenu(View v) {
        BottomMenuDialog dialog = new BottomMenuDialog(context, funItems);
        dialog.show();
    }

}
