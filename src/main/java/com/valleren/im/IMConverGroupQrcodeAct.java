/*
 * Shows a chat group's logo, its name and a QR code that encodes a join link carrying the group
 * id, and offers save and share actions through a menu. onCreate reads the ChatGroup from the
 * group extra, builds the menu items, then fills the views. The bitmap kept in qrcodeBitmap is
 * what saveBitmap writes to external storage.
 */
package com.valleren.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.model.FunItem;
import com.valleren.util.BitmapUtil;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.TopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class IMConverGroupQrcodeAct extends LXBaseActivity {
    private TopBar topBar;
    private MultiLogoView logoView;
    private TextView nameView;
    private ImageView qrcodeView;

    Context context;
    ChatGroup chatGroup;
    ArrayList<FunItem> funItems;

    private void initViews() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setupBar("群二维码名片", true, false, true);
        topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
        topBar.setButtonTexts(getString(R.string.back), "", "");
        topBar.setmListener(new QrcodeActionListener(this));

        logoView = (MultiLogoView) findViewById(R.id.grouplogo);
        nameView = (TextView) findViewById(R.id.groupname);
        qrcodeView = (ImageView) findViewById(R.id.groupqrcode);

        logoView.setImage(chatGroup.getChatGroupLogos());
        String _name = chatGroup.getName();
        // A blank stored name is replaced by the text that getChatGroupNames builds.
        if (TextUtil.isBlank(_name)) {
            _name = chatGroup.getChatGroupNames(context);
        }
        nameView.setText(_name);

        String data = "lianxi://joinChatGroup?id=" + chatGroup.getId();
        try {
            qrcodeBitmap = CommonHelper.createQrCode(data, 300, 300);
            qrcodeView.setImageBitmap(qrcodeBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    Bitmap qrcodeBitmap;
    final String saveDirectory = Environment.getExternalStorageDirectory()
            + "/tixa/save/";

    /**
     * Creates the directory and the file as needed, then writes the bytes from
     * BitmapUtil.toByteArray. It returns true only when every step finished, and any exception
     * gives false.
     */
    final boolean saveBitmap(Bitmap bitmap, final String saveDirectory,
                             String filename) {
        boolean result = false;
        try {
            File file = new File(saveDirectory);
            if (!file.exists()) {
                file.mkdirs();
            }
            file = new File(saveDirectory, filename);
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            out.write(BitmapUtil.toByteArray(bitmap));
            out.flush();
            out.close();
            return (result = true);
        } catch (Exception e) {
        }
        return result;

    }

    private void initFunItems() {
        funItems = new ArrayList<FunItem>();
        FunItem saveFun = new FunItem("保存群二维码", new SaveQrcodeCallback(this));
        funItems.add(saveFun);
        FunItem shareFun = new FunItem("分享群二维码",
                new ShareQrcodeCallback(this));
        funItems.add(shareFun);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.im_groupim_qrcode);
        super.onCreate(savedInstanceState);
        context = this;
        Intent intent = getIntent();
        // chatGroup must be non-null here, because initViews dereferences it right away.
        chatGroup = (ChatGroup) intent.getSerializableExtra("group");

        initFunItems();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
