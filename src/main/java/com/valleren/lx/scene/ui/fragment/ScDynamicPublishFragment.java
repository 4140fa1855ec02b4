/*
 * Drives the screen for writing a new dynamic: text of up to 4000 characters, up to six images or
 * mp4 videos, an optional voice recording and an optional location. mediaList is the shared state,
 * and two PhotoAdapters render it starting at indexes 0 and 3. Picker results come back through
 * onActivityResult, which passes every result to PicUploadResultHandler and handles the location
 * (8020) and type-selection (6) request codes itself. publish trims and converts the media, the
 * audio and the text into an ScDynamicContent, and startSelectType hands it to
 * ScDynamicSelectTypeActivity. Media paths are saved under "pic_list" and reloaded in onCreate.
 */
package com.valleren.lx.scene.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.feed.PicUploadResultHandler;
import com.valleren.lx.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.common.util.DialogUtils;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.core.AudioPlayer;
import com.valleren.lx.servant.common.view.CustomVoiceRecordView;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.scene.account.AccountManager;
import com.valleren.lx.scene.model.LocationInfo;
import com.valleren.lx.scene.model.MediaInfo;
import com.valleren.lx.scene.model.ScDynamic;
import com.valleren.lx.scene.model.ScDynamicContent;
import com.valleren.lx.scene.ui.ScDynamicSelectTypeActivity;
import com.valleren.lx.help.R;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布动态Fragment
 */
public class ScDynamicPublishFragment extends TemplateBaseFragment {
    static final String TAG = ScDynamicPublishFragment.class.getSimpleName();

    protected TopBar topBar;

    /**
     * 内容编辑输入框
     */
    protected WordCountEditText contentEdit;
    /**
     * 语音选择layout
     */
    FrameLayout audioLayout;
    /**
     * 语音播放view
     */
    TopicTaskVoiceView voiceView;

    TextView recordAudioText;
    private TextView locationText;

    private View photoGroup;
    private View photoLayout0;
    private PhotoAdapter photoAdapter0;
    private View photoLayout1;
    private PhotoAdapter photoAdapter1;

    /**
     * 删除录音
     */
    private ImageView deleteAudioButton;

    /**
     * Ordered media list: type 1 is an image and type 2 is a video, as set in addPicturePaths. The
     * order decides which photo row shows each item.
     */
    ArrayList<MediaInfo> mediaList = new ArrayList<MediaInfo>();

    /**
     * Other members of the document never read or write these three fields.
     */
    String tempPath;
    String mediaPath;
    int mediaCount;
    /**
     * 选择图片dialog
     */
    Dialog actionDialog;

    /**
     * Empty means no location. It is set from the "name" extra of a location result (request 8020)
     * and copied into the dynamic in startSelectType.
     */
    private String address = "";

    /**
     * Set by addPicturePaths. hasVideo hides the video option in showPickDialog once media has
     * been added.
     */
    boolean hasVideo = false;
    boolean hasImage = false;

    /**
     * Created in startVoiceRecord. publish reads the recording length and path from
     * voiceRecordView.
     */
    Dialog recordDialog;
    CustomVoiceRecordView voiceRecordView;

    @Override
    protected void initViews(View rootView) {
        topBar = (TopBar) rootView.findViewById(R.id.topbar);
        // Back and publish actions from the top bar go to DynamicPublishTopBarListener, which
        // holds this fragment.
        topBar.setTopbarListener(new DynamicPublishTopBarListener(this));

        locationText = (TextView) rootView.findViewById(R.id.sc_publish_location);
        recordAudioText = (TextView) rootView.findViewById(R.id.tv_record_audio);
        voiceView = (TopicTaskVoiceView) rootView.findViewById(R.id.ms_answer_comment_audio);
        audioLayout = (FrameLayout) rootView.findViewById(R.id.fl_answer_comment_audio);
        deleteAudioButton = (ImageView) rootView.findViewById(R.id.iv_delete_audio);

        locationText.setOnClickListener(new LocationClickListener(this));
        recordAudioText.setOnClickListener(new RecordAudioClickListener(this));
        deleteAudioButton.setOnClickListener(new DeleteAudioClickListener(this));
        photoGroup = rootView.findViewById(R.id.photo_group);
        photoLayout0 = rootView.findViewById(R.id.photo_layout_0);
        photoAdapter0 = new PhotoAdapter(this);
        // The first row's adapter starts at mediaList index 0 and the second row's adapter starts
        // at index 3.
        photoAdapter0.bind(photoLayout0, 0);
        photoLayout1 = rootView.findViewById(R.id.photo_layout_1);
        photoAdapter1 = new PhotoAdapter(this);
        photoAdapter1.bind(photoLayout1, 3);
        contentEdit = (WordCountEditText) rootView.findViewById(R.id.word_count_edit_text);
        contentEdit.setTxtInputLimit(4000);//内容不超过4000字符
        contentEdit.getEditText().setHint(StringIds.queen_trend_hint_new);
        contentEdit.getEditText().setTextColor(getColor(R.color.text_gray_deep));
        contentEdit.getEditText().setTextSize(13);
        // mediaList may already hold paths that onCreate restored, so the rows are filled from it
        // here.
        if (mediaList != null && !mediaList.isEmpty()) {
            refreshPhotoGroups();
        }
        // The touch listener receives rootView as well as this fragment.
        photoGroup.setOnTouchListener(new PhotoGroupTouchListener(this, rootView));
        onPhotoChanged();
    }

    public void onPhotoChanged() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sc_dynamic_post_frag;
    }

    /**
     * Asks before leaving the edit. The positive button cancels the edit and the negative button
     * continues it, and ExitEditListener handles both. The dialog's top panel is hidden and the
     * message's top padding is scaled by 1.5, so 20 px becomes 30, with the text centred.
     */
    final void showExitEditDialog() {
        String firtTitle = getString(StringIds.queen_post_trend_exit_edit_title);
        String secondTitle = getString(StringIds.queen_post_trend_exit_edit_context);
        LXDialog dialog = new LXDialog(getActivity(), firtTitle, secondTitle, LXDialog.MODE.NORMAL);
        dialog.setPositiveButtonText(getString(StringIds.queen_post_trend_cancel_edit));
        dialog.setNegativeButtonText(getString(StringIds.queen_post_trend_continue_edit));
        View v = DialogUtils.getRootView(dialog);
        v.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView textView = (TextView) v.findViewById(R.id.message);
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), (int) (textView.getPaddingTop() * 1.5), textView.getPaddingRight(), textView.getPaddingBottom());
            textView.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        dialog.setOnButtonClickListener(new ExitEditListener(this));
        dialog.show();
    }

    /**
     * Sorts paths by a case-sensitive ".mp4" suffix. "/a/b.mp4" becomes a type 2 video, while
     * "/a/b.MP4" or "/a/c.jpg" becomes a type 1 image. Paths are appended, and duplicates are
     * kept.
     */
    void addPicturePaths(ArrayList<String> subList) {
        for (String path : subList) {
            if (path.endsWith(".mp4")) {
                hasVideo = true;
                mediaList.add(new MediaInfo(2, path));
            } else {
                hasImage = true;
                mediaList.add(new MediaInfo(1, path));
            }
        }
    }


    /**
     * Confirms deleting the recording, using the same dialog layout as showExitEditDialog.
     * DeleteAudioListener handles the buttons.
     */
    final void showDeleteAudioDialog() {
        LXDialog dialog = new LXDialog(getActivity(), getString(StringIds.queen_delete_audio_record), getString(StringIds.queen_delete_audio_record), LXDialog.MODE.NORMAL);
        dialog.setPositiveButtonText(getString(StringIds.queen_post_trend_shiwei_confirm));
        dialog.setNegativeButtonText(getString(StringIds.queen_post_trend_give_up));
        View v = DialogUtils.getRootView(dialog);
        v.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView textView = (TextView) v.findViewById(R.id.message);
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), (int) (textView.getPaddingTop() * 1.5), textView.getPaddingRight(), textView.getPaddingBottom());
            textView.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        dialog.setOnButtonClickListener(new DeleteAudioListener(this));
        dialog.show();
    }

    /**
     * Every activity result is passed here before onActivityResult checks its own request codes.
     * PickResultCallback keeps the request code so that it can tell the result sources apart.
     */
    private void handlePickResult(final int requestCode, final int resultCode, final Intent data) {
        PicUploadResultHandler.handleResult(getActivity(), requestCode, resultCode, data, new PickResultCallback(this, requestCode));
    }

    private String stripFilePrefix(String path) {
        if (path.startsWith("file://")) {
            path = path.replace("file://", "").trim();
        }
        return path;
    }

    /**
     * Opens a content picker limited to video/mp4 with request code 7014. Because the picker is
     * started on the activity, Android delivers its result to that activity's onActivityResult.
     */
    public static void startVideoPick(Activity activity) {
        Intent videoPickIntent = new Intent();
        videoPickIntent.setType("video/mp4");
        videoPickIntent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(videoPickIntent, 7014);
    }

    /**
     * The dialog is always built, but it is shown only while the "video_size_hinted" preference is
     * false. VideoSizeHintListener handles the buttons.
     */
    void showVideoSizeHint(Activity activity) {
        LXDialog dialog = new LXDialog(activity, activity.getString(R.string.queen_video_size_hint_des), activity.getString(R.string.queen_video_size_hint_des), LXDialog.MODE.NORMAL);
        dialog.setPositiveButtonText(activity.getString(R.string.queen_video_size_hint_no_hint));
        dialog.setNegativeButtonText(activity.getString(R.string.queen_video_size_hint_confirm));
        View v = DialogUtils.getRootView(dialog);
        v.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView textView = (TextView) v.findViewById(R.id.message);
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), (int) (textView.getPaddingTop() * 1.5), textView.getPaddingRight(), textView.getPaddingBottom());
            textView.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        dialog.setOnButtonClickListener(new VideoSizeHintListener(this));
        if (!AccountManager.getInstance().getPreferences().getBoolean("video_size_hinted", false)) {//第一次上传视频显示
            dialog.show();
        }
    }

    /**
     * position is the mediaList index of the video. It is passed on to VideoDeleteListener, which
     * handles the buttons.
     */
    void showVideoDeleteDialog(final int position) {
        LXDialog dialog = new LXDialog(getActivity(), getString(R.string.queen_delete_video_record), getString(R.string.queen_delete_video_record), LXDialog.MODE.NORMAL);
        dialog.setPositiveButtonText(getString(StringIds.queen_post_trend_shiwei_confirm));
        dialog.setNegativeButtonText(getString(StringIds.queen_post_trend_give_up));
        View v = DialogUtils.getRootView(dialog);
        v.findViewById(R.id.topPanel).setVisibility(View.GONE);
        TextView textView = (TextView) v.findViewById(R.id.message);
        if (textView != null) {
            textView.setPadding(textView.getPaddingLeft(), (int) (textView.getPaddingTop() * 1.5), textView.getPaddingRight(), textView.getPaddingBottom());
            textView.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        dialog.setOnButtonClickListener(new VideoDeleteListener(this, position));
        dialog.show();
    }

    final void publish() {
        ScDynamicContent dynamicContent = new ScDynamicContent();
        // Removes entries from the end until six remain. This changes mediaList itself: with 8
        // items, indexes 7 and 6 are removed and 0 to 5 stay.
        if (mediaList.size() > 6) {
            // 最多保留6个媒体文件
            for (int i = mediaList.size() - 1; i >= 6; i--) {
                mediaList.remove(i);
            }
        }


        dynamicContent.setMsg(contentEdit.getInputText());
        List<UploadFile> uploadFiles = new ArrayList<UploadFile>();
        for (MediaInfo info : mediaList) {
            if (info.getType() == 1) {
                UploadFile file = new UploadFile();
                file.setFilePath(info.getPath().replace("file://", ""));
                file.setFileUri(info.getPath());
                file.setFileType(UploadFile.FILE_TYPE_IMG);
                uploadFiles.add(file);
            } else if (info.getType() == 2) {
                UploadFile file = new UploadFile();
                file.setFilePath(info.getPath().replace("file://", ""));
                file.setFileUri("file://" + info.getPath());
                file.setFileType(UploadFile.FILE_TYPE_VIDEO);
                uploadFiles.add(0, file);
            }
        }
        // The photo list is set only when at least one image or video was converted.
        if (uploadFiles != null && uploadFiles.size() > 0) {
            dynamicContent.setPhotoList(uploadFiles);
        }

        UploadFile fileAudio = null;
        // Audio is attached only when a recorder exists, has a non-zero length and a non-empty
        // path. Otherwise fileAudio stays null and is passed on as null.
        if (voiceRecordView != null && voiceRecordView.getRecordLen() != 0
                && !TextUtils.isEmpty(voiceRecordView.getRecordPath())) {
            dynamicContent.setAudioPath(voiceRecordView.getRecordPath());
            dynamicContent.setAudioDuration(voiceRecordView.getRecordLen());

            fileAudio = new UploadFile();
            fileAudio.setFileType(UploadFile.FILE_TYPE_AUDIO);
            fileAudio.setFilePath(voiceRecordView.getRecordPath());
            fileAudio.setFileDuration(voiceRecordView.getRecordLen());
            fileAudio.setFileUri("file://" + voiceRecordView.getRecordPath());

        }
        startSelectType(dynamicContent, fileAudio);
    }

    /**
     * Packs the current user, the content, the address and the coordinates of a newly created
     * LocationInfo into an ScDynamic. It passes that object, the content and the audio under the
     * keys "dynamic", "dynamicContent" and "audio". Request code 6 is answered in
     * onActivityResult.
     */
    protected void startSelectType(ScDynamicContent dynamicContent, UploadFile fileAudio) {
        ScDynamic dynamic = new ScDynamic(getAppId());
        dynamic.setUser(AccountManager.getInstance().getCurrentUser());
        dynamic.setContentObj(dynamicContent);
        dynamic.setAddress(address);
        LocationInfo info = new LocationInfo();
        dynamic.setLat(info.getLat());
        dynamic.setLon(info.getLon());
        dynamic.setAppId(getAppId());
        dynamic.setText(dynamicContent.getMsg());
        Intent intent = new Intent(getActivity(), ScDynamicSelectTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("audio", fileAudio);
        bundle.putSerializable("dynamicContent", dynamicContent);
        bundle.putSerializable("dynamic", dynamic);
        intent.putExtras(bundle);
        startActivityForResult(intent, 6);
    }

    /**
     * Refreshes both rows and shows the second one only when there are at least three items. With
     * 2 items it is hidden, and with 3 it is visible.
     */
    protected void refreshPhotoGroups() {
        if (photoAdapter0 != null) {
            photoAdapter0.refresh();
        }
        if (photoAdapter1 != null) {
            photoAdapter1.refresh();
        }
        if (photoLayout1 != null) {
            if (mediaList.size() >= 3) {
                photoLayout1.setVisibility(View.VISIBLE);
            } else {
                photoLayout1.setVisibility(View.GONE);
            }
        }
    }

    /**
     * With no media, all three pick buttons are shown. With media that includes a video, only the
     * video button is hidden and the others keep their layout state. resultCode and code are
     * forwarded to LocalPickClickListener.
     */
    protected void showPickDialog(final Activity activity, final int resultCode, final int code) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.trend_dialog_layout, null);
        Button video = (Button) contentView.findViewById(R.id.btn_video);
        Button takePhoto = (Button) contentView.findViewById(R.id.btn_zhaopin);
        Button fromGallery = (Button) contentView.findViewById(R.id.btn_qiuzhi);
        Button clear = (Button) contentView.findViewById(R.id.btn_clear);
        if (mediaList == null || mediaList.size() == 0) {
            video.setVisibility(View.VISIBLE);
            takePhoto.setVisibility(View.VISIBLE);
            fromGallery.setVisibility(View.VISIBLE);
        } else {
            if (hasVideo) {
                video.setVisibility(View.GONE);
            } else {
                video.setVisibility(View.VISIBLE);
                takePhoto.setVisibility(View.VISIBLE);
                fromGallery.setVisibility(View.VISIBLE);
            }
        }
        takePhoto.setText(getString(StringIds.ms_photos_take_photo));
        fromGallery.setText(getString(StringIds.ms_photos_take_photo_from_local));


        takePhoto.setOnClickListener(new TakePhotoClickListener(this, activity));
        fromGallery.setOnClickListener(new LocalPickClickListener(this, activity, resultCode, code));
        video.setOnClickListener(new VideoPickClickListener(this)
        );
        clear.setOnClickListener(new ClearClickListener(this));
        actionDialog = new Dialog(activity,
                R.style.transparentFrameWindowStyle);
        // The dialog is first made display width minus 10 and placed at x 0, y equal to the
        // display height. It is then widened after show.
        actionDialog.setContentView(contentView,
                new LayoutParams(activity.getWindowManager()
                        .getDefaultDisplay().getWidth() - 10,
                        LayoutParams.WRAP_CONTENT));
        Window window = actionDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        actionDialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        actionDialog.setCanceledOnTouchOutside(true);
        actionDialog.show();

        // The width is set again after show() from the window's own attributes, which makes the
        // dialog span the full screen width.
        int screenWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth();
        LayoutParams p = actionDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = screenWidth; // 宽度为屏幕全宽
        actionDialog.getWindow().setAttributes(p);
    }

    /**
     * Each call creates a new recorder and dialog and replaces the previous voiceRecordView, so
     * publish reads only the latest recording. VoiceRecordCompleteListener is attached after the
     * dialog is shown.
     */
    void startVoiceRecord(Activity activity) {
        voiceRecordView = new CustomVoiceRecordView(activity);
        recordDialog = new Dialog(activity, R.style.ThanksDialog);
        recordDialog.setContentView(voiceRecordView);
        Window window = recordDialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle); // 添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        recordDialog.show();
        int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        LayoutParams p = recordDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = screenWidth; // 宽度为屏幕全宽
        recordDialog.getWindow().setAttributes(p);
        voiceRecordView.setOnCompleteRecordListener(new VoiceRecordCompleteListener(this));
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handlePickResult(requestCode, resultCode, data);
        // For request 8020, a non-empty "name" shows "[位置]" plus the name with the open icon. An
        // empty name or any non-OK result clears address and shows "不显示位置". A successful request 6
        // means the dynamic was handled, so the host activity is finished with RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8020) {
                address = data.getStringExtra("name");
                if (!TextUtils.isEmpty(address)) {
                    locationText.setText("[位置]" + address);
                    locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.queen_trend_open_location, 0, 0, 0);
                } else {
                    locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.queen_trend_close_location, 0, 0, 0);
                    locationText.setText("不显示位置");
                }
            } else if (requestCode == 6) {
                getActivity().setResult(Activity.RESULT_OK);
                finishActivity();
            }
        } else {
            if (requestCode == 8020) {
                address = "";
                locationText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.queen_trend_close_location, 0, 0, 0);
                locationText.setText("不显示位置");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only the paths written under "pic_list". Their types are rebuilt from the
        // ".mp4" suffix, and hasVideo and hasImage are set again as a result.
        if (savedInstanceState != null) {
            addPicturePaths(savedInstanceState.getStringArrayList("pic_list"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop is called on a newly created AudioPlayer, and only when the voice view was bound.
        if (voiceView != null) {
            new AudioPlayer().stop();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only media paths are written here. The recording, the address and the type flags are not
        // part of this state, and the types are derived again from the paths when the state is
        // restored.
        ArrayList<String> pathList = new ArrayList<String>();
        for (MediaInfo info : mediaList) {
            pathList.add(info.getPath());
        }
        outState.putStringArrayList("pic_list", pathList);
    }
}
