/*
 * Renders each TrendComment as a list row with an avatar, the speaker's name and reply target, a
 * level badge, a time, and one of three bodies: gift text, a voice clip or rich text. getView
 * looks up the commenter in the UserCache processor and asks buildNameSpans for one or two
 * clickable name spans. It then picks a body branch by gift URL, content type and show type. Name
 * spans carry ClickSpans whose UserClickAction opens the user's page. An avatar click goes through
 * openCommentUser, using the position stored as a view tag. setTrend supplies the trend whose
 * author's name gets a separate color.
 */
package com.valleren.lx.queen.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.cache.UserCache;
import com.valleren.lx.queen.model.TrendComment;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.LayoutIds;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.adapter.CompatArrayAdapter;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.network.RequestHelper;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.util.ClickSpan;
import com.valleren.util.CommonHelper;
import com.valleren.util.RichTextHelper;

public class CommentListAdapter extends CompatArrayAdapter<TrendComment> {

    /**
     * The id goes to the base adapter and is also kept in appId, which is used when audio paths
     * are resolved.
     */
    public CommentListAdapter(int id, Context context) {
        super(id, context, LayoutIds.queen_trend_comment_list_item);
        appId = id;
    }

    /**
     * If the commenter is not in the UserCache, the click does nothing. The context is cast to
     * Activity, so this adapter must be built with an Activity to start ProfileActivity for a
     * result with request code 2.
     */
    private void openCommentUser(int position) {
        TrendComment comment = getItem(position);
        User user = ProcessorRegistry.getProcessor(this, UserCache.class)
                .getItem(comment.getUid());
        if (user != null){
            Intent i = new Intent(getContext(), ProfileActivity.class);
            i.putExtra("user", user);
            ((Activity) getContext()).startActivityForResult(i, 2);
        }
    }

    /**
     * Uses the standard name color; the overload below does the work.
     */
    private static void addUserNameSpan(SpannableString ss, int start,
                                        int length, Context context, User user) {
        addUserNameSpan(ss, start, length, context, user,
                ColorResources.text_name_color);
    }

    /**
     * The span covers [start, start + length) and is skipped when the user is null or the length
     * is zero or less, so an empty nickname gets no ClickSpan. With SPAN_INCLUSIVE_INCLUSIVE, text
     * inserted at either edge also takes the span.
     */
    private static void addUserNameSpan(SpannableString ss, int start,
                                        int length, Context context, User user, int color) {
        if (user != null && length > 0) {
            ClickSpan cs = new ClickSpan(context, new UserClickAction(context,
                    user));
            cs.setTextColor(color);
            ss.setSpan(cs, start, start + length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * Gender 1 picks the boy icon; any other value, including 0, picks the girl icon. Bounds must
     * be set because setCompoundDrawables draws nothing for a drawable without bounds.
     */
    private void setGenderIcon(TextView nameText, User user) {
        Drawable drawable;
        if (user.gender == 1) {
            drawable = getContext().getResources().getDrawable(
                    DrawableRes.feed_list_boy);
        } else {
            drawable = getContext().getResources().getDrawable(
                    DrawableRes.feed_list_girl);
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        nameText.setCompoundDrawables(null, null, drawable, null);
    }

    // 展示发言者姓名 对话
    private SpannableString[] buildNameSpans(Context context,
                                             TextView textView, TrendComment comment) {
        // A comment with neither text nor audio yields one empty span, so getView takes the
        // single-speaker path and shows a visible but empty name.
        if (comment == null
                || (TextUtils.isEmpty(comment.getContent()) && comment
                .getAudioObject() == null)) {
            return new SpannableString[]{new SpannableString("")};
        }
        User commentUser = ProcessorRegistry.getProcessor(this,
                UserCache.class).getItem(comment.getUid());

        // Returning null makes getView set the name view INVISIBLE.
        if (commentUser == null)
            return null;
        String name = commentUser.nickname.trim();
        // A replyUid of 0 marks a plain comment, which gets one span. For example, nickname " Ann
        // " is trimmed to "Ann", and the span covers 0..3.
        if (comment.getReplyUid() == 0) {
            StringBuilder nameBuffer = new StringBuilder(name);
            SpannableString nameSpan = new SpannableString(nameBuffer
                    .toString());
            // The trend author's own comments get queen_trend_reply_name instead of the default
            // color. When trend is null, every name uses the default.
            if (trend != null && trend.getUid() == comment.getUid())
                addUserNameSpan(nameSpan, 0, name.length(), context,
                        commentUser, ColorResources.queen_trend_reply_name);
            else
                addUserNameSpan(nameSpan, 0, name.length(), context,
                        commentUser);
            return new SpannableString[]{nameSpan};
        }
        SpannableString nameSpan = new SpannableString(name.toString());
        if (trend != null && trend.getUid() == comment.getUid())
            addUserNameSpan(nameSpan, 0, name.length(), context, commentUser,
                    ColorResources.queen_trend_reply_name);
        else
            addUserNameSpan(nameSpan, 0, name.length(), context, commentUser);

        // If the reply target is not cached, only the commenter span is returned, so getView shows
        // no reply part.
        User replyUser = ProcessorRegistry.getProcessor(this, UserCache.class)
                .getItem(comment.getReplyUid());
        if (replyUser != null) {
            String replyName = replyUser.nickname.trim();
            // The reply text gets a colon and two spaces after the name, but the clickable span
            // covers only the name. For example, "Bob" becomes "Bob:  " with the span over 0..3.
            SpannableString replyNameSpan = new SpannableString(replyName
                    + ":  ");
            addUserNameSpan(replyNameSpan, 0, replyName.length(), context,
                    replyUser);
            return new SpannableString[]{nameSpan, replyNameSpan};
        } else
            return new SpannableString[]{nameSpan};
    }

    // 展示发言内容
    private static SpannableString buildCommentText(Context context,
                                                    TextView textView, TrendComment comment) {
        // Every caller passes a null textView. Empty content, as in an audio-only comment, gives
        // an empty span.
        if (comment != null && !TextUtils.isEmpty(comment.getContent())) {
            StringBuilder contentBuffer = new StringBuilder(
                    comment.getContent());
            SpannableString textSpan = RichTextHelper.addLinks(
                    RichTextHelper.addLinksForView(new SpannableString(
                            contentBuffer.toString()), context, textView), context);
            return textSpan;
        }
        return new SpannableString("");
    }

    /**
     * This only stores the trend and does not refresh rows. It must be set before rows are drawn
     * for author coloring to apply.
     */
    public void setTrend(TrendMsg trend) {
        this.trend = trend;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This becomes true only when buildNameSpans returned two spans, and it guards every read
        // of nameSpans[1] below.
        boolean needDisplayReply = false;
        // No holder is cached, so every view is looked up again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    LayoutIds.queen_trend_comment_list_item, parent, false);
        }

        RoundedImageView avatarView = (RoundedImageView) convertView
                .findViewById(ServantIds.ms_reply_avatar_sender);
        TextView answerTimeView = (TextView) convertView
                .findViewById(ServantIds.ms_answer_time);
        TextView answerNameView = (TextView) convertView
                .findViewById(ServantIds.ms_answer_name);
        TextView commentTextView = (TextView) convertView
                .findViewById(ServantIds.ms_answer_comment);
        TextView giftCommentTextView = (TextView) convertView
                .findViewById(ServantIds.ms_answer_comment_gift);
        TopicTaskVoiceView tvAudioView = (TopicTaskVoiceView) convertView
                .findViewById(ServantIds.ms_answer_comment_audio);
        View dividerView = convertView
                .findViewById(ServantIds.ms_answer_comment_divider);
        ImageView ivLever = (ImageView) convertView.findViewById(ServantIds.iv_lever);
        final ImageView ivGift = (ImageView) convertView.findViewById(ServantIds.iv_gift_pc);

        // The listener reads the position from the view tag instead of capturing it. The tag
        // therefore has to be set on every bind, which happens a few lines below.
        avatarView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int position = (Integer) v.getTag(ServantIds.id_position);
                openCommentUser(position);
            }
        });
        TrendComment comment = getItem(position);
        User user = ProcessorRegistry.getProcessor(this, UserCache.class)
                .getItem(comment.getUid());
        // When the user is not cached, a null URL is passed.
        ServantUtils
                .loadImage(
                        avatarView,
                        user != null ? CommonHelper.getMediumThumb(user
                                .getAvatarUrl()) : null);
        avatarView.setTag(ServantIds.id_position, position);

        SpannableString[] nameSpans = buildNameSpans(getContext(), null,
                getItem(position));
        if (nameSpans == null || nameSpans.length == 0) {
            answerNameView.setVisibility(View.INVISIBLE);
        } else {
            // One span means the comment is not a reply, or its reply target is not cached. The
            // gender icon is cleared when the commenter is unknown.
            if (nameSpans.length == 1) {// 单人发言
                answerNameView.setVisibility(View.VISIBLE);
                if (user != null) {
                    setGenderIcon(answerNameView,user);
                } else {
                    answerNameView.setCompoundDrawables(null, null, null, null);
                }
                answerNameView.setText(nameSpans[0]);
            } else {// 两个人发言
                // With two spans, the name view shows only the commenter. The reply target's span
                // goes into the comment text after "回复 ".
                answerNameView.setVisibility(View.VISIBLE);
                setGenderIcon(answerNameView,user);
                answerNameView.setText(nameSpans[0]);
                needDisplayReply = true;
            }
        }

        // 显示等级
        if (AppHelper.getServiceById(getAppId()).isFemale(user)) {
            // If neither isFemale nor isNotFemale holds, ivLever keeps whatever visibility the
            // recycled row had.
            ivLever.setVisibility(View.GONE);
        } else if (AppHelper.getServiceById(getAppId()).isNotFemale(user)) {
            ivLever.setVisibility(View.VISIBLE);
            // The vip and level values come from the comment, not from the cached user.
            AppHelper.setVisitLevelImage(getAppId(), comment.getVip(),
                    comment.getLevel(), ivLever);
        }

        answerTimeView.setText(TimeFormatter.formatTime(comment
                .getCreated()));

        String giftUrl = comment.getUrl();
        // A gift URL puts the text in giftCommentTextView beside the gift image and hides both the
        // plain comment text and the audio view.
        if (!TextUtils.isEmpty(giftUrl)) {
            ServantUtils.loadImage(ivGift, giftUrl);
            ivGift.setVisibility(View.VISIBLE);
            giftCommentTextView.setVisibility(View.VISIBLE);
            giftCommentTextView.setText(buildCommentText(getContext(), null,
                    comment));
            commentTextView.setVisibility(View.GONE);
            tvAudioView.setVisibility(View.GONE);

        } else {
            ivGift.setVisibility(View.GONE);
            giftCommentTextView.setVisibility(View.GONE);

            // Content type 2 counts as voice only when an audio object exists; type 2 without
            // audio falls through to the text branch.
            if (comment.getContentType() == 2
                    && comment.getAudioObject() != null) {

                // Show type 2 limits the content to the commenter and the reply target. For
                // example, an account with id 7 sees uid 7's comment, but account 9 sees the
                // placeholder for uid 7 replying to 8.
                if (comment.getShowType() == 2) {
                    if (AppHelper.getCurrentAccountId() == comment.getUid()
                            || AppHelper.getCurrentAccountId() == comment
                            .getReplyUid()) {
                        if (needDisplayReply) {
                            // Concatenating with a String calls toString on the span, so the reply
                            // name here is plain text and not clickable.
                            commentTextView.setText("回复 " + nameSpans[1]);
                            commentTextView.setVisibility(View.VISIBLE);
                        } else {
                            commentTextView.setVisibility(View.GONE);
                        }
                        tvAudioView.setVisibility(View.VISIBLE);
                        // The audio path is resolved against this adapter's appId.
                        tvAudioView.bindVoice(RequestHelper.resolveUrl(appId,
                                        comment.getAudioObject().getAudioPath()),
                                comment.getAudioObject().getAudioDuration());
                    } else {// 不可看
                        commentTextView.setVisibility(View.VISIBLE);
                        // The reply text has its colon removed and is trimmed, so "Bob:  " becomes
                        // "Bob". Without a reply target, nothing is inserted between the two
                        // parts.
                        commentTextView.setText("悄悄的跟"
                                + (needDisplayReply ? nameSpans[1].toString()
                                .replaceAll(":", "").trim() : "") + "说了一句话");
                        tvAudioView.setVisibility(View.GONE);
                    }
                } else {// 全员可看
                    if (needDisplayReply) {
                        commentTextView.setText("回复 " + nameSpans[1]);
                        commentTextView.setVisibility(View.VISIBLE);
                    } else {
                        commentTextView.setVisibility(View.GONE);
                    }
                    tvAudioView.setVisibility(View.VISIBLE);
                    tvAudioView.bindVoice(RequestHelper.resolveUrl(appId,
                                    comment.getAudioObject().getAudioPath()),
                            comment.getAudioObject().getAudioDuration());
                }

            } else {

                // Every text path shows commentTextView; only the text it gets differs.
                commentTextView.setVisibility(View.VISIBLE);
                if (comment.getShowType() == 2) {
                    if (AppHelper.getCurrentAccountId() == comment.getUid()
                            || AppHelper.getCurrentAccountId() == comment
                            .getReplyUid()) {
                        if (needDisplayReply) {
                            commentTextView.setText("回复 " + nameSpans[1]
                                    + buildCommentText(getContext(), null,
                                    comment));
                        } else {
                            commentTextView.setText(buildCommentText(
                                    getContext(), null, comment));
                        }
                    } else {
                        // Here the reply span is appended unchanged, so its colon and spaces stay
                        // inside the sentence.
                        commentTextView.setText("悄悄的跟" + (needDisplayReply ? nameSpans[1] : "") + "说了一句话");
                    }
                } else {
                    if (needDisplayReply) {
                        commentTextView.setText("回复 " + nameSpans[1]
                                + buildCommentText(getContext(), null, comment));
                    } else {
                        commentTextView.setText(buildCommentText(getContext(),
                                null, comment));
                    }
                }

                // Voice is never shown in the text branch.
                tvAudioView.setVisibility(View.GONE);
            }
        }

        // On the last row the divider is made INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (position == getCount() - 1) {
            dividerView.setVisibility(View.INVISIBLE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * While this is null, no name gets the author color.
     */
    private TrendMsg trend;
    /**
     * Same value as the id passed to the base adapter; it is read directly when resolving audio
     * URLs.
     */
    private int appId;
}
