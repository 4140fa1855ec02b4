/*
 * Shows the details of one task taken from the fragment arguments and lets the user act on it.
 * onCreate reads the task and the session user, onCreateView inflates the layout, and bindViews
 * fills every view and wires the click listeners, each built around this fragment.
 * updateCountdownLabels writes the countdown title and value from the task status and the
 * SNTP-corrected clock. onResume creates a timer and schedules a tick task, and onPause cancels
 * both, so the timer exists only between resume and pause. showTip places a small popup under the
 * status label.
 */
package com.valleren.lx.servant.ui.me.tasks;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.manager.ServantSession;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.fragment.BaseFragment;
import com.valleren.lx.servant.common.core.SntpClient;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.task.Task;
import com.valleren.lx.servant.model.task.TaskContentType;
import com.valleren.lx.servant.model.task.TaskType;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TaskDetailFragment extends BaseFragment {

    /**
     * Formats epoch milliseconds as 24-hour time with a space after the colon in the default time
     * zone, so 14:05 becomes "14: 05". A null argument throws on unboxing.
     */
    public static String formatTime(Long time) {
        return new SimpleDateFormat("HH: mm").format(new Date(time));
    }

    /**
     * Formats epoch milliseconds as a four-digit year, month and day, zero-padded and separated by
     * slashes, in the default time zone.
     */
    public static String formatDate(Long time) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(time));   //活动时间日期
    }

    /**
     * Each factory below returns a fresh listener that holds a reference to this fragment.
     */
    private View.OnClickListener avatarClickListener() {
        return new TaskUserClickListener(this);
    }

    private View.OnClickListener addressClickListener() {
        return new TaskLocationClickListener(this);
    }

    private View.OnClickListener chatClickListener() {
        return new TaskChatClickListener(this);     //聊天按钮
    }

    private View.OnClickListener acceptClickListener() {

        return new TaskAcceptClickListener(this);
    }

    private View.OnClickListener rejectClickListener() {

        return new TaskRejectClickListener(this);
    }

    /**
     * Looks up all views, wires their listeners and fills them from task and currentUser, so
     * onCreate must have run first. It ends by writing the initial countdown labels.
     */
    private void bindViews(ViewGroup view) {

        avatarView = (RoundedImageView) view.findViewById(ServantIds.avatar);
        nameView = (TextView) view.findViewById(ServantIds.name_with_gender);
        ageView = (TextView) view.findViewById(ServantIds.age);
        timeView = (TextView) view.findViewById(ServantIds.time);
        contentView = (TextView) view.findViewById(ServantIds.activity_content);
        addressView = (TextView) view.findViewById(ServantIds.activity_address);
        pointerView = view.findViewById(ServantIds.pointer);
        activityTimeView = (TextView) view.findViewById(ServantIds.activity_time);
        dateView = (TextView) view.findViewById(ServantIds.activity_date);
        feeView = (TextView) view.findViewById(ServantIds.activity_fee);
        remainView = (TextView) view.findViewById(ServantIds.activity_time_remain);
        remainTitleView = (TextView) view.findViewById(ServantIds.activity_time_remain_title);
        chatButton = (TextView) view.findViewById(ServantIds.chat_btn);
        middleLayout = (RelativeLayout) view.findViewById(ServantIds.outer_middle_layout);
        statusView = (TextView) view.findViewById(ServantIds.task_status);
        contentTypeView = (ImageView) view.findViewById(ServantIds.content_type);
        rightLayout = (LinearLayout) view.findViewById(ServantIds.outer_right_layout);

        buttonLayout = (RelativeLayout)view.findViewById(ServantIds.button_layout);
        button1Layout = (RelativeLayout)view.findViewById(ServantIds.button1_layout);
        button2Layout = (RelativeLayout)view.findViewById(ServantIds.button2_layout);
        // Both buttons are wired whatever their visibility, and the block below decides whether
        // the user sees them.
        button1Layout.setOnClickListener(acceptClickListener());
        button2Layout.setOnClickListener(rejectClickListener());


        avatarView.setOnClickListener(avatarClickListener());
        // The buttons show only for unaccepted tasks, and the task type that qualifies depends on
        // the current user's gender value: 1 needs TYPE_NORMAL, and any other value needs
        // TYPE_FAWN.
        if (currentUser.gender == 1) {
            if (task.taskType == Task.TYPE_NORMAL && task.status == TaskType.STATUS_UNACCEPTED) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        } else {
            if (task.taskType == Task.TYPE_FAWN && task.status == TaskType.STATUS_UNACCEPTED) {
                buttonLayout.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
            }
        }

        // The fee text is looked up by the task's costs key. A key with no entry gives null, which
        // TextView shows as empty.
        feeView.setText(TaskType.taskCostsMap.get(task.costs));  //花费
        chatButton.setOnClickListener(chatClickListener());

        // Everything that depends on the task's author is filled only when userBrief is set,
        // including the address and both times. Otherwise those views keep their layout defaults
        // and get no address listener.
        if (task.userBrief != null) {
            // Both gender branches load the same avatar thumbnail and differ only in the age badge
            // backgrounds.
            if (task.userBrief.gender == 1) {
                ServantUtils.loadImage(avatarView, CommonHelper.getMediumThumb(task.userBrief.avatarId));
                // An age of zero or less shows the no-age badge with empty text, so no "0" is
                // displayed.
                if (task.userBrief.age <= 0) {
                    ageView.setBackgroundResource(DrawableRes.icon_public_gender_man_no_age);
                    ageView.setText("");
                } else {
                    ageView.setBackgroundResource(DrawableRes.icon_public_gender_man_age);
                    ageView.setText("" + task.userBrief.age);
                }

            } else {
                ServantUtils.loadImage(avatarView, CommonHelper.getMediumThumb(task.userBrief.avatarId));
                if (task.userBrief.age <= 0) {
                    ageView.setBackgroundResource(DrawableRes.icon_public_gender_woman_no_age);
                    ageView.setText("");
                } else {
                    ageView.setBackgroundResource(DrawableRes.icon_public_gender_woman_age);
                    ageView.setText("" + task.userBrief.age);
                }
            }
            nameView.setText(task.userBrief.nickname);
            timeView.setText(DateUtil.formatClock(task.createTime));
            contentView.setText(task.content);
            // When both name and address are set they form two lines, so "Park" and "1 Road"
            // become "Park\n1 Road". A name alone is shown on its own, and with no name the raw
            // address is shown even if it is empty.
            if (!TextUtils.isEmpty(task.addressName)) {
                if (!TextUtils.isEmpty(task.address)) {
                    addressView.setText(task.addressName + "\n" + task.address);
                } else {
                    addressView.setText(task.addressName );
                }
            }else {
                addressView.setText(task.address);
            }
            activityTimeView.setText(formatTime(task.taskTime));
            dateView.setText(formatDate(task.taskTime));
            // One listener instance serves both the address text and the pointer icon.
            View.OnClickListener addressClickListener = addressClickListener();
            addressView.setOnClickListener(addressClickListener);
            pointerView.setOnClickListener(addressClickListener);

            // A relationship id of 0 hides the right-hand layout, and any other value shows it.
            if (task.userBrief.msRelationshipId == 0) {
                rightLayout.setVisibility(View.GONE);
            } else {
                rightLayout.setVisibility(View.VISIBLE);
            }
        }

        // Unknown content type ids fall back to the generic "other" off icon.
        TaskContentType taskContentType = TaskType.getTaskContentTypeById(task.contentType);
        if (taskContentType != null) {
            contentTypeView.setImageResource(taskContentType.resIdOff);
        } else {
            contentTypeView.setImageResource(DrawableRes.task_content_type_other_off);
        }

        // The status label is hidden when the task has no status text.
        if (!TextUtils.isEmpty(task.getStatusText())) {
            statusView.setText(task.getStatusText());
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }

        // Two specific status texts turn the label red, add an info icon with 10 pixels of
        // padding, and make the label tappable through TaskReasonClickListener. Any other text
        // keeps the layout's styling and has no click handler.
        if (task.getStatusText().equals("无法接受") || task.getStatusText().equals("活动已无效")) {
            statusView.setTextColor(getResources().getColor(ColorResources.general_red));
            statusView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.info_ic,0,0,0);
            statusView.setCompoundDrawablePadding(10);
            statusView.setOnClickListener(new TaskReasonClickListener(this));
        }

        updateCountdownLabels();
    }

    /**
     * Set by showTip to the popup it most recently created.
     */
    PopupWindow popupWindow;

    /**
     * Shows msg in a popup anchored under statusView, with the text box sized to the divider1
     * width plus 30 pixels. The divider must already be laid out, because getWidth returns 0
     * before layout.
     */
    void showTip(String msg) {
        View v = rootView.findViewById(ServantIds.divider1);
        LinearLayout ll = new LinearLayout(getActivity());
        TextView tv = new TextView(getActivity());
        tv.setLayoutParams(new LinearLayout.LayoutParams(v.getWidth() + 30, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setBackgroundResource(DrawableRes.ms_bg_hint_dialog);
        tv.setText(msg);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor(ColorResources.text_gray_deep));
        tv.setTextSize(12);
        ll.addView(tv);
        popupWindow = new PopupWindow(ll, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Outside touches dismiss the popup. On older Android versions PopupWindow handles those
        // touches only when a background drawable is set, which is why the empty one is added.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(statusView, 0, 0);
    }

    /**
     * The task being shown, read from the arguments in onCreate and null until then.
     */
    Task task;

    private RoundedImageView avatarView;
    private TextView nameView;
    private TextView ageView;
    private TextView timeView;
    private TextView contentView;
    private TextView addressView;
    private View pointerView;
    private TextView activityTimeView;
    private TextView dateView;
    private TextView feeView;
    private TextView remainTitleView;
    private TextView remainView;
    private TextView chatButton;
    TextView statusView;
    private RelativeLayout middleLayout;
    private ImageView contentTypeView;
    private LinearLayout rightLayout;
    RelativeLayout buttonLayout;
    private RelativeLayout button1Layout;
    private RelativeLayout button2Layout;

    private ViewGroup rootView;
    /**
     * Session user read in onCreate, whose gender value decides which tasks show the accept and
     * reject buttons.
     */
    private User currentUser;

    /**
     * Created in startTimer and cancelled and cleared in stopTimer. A cancelled Timer or TimerTask
     * cannot be scheduled again, so clearing them lets the next resume build new ones.
     */
    private Timer timer;
    private TimerTask timerTask;

    Handler handler = new TaskDetailHandler(this);


    /**
     * Schedules the tick task once with no delay. The Timer runs it on its own background thread,
     * not on the UI thread.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        if (timerTask == null) {
            timerTask = new CountdownTickTask(this);
        }
        if (timer != null && timerTask != null) {
            timer.schedule(timerTask, 0);
        }
    }

    /**
     * The null checks let this run when the timer was never started or was already stopped.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Picks the countdown title and value from task.status. Unaccepted shows the acceptance title
     * with the time left to accept, and accepted shows the start title with the time left until
     * taskTime. Every other status, expired included, shows the acceptance title with the same
     * fixed text that turns the status label red in bindViews.
     */
    final void updateCountdownLabels() {
        String countdownTitle;
        String countdownValue;

        if (task.status == TaskType.STATUS_UNACCEPTED) {
            countdownTitle = "接受:";
            countdownValue = getRemainingText();
        } else if (task.status == TaskType.STATUS_ACCEPTED) {
            countdownTitle = "开始:";
            countdownValue = getRemainingText();
        } else if (task.status == TaskType.STATUS_EXPIRED) {
            countdownTitle = "接受:";
            countdownValue = "无法接受";
        } else {
            countdownTitle = "接受:";
            countdownValue = "无法接受";
        }

        remainTitleView.setText(countdownTitle);
        remainView.setText(countdownValue);
    }


    /**
     * Returns the time left in whole seconds, rendered as days, hours and minutes with leading
     * zero units dropped.
     */
    public String getRemainingText() {
        Long remaining;
        if (task.status == TaskType.STATUS_UNACCEPTED) {
            // An acceptance window of 0 means there is no deadline, so a fixed text is returned
            // before the clock is read.
            if (task.acceptValidTime == 0L) {
                return "无接受期限";
            }
            // The deadline is createTime plus acceptValidTime, both in milliseconds, minus the
            // corrected current time, then divided down to whole seconds. For example, 90,061,000
            // ms left gives 90061 s.
            remaining = (task.createTime + task.acceptValidTime - SntpClient.getInstance().getCorrectedTime()) / 1000;
        } else if (task.status == TaskType.STATUS_ACCEPTED) {
            // For accepted tasks the target is taskTime instead of the acceptance deadline.
            remaining = (task.taskTime - SntpClient.getInstance().getCorrectedTime()) / 1000;
        } else {
            remaining =  SntpClient.getInstance().getCorrectedTime();
        }
        // 90061 s splits into 1 day (86400 s), 1 hour (3600 s) and 1 minute (61 s, with the extra
        // second dropped), giving "1天1小时1分钟". Past the deadline the seconds are negative and
        // division truncates toward zero, so -90 s gives 0 days, 0 hours and -1 minute.
        int remainDay = (int) (remaining / (24 * 3600));
        int remainHour = (int) ((remaining - remainDay * 3600 * 24) / 3600);
        int remainMinute = (int) ((remaining - remainDay * 3600 * 24 - remainHour * 3600) / 60);

        // With 0 days only hours and minutes appear, and with 0 hours only minutes appear.
        return remainDay > 0 ? remainDay + "天" + remainHour + "小时" + remainMinute + "分钟"
                : remainHour > 0 ? remainHour + "小时" + remainMinute + "分钟" : remainMinute + "分钟";
    }





    /**
     * Reads the task stored under the key "task" and the session user. Both are set before
     * onCreateView because the fragment lifecycle calls onCreate first, and missing arguments
     * throw here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        task = (Task)getArguments().getSerializable("task");
        currentUser = ServantSession.getInstance().getUser();
    }

    /**
     * Inflates without a parent, so the root's XML layout params are not applied, and then binds
     * all views in one pass.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(LayoutIds.me_task_detail_activity, null);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Pausing stops the timer and resuming starts a new one, so the timer thread lives only while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }
    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }
}
