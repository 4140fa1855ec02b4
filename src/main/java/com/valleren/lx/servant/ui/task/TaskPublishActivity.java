/*
 * Screen for composing a task and publishing it to one of up to two participants taken from
 * ParticipantManager. onCreate reads an optional preselected participant, wires each row to a
 * listener class in this package, loads candidates and hosts the content-type fragment. Candidate
 * index 0 and 1 in the manager's shared list map to the first and second rows; both the tags and
 * the validation read by those indices. submitTask checks the fields in a fixed order, stops at
 * the first failure with the single tips dialog, then sends the request; the publish listeners
 * close the sending dialog.
 */
package com.valleren.lx.servant.ui.task;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.manager.ParticipantManager;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.base.BaseFragmentActivity;
import com.valleren.lx.servant.common.core.LogUtil;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.http.ApiClient;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.TopBar;
import com.valleren.lx.servant.common.view.picker.TimeSelectPicker;
import com.valleren.lx.servant.common.view.picker.SelectionDialog;
import com.valleren.lx.servant.http.ApiRequest;
import com.valleren.lx.servant.model.Participant;
import com.valleren.lx.servant.model.task.Task;
import com.valleren.lx.servant.model.task.TaskContentType;
import com.valleren.lx.servant.model.task.TaskPublish;
import com.valleren.lx.servant.model.task.TaskPublish.TaskPublishBuilder;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TaskPublishActivity extends BaseFragmentActivity {
    public static final String TAG = TaskPublishActivity.class.getSimpleName();

    private TopBar topBar;
    private TextView servantSelectDesc;

    private View servantFirstArea;
    private ImageView servantFirstLogo;
    private TextView servantFirstName;
    /**
     * Package-private so the click listeners can flip it. submitTask, getSelectedValidUntil and
     * validateStartTime read it to choose participants 0 and 1.
     */
    CheckBox firstServantCheck;
    private View servantSecondArea;
    private ImageView servantSecondLogo;
    private TextView servantSecondName;
    CheckBox secondServantCheck;

    TextView pickTimeView;
    private TextView addressView;
    private TextView costView;
    TextView timeGapView;
    private TextView contentView;

    private SlidingTabsBasicFragment contentTypeFragment;

    /**
     * Filled only by onActivityResult for the place picker. lat and lng stay 0 until then, which
     * submitTask treats as no address.
     */
    private String addressName;
    private String address;
    private double lng;
    private double lat;

    /**
     * Four labels indexed by the cost picker position. Their order depends on isMaster, but
     * updateCostView maps positions to costType the same way for both roles.
     */
    String[] costLabels;

    /**
     * Not assigned in this class; whatever value it holds when submitTask runs is sent, 0 by
     * default.
     */
    long acceptValidTime;
    private int costType;//0:男主付，1:AA制，2:免单，3:女神付

    /**
     * Optional extra from the launching intent. showServants compares its msRelationshipId with
     * the second candidate's to decide which box starts checked.
     */
    private Participant selectedParticipant;

    String[] expediteLabels;//加急时间label,30分钟,1小时,2小时,3小时,没有
    SelectionDialog costPicker;
    SelectionDialog durationPicker;
    /**
     * Stays null until set from outside this class; getValidTaskTime treats null as no time
     * picked.
     */
    TimeSelectPicker timePicker;

    /**
     * Both loading dialogs are created lazily on first show, and onDestroy dismisses any that is
     * showing.
     */
    private LoadingDialog loadingDialog;
    private LoadingDialog sendingDialog;
    /**
     * A single instance reused for every validation message. It is package-private so
     * TipsDialogListener can dismiss it.
     */
    LXDialog tipsDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.task_publish_activity);
        Intent intent = getIntent();
        if (intent != null) {
            // Must be read before initViews, because initViews may reach showServants, which reads
            // this field.
            this.selectedParticipant = (Participant) intent.getSerializableExtra("participant");
        }
        initViews();
        // Kept in a field because submitTask asks this fragment for the chosen content type.
        contentTypeFragment = new SlidingTabsBasicFragment();
        getSupportFragmentManager().beginTransaction().replace(ServantIds.task_content_type_fragment, contentTypeFragment).commit();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so no dialog window stays attached to a destroyed
        // activity.
        dismissLoadingDialog();
        dismissSendingDialog();
        super.onDestroy();
    }

    private void initViews() {
        topBar = (TopBar) findViewById(ServantIds.topbar);
        topBar.setTitle(getString(getNearbyTaskLabel()));
        topBar.setTopbarListener(new TaskTopBarListener(this));
        servantSelectDesc = (TextView) findViewById(ServantIds.servant_select_desc);

        servantFirstArea = findViewById(ServantIds.area_servant_first);
        servantFirstLogo = (ImageView) findViewById(ServantIds.logoView_servant_first);
        servantFirstName = (TextView) findViewById(ServantIds.nameView_servant_first);
        firstServantCheck = (CheckBox) findViewById(ServantIds.choose_servant_first);
        // Both rows start hidden; showServants reveals only the rows it has participants for.
        servantFirstArea.setVisibility(View.INVISIBLE);
        servantFirstArea.setOnClickListener(new FirstServantClickListener(this));

        servantSecondArea = findViewById(ServantIds.area_servant_second);
        servantSecondLogo = (ImageView) findViewById(ServantIds.logoView_servant_second);
        servantSecondName = (TextView) findViewById(ServantIds.nameView_servant_second);
        secondServantCheck = (CheckBox) findViewById(ServantIds.choose_servant_second);
        servantSecondArea.setVisibility(View.INVISIBLE);
        servantSecondArea.setOnClickListener(new SecondServantClickListener(this));

        pickTimeView = (TextView) findViewById(ServantIds.id_pick_time);
        pickTimeView.setOnClickListener(new DeadlineClickListener(this));
        addressView = (TextView) findViewById(ServantIds.id_pick_address);
        addressView.setOnClickListener(new PlacePickerClickListener(this));
        costView = (TextView) findViewById(ServantIds.task_cost);
        costView.setOnClickListener(new CostPickerClickListener(this));
        timeGapView = (TextView) findViewById(ServantIds.task_action_time_gap);
        timeGapView.setOnClickListener(new DurationClickListener(this));
        contentView = (TextView) findViewById(ServantIds.id_task_content);
        contentView.setOnClickListener(new OpenTaskContentClickListener(this));

        // Masters get a different hint, a different cost label order and the visible duration row.
        // Other users have the duration row removed from layout.
        if (ServantSession.getInstance().isMaster()) {
            servantSelectDesc.setText(StringIds.task_candidates_servant);
            costLabels = new String[] {getString(StringIds.task_cost_male),
                    getString(StringIds.task_cost_male_self), getString(StringIds.task_cost_aa), getString(StringIds.task_cost_no)};
            findViewById(ServantIds.id_action_time_gap_area_divider).setVisibility(View.VISIBLE);
            findViewById(ServantIds.id_action_time_gap_area).setVisibility(View.VISIBLE);
        } else {
            servantSelectDesc.setText(StringIds.task_candidates_master);
            costLabels = new String[] {getString(StringIds.task_cost_male_self), getString(StringIds.task_cost_femal),
                    getString(StringIds.task_cost_aa), getString(StringIds.task_cost_no)};
            findViewById(ServantIds.id_action_time_gap_area_divider).setVisibility(View.GONE);
            findViewById(ServantIds.id_action_time_gap_area).setVisibility(View.GONE);

        }
        expediteLabels = new String[] {getString(StringIds.task_expedited_30m), getString(StringIds.task_expedited_1h),
                getString(StringIds.task_expedited_2h), getString(StringIds.task_expedited_3h), getString(StringIds.task_expedited_no)};

        // Only an intent data URI with query parameter out equal to "true" enables loading from
        // the server. A missing URI or any other value leaves it false.
        boolean out = false;
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            out = String.valueOf(true).equals(uri.getQueryParameter("out"));
        }
        loadParticipants(out);
        // Must follow the role branch, because updateCostView indexes costLabels.
        updateCostView(0);
    }

    private LoadingDialog getLoadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this, getString(StringIds.loading));
            // Not cancelable, so the user can't skip the blocking load; only dismissLoadingDialog
            // closes it.
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);//禁止点击外部不消失
        }
        return loadingDialog;
    }

    final void dismissLoadingDialog() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Three paths. With out set and an empty cache, it blocks behind the loading dialog and the
     * request may finish the screen. With out set and a cache, it shows the cached rows and
     * refreshes silently. Without out, it shows the cache with no request, and an empty cache
     * leaves both rows hidden.
     */
    private void loadParticipants(boolean out) {
        if (out) {
            if (null == ParticipantManager.getInstance().getParticipants() || ParticipantManager.getInstance().getParticipants().isEmpty()) {//加载服务人员
                getLoadingDialog().show();
                requestParticipants(true);
            } else {
                showServants(ParticipantManager.getInstance().getParticipants());
                requestParticipants(false);
            }
        } else {
            //无需加载，直接显示参与人
            showServants(ParticipantManager.getInstance().getParticipants());
        }
    }

    final void dismissAndFinish() {
        dismissLoadingDialog();
        finish();
    }

    private void requestParticipants(final boolean run) {
        // The run flag goes to both listeners, which touch the screen only when it is true.
        ApiClient.enqueueRequest(10001100, new ParticipantsListTypeToken(this), new ParticipantsListener(this, run),
                new ParticipantsErrorListener(this, run));
    }

    void showParticipants(List<Participant> participants) {
        // The reply can arrive after the screen started finishing, so nothing is shown then.
        if (!isFinishing()) {
            if (null == participants || participants.isEmpty()) {
                // An empty list opens a non-cancelable dialog whose OK sends the user to
                // HomeActivity, since there is nobody to publish to.
                int labelTextRes = ServantSession.getInstance().isMaster() ? StringIds.no_task_fe
                        : StringIds.no_task_ma;
                LXDialog dialog = new LXDialog(this, null, getString(labelTextRes), LXDialog.MODE.SINGLE_OK);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setButtonListener(new NoTaskDialogListener(this, dialog));
                dialog.show();
            } else {
                showServants(participants);
            }
        }
    }

    private void showServants(List<Participant> participants) {
        if (null != participants && !participants.isEmpty()) {
            Participant first = participants.get(0);
            servantFirstArea.setVisibility(View.VISIBLE);
            // The tag holds the msRelationshipId that submitTask casts back to Long when
            // collecting recipients.
            servantFirstArea.setTag(first.msRelationshipId);
            servantFirstName.setText(first.userBrief.nickname);
            CommonHelper.displayImageWithDefault(servantFirstLogo, CommonHelper.getMediumThumb(first.userBrief.avatarId),
                    first.userBrief.gender);
            if (participants.size() > 1) {
                Participant second = participants.get(1);
                servantSecondArea.setTag(second.msRelationshipId);
                servantSecondArea.setVisibility(View.VISIBLE);
                CommonHelper.displayImageWithDefault(servantSecondLogo, CommonHelper.getMediumThumb(second.userBrief.avatarId),
                        second.userBrief.gender);
                servantSecondName.setText(second.userBrief.nickname);

                // With two candidates, the second starts checked only when the preselected
                // participant has the second's msRelationshipId; otherwise the first does.
                if (null != selectedParticipant) {//有默认被选择的
                    if (selectedParticipant.msRelationshipId == second.msRelationshipId) {
                        firstServantCheck.setChecked(false);
                        secondServantCheck.setChecked(true);
                    } else {
                        firstServantCheck.setChecked(true);
                        secondServantCheck.setChecked(false);
                    }
                } else {
                    firstServantCheck.setChecked(true);
                    secondServantCheck.setChecked(false);
                }
            } else {
                firstServantCheck.setChecked(true);
                // With one candidate, the row is made unclickable so the toggle listener can't
                // uncheck the only choice.
                servantFirstArea.setClickable(false);
                servantSecondArea.setVisibility(View.INVISIBLE);

            }
        } else {
            servantFirstArea.setVisibility(View.INVISIBLE);
            servantSecondArea.setVisibility(View.INVISIBLE);
        }
    }

    private LoadingDialog getSendingDialog() {
        if (null == sendingDialog) {
            sendingDialog = new LoadingDialog(this, getString(StringIds.process_sending), false);
        }
        return sendingDialog;
    }

    final void dismissSendingDialog() {
        if (null != sendingDialog && sendingDialog.isShowing()) {
            sendingDialog.dismiss();
        }
    }

    /**
     * Reuses one dialog and listener, replacing only the message, so repeated validation failures
     * don't stack dialogs.
     */
    void showTipsDialog(String msg) {
        if (null == tipsDialog) {
            tipsDialog = new LXDialog(this, getString(StringIds.tips), msg);
            tipsDialog.setPositiveText(getString(StringIds.tips_ok));
            tipsDialog.setNegativeText(getString(StringIds.cancel));
            tipsDialog.setButtonListener(new TipsDialogListener(this));
        }
        tipsDialog.setMessageString(msg);
        tipsDialog.show();
    }

    /**
     * Returns createTime plus validTime for the checked participant, with the first taking
     * precedence, or 0 when neither is checked. For example, createTime 1000 and validTime 500
     * give 1500. With the first box checked, the list must hold at least one entry.
     */
    final long getSelectedValidUntil() {
        long validUntil;
        List<Participant> participants = ParticipantManager.getInstance().getParticipants();
        if (firstServantCheck.isChecked()) {
            Participant participant = participants.get(0);
            validUntil = participant.createTime + participant.validTime;
        } else if (participants.size() > 1 && secondServantCheck.isChecked()) {
            Participant participant = participants.get(1);
            validUntil = participant.createTime + participant.validTime;
        } else {
            validUntil = 0;
        }
        return validUntil;
    }

    /**
     * Validates in order: content type, recipients, time, address, content text. Each failure
     * shows one tips dialog and returns without sending. Only a fully valid form shows the sending
     * dialog and queues the request.
     */
    final void submitTask() {
        TaskContentType contentType = contentTypeFragment.getContentType();
        if (null == contentType) {
            showTipsDialog(getString(StringIds.task_title_hint));
            return;
        }
        List<Long> participantIds = new ArrayList<Long>();
        // Both tags are added if both boxes are checked; the click listeners normally keep exactly
        // one checked.
        if (firstServantCheck.isChecked()) {
            participantIds.add((Long) servantFirstArea.getTag());
        }
        if (secondServantCheck.isChecked()) {
            participantIds.add((Long) servantSecondArea.getTag());
        }
        if (participantIds.isEmpty()) {
            showTipsDialog(getString(getNoCandidatesHint()));
            return;
        }
        Calendar pickedTime = getValidTaskTime();
        if (null == pickedTime) {
            // getValidTaskTime has already shown the reason.
            return;//验证无效
        }
        // Either coordinate at 0 counts as no place picked, since the fields default to 0 and
        // missing result extras read as 0.0.
        if (0 == lng || 0 == lat) {
            showTipsDialog(getString(getNoAddressHint()));
            return;
        }
        String content = contentView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showTipsDialog(getString(StringIds.task_note_no_message));
            return;
        }
        TaskPublishBuilder builder = new TaskPublishBuilder();
        TaskPublish taskPublish = builder.acceptValidTime(this.acceptValidTime).
                title(Task.getTitleWithGroupName(contentType)).
                content(content).addressName(addressName).address(address).contentType(contentType.id).
                costs(costType).lat(lat).lng(lng).msRelationshipIdIds(participantIds).
                taskTime(pickedTime.getTimeInMillis()).taskTimeLimit(0L).build();
        getSendingDialog().show();
        publishTask(taskPublish);
    }

    /**
     * Returns the picked Calendar, or null after showing a reason: no picker, a time in the past,
     * less than 30 minutes ahead, or a time after a checked participant's relationship ends. All
     * comparisons use SntpClient's corrected time, not the device clock.
     */
    final Calendar getValidTaskTime() {
        Calendar pickedTime = null;
        if (null == timePicker) {
            showTipsDialog(getString(getNoTimeHint()));
            return pickedTime;
        }
        pickedTime = timePicker.getSelectedTime();
        if (pickedTime.getTimeInMillis() < SntpClient.getInstance().getCorrectedTime()) {
            showTipsDialog(getString(StringIds.task_time_servant_illege));
            pickedTime = null;
            return pickedTime;
        }
        // the task must start at least 30 minutes from now
        if (pickedTime.getTimeInMillis() - SntpClient.getInstance().getCorrectedTime() < 1800000L) {
            showTipsDialog(getString(StringIds.task_time_servant_limit));
            pickedTime = null;
            return pickedTime;
        }
        if (!validateStartTime(pickedTime.getTimeInMillis())) {
            pickedTime = null;
            return pickedTime;
        }
        return pickedTime;
    }

    /**
     * Each of these four helpers picks a string resource by ServantSession.isMaster().
     */
    private int getNearbyTaskLabel() {
        return ServantSession.getInstance().isMaster() ? StringIds.nearby_task_female_label
                : StringIds.nearby_task_male_label;
    }

    private int getNoCandidatesHint() {
        return ServantSession.getInstance().isMaster() ? StringIds.task_no_candidates_from_master
                : StringIds.task_no_candidates_from_servant;
    }

    private int getNoTimeHint() {
        return ServantSession.getInstance().isMaster() ? StringIds.task_no_time_from_master
                : StringIds.task_no_time_from_servant;
    }

    private int getNoAddressHint() {
        return ServantSession.getInstance().isMaster() ? StringIds.task_no_address_from_master
                : StringIds.task_no_address_from_servant;
    }

    /**
     * position is the picker index into costLabels and must be 0 to 3. The codes differ from the
     * index: 0 maps to 0, 1 to 3, 2 to 1 and 3 to 2. For example, position 2 shows the AA label
     * and stores costType 1.
     */
    void updateCostView(int position) {
        switch (position) {
            case 0://男主请
                costView.setTextColor(getResources().getColor(ColorResources.ms_task_cost_male));
                costView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_task_cost_male_left, 0, 0, 0);
                costType = 0; //0:男主付，1:AA制，2:免单，3:女神付
                break;
            case 1://女神付
                costView.setTextColor(getResources().getColor(ColorResources.ms_task_cost_female));
                costView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_task_cost_female_left, 0, 0, 0);
                costType = 3; //0:男主付，1:AA制，2:免单，3:女神付
                break;
            case 2://AA制
                costView.setTextColor(getResources().getColor(ColorResources.ms_task_cost_aa));
                costView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_task_cost_aa_left, 0, 0, 0);
                costType = 1; //0:男主付，1:AA制，2:免单，3:女神付
                break;
            default://免单
                costView.setTextColor(getResources().getColor(ColorResources.ms_task_cost_no));
                costView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.ms_task_cost_no_left, 0, 0, 0);
                costType = 2; //0:男主付，1:AA制，2:免单，3:女神付
                break;
        }
        costView.setText(costLabels[position]);
    }

    /**
     * Queues the request with a type token and two listeners. Either listener dismisses the
     * sending dialog that submitTask showed just before.
     */
    private void publishTask(TaskPublish taskPublish) {
        ApiRequest request = new ApiRequest(10002001, taskPublish,
                new PublishResponseType(this), new PublishResponseListener(this), new PublishErrorListener(this));
        RequestHelper.getInstance().addRequest(request);
    }

    public void openPlacePicker() {
        Intent intent = new Intent();
        intent.setClass(this, TaskPlaceActivity.class);
        // This request code must match the 7017 branch in onActivityResult.
        startActivityForResult(intent, 7017);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and results with no intent change nothing.
        if (resultCode == RESULT_OK && null != intent) {
            if (requestCode == 7017) {
                String city = intent.getStringExtra("map_province");
                addressName = intent.getStringExtra("map_name");
                address = intent.getStringExtra("map_address");
                // Coordinates are stored even when the address is empty, although the address text
                // is then left as it was.
                lat = intent.getDoubleExtra("map_lat", 0.0);
                lng = intent.getDoubleExtra("map_lng", 0.0);
                if (!TextUtils.isEmpty(address)) {
                    // A name identical to the address is dropped so the same text isn't shown
                    // twice. Then the province text is removed from the address. For example, name
                    // "Cafe", address "CityX Main St" and province "CityX" display as "Cafe\n Main
                    // St".
                    if (address.equals(addressName)) {
                        addressName = null;
                    }
                    if (!TextUtils.isEmpty(city)) {
                        address = address.replace(city, "");
                    }
                    if (!TextUtils.isEmpty(addressName)) {
                        addressView.setText(addressName + "\n" + address);
                    } else {
                        addressView.setText(address);
                    }
                }
            } else if (requestCode == 5) {
                contentView.setText(intent.getStringExtra("content"));
            }
        }
    }

    /**
     * For each checked participant, rejects a start time later than createTime plus validTime and
     * asks the user to renew with that participant by name. For example, an end of 1500 and a
     * start of 1600 return false. With the first box checked, the participant list must hold at
     * least one entry.
     */
    private boolean validateStartTime(Long startTime) {
        LogUtil.info("mInfo", "startTime = " + DateUtil.formatDateTime(startTime));
        LogUtil.info("mInfo", "currentTime = " + DateUtil.formatDateTime(SntpClient.getInstance().getCorrectedTime()));
        List<Participant> participants = ParticipantManager.getInstance().getParticipants();

        if (firstServantCheck.isChecked()) {
            Participant member = participants.get(0);
            LogUtil.info("mInfo", "EndTim= " + DateUtil.formatDateTime(member.createTime + member.validTime));
            if (startTime > member.createTime + member.validTime) {
                showTipsDialog("任务开始时间超过了您与" + member.userBrief.nickname + "的主仆关系存在的时间，请先续约");
                return false;
            }
        }
        if (participants.size() > 1 && secondServantCheck.isChecked()) {
            Participant member = participants.get(1);
            LogUtil.info("mInfo", "EndTime = " + DateUtil.formatDateTime(member.createTime + member.validTime));
            if (startTime > member.createTime + member.validTime) {
                showTipsDialog("任务开始时间超过了您与" + member.userBrief.nickname + "的主仆关系存在的时间，请先续约");
                return false;
            }
        }
        return true;
    }
}
