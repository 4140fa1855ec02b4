/*
 * Screen for composing a trend post: the user adds photos through a bottom dialog offering camera
 * or local storage, writes text or records voice depending on whether the sliding layer is open,
 * optionally picks a place, and can flip a slide switch tied to members-only posting. onCreate
 * creates and registers the publishing controller, restores chosen photo paths from saved state,
 * and asks the server for the visit level to attach. initView wires each widget to a small
 * listener class that calls back into this fragment. Activity results go first to the media picker
 * and then, for request 8020, update the address. submitPost builds a TrendMsg plus an upload list
 * in publishTrend and closes the screen once sending has begun.
 */
package com.valleren.lx.queen.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.MediaPicker;
import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.model.LocationInfo;
import com.valleren.lx.queen.model.TrendContent;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.QueenWebViewAct;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.StyleRes;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.TemplateBaseFragment;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.view.SlideSwitch;
import com.valleren.lx.servant.common.view.SlidingLayer;
import com.valleren.lx.servant.common.view.WordCountEditText;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.VoiceRecordView;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.util.TextUtil;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for posting trend, enables user to post a message with picture, text or voice, choose a
 * location to be shown in his shuoshuo, choose whether only vip members can see the shuoshuo.
 */
public class TrendPostFragment extends TemplateBaseFragment {

    /**
     * Log tag; used when state is restored in onCreate.
     */
    static final String TAG = TrendPostFragment.class.getSimpleName();

    protected TopBar topBar;
    protected WordCountEditText textInput;
    protected VoiceRecordView voiceRecord;
    /**
     * Its open state picks the content: closed sends the typed text, open sends the voice
     * recording.
     */
    protected SlidingLayer slidingLayer;
    TextView beadleCanSee;
    private ImageView textToggle;
    private ImageView voiceToggle;

    /** 用于保存选择的图片 地址 */
    protected ArrayList<String> photoPaths;

    private View photoGroup;
    private View photoLayout0;
    /**
     * The two grids are bound with offsets 0 and 3 in initView; the second row is shown only once
     * there are at least 3 paths.
     */
    private TrendPostPhotoGrid photoLayoutHelper0;
    private View photoLayout1;
    private TrendPostPhotoGrid photoLayoutHelper1;

    /** 显示 选择图片的对话框 */
    Dialog photoDialog;

    /**
     * Created and registered in onCreate; publishTrend skips the send when it is null.
     */
    protected TrendMsgController trendPublisher;

    /**
     * Empty means no place; set from the 8020 result and cleared when that result is not OK.
     */
    protected String address = "";

    private View chooseAddressItem;

    private TextView chooseAddressText;

    private final String emptyValue = "";

    private TextView chooseAddressHint;

    private TextView onlyVipDesc;

    private SlideSwitch slideSwitch;

    private View voiceToggleGroup;

    /** User configured setting for whether the dynamic is only visible for only vip-members. */
    boolean onlyVip = false;

    /** user's visit level, required for posting a trend. */
    int visitLevel;

    String placeholderText;

    /**
     * forwards the activity result to the media picker.
     *
     * @param requestCode the request code of the finished activity.
     * @param result      the result of resolving the call to start a new activity.
     * @param payload     optional data being passed back.
     */
    private void dispatchActivityResult(int requestCode, int result, Intent payload) {
        // Every result is passed on whatever its request code, with a new
        // TrendPostImageSelectListener carrying this fragment and that code.
        MediaPicker.onActivityResult(getActivity(), requestCode, result, payload,
                new TrendPostImageSelectListener(this, requestCode));
    }

    private void requestPostConfig() {
        // No parameters are sent; success goes to NextVisitLevelListener and failure to
        // TrendPostErrorListener, both holding this fragment. Until something sets it, visitLevel
        // keeps its default 0.
        NextVisitLevelToken typeToken = new NextVisitLevelToken(this);
        RequestHelper.send(getAppId(), ApiEndpoint.dynamicNextVisitLevel, null, typeToken,
                new NextVisitLevelListener(this), new TrendPostErrorListener(this));
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.queen_trend_post_frag;
    }

    /**
     * shows the dialog for taking a photo or choosing one from local storage.
     *
     * @param context         the activity to show the dialog in.
     * @param maxCount      passed on to the listener for choosing a local photo.
     * @param selectedCount passed on to the listener for choosing a local photo.
     */
    @SuppressWarnings({"deprecation", "static-access"})
    protected void showPhotoPickerDialog(Activity context, final int maxCount,
                                         final int selectedCount) {
        // The generic layout's three buttons are reused: btn_zhaopin becomes take photo,
        // btn_qiuzhi choose from local storage, and btn_clear cancels.
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(LayoutIds.help_dialog_style, null);
        Button takePicBtn = (Button) contentView.findViewById(ServantIds.btn_zhaopin);
        Button choosePicBtn = (Button) contentView.findViewById(ServantIds.btn_qiuzhi);
        Button cancelBtn = (Button) contentView.findViewById(ServantIds.btn_clear);

        takePicBtn.setText(getString(StringIds.ms_photos_take_photo));
        choosePicBtn.setText(getString(StringIds.ms_photos_take_photo_from_local));

        takePicBtn.setOnClickListener(new TrendPostTakePhotoClickListener(this, context));
        choosePicBtn.setOnClickListener(new TrendPostChoosePhotoClickListener(this, context,
                maxCount, selectedCount));
        cancelBtn.setOnClickListener(new TrendPostDismissListener(this));

        photoDialog = new Dialog(context,
                StyleRes.transparentFrameWindowStyle);
        // The initial width is the display width minus 10 px; it is widened to the full width
        // after show.
        photoDialog.setContentView(contentView, new WindowManager.LayoutParams(context.getWindowManager()
                .getDefaultDisplay().getWidth() - 10, WindowManager.LayoutParams.WRAP_CONTENT));

        Window window = photoDialog.getWindow();
        window.setWindowAnimations(StyleRes.main_menu_animstyle); // 添加动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        // Setting y to the display height pushes the window toward the bottom of the screen.
        params.y = context.getWindowManager().getDefaultDisplay().getHeight();
        photoDialog.onWindowAttributesChanged(params);
        photoDialog.setCanceledOnTouchOutside(true); // 点击外部消失
        photoDialog.show();

        // 设置宽度，使其撑满屏幕宽度
        Display display = context.getWindowManager().getDefaultDisplay();
        // Applied after show so the final width is the whole display width, replacing the minus-10
        // width given above.
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        photoDialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void initView(View view) {

        // The subclass hook runs before the base finds its own views; TrendPostFlowerFragment uses
        // it to hide the visibility rows.
        initBaseViews(view);

        topBar = (TopBar) view.findViewById(ServantIds.topbar);
        topBar.setTopbarListener(new TrendPostToolbarListener(this));

        // initialize the position picker
        chooseAddressHint = (TextView) view.findViewById(ServantIds.choose_address_text);
        // initialize the flag for whether shows the dynamic only for vip
        onlyVipDesc = (TextView) view.findViewById(ServantIds.only_vip_can_see_des);
        // App id 50 selects the queen wording and any other id the king wording;
        // showNoShiweiDialog makes the same test.
        onlyVipDesc.setText(getAppId() == 50 ? StringIds.queen_privacy_hougong
                : StringIds.king_privacy_hougong);
        chooseAddressItem = view.findViewById(ServantIds.choose_address_item);
        chooseAddressText = (TextView) view.findViewById(ServantIds.choose_address);
        beadleCanSee = (TextView) view.findViewById(ServantIds.beadle_can_see);
        slideSwitch = (SlideSwitch) view.findViewById(ServantIds.slide_switch);
        // Starts off, matching onlyVip's initial false.
        slideSwitch.setState(false);
        slideSwitch.setSlideListener(new TrendPostPrivacyListener(this));

        chooseAddressItem.setOnClickListener(new TrendPostLocationClickListener(this));
        beadleCanSee.setOnClickListener(new TrendPostInfoClickListener(this));

        photoGroup = view.findViewById(ServantIds.photo_group);
        photoLayout0 = view.findViewById(ServantIds.photo_layout_0);
        photoLayoutHelper0 = new TrendPostPhotoGrid(this);
        photoLayoutHelper0.bindSlot(photoLayout0, 0);

        photoLayout1 = view.findViewById(ServantIds.photo_layout_1);
        photoLayoutHelper1 = new TrendPostPhotoGrid(this);
        photoLayoutHelper1.bindSlot(photoLayout1, 3);

        slidingLayer = (SlidingLayer) view.findViewById(ServantIds.slidingLayer1);
        textToggle = (ImageView) view.findViewById(ServantIds.ms_text_tog);
        voiceToggleGroup = view.findViewById(ServantIds.ms_voice_tog_group);
        voiceToggle = (ImageView) view.findViewById(ServantIds.ms_voice_tog);
        textInput = (WordCountEditText) view.findViewById(ServantIds.text_layout);
        // The input is limited to 100 characters.
        textInput.setTxtInputLimit(100);
        textInput.setHintColor(getColor(ColorResources.text_gray_light));
        textInput.setHint(StringIds.queen_trend_hint);
        textInput.setTextColor(getColor(ColorResources.text_gray_deep));
        voiceRecord = (VoiceRecordView) view.findViewById(ServantIds.voice_layout);

        textToggle.setOnClickListener(new TrendPostTextToggleListener(this));
        voiceToggle.setOnClickListener(new TrendPostVoiceToggleListener(this));
        slidingLayer.setOnInteractListener(new TrendPostVisibilityListener(this));
        // The layer starts closed, so by default publishTrend takes the typed text rather than a
        // voice clip.
        closeSlidingLayer();

        // Paths restored in onCreate are drawn at once; with an empty list the grids keep their
        // laid-out state.
        if (photoPaths != null && !photoPaths.isEmpty()) {
            updatePhotoLayout();
        }

        photoGroup.setOnTouchListener(new TrendPostHideKeyboardListener(this, view));

    }

    /**
     * The URL is the app's HTML base plus /fans.html with fanscount fixed at 0 and the header
     * parameters appended; the page opens for result with request code 6 and without its header.
     */
    protected void openFansPage(Object currentTrend) {
        StringBuilder urlBuilder = new StringBuilder(
                ServantUtils.getHtmlUrl(getAppId()));
        urlBuilder.append("/fans.html?").append("fanscount=").append(0)
                .append(QueenWebViewAct.getHeadParam(getActivity()));
        Intent openFansIntent = new Intent();
        openFansIntent.setClass(getActivity(), QueenWebViewAct.class);
        openFansIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        openFansIntent.putExtra("url", urlBuilder.toString());
        openFansIntent.putExtra("showHeader", false);
        startActivityForResult(openFansIntent, 6);
    }

    /**
     * false is passed straight to the layer's closeLayer call.
     */
    protected void closeSlidingLayer() {
        slidingLayer.closeLayer(false);
    }

    /**
     * override this method to initialize all the sub views added with this capsulation.
     *
     * @param view the view to find sub views from.
     */
    public void initBaseViews(View view) {

    }

    /**
     * called when user asked to post the trend.
     */
    protected void submitPost() {
        // 发表动态
        if (publishTrend()) {
            // Closes only once sending has begun; with no photos the toast is shown and the user
            // stays on the screen.
            finishActivity();
        }
    }

    /**
     * publish a new trend.
     *
     * @return true if the publishing process is started, false otherwise.
     */
    protected boolean publishTrend() {
        // Returns true only when at least one photo was chosen; then a TrendMsg is built and
        // handed to the publisher together with every file to upload.
        boolean publishStarted = false;

        List<UploadFile> picsToUpload = new ArrayList<UploadFile>();
        TrendContent trendObjToUpload = new TrendContent();
        List<UploadFile> picObjsToUpload = new ArrayList<UploadFile>();

        if (photoPaths == null || photoPaths.isEmpty()) {
            Toast.makeText(getActivity(), StringIds.queen_add_photo, Toast.LENGTH_SHORT).show();
        } else {
            // keep at most 6 photos
            if (photoPaths.size() > 6) {
                // Removing from the end keeps indices valid: with 9 paths, i goes 8, 7, 6 and
                // paths 0 to 5 remain. This trims the field itself, so the grids show the shorter
                // list on their next refresh.
                for (int i = photoPaths.size() - 1; i >= 6; i--) {
                    photoPaths.remove(i);
                }
            }
            // add the photos
            for (String filePath : photoPaths) {
                UploadFile photoObj = new UploadFile();
                photoObj.setFilePath(filePath.replace("file://", ""));
                photoObj.setFileType(UploadFile.FILE_TYPE_IMG);
                photoObj.setFileUri(filePath);
                picObjsToUpload.add(photoObj);
            }

            // get the message to send.
            trendObjToUpload.setPhotoList(picObjsToUpload);
            picsToUpload.addAll(picObjsToUpload);

            // Closed layer means text only; an open layer sends only a voice clip, and only if one
            // was recorded, so typed text is ignored then.
            if (!slidingLayer.isOpened()) {
                trendObjToUpload.setMsg(textInput.getInputText().toString().trim());
            } else {
                if (!TextUtils.isEmpty(voiceRecord.getRecordPath())) {
                    // add the recorded audio
                    trendObjToUpload.setAudioPath(voiceRecord.getRecordPath());
                    trendObjToUpload.setAudioDuration(voiceRecord.getRecordLen());
                    UploadFile audioObj = new UploadFile();
                    audioObj.setFileType(UploadFile.FILE_TYPE_AUDIO);
                    audioObj.setFilePath(voiceRecord.getRecordPath());
                    audioObj.setFileDuration(voiceRecord.getRecordLen());
                    audioObj.setFileUri("file://" + voiceRecord.getRecordPath());
                    // picsToUpload ends up as the photos followed by at most one audio entry.
                    picsToUpload.add(audioObj);
                }
            }

            // pack together the trendMsg.
            TrendMsg trendMsg = new TrendMsg(getAppId());
            trendMsg.setUser(AppHelper.getCurrentUser());
            trendMsg.setContentObj(trendObjToUpload);
            trendMsg.setAddress(address);
            // Whatever the config request has set, or 0 if its response has not arrived yet.
            trendMsg.setVisitLevel(visitLevel);

            // get the location.
            LocationInfo location = new LocationInfo();
            trendMsg.setLat(location.getLat());
            trendMsg.setLon(location.getLon());

            // Members-only posts get dynamic type 1; otherwise the type is left unset here.
            if (onlyVip) {
                trendMsg.setDynamicType(1);
            }

            // post the trend.
            if (trendPublisher != null) {
                trendPublisher.sendTrend(trendMsg, picsToUpload);
            }
            // True even without a publisher, so submitPost still closes the screen.
            publishStarted = true;
        }

        return publishStarted;
    }

    /**
     * confirm whether user choice to discard all the contents entered.
     */
    protected void showExitConfirmDialog() {
        // The positive button discards the edit and the negative one continues it; the listener
        // reacts to the button pressed.
        LXDialog mNotifyDlg = new LXDialog(getActivity(),
                getString(StringIds.queen_post_trend_exit_edit_title),
                getString(StringIds.queen_post_trend_exit_edit_context), LXDialog.MODE.NORMAL);

        mNotifyDlg.setPositiveText(getString(StringIds.queen_post_trend_cancel_edit));
        mNotifyDlg.setNegativeText(getString(StringIds.queen_post_trend_continue_edit));

        View dialogView = DeviceInfo.getDialogView(mNotifyDlg);
        // The title panel is hidden, so only the message shows, padded lower and centred below.
        dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
        TextView msgView = (TextView) dialogView.findViewById(ServantIds.message);
        if (msgView != null) {
            // The top padding grows by half and the int cast drops any fraction: 20 px becomes 30
            // and 15 becomes 22.
            msgView.setPadding(msgView.getPaddingLeft(),
                    (int) (1.5 * msgView.getPaddingTop()), msgView.getPaddingRight(),
                    msgView.getPaddingBottom());
            msgView.setGravity(Gravity.CENTER);
        }
        mNotifyDlg.setAutoDismiss(true);
        mNotifyDlg.setButtonListener(new TrendPostExitListener(this));
        mNotifyDlg.show();
    }

    /**
     * Same dialog styling as the exit confirm; the texts depend on the app id, and the buttons go
     * to TrendPostNoShiweiDialogListener.
     */
    protected void showNoShiweiDialog() {
        LXDialog dialog;
        if (getAppId() == 50) {
            dialog = new LXDialog(getActivity(),
                    getString(StringIds.queen_post_trend_shiwei_title),
                    getString(StringIds.queen_post_trend_shiwei_content), LXDialog.MODE.NORMAL);
        } else {
            dialog = new LXDialog(getActivity(),
                    getString(StringIds.king_post_trend_shiwei_title),
                    getString(StringIds.king_post_trend_shiwei_content), LXDialog.MODE.NORMAL);
        }
        dialog.setPositiveText(getString(StringIds.queen_post_trend_shiwei_go_add));
        dialog.setNegativeText(getString(StringIds.queen_post_trend_shiwei_confirm));

        View dialogView = DeviceInfo.getDialogView(dialog);
        dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
        TextView msgView = (TextView) dialogView.findViewById(ServantIds.message);
        if (msgView != null) {
            msgView.setPadding(msgView.getPaddingLeft(),
                    (int) (1.5 * msgView.getPaddingTop()), msgView.getPaddingRight(),
                    msgView.getPaddingBottom());
            msgView.setGravity(Gravity.CENTER);
        }
        dialog.setAutoDismiss(true);
        dialog.setButtonListener(new TrendPostNoShiweiDialogListener(this));
        dialog.show();
    }

    /**
     * update the photos shown in the layout according to the photo choices user has made.
     */
    protected void updatePhotoLayout() {

        // The null checks let this run before initView has built the grids, in which case it does
        // nothing.
        if (photoLayoutHelper0 != null) {
            photoLayoutHelper0.refreshPhotos();
        }
        if (photoLayoutHelper1 != null) {
            photoLayoutHelper1.refreshPhotos();
        }
        if (photoLayout1 != null) {
            // The second row appears from 3 photos: with 2 it is hidden, with 3 or more shown.
            if (photoPaths.size() >= 3) {
                photoLayout1.setVisibility(View.VISIBLE);
            } else {
                photoLayout1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The media picker sees every result first, including 8020 and cancelled ones.
        dispatchActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request 8020 carries the chosen place name in the name extra.
            if (requestCode == 8020) {
                address = data.getStringExtra("name");
                // A blank name shows the hint and the no-location label, but address keeps the
                // blank string as received.
                if (TextUtil.isNotBlank(address)) {
                    chooseAddressHint.setVisibility(View.INVISIBLE);
                    chooseAddressText.setText(address);
                } else {
                    chooseAddressHint.setVisibility(View.VISIBLE);
                    chooseAddressText.setText("不显示位置");
                }
            }
        } else {
            // Any non-OK result for 8020 clears the address and resets the label.
            if (requestCode == 8020) {
                address = "";
                chooseAddressHint.setVisibility(View.VISIBLE);
                chooseAddressText.setText("不显示位置");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trendPublisher = new TrendMsgController();
        addController(trendPublisher);
        // A failed cast is caught and leaves photoPaths as it was; a missing key yields null,
        // which finally turns into an empty list, so photoPaths is non-null afterwards.
        if (savedInstanceState != null) {
            LogUtil.warn(TAG, "load from savedInstanceState");
            try {
                @SuppressWarnings("unchecked")
                ArrayList<String> restoredList = (ArrayList<String>) savedInstanceState.getSerializable("pic_list");
                photoPaths = restoredList;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (photoPaths == null) {
                    photoPaths = new ArrayList<String>();
                }
            }
        } else {
            photoPaths = new ArrayList<String>();
        }
        // Sent on every create, including restores, after the publisher has been registered.
        requestPostConfig();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under pic_list, the key onCreate reads back.
        outState.putSerializable("pic_list", photoPaths);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops playback of the recorded clip when the fragment stops.
        if (voiceRecord.isPlaying()) {
            voiceRecord.stopPlayer();
        }
    }
}
