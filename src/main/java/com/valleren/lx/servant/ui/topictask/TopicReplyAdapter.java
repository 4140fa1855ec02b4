/*
 * List adapter for topic-task replies. Each row shows the replier's avatar, a clickable title, the
 * linkified message and the formatted reply time. The title joins the replier's nickname, a string
 * resource and the other party's nickname. The static builders need the thread's sender and
 * receiver, set through setUsers before rows are drawn; otherwise titles come out empty.
 */
package com.valleren.lx.servant.ui.topictask;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.topictask.TopicTaskReply;
import com.valleren.util.ClickSpan;
import com.valleren.util.CommonHelper;
import com.valleren.util.RichTextHelper;

public class TopicReplyAdapter extends ArrayAdapter<TopicTaskReply> {

    /**
     * Sender and receiver of the thread; both must be non-null for buildReplyTitle to produce
     * text.
     */
    private User sender;
    private User receiver;

    public TopicReplyAdapter(Context context) {
        super(context, LayoutIds.topic_task_reply_list_item);
    }

    public static SpannableString buildReplyTitle(Context context, TextView view,
                                                  User sender, User receiver, TopicTaskReply reply) {
        SpannableString title;
        // Any missing piece (reply, user brief, content, sender or receiver) yields an empty title
        // rather than a partial one.
        if (reply != null && reply.getUserBrief() != null && reply.getReplyContentObj() != null &&
                sender != null && receiver != null) {
            String user = reply.getUserBrief().nickname.trim();
            StringBuilder sb = new StringBuilder(user);
            String middle = context.getString(StringIds.ms_task_reply);
            sb.append(middle);
            // len marks where the second nickname starts. For example, a 3-character nickname plus
            // a 2-character middle string gives 5.
            int len = sb.length();
            // Picks the other party. When replyUid differs from sender.uid the target is the
            // sender, otherwise the receiver. With sender uid 5 and replyUid 5, the receiver's
            // nickname is shown.
            User last = reply.getReplyUid() != sender.uid ? sender : receiver;
            String userLast = last.nickname.trim();
            sb.append(userLast);
            title = new SpannableString(sb.toString());
            // Nicknames are trimmed before they are appended, so these span lengths match the text
            // actually in the title.
            linkUser(title, 0, user.length(), context, reply.getUserBrief());
            linkUser(title, len, userLast.length(), context, last);
        } else {
            title = new SpannableString("");
        }
        return title;
    }

    public static SpannableString buildReplyContent(Context context, TextView view,
                                                    TopicTaskReply reply) {
        SpannableString comment;
        if (reply != null && reply.getUserBrief() != null && reply.getReplyContentObj() != null) {
            StringBuilder sb = new StringBuilder(reply.getReplyContentObj().getMsg());
            // Links are added in two passes, the second running on the result of the first.
            comment = RichTextHelper.addLinksForView(new SpannableString(sb.toString()), context, view);
            comment = RichTextHelper.addLinks(comment, context);
        } else {
            comment = new SpannableString("");
        }
        return comment;
    }

    public static void linkUser(SpannableString title, int start, int len, Context context, User user) {
        // Skips a missing user or an empty nickname, so no zero-length span is set.
        if (user != null && len > 0) {
            PersonalLinkClickListener listener = new PersonalLinkClickListener(context, user);
            ClickSpan span = new ClickSpan(context, listener);
            title.setSpan(span, start, start + len, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public void setUsers(User sender, User receiver) {
        this.sender = sender;
        this.receiver = receiver;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates only when there is no recycled row; every view of a reused row is rebound
        // below.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(LayoutIds.topic_task_reply_list_item, parent, false);
        }

        RoundedImageView avatar = (RoundedImageView) convertView.findViewById(
                ServantIds.ms_reply_avatar_sender);
        TextView time = (TextView) convertView.findViewById(ServantIds.ms_answer_time);
        TextView title = (TextView) convertView.findViewById(ServantIds.ms_answer_name);
        TextView comment = (TextView) convertView.findViewById(ServantIds.ms_answer_comment);

        TopicTaskReply reply = getItem(position);

        // Without a user brief, the avatar is loaded with a null url.
        String url = reply.getUserBrief() != null ?
                CommonHelper.getMediumThumb(reply.getUserBrief().avatarId) : null;
        ServantUtils.loadImage(avatar, url);

        title.setText(buildReplyTitle(getContext(), null, sender, receiver, getItem(position)));
        comment.setText(buildReplyContent(getContext(), null, reply));
        time.setText(TimeFormatter.formatTime(reply.getReplyTime()));

        return convertView;
    }
}
