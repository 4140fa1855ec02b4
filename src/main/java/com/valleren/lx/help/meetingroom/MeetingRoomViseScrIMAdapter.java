/*
 * Binds chat messages from a cursor into rows styled for a meeting room. It asks the
 * MeetingRoomManager singleton who is host and which message is the selected speaker.
 * getItemViewType chooses between three row types, and the bind hooks color the text dark or white
 * from the selection, click and host state. A host clicking a message from another account selects
 * that message as speaker, and the update and handle hooks pass work on to IMUpdateNotifier and
 * the manager.
 */
package com.valleren.lx.help.meetingroom;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.flower.GiftModel;
import com.valleren.im.IM;
import com.valleren.im.IMCursorAdapter;
import com.valleren.im.IMUpdateNotifier;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.ClipboardHelper;
import com.valleren.util.ViewUtils;
import com.valleren.view.PushToLoadMoreListView;

public class MeetingRoomViseScrIMAdapter extends IMCursorAdapter {

    /** Minutes between time headers; whether picked messages fly to the main screen. */
    float timeTipInterval;
    boolean animationEnabled;

    public MeetingRoomViseScrIMAdapter(long groupId, PushToLoadMoreListView list, Activity activity, Cursor cursor, boolean autoRequery) {
        super(groupId, list, activity, cursor, autoRequery);
        // animationEnabled is not set here, so it keeps Java's false default.
        timeTipInterval = 10.0f;
    }

    @Override
    public int getItemViewType(int position) {
        // Moves the adapter's cursor to this row before reading it into an IM.
        getCursor().moveToPosition(position);
        IM cim = new IM(getCursor());
        // Type -99 gives row type 2. Type 0 is 0 only when this user is host, and any other type
        // is 0 only when its sender is host. For example, a type 3 message from the host account
        // gives 0.
        if (cim.getType() == -99) {
            return 2;
        } else if (cim.getType() == 0) {
            return MeetingRoomManager.getInstance().isSelfHost() ? 0 : 1;
        } else {
            return MeetingRoomManager.getInstance().isHost(cim.getFromAccount()) ? 0 : 1;
        }
    }

    protected void bindMessageBody(View msgBody, TextView msgBodyText, View divideLine, IM cim, int viewType) {
        // Dark text is used only when the message is the selected speaker and the row type is 1.
        boolean isAdmin = MeetingRoomManager.getInstance().isSelectedSpeaker(cim);
        String bodyText = cim.getMsg();
        // An empty body hides the view and leaves its colors as they were.
        if (TextUtils.isEmpty(bodyText)) {
            msgBody.setVisibility(View.GONE);
        } else {
            msgBody.setVisibility(View.VISIBLE);
            msgBodyText.setText(bodyText);
            if (isAdmin && viewType == 1) {
                msgBodyText.setTextColor(0xff383838);
                divideLine.setBackgroundColor(0xff383838);
            } else {
                msgBodyText.setTextColor(Color.WHITE);
                divideLine.setBackgroundColor(Color.WHITE);
            }
        }

    }

    protected void bindOtherMessageStyle(TextView time, TextView name, View divideLine, View contiView, ImageView picImg, View textBg, TextView textMsg, IM cim) {
        // A clicked message gets dark text and a hidden continuation view; its background is set
        // again below, and the type check decides the final one.
        if (cim.isClicked()) {
            textBg.setBackgroundResource(R.drawable.im_bg_chatfrom);
            contiView.setVisibility(View.INVISIBLE);
            time.setTextColor(0xff383838);
            name.setTextColor(0xff383838);
            textMsg.setTextColor(0xff383838);
            divideLine.setBackgroundColor(0xff383838);

            if (cim.getType() == 0) {
                textBg.setBackgroundResource(R.drawable.im_bg_chatfrom_meeting_room_select_for_self);
            } else {
                textBg.setBackgroundResource(R.drawable.im_bg_chatfrom);
            }
        } else {
            textBg.setBackgroundResource(R.drawable.im_bg_chatfrom_meeting_room_unselect);
            contiView.setVisibility(View.VISIBLE);

            picImg.setVisibility(View.VISIBLE);
            // The image comes first from GiftInfoManager by gift type, then from the message's own
            // gift image. With neither, both the image and the continuation view are hidden.
            GiftModel gift = GiftInfoManager.getInstance().getGift(cim.getGiftType());
            if (gift != null) {
                String url = gift.getImgPath();
                ViewUtils.loadImage(picImg, ClipboardHelper.getImageUrl(url));
            } else if (!TextUtils.isEmpty(cim.getGiftImg())) {
                ViewUtils.loadImage(picImg, cim.getGiftImg());
            } else {
                picImg.setVisibility(View.GONE);
                contiView.setVisibility(View.INVISIBLE);
            }

            time.setTextColor(Color.WHITE);
            name.setTextColor(Color.WHITE);
            textMsg.setTextColor(Color.WHITE);
            divideLine.setBackgroundColor(Color.WHITE);

            if (cim.getType() == 0) {
                textBg.setBackgroundResource(R.drawable.im_bg_chatfrom_meeting_room_unselect_for_self);
            } else {
                textBg.setBackgroundResource(R.drawable.im_bg_chatfrom_meeting_room_unselect);
            }
        }
    }

    protected void updateIm(IM cim) {
        IMUpdateNotifier.getInstance().updateIm(cim, "com.valleren.lx.help.meetingroom.ACTION_UPDATE_IM_DATA");
    }

    protected void bindBackground(ImageView backgroundImg) {
        backgroundImg.setVisibility(View.GONE);
    }

    protected void bindOtherLogo(ImageView userLogo, IM cim) {
        // Skips loading a logo for the user's own messages.
        if (cim.getFromAccount() != LXApplication.getInstance().getAccountId()) {
            ViewUtils.loadImage(userLogo, ViewUtils.getLogoUrl(cim.getFromAccountLogo()));
        }
    }

    protected void handleIm(IM cim) {
        MeetingRoomManager.getInstance().handleIm(cim);
    }

    protected void bindSpeakerIcon(ImageView userLogo, IM cim) {
        if (MeetingRoomManager.getInstance().isSelectedSpeaker(cim)) {
            // An animation resource is set as the image for both the selected and the unselected
            // case.
            userLogo.setImageResource(R.anim.anim_speaker_other);
        } else {
            userLogo.setImageResource(R.anim.anim_speaker_other_unselect);
        }
    }

    protected void onMessageClick(IM cim) {
        // Only the host can select a speaker, and never from their own messages.
        if (MeetingRoomManager.getInstance().isSelfHost() && cim.getFromAccount() != LXApplication.getInstance().getAccountId()) {
            MeetingRoomManager.getInstance().selectSpeaker(cim);
        }
    }

    protected void bindSelfMessageStyle(View view, ImageView logoImg, TextView toptext, TextView subtextTv, TextView rightText, View sendStateImg, IM msgModel) {
        // When this user is host, their own bubbles use white text; otherwise they use the dark
        // 0xff383838.
        if (MeetingRoomManager.getInstance().isSelfHost()) {
            view.setBackgroundResource(R.drawable.im_bg_chatto);
            logoImg.setImageResource(R.anim.anim_speaker_me);

            toptext.setTextColor(Color.WHITE);
            subtextTv.setTextColor(Color.WHITE);
            rightText.setTextColor(Color.WHITE);
            sendStateImg.setBackgroundColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.drawable.im_bg_chatto_meeting_room_by_master);
            logoImg.setImageResource(R.anim.anim_speaker_me_black);

            toptext.setTextColor(0xff383838);
            subtextTv.setTextColor(0xff383838);
            rightText.setTextColor(0xff383838);
            sendStateImg.setBackgroundColor(0xff383838);
        }
    }
}
