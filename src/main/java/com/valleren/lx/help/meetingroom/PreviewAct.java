/*
 * Screen for publishing a room preview. The user enters a topic, picks an image that is shrunk
 * before display, and a time; send checks the input and hands it to RoomApi.publishPreview with a
 * PublishCallback. onCreate calls initViews before initEvents because the listeners are attached
 * to the views initViews looks up. The room id comes from the launching intent, roomType keeps its
 * initial 0 within this class, and time must be nonzero before send will publish.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXBaseActivity;
import com.valleren.lx.help.R;
import com.valleren.util.LogUtil;
import com.valleren.util.StringUtils;
import com.valleren.view.LoadingDialog;
import com.valleren.view.TimePicker;
import com.valleren.view.TopBar;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/***
 * 发布预告
 */
public class PreviewAct extends LXBaseActivity {

    Activity activity;
    private TopBar topBar;
    private byte roomType = 0;
    private long roomId = 0;
    private EditText topicEdit;
    private RelativeLayout showTimeLayout;
    TextView timeText;
    private ImageView addImgView;
    private TextView backText;
    private TextView sureText;
    private ArrayList<String> imagePaths;
    private LoadingDialog loadingDialog;
    private String topic = "";
    long time = 0;
    TimePicker timePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        activity.setTheme(R.style.SampleTheme_Light_WrapWidth);
        setContentView(R.layout.act_meetingroom_im_preview);

        // Falls back to 11451 when the launching intent carries no roomId extra.
        roomId = getIntent().getLongExtra("roomId", 11451);

        // initViews must run first: initEvents uses topicEdit, addImgView and sureText, which stay
        // null until they are looked up.
        initViews();
        initEvents();
    }

    private void initEvents() {
        topicEdit.setHint("当前聊天室的话题");

        addImgView.setOnClickListener(new EmptyViewClickListener(this));

        timePicker = (TimePicker) findViewById(R.id.timer_picker);
        // Starts the picker at the current moment.
        timePicker.setTime(Calendar.getInstance());

        sureText.setOnClickListener(new SendClickListener(this));
    }

    private void initViews() {
        initTopBar();
        topicEdit = (EditText) findViewById(R.id.et_topic);
        showTimeLayout = (RelativeLayout) findViewById(R.id.rl_show_time);
        timeText = (TextView) findViewById(R.id.tv_time);
        addImgView = (ImageView) findViewById(R.id.iv_add_img);
        backText = (TextView) findViewById(R.id.tv_back);
        sureText = (TextView) findViewById(R.id.tv_sure);
    }

    private void initTopBar() {
        topBar = (TopBar) findViewById(R.id.topbar);
        topBar.setup("发布预告", true, false, true);
        topBar.setButtonTexts("", "", "发布");

        // Presses on the top-bar buttons go to a SendGiftCallback built with this activity.
        topBar.setmListener(new SendGiftCallback(this));

    }

    /**
     * 发布预告
     */
    final void send() {
        // The topic is read fresh on every call and stored in the field before it is checked, so a
        // rejected attempt still leaves the field holding the text.
        topic = topicEdit.getText().toString();

        // Blank input, as judged by StringUtils.isBlank, stops here with a toast and sends no
        // request.
        if (StringUtils.isBlank(topic)) {
            LogUtil.showToast(activity, "说点什么吧~");
            return;
        }

        // A time of 0 means no time has been chosen, so send returns without publishing.
        if (time == 0) {
            LogUtil.showToast(activity, "请选择时间~");
            return;
        }

        RoomApi.publishPreview(activity, roomType, roomId, time, topic, new PublishCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored. For any OK result that has data,
        // the loading dialog is created once and then reused on later calls.
        if (resultCode == RESULT_OK && data != null) {

            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity, "请稍后...");
            }
            loadingDialog.show();

            // Request code 1000 carries the picked image paths in the "list" extra, and only the
            // first path is used.
            if (requestCode == 1000) {
                System.currentTimeMillis();
                imagePaths = data.getStringArrayListExtra("list");
                // If the file no longer exists, the preview image is left as it was, but the back
                // text is still hidden and the dialog dismissed.
                if (new File(imagePaths.get(0)).exists()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(0));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // Quality starts at 100 and drops by 10 per pass, so at most eleven JPEG
                    // passes run (100, 90, ... 0).
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
                    // Integer division: 200 KB plus a few bytes still passes (e.g. 205,823 bytes /
                    // 1024 = 200). The first check is on the PNG, which ignores quality; later
                    // passes use JPEG. The loop stops once quality goes below zero, even if the
                    // image is still too big.
                    while (baos.toByteArray().length / 1024 > 200 && quality >= 0) {
                        baos.reset();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        quality -= 10;
                    }
                    // The shrunk bytes are decoded back into a bitmap, so the preview shows the
                    // compressed image rather than the full-size original.
                    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                    bitmap = BitmapFactory.decodeStream(bais, null, null);
                    addImgView.setImageBitmap(bitmap);
                }
                System.currentTimeMillis();
                backText.setVisibility(View.GONE);
                loadingDialog.dismiss();
            }
        }
    }

}
