/*
 * Runs the screen that builds a new room. It collects a cover image, title, notice, topic, mode,
 * separate female, male and watcher limits, a voice flag, a gift threshold, invitees and a room
 * type, then submits them in one RoomCreateRequest through RoomApi.createRoom. onCreate must set
 * the layout before initViews looks up views. Sub-screens open with startActivityForResult.
 * onActivityResult writes their answers into shared fields (appType, selectedContacts,
 * giftMinValue, coverUrl) and into on-screen text, and createRoom reads these back when the user
 * taps create.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.activity.ImageActivity;
import com.valleren.analysis.StatisticsUtils;
import com.valleren.contact.SelectContacts;
import com.valleren.feed.PicUploadResultHandler;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.LocationHelper;
import com.valleren.util.StringUtils;
import com.valleren.util.ViewUtils;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.CircularImage;
import com.valleren.view.LXBottomEditWidget;
import com.valleren.view.LXDialog;
import com.valleren.view.ListenableScrollView;
import com.valleren.view.LoadingDialog;
import com.valleren.view.OnBottomEditListener;
import com.valleren.view.OnScrollingListener;
import com.valleren.view.TopBar;

import java.util.ArrayList;

/**
 * Acts as its own click, focus, editor-action, scrolling and bottom-edit listener, so each
 * callback tells its sources apart by comparing the view it receives against the fields below.
 */
public class CustomImCreateAct extends ImageActivity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, OnScrollingListener, OnBottomEditListener {
    /**
     * onActivityResult also treats the literal codes 1000 (cover URL list) and 1002 (ignored)
     * specially, so a new request code must not reuse either value.
     */
    private static final int REQUEST_CODE_INVITE = 1001;
    private static final int REQUEST_CODE_SET_GIFT = 1003;
    private static final int REQUEST_CODE_SELECT_MODE = 1004;
    private static final int REQUEST_CODE_SELECT_ROOM_TYPE = 1005;

    protected TopBar topBar;
    protected InputMethodManager inputMethodManager;
    protected CircularImage logoImage;
    protected View inviteView;
    protected TextView peopleCountText;
    protected EditText titleEdit;
    protected EditText infoEdit;
    protected EditText topicEdit;
    protected View modeView;
    protected TextView modeText;
    protected EditText femaleMaxEdit;
    protected EditText maleMaxEdit;
    protected View voiceView;
    protected CheckBox voiceCheckBox;
    protected View joinConditionView;
    protected TextView joinConditionText;
    protected EditText watchMaxEdit;
    protected View extenderView;
    protected LXBottomEditWidget bottomEditWidget;
    protected ListenableScrollView scrollView;
    protected View typeView;
    protected TextView typeText;
    protected LoadingDialog loadingDialog;
    protected ImageView logoEditIcon;

    protected BottomMenuDialog photoMenu;
    protected ArrayList<Contact> selectedContacts = new ArrayList<Contact>();
    /**
     * A negative value means no gift condition has been chosen; createRoom sends 0 in that case.
     */
    protected int giftMinValue = -1;
    /**
     * Stays empty until setCover stores a URL; createRoom refuses to submit while it is empty.
     */
    protected String coverUrl = "";

    protected LocationHelper locationManager;
    protected LXDialog roomTypeDialog;

    /**
     * A negative value means no room type is set yet, and createRoom stops with a toast. It is
     * filled from the launching intent or from the type-list result.
     */
    long appType = -1;

    Handler handler = new CreateRoomHandler(this);

    protected void loadAppType()
    {
        // If the intent has no "current_apptype" extra, the current value (-1) is kept.
        appType = this.getIntent().getLongExtra("current_apptype", appType);
    }

    protected void applyGiftResult(Intent data)
    {
        this.joinConditionText.setText(data.getStringExtra("selected_gift_text"));
    }

    /**
     * Any mode other than 1 shows the mode-zero text. The label is the only record of the mode:
     * openModeSelect and createRoom recover it by comparing the text with MODE_ZERO_TEXT.
     */
    protected void setMode(int mode)
    {
        if (mode == 1) {
            modeText.setText(MeetingRoomManager.MODE_ONE_TEXT);
        } else {
            modeText.setText(MeetingRoomManager.MODE_ZERO_TEXT);
        }
    }

    protected void setCover(String fullUrl)
    {
        coverUrl = fullUrl;
        // After storing the URL, posts an empty message with what = 0 to CreateRoomHandler.
        handler.sendEmptyMessage(0);
    }

    protected void hideSoftInput(View view)
    {
        this.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void initTopBar()
    {
        this.topBar = ((TopBar)this.findViewById(R.id.topbar));
        this.topBar.setupBar("新建会客厅", true, false, true);
        this.topBar.setButtonText("创建", 4);
        this.topBar.setmListener(new CreateTopBarListener(this));
    }

    protected void initViews()
    {
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = ((InputMethodManager)this.getSystemService("input_method"));

        this.logoEditIcon = ((ImageView)this.findViewById(R.id.custom_im_logo_edit_icon));
        logoEditIcon.setVisibility(View.GONE);

        this.logoImage = ((CircularImage)this.findViewById(R.id.custom_im_logo));
        // Shows a placeholder until a cover is chosen; tapping the image starts pickCover.
        this.logoImage.setImageResource(R.drawable.custom_im_no_logo_img);
        this.logoImage.setOnClickListener(this);

        this.inviteView = this.findViewById(R.id.custom_im_invite);
        this.inviteView.setOnClickListener(this);
        this.peopleCountText = ((TextView)this.findViewById(R.id.custom_im_people_count));

        this.titleEdit = ((EditText)this.findViewById(R.id.title_edit_text));
        this.infoEdit = ((EditText)this.findViewById(R.id.info_edit_text));
        this.topicEdit = ((EditText)this.findViewById(R.id.topic_edit_text));

        this.typeView = this.findViewById(R.id.custom_im_type);
        this.typeText = ((TextView)this.findViewById(R.id.custom_im_type_text));

        // The type row may be missing from the layout, so its listener is attached only when it
        // exists; setAppName makes the same null check on typeText.
        if (this.typeView != null) {
            this.typeView.setOnClickListener(this);
        }

        this.titleEdit.setOnFocusChangeListener(this);
        this.infoEdit.setOnFocusChangeListener(this);
        this.topicEdit.setOnFocusChangeListener(this);

        this.titleEdit.setOnEditorActionListener(this);
        this.infoEdit.setOnEditorActionListener(this);
        this.topicEdit.setOnEditorActionListener(this);

        this.modeView = this.findViewById(R.id.custom_im_mode_parent);
        this.modeView.setOnClickListener(this);
        this.modeText = ((TextView)this.findViewById(R.id.custom_im_mode_text));

        this.femaleMaxEdit = ((EditText)this.findViewById(R.id.custom_im_online_female_max_text));

        this.maleMaxEdit = ((EditText)this.findViewById(R.id.custom_im_online_male_max_text));

        this.voiceView = this.findViewById(R.id.custom_im_can_send_voice_parent);
        this.voiceView.setOnClickListener(this);
        this.voiceCheckBox = ((CheckBox)this.findViewById(R.id.custom_im_can_send_voice_cb));

        this.joinConditionView = this.findViewById(R.id.custom_im_join_full_condition_parent);
        this.joinConditionView.setOnClickListener(this);
        this.joinConditionText = ((TextView)this.findViewById(R.id.custom_im_join_full_condition_text));

        this.watchMaxEdit = ((EditText)this.findViewById(R.id.custom_im_watch_max_text));

        this.extenderView = this.findViewById(R.id.extender);

        this.scrollView = ((ListenableScrollView)this.findViewById(R.id.scroll_view));
        this.scrollView.setOnScrollingListener(this);
        this.bottomEditWidget = ((LXBottomEditWidget)this.findViewById(R.id.lxbew));
        // The three limit fields are handed to the bottom edit widget rather than edited freely.
        // Their values come back through formatMemberLimit as "N人" or "不限", the format createRoom
        // parses.
        this.bottomEditWidget.bind(this.scrollView, this.extenderView, this, this.femaleMaxEdit, this.maleMaxEdit, this.watchMaxEdit);

        loadingDialog = new LoadingDialog(context, "正在创建会客厅", true);

        locationManager = LocationHelper.getInstance();

        // LocationHelper is a shared singleton, so it is initialised only once and with the
        // application context. createRoom later reads its latitude and longitude.
        if (!locationManager.isInitialized()) {
            locationManager.init(context.getApplicationContext());
        }

        // One-button notice that the type cannot be changed after it is chosen; what happens on OK
        // and on dismiss is left to the two listener classes.
        this.roomTypeDialog = new LXDialog(context, "分类提示", "选择类型后不可更改", LXDialog.MODE.SINGLE_OK);
        this.roomTypeDialog.setButtonText("知道了");
        this.roomTypeDialog.setButtonListener(new RoomTypeDialogListener(this));
        this.roomTypeDialog.setOnDismissListener(new RoomTypeDismissListener(this));
    }

    protected void setLayout()
    {
        setContentView(R.layout.custom_im_layout_create);
    }

    protected void pickCover()
    {
        pickImage(null, false, false, true, new CoverPickListener(this));
    }

    protected void setAppName(String appName)
    {
        if ((!TextUtils.isEmpty(appName)) && (this.typeText != null))
            this.typeText.setText(appName);
    }

    /**
     * Uses the warning dialog when it exists; otherwise opens the type list directly with the
     * current appType, and the answer returns under REQUEST_CODE_SELECT_ROOM_TYPE.
     */
    protected void showRoomTypeDialog()
    {
        if (roomTypeDialog != null) {
            roomTypeDialog.show();
        } else {
            Intent intent = new Intent(this, CreateNewRoomTypeListAct.class);
            intent.putExtra("appType", appType);
            startActivityForResult(intent, REQUEST_CODE_SELECT_ROOM_TYPE);
        }
    }

    protected void openModeSelect()
    {
        // The displayed label decides the current mode: text equal to MODE_ZERO_TEXT gives 0, and
        // anything else gives 1.
        int currentMode = 1;

        if (modeText.getText().equals(MeetingRoomManager.MODE_ZERO_TEXT)) {
            currentMode = 0;
        } else {
            currentMode = 1;
        }

        Intent i = new Intent(this, MeetingRoomSelectRoomModeAct.class);
        i.putExtra("KEY_CURRENT_MODE", currentMode);
        startActivityForResult(i, REQUEST_CODE_SELECT_MODE);
    }

    protected void toggleVoice()
    {
        voiceCheckBox.setChecked(!voiceCheckBox.isChecked());
    }

    private void openGiftSelect()
    {
        Intent i = new Intent();
        i.setClass(this.context, SetFullMemberGiftAct.class);
        // Passes the condition text as shown (a CharSequence) so the gift screen can mark the
        // current choice.
        i.putExtra("current_selected_gift_value_key", this.joinConditionText.getText());
        startActivityForResult(i, REQUEST_CODE_SET_GIFT);
    }

    protected void selectInvitees()
    {
        Intent i = new Intent();
        i.setClass(context, SelectContacts.class);
        // Passes the current list so the picker can preselect it; the result replaces the whole
        // list.
        i.putExtra("selected_friend", this.selectedContacts);
        i.putExtra("accountId", LXApplication.getInstance().getAccountId());
        i.putExtra("type", 0);
        i.putExtra("showMyself", false);
        startActivityForResult(i, REQUEST_CODE_INVITE);
    }

    protected void updateInviteCount()
    {
        // For example, 3 contacts show "3人", while a null or empty list clears the text.
        if ((this.selectedContacts != null) && (!this.selectedContacts.isEmpty()))
            this.peopleCountText.setText(this.selectedContacts.size() + "人");
        else
            this.peopleCountText.setText("");
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        // Order matters: the layout must be set before any findViewById, and appType is loaded
        // before the views that may depend on it.
        super.onCreate(savedInstanceState);

        setLayout();

        loadAppType();

        initTopBar();

        initViews();

        initPhotoMenu();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        StatisticsUtils.onPauseActivityStatistics(this.context);
        // Closes the bottom edit widget whenever the screen leaves the foreground.
        this.bottomEditWidget.hide();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        StatisticsUtils.onResumeActivityStatistics(this.context);
    }

    @Override
    public void hideBottomEdit()
    {
        if (this.bottomEditWidget.isShown())
            this.bottomEditWidget.hide();
    }

    /**
     * Cancelled results are ignored entirely, so data is only read when it is non-null from a
     * successful return.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Image request codes go to ImageActivity; 1000 takes the first URL of its list as the
        // cover; 1002 is swallowed; any other unmatched code goes to PicUploadResultHandler, which
        // reports back through CoverResultCallback.
        if (resultCode == RESULT_OK)
            if (isImageRequest(requestCode))
                super.onActivityResult(requestCode, resultCode, data);
            else if (requestCode == 1000) {
                ArrayList<String> urlList = data.getStringArrayListExtra("list");
                if ((urlList != null) && (!urlList.isEmpty()))
                    setCover(urlList.get(0));
            } else if (requestCode == REQUEST_CODE_SELECT_ROOM_TYPE) {
				// A missing "appType" extra keeps the previous type. The name is shown only when
				// it is non-empty.
				this.appType = data.getLongExtra("appType", appType);
				String appName = data.getStringExtra("appName");
				setAppName(appName);
			} else if (requestCode == REQUEST_CODE_INVITE) {
				// May set the list to null if the extra is absent; updateInviteCount and
				// createRoom both check for null.
				this.selectedContacts = ((ArrayList) data.getSerializableExtra("selected_friend"));
				updateInviteCount();
			} else if (requestCode == REQUEST_CODE_SET_GIFT) {
				// Without the extra, the previous minimum is kept, while the shown text is still
				// replaced from the result.
				this.giftMinValue = data.getIntExtra("selected_gift_min_value", giftMinValue);
				applyGiftResult(data);
			} else if (requestCode == REQUEST_CODE_SELECT_MODE) {
				// A result without the extra falls back to mode 1.
				int mode = data.getIntExtra("KEY_CURRENT_MODE", 1);
				setMode(mode);
			} else if (requestCode != 1002) {
				PicUploadResultHandler.handleResult(this, requestCode, resultCode, data,
						new CoverResultCallback(this));
			}
    }

    public void onBackPressed()
    {
        if (this.bottomEditWidget == null) { super.onBackPressed(); return; }

        // Back first closes the bottom edit widget. Only when hide() returns false does the
        // activity handle back normally.
        if (!this.bottomEditWidget.hide())
            super.onBackPressed();
    }

    public void onClick(View v)
    {
        // Compares views by identity. A null typeView (absent from the layout) can never match a
        // real clicked view.
        if (v == this.logoImage) {
            pickCover();
        }

        if (v == this.typeView) {
            showRoomTypeDialog();
        }

        if (v == this.inviteView) {
            selectInvitees();
        }

        if (v == this.modeView) {
            openModeSelect();
        }

        if (v == this.voiceView) {
            toggleVoice();
        }

        if (v == this.joinConditionView)
        {
            openGiftSelect();
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        // The done action or the Enter key closes the keyboard and consumes the event.
        if ((actionId == EditorInfo.IME_ACTION_DONE) || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            hideSoftInput(v);
            return true;
        }
        return false;
    }

    public void onFocusChange(View v, boolean hasFocus)
    {
        // Limit fields are not in this check; only the three text fields hide the widget's
        // keyboard when they gain focus.
        if ((hasFocus) && (((v == this.titleEdit) || (v == this.infoEdit) || (v == this.topicEdit))) && (this.bottomEditWidget != null)) {
            this.bottomEditWidget.hideKeyboard();
        }
    }

    /**
     * Normalises a limit field. "不限" is left as is. Values from 1 to 99999 get "人" appended, so
     * "50" becomes "50人". Zero, negative numbers, 100000 and above, and anything Integer.parseInt
     * rejects become "不限".
     */
    @Override
    public void formatMemberLimit(View editText, String currentNumString)
    {
        try
        {
            if (currentNumString.equals("不限")) return;

            if ((Integer.parseInt(currentNumString) < 100000) && (Integer.parseInt(currentNumString) > 0)) {
                ((EditText)editText).setText(currentNumString + "人");
            } else
                ((EditText)editText).setText("不限");
        }
        catch (Exception e)
        {
            ((EditText)editText).setText("不限");
        }
    }

    private void initPhotoMenu()
    {
        // Offers two entries, taking a photo or choosing a local image; PhotoMenuListener handles
        // the choice.
        this.photoMenu = new BottomMenuDialog(this, new String[] { getResources().getString(R.string.photos_wall_menu_title_take_photo), getResources().getString(R.string.photos_wall_menu_title_take_photo_from_local) }, new PhotoMenuListener(this));
    }

    void createRoom()
    {
        int syncImGroup = 1;

        // Checks run in this order: type, name, topic, cover. The first failure shows a toast and
        // returns before the loading dialog appears.
        if (appType < 0)
        {
            Toast.makeText(context, "未选择分类", Toast.LENGTH_SHORT).show();
            return;
        }

        String name = titleEdit.getText().toString();

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(context, "未填写名称", Toast.LENGTH_SHORT).show();
            return;
        }

        String topic = topicEdit.getText().toString();

        if (TextUtils.isEmpty(topic)) {
            Toast.makeText(context, "未填写话题", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(coverUrl)) {
            Toast.makeText(context, "未设置封面", Toast.LENGTH_SHORT).show();
            return;
        }

        String notice = infoEdit.getText().toString();

        ViewUtils.showLoadingText("正在创建会客厅", loadingDialog);
        RoomCreateRequest extraLx = new RoomCreateRequest();
        extraLx.setNotice(notice);
        extraLx.setCover(coverUrl);
        extraLx.setTopic(topicEdit.getText().toString());
        extraLx.setMode(modeText.getText().equals(MeetingRoomManager.MODE_ZERO_TEXT) ? 0 : 1);

        // "不限" (unlimited) is sent as 100000
        String memberNum = watchMaxEdit.getText().toString().replace("人", "");

        memberNum = ("不限".equals(memberNum)) ? "100000" : memberNum;

        String femalenum = this.femaleMaxEdit.getText().toString().replace("人", "");

        femalenum = ("不限".equals(femalenum)) ? "100000" : femalenum;

        String maleNum = this.maleMaxEdit.getText().toString().replace("人", "");

        maleNum = ("不限".equals(maleNum)) ? "100000" : maleNum;

        extraLx.setFemaleMax(Integer.parseInt(femalenum));
        extraLx.setMaleMax(Integer.parseInt(maleNum));
        extraLx.setMemberMax(Integer.parseInt(memberNum));
        // A checked box sends 0 and an unchecked box sends 1.
        extraLx.setVoiceFlag(this.voiceCheckBox.isChecked() ? 0 : syncImGroup);
        extraLx.setGiftMinValue(this.giftMinValue < 0 ? 0 : this.giftMinValue);
        String memberStr = "";

        // Joins the invitee account ids with commas and removes the trailing comma, so ids 11 and
        // 22 become "11,22". With no invitees the string stays empty.
        if ((selectedContacts != null) && (!selectedContacts.isEmpty())) {
            for (int i = 0; i < selectedContacts.size(); i++) {
                memberStr = memberStr + selectedContacts.get(i).getcAccountId() + ",";
            }

            memberStr = StringUtils.removeLastChar(memberStr);
        }
        extraLx.setInviteIds(memberStr);

        double lat = locationManager.getLatitude();
        double lng = locationManager.getLongitude();

        // Sends the current office id negated, with the device location and the chosen type;
        // RoomCreateCallback receives the outcome while the loading dialog is showing.
        RoomApi.createRoom(context, -LXApplication.getInstance().getCurrentOfficeId(), lat, lng, name, null, appType, extraLx, new RoomCreateCallback(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
        // Dismisses a loading dialog that may still be showing from a pending create, so it does
        // not outlive the activity.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        AudioManager.getInstance().release();
    }
}
