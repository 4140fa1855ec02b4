/*
 * Binds one topic's question header in a list row and handles taps on it. init caches the row's
 * views and keeps the presenter as listener. bindTopic stores the topic and fills in the sender,
 * answer-type label, time, text, voice clip and send status. onClick opens the sender's profile
 * when the avatar is tapped. When the send-fail icon is tapped, it opens a dialog whose buttons
 * resend or delete the task. init must run before bindTopic, which uses the cached views and
 * context without null checks.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.lx.servant.model.topictask.TopicQuestion;
import com.valleren.lx.servant.model.topictask.TopicTask;
import com.valleren.lx.servant.ui.personal.PersonalActivity;
import com.valleren.util.CommonHelper;
import com.valleren.view.LXDialog;
import com.valleren.lx.servant.model.BaseServerBean;
import com.valleren.lx.servant.model.topictask.TopicTaskTemplate;

public class TopicTaskQuestionItem implements OnClickListener {

    /**
     * context, listener and the view fields are set only by init. topicTask is replaced on each
     * bind and read by onClick and resendTopic.
     */
    protected Context context;
    protected Fragment fragment;
    protected TopicTask topicTask;
    private TextView timeView;
    protected TextView contentView;
    private RoundedImageView avatarView;
    private TextView genderView;
    protected TextView senderNameView;
    private TopicTaskVoiceView audioView;
    protected TextView typeView;
    /**
     * The presenter passed to init. It may be null, and then resend does nothing.
     */
    protected TopicTaskBasePresenter<?> listener;

    private View sendingView;

    private View sendFailView;

    /**
     * A null user passes a null image source to the loader. The row position is tagged on the
     * avatar under id_position.
     */
    private void bindAvatar(ImageView avatarView, User user, int position) {
        ServantUtils.loadImage(avatarView, user != null ? CommonHelper.getMediumThumb(user.avatarId) : null);
        avatarView.setTag(ServantIds.id_position, position);
    }

    /**
     * Reached from the resend dialog through ResendDialogCallback.
     */
    protected void resendTopic() {
        if (listener != null) {
            listener.resendTask(topicTask);
        }
    }

    public void init(Context context, Fragment fragment, TopicTaskBasePresenter<?> presenter,
            View view) {
        this.context = context;
        this.fragment = fragment;
        this.listener = presenter;

        senderNameView = ((TextView) view.findViewById(ServantIds.ms_name_question_sender));

        typeView = ((TextView) view.findViewById(ServantIds.ms_question_type));
        timeView = ((TextView) view.findViewById(ServantIds.ms_question_time));
        sendingView = view.findViewById(ServantIds.ms_question_sending);
        sendFailView = view.findViewById(ServantIds.ms_question_send_fail);
        // sendFailView and avatarView are used directly here, so the row layout must contain both.
        // bindTopic likewise uses the other views without null checks.
        sendFailView.setOnClickListener(this);

        avatarView = ((RoundedImageView) view.findViewById(ServantIds.ms_question_avatar_sender));
        avatarView.setOnClickListener(this);
        genderView = ((TextView) view.findViewById(ServantIds.ms_question_gender));
        contentView = ((TextView) view.findViewById(ServantIds.ms_question_text));
        audioView = ((TopicTaskVoiceView) view.findViewById(ServantIds.ms_question_audio));
    }

    public void bindTopic(TopicTask topic, int position) {
        // Stored before any view is touched, so onClick and resendTopic act on the latest bound
        // topic.
        topicTask = topic;
        TopicQuestion topicQuestion = topic != null ? topicTask.getTopic() : null;
        // Without a sender the header is blanked. genderView is left untouched here and keeps
        // whatever the last bind put in it.
        if (topicQuestion == null || topicQuestion.getUserBrief() == null) {
            senderNameView.setVisibility(View.INVISIBLE);
            typeView.setText("");
            typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            contentView.setText("");
            timeView.setVisibility(View.INVISIBLE);
            sendFailView.setVisibility(View.GONE);
            sendingView.setVisibility(View.GONE);
            audioView.setVisibility(View.GONE);
            bindAvatar(avatarView, null, position);
        } else {
            bindAvatar(avatarView, topicQuestion.getUserBrief(), position);
            // A gender other than 1 or 2 leaves whatever background the previous bind set.
            if (topicQuestion.getUserBrief().gender == 1) {
                genderView.setBackgroundResource(DrawableRes.icon_public_gender_boy);
            } else if (topicQuestion.getUserBrief().gender == 2) {
                genderView.setBackgroundResource(DrawableRes.icon_public_gender_girl);
            }
            senderNameView.setVisibility(View.VISIBLE);
            senderNameView.setText(topicQuestion.getUserBrief().nickname);
            // Each known answer type sets the label text, its color and a right-side icon. An
            // unknown type only clears the icon, leaving the label text and color from the
            // previous bind.
            switch (topicQuestion.getAnswerType()) {
            case TopicTaskTemplate.ANSWERS_FORMAT_TEXT:
                typeView.setText(context.getString(StringIds.ms_topic_task_text));
                typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_text_color));
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_text, 0);
                break;
            case TopicTaskTemplate.ANSWERS_FORMAT_AUDIO:
                typeView.setText(context.getString(StringIds.ms_topic_task_audio));
                typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_audio_color));
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_audio, 0);
                break;
            case TopicTaskTemplate.ANSWERS_FORMAT_CAMERA:
                typeView.setText(context.getString(StringIds.ms_topic_task_camera));
                typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_camera_color));
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_camera, 0);
                break;
            case 12:
                typeView.setText(context.getString(StringIds.ms_topic_task_photo));
                typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_photo_color));
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_photo, 0);
                break;
            case TopicTaskTemplate.ANSWERS_FORMAT_VIDEO:
                typeView.setText(context.getString(StringIds.ms_topic_task_video));
                typeView.setTextColor(context.getResources().getColor(ColorResources.ms_topic_task_video_color));
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes.ms_ic_topic_task_video, 0);
                break;
            default:
                typeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                break;
            }
            timeView.setVisibility(View.VISIBLE);
            // Only the no-sender branch hides the time, so it is made visible again here.
            timeView.setText(TimeFormatter.formatTime(topicQuestion.getTopicTime()));
            // The question text is built by TopicTaskListAdapter.buildAnswersSpan from the whole
            // topic, not only from its question.
            contentView.setText(TopicTaskListAdapter.buildAnswersSpan(context, contentView, topic));

            // Content type 3 shows the voice view with the first media file, whose path
            // RequestHelper resolves into a URL, along with its duration. A missing or empty media
            // list hides the view, and so does any other content type.
            if (topicQuestion.getTopicContentObj().getType() == 3) {
                if (topicQuestion.getTopicContentObj().getMediaList() == null
                        || topicQuestion.getTopicContentObj().getMediaList().isEmpty()) {
                    audioView.setVisibility(View.GONE);
                } else {
                    audioView.setVisibility(View.VISIBLE);
                    UploadFile audioMedia = topicQuestion.getTopicContentObj().getMediaList().get(0);
                    audioView.bindVoice(RequestHelper.resolveUrl(40, audioMedia.getFilePath()), audioMedia.getFileDuration());
                }
            } else {
                audioView.setVisibility(View.GONE);
            }

            // At most one of the two indicators is visible. Send fail shows only the fail icon,
            // sending shows only the sending view, and any other status shows neither.
            if (topicQuestion.getStatus() == BaseServerBean.STATUS_SENDFAIL) {
                sendFailView.setVisibility(View.VISIBLE);
                sendingView.setVisibility(View.GONE);
            } else {
                if (topicQuestion.getStatus() == BaseServerBean.STATUS_SENDING) {
                    sendingView.setVisibility(View.VISIBLE);
                } else {
                    sendingView.setVisibility(View.GONE);
                }
                sendFailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * TopicTaskAnswerItem calls this when the answer it examined is invalidated. Only the name and
     * text views change state.
     */
    protected void disableInput() {
        senderNameView.setEnabled(false);
        contentView.setEnabled(false);
    }

    protected void enableInput() {
        senderNameView.setEnabled(true);
        contentView.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // A null context means init has not run yet. A null topicTask means no topic is bound.
        if (context == null || topicTask == null || topicTask.getTopic() == null) {
            return;
        }
        // The profile screen receives the sender brief under userBrief. With no sender the tap
        // does nothing.
        if (view.getId() == ServantIds.ms_question_avatar_sender) {
            if (topicTask.getTopic().getUserBrief() != null) {
                Intent intent = new Intent(context, PersonalActivity.class);
                intent.putExtra("userBrief", topicTask.getTopic().getUserBrief());
                context.startActivity(intent);
            }
        } else if (view.getId() == ServantIds.ms_question_send_fail) {
            // The resend dialog has no title. Its top panel is hidden and its message is centered.
            LXDialog dialog = new LXDialog(context, null, context.getString(StringIds.ms_msg_resend_answer_tips),
                    LXDialog.MODE.NORMAL);
            View content = DeviceInfo.getDialogView(dialog);
            content.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
            TextView tips = (TextView) content.findViewById(ServantIds.message);
            if (tips != null) {
                // Raises the top padding by half, truncated to an int: 21 px becomes 31.
                tips.setPadding(tips.getPaddingLeft(), (int) (tips.getPaddingTop() * 1.5), tips.getPaddingRight(),
                        tips.getPaddingBottom());
                tips.setGravity(Gravity.CENTER);
            }
            dialog.setAutoDismiss(true);
            dialog.setPositiveText(context.getString(StringIds.ms_msg_resend_answer));
            dialog.setNegativeText(context.getString(StringIds.ms_msg_cancel_answer));
            // ResendDialogCallback sends its first button to resendTopic and its second to
            // deleting the cached task.
            dialog.setButtonListener(new ResendDialogCallback(this));
            dialog.show();
        }
    }
}
