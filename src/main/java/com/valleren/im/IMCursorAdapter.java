/*
 * Binds chat message rows from a database cursor into a list, picking one of three row layouts and
 * filling it according to each message's file type. getView moves the cursor to the row, wraps it
 * in an IM, reads the previous row's date to decide whether a time header shows, and asks
 * getItemViewType for the layout: type -99 gives the system row, 0 the own-message row, anything
 * else the other-party row. It then inflates a row or reuses a cached holder and sets which frames
 * are visible. Both getView and getItemViewType move the shared cursor, so callers cannot assume
 * it stays where they left it. Row state comes from fields set from outside (edit mode, the
 * playing voice position, positions chosen for the large avatar, name visibility and color) and
 * from the IMSelectionManager singleton, which getView queries with the cursor's _id.
 */
package com.valleren.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.ant.liao.GifView.GifImageType;
import com.valleren.contact.ContactApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.R;
import com.valleren.lx.config.AppConstants;
import com.valleren.model.Contact;
import com.flaviofaria.kenburnsview.KenBurnsView;
import com.valleren.util.CommonHelper;
import com.valleren.util.ContactLoader;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CircularImage;
import com.valleren.view.GiftItemLayout;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushToLoadMoreListView;
import com.valleren.view.RoundRectImage;

import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds every row itself in getView instead of through the CursorAdapter newView/bindView pair.
 * The three view types it reports let the list hand back a recycled row of the same layout, whose
 * holder sits in the view tag.
 */
public class IMCursorAdapter extends CursorAdapter {

    /**
     * Index into IMConverDetailsAct.bubbleColors that sets the sender name color on other-party
     * rows. An index outside that array is caught in getView and leaves the name's current color.
     */
    int colorIndex;
    /**
     * Read together with playingPosition on every bind. A voice row animates only when this is
     * true and its position equals playingPosition, so the list has to be rebound before a change
     * shows.
     */
    public boolean voicePlaying;
    Activity activity;
    /**
     * Scratch value that getItemViewType overwrites on each call; nothing else reads it between
     * calls.
     */
    private int viewType;

    PushToLoadMoreListView listView;

    /**
     * Must match the three type constants below, which run from 0 to 2, because the list requires
     * every value from getItemViewType to be below getViewTypeCount.
     */
    private final int typeCount = 3;
    private final int typeMe = 0; // myself
    private final int typeOther = 1; // not myself
    private final int typeSystem = 2;
    /**
     * List position of the voice message now playing; it only matters while voicePlaying is true.
     */
    public int playingPosition;
    /**
     * When false, other-party names are made INVISIBLE rather than GONE, so the space the name
     * takes stays reserved.
     */
    public boolean showName = false;
    public boolean checkMode = false;
    /**
     * Passed to ContactLoader when an avatar has to be looked up. Card rows also compare it with
     * -1 to pick the "from" label.
     */
    long currentAccountId;
    /**
     * While true, rows show a check box and a cover that takes taps. The status icon on own rows
     * is hidden as well.
     */
    private boolean editMode = false;
    private LayoutInflater inflater;
    private HashSet<Long> selectedIds;
    /**
     * Stays null until setSelection is called. While null, the large-avatar panel never shows;
     * otherwise it shows only for list positions found in this list.
     */
    private List<Integer> selectedPositions = null;
    StringCallback selectionListener;

    /**
     * 300000, five minutes if message dates are in milliseconds. A row shows its time header only
     * when its date is at least this far past the previous row's date.
     */
    private long timeGap = 5 * 60 * 1000;
    private final String sendDeleteUrl = AppConstants.apiBaseUrl + "message/sendImDelete.jsp";

    LoadingDialog loadingDialog;

    /**
     * The autoRequery flag goes unchanged to CursorAdapter. The activity supplies both the
     * inflater and the resources later used to look up GIF covers and convert dp to pixels.
     */
    public IMCursorAdapter(long accountId, PushToLoadMoreListView listView, Activity context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        this.activity = context;
        this.currentAccountId = accountId;
        inflater = LayoutInflater.from(context);
        selectedIds = new HashSet<Long>();
        this.listView = listView;
    }

    /**
     * Turns a gift JSON array into "logo,name,num,total", taking the first element only. Blank
     * input returns "". A parse error or an empty array throws inside the try, and the method
     * returns whatever part of the string it had built by then.
     */
    private String getGiftInfo(String data) {

        String info = "";

        if (TextUtil.isNotBlank(data)) {
            try {
                JSONArray array = new JSONArray(data);
                JSONObject obj = array.optJSONObject(0);

                info += obj.optString("giftLogo") + ",";
                info += obj.optString("giftName") + ",";
                info += obj.optString("num") + ",";
                // The total is count times unit value. For example num 3 and giftValue 50 append
                // 150, giving something like "logo,rose,3,150"; a missing key reads as 0.
                info += (obj.optInt("num") * obj.optInt("giftValue"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return info;
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new SendProgressHandler(this);

    /**
     * Sets the delivery-status icon on an own-message row from the status code. In edit mode the
     * icon is hidden whatever the status, so the check box has room.
     */
    private void updateSendStatus(long imGroupId, ImageView giftView, int status) {

        if (editMode) {
            giftView.setVisibility(View.INVISIBLE);

        } else {
            giftView.setVisibility(View.VISIBLE);
            // Status -1 shows the failed icon even when imGroupId is nonzero. For statuses 0, 1
            // and 2, any nonzero imGroupId hides the icon instead.
            if (status == -1) {
                giftView.setImageResource(R.drawable.im_status_failed);
                giftView.setVisibility(View.VISIBLE);

            } else if (status == 0) {
                if (imGroupId != 0) {
                    giftView.setVisibility(View.INVISIBLE);
                } else {
                    giftView.setImageResource(R.drawable.anim_im_state_sending);
                    // The cast works only while anim_im_state_sending is an animation-list
                    // drawable. The animation has to be started by hand after the resource is set.
                    AnimationDrawable anim = (AnimationDrawable) giftView.getDrawable();
                    anim.start();
                    giftView.setVisibility(View.VISIBLE);

                }

            } else if (status == 1) {
                if (imGroupId != 0) {
                    giftView.setVisibility(View.INVISIBLE);
                } else {
                    giftView.setImageResource(R.drawable.im_status_sended);
                    giftView.setVisibility(View.VISIBLE);
                }

            } else if (status == 2) {
                if (imGroupId != 0) {
                    giftView.setVisibility(View.INVISIBLE);
                } else {
                    giftView.setImageResource(R.drawable.im_status_received);
                    giftView.setVisibility(View.VISIBLE);
                }

            } else {
                // Any status outside -1..2 hides the icon.
                giftView.setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * Shows or hides the large-avatar panel of a voice row. Visibility depends only on whether
     * this list position is in selectedPositions.
     */
    private void bindBigLogo(View biglogolay_im, KenBurnsView biglogo_im, IM im, int position) {
        // 大头像处理
        if (selectedPositions == null) {
            biglogolay_im.setVisibility(View.GONE);
        } else {
            String fromAccountLogo;
            // When the message carries no image path, the sender's avatar is used through its
            // large-thumbnail URL. Otherwise the message's own image is used through its simple
            // thumbnail URL.
            if (TextUtil.isBlank(im.getFileImagePath())) {
                fromAccountLogo = im.getFromAccountLogo();
                fromAccountLogo = CommonHelper.getLargeThumbUrl(fromAccountLogo);// 大头像
            } else {
                fromAccountLogo = im.getFileImagePath();
                fromAccountLogo = CommonHelper.getThumbUrlSimple(fromAccountLogo);
            }

            // The medium thumbnail is what the panel shows. The large URL goes to the click
            // listener instead.
            String url = CommonHelper.getMediumThumb(fromAccountLogo);
            String origUrl = CommonHelper.getLargeThumbUrl(fromAccountLogo);

            // The int position is autoboxed to Integer, so contains compares by value against the
            // stored positions.
            if (selectedPositions.contains(position)) {
                biglogolay_im.setVisibility(View.VISIBLE);
                CommonHelper.displayImage(biglogo_im, url);
            } else {
                biglogolay_im.setVisibility(View.GONE);
            }

            // The listener is attached even when the panel was just hidden, so a recycled row
            // always carries the current row's URL.
            biglogolay_im.setOnClickListener(new CopyTextClickListener(this, origUrl));

        }
    }

    /**
     * Replaces the text with a span-linked version of the raw message. Tapping a link reports back
     * through a CursorCallback tied to this adapter.
     */
    private void setTextWithLinks(TextView textView, String msg) {
        // 链接点击事件
        CharSequence richText = RichTextHelper.buildRichTextLinkedWithCallback(msg, activity, false, textView, new CursorCallback(this));

        textView.setText(richText);

        // Without a LinkMovementMethod, clickable spans in a TextView do not get taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows a GIF's first frame as a still cover, taking the image from a drawable whose name is
     * built from the file path. A blank path, or a name with no matching drawable, returns without
     * touching the view.
     */
    private void setGifCover(GifView gifView, String filePath) {

        if (TextUtil.isBlank(filePath)) {
            return;
        }

        String[] arrays = filePath.split("/");
        // Takes the last path segment, cuts it at its first dot and lowercases every capital G.
        // For example "faces/G5.gif" becomes "G5", then "g5".
        String resName = arrays[arrays.length - 1].split("\\.")[0].replace("G", "g");
        int resId = activity.getResources().getIdentifier(resName, "drawable", activity.getPackageName());

        // getIdentifier returns 0 when no drawable has that name.
        if (resId == 0) {
            return;
        }

        gifView.setGifImageType(GifImageType.COVER);
        // The cover is drawn as a 90 dp square, converted to pixels for this screen.
        int imgSize = DensityUtil.dip2px(activity, 90f);
        gifView.setShowDimension(imgSize, imgSize);
        gifView.setGifImage(resId);

        gifView.showCover();
        gifView.setOnClickListener(new GifClickListener(this, gifView));
    }

    /**
     * Draws the selected or unselected check icon. The IMSelectionManager is updated only when an
     * IM is passed, so getView passes null to redraw the icon without changing the selection.
     */
    void setCheckState(boolean isCheck, ImageView checkBox, IM im) {
        if (isCheck) {
            checkBox.setImageResource(R.drawable.im_check_box_select);
            if (im != null) {
                IMSelectionManager.getInstance().addIM(im);
            }
        } else {
            checkBox.setImageResource(R.drawable.im_check_box_unselect);
            if (im != null) {
                IMSelectionManager.getInstance().removeIM(im);
            }
        }
    }

    /**
     * Gift value formatting. Below 10000 the number is returned as is, e.g. 9999 gives "9999".
     * Larger counts are divided by 10000 and get the 万 suffix. Integer.parseInt throws on text
     * that is not a number.
     */
    private String formatCount(String num) {
        int count = Integer.parseInt(num);
        String value = "";
        if (count < 1000 * 10) {
            value += count;
        } else {
            float f = count / 10000F;
            // Whole multiples print without a decimal, so 20000 gives "2万". 25000 takes the float
            // path and gives "2.5万".
            if (count % 10000 == 0) {
                value = (int) f + "万";
            } else {
                value = f + "万";
            }
        }
        return value;
    }

    /**
     * Shows a waiting dialog, then sends a contact invite from the logged-in account to accountId.
     * The result goes to a SendResultCallback that holds this adapter.
     */
    void addContact(long accountId) {
        loadingDialog = new LoadingDialog(activity, "请稍等...");
        loadingDialog.show();
        ContactApi.sendInviteToAccounts(activity, LXApplication.getInstance().getAccountId(), accountId, new SendResultCallback(this));
    }

    public void setColorIndex(int colorIndec) {
        this.colorIndex = colorIndec;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return null;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
    }

    /**
     * Moves the shared cursor to the position and builds an IM just to read its type. Because of
     * this, getView reads everything it needs from the cursor before calling here.
     */
    @Override
    public int getItemViewType(int position) {

        getCursor().moveToPosition(position);
        IM im = new IM(getCursor());

        // Type -99 marks a system notice. Among the rest, only type 0 uses the own-message layout;
        // every other value falls to the other-party layout.
        if (im.getType() == -99) {
            viewType = typeSystem;
        } else {
            if (im.getType() == 0) {
                viewType = typeMe;
            } else {
                viewType = typeOther;
            }
        }

        return viewType;
    }

    /**
     * Opens a confirmation dialog asking whether to add the account as a contact again. The chosen
     * button goes to a DeleteMessageConfirmListener that holds toAccount.
     */
    protected void showAddContactDialog(final long toAccount) {
        LXDialog exitConf = new LXDialog(activity, "提示", "是否重新加为联系人");
        exitConf.setButtonListener(new DeleteMessageConfirmListener(this, toAccount));
        exitConf.show();
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show on the next bind.
     */
    public void setSelection(List<Integer> selectedPositions, StringCallback callback) {
        this.selectionListener = callback;
        this.selectedPositions = selectedPositions;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    public void setCheckMode(boolean checkMode, View view) {
        this.checkMode = checkMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Turning edit mode on clears every selection in IMSelectionManager, so each edit session
     * starts with nothing checked. Turning it off keeps the selection.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            IMSelectionManager.getInstance().clearSelected();
        }
    }

    /**
     * Builds one row. The steps are: read the current and previous messages from the cursor, pick
     * the layout, get the holder, reset the shared frames to their defaults, then run the branch
     * for the message's file type.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        getCursor().moveToPosition(position);
        // The row's _id is the key for IMSelectionManager.isSelected and for the select listeners.
        long id = getCursor().getLong(getCursor().getColumnIndex("_id"));
        ChatMessageViewHolder meHolder = null;
        ChatMediaViewHolder otherHolder = null;
        ConversationViewHolder sysHolder = null;

        // The IM is built before the cursor moves to the previous row, so its fields describe this
        // position.
        IM im = new IM(getCursor());
        String message = im.getMsg();
        String sendTime = DateUtil.formatSmartDate(im.getDate());

        long prevDate;
        // The first row has no predecessor, so a date exactly timeGap+1 earlier is made up. This
        // makes the gap test fail and the header show unless the formatted time is blank.
        if (position - 1 < 0) {
            prevDate = im.getDate() - timeGap - 1;
        } else {
            // This leaves the cursor on the previous row. The getItemViewType call below moves it
            // back to this position.
            getCursor().moveToPosition(position - 1);
            IM imPrev = new IM(getCursor());
            prevDate = imPrev.getDate();
        }

        if (im.getFileType() == 14) {
            // file type 14 is shown like plain text
            im.setFileType(0);
        }

        int type = getItemViewType(position);
        // A new row is inflated and every child view is cached in a holder stored in the tag.
        // Rebinding a recycled row then skips findViewById.
        if (convertView == null) {
            switch (type) {
                case typeMe:
                    meHolder = new ChatMessageViewHolder(this);
                    convertView = inflater.inflate(R.layout.im_layout_item_me_2, null);

                    meHolder.root = (ViewGroup) convertView.findViewById(R.id.chat_root);
                    meHolder.normalBoard = convertView.findViewById(R.id.chat_normal_board);
                    meHolder.logo = (CircularImage) convertView.findViewById(R.id.chat_logo);
                    meHolder.textContent = (TextView) convertView.findViewById(R.id.chat_text_content);
                    meHolder.pic = (RoundRectImage) convertView.findViewById(R.id.chat_pic);
                    meHolder.gif = (GifView) convertView.findViewById(R.id.gif);
                    meHolder.chatFrame = (LinearLayout) convertView.findViewById(R.id.chat_frame);
                    meHolder.cardFrame = convertView.findViewById(R.id.card_frame);
                    meHolder.shareFrame = (LinearLayout) convertView.findViewById(R.id.share_frame);
                    meHolder.giftFrame = (LinearLayout) convertView.findViewById(R.id.gift_frame);
                    meHolder.cardContactName = (TextView) convertView.findViewById(R.id.chat_card_contact_name);
                    meHolder.cardLogo = (CircularImage) convertView.findViewById(R.id.chat_card_logo);
                    meHolder.cardAccountId = (TextView) convertView.findViewById(R.id.chat_card_contact_account_id);
                    meHolder.cardTitle = (TextView) convertView.findViewById(R.id.chat_card_title_board);
                    meHolder.cardGenderAge = (TextView) convertView.findViewById(R.id.chat_card_gender_age);
                    meHolder.cardLocation = (TextView) convertView.findViewById(R.id.chat_location_board);
                    meHolder.cardXingzuo = (TextView) convertView.findViewById(R.id.chat_card_xingzuo);
                    meHolder.cardFrom = (TextView) convertView.findViewById(R.id.chat_card_from_where_board);
                    meHolder.time = (TextView) convertView.findViewById(R.id.chat_time);
                    meHolder.status = (ImageView) convertView.findViewById(R.id.chat_status_text);
                    meHolder.voiceFrame = (LinearLayout) convertView.findViewById(R.id.voice_frame);
                    meHolder.voicePlay = (ImageView) convertView.findViewById(R.id.chat_voice_play);
                    meHolder.videoPlay = (ImageView) convertView.findViewById(R.id.video_play);
                    meHolder.picFrame = (FrameLayout) convertView.findViewById(R.id.pic_frame);
                    meHolder.timeFrame = (RelativeLayout) convertView.findViewById(R.id.chat_time_frame);
                    meHolder.voiceTextLayout = (LinearLayout) convertView.findViewById(R.id.voice_text_layout);
                    meHolder.voiceText = (TextView) convertView.findViewById(R.id.voice_text);
                    meHolder.bigLogoLayout = convertView.findViewById(R.id.lay_biglogo);
                    meHolder.bigLogo = (KenBurnsView) convertView.findViewById(R.id.img_biglogo);
                    meHolder.voiceParent = convertView.findViewById(R.id.chat_voice_parent);
                    meHolder.voiceContent = (TextView) convertView.findViewById(R.id.chat_voice_content);
                    meHolder.voiceProgress = (ProgressBar) convertView.findViewById(R.id.chat_voice_progress);
                    meHolder.darProgress = (ProgressBar) convertView.findViewById(R.id.dar_progress);

                    meHolder.checkBox = (ImageView) convertView.findViewById(R.id.chat_im_is_check);
                    meHolder.editCover = convertView.findViewById(R.id.chat_cover_in_edit_mode);

                    convertView.setTag(meHolder);
                    break;
                case typeOther:
                    otherHolder = new ChatMediaViewHolder(this);
                    convertView = inflater.inflate(R.layout.im_layout_item_other_2, null);

                    otherHolder.root = (ViewGroup) convertView.findViewById(R.id.chat_root);
                    otherHolder.normalBoard = convertView.findViewById(R.id.chat_normal_board);
                    otherHolder.logo = (CircularImage) convertView.findViewById(R.id.chat_logo);
                    otherHolder.name = (TextView) convertView.findViewById(R.id.chat_name);
                    otherHolder.textContent = (TextView) convertView.findViewById(R.id.chat_text_content);
                    otherHolder.chatFrame = convertView.findViewById(R.id.chat_frame);
                    otherHolder.pic = (ImageView) convertView.findViewById(R.id.chat_pic);
                    otherHolder.time = (TextView) convertView.findViewById(R.id.chat_time);
                    otherHolder.cardFrame = convertView.findViewById(R.id.card_frame);
                    otherHolder.giftFrame = (LinearLayout) convertView.findViewById(R.id.gift_frame);
                    otherHolder.shareFrame = (LinearLayout) convertView.findViewById(R.id.share_frame);
                    otherHolder.shareFrameNormal = (LinearLayout) convertView.findViewById(R.id.share_frame_normal);
                    otherHolder.cardContactName = (TextView) convertView.findViewById(R.id.chat_card_contact_name);
                    otherHolder.cardLogo = (CircularImage) convertView.findViewById(R.id.chat_card_logo);
                    otherHolder.cardAccountId = (TextView) convertView.findViewById(R.id.chat_card_contact_account_id);
                    otherHolder.cardTitle = (TextView) convertView.findViewById(R.id.chat_card_title_board);
                    otherHolder.cardGenderAge = (TextView) convertView.findViewById(R.id.chat_card_gender_age);
                    otherHolder.cardLocation = (TextView) convertView.findViewById(R.id.chat_location_board);
                    otherHolder.cardXingzuo = (TextView) convertView.findViewById(R.id.chat_card_xingzuo);
                    otherHolder.cardFrom = (TextView) convertView.findViewById(R.id.chat_card_from_where_board);
                    otherHolder.gif = (GifView) convertView.findViewById(R.id.gif);
                    otherHolder.voiceFrame = (LinearLayout) convertView.findViewById(R.id.voice_frame);
                    // 大头像
                    otherHolder.bigLogoLayout = convertView.findViewById(R.id.lay_biglogo);
                    otherHolder.bigLogo = (KenBurnsView) convertView.findViewById(R.id.img_biglogo);
                    otherHolder.voicePlay = (ImageView) convertView.findViewById(R.id.chat_voice_play);
                    otherHolder.voiceContent = (TextView) convertView.findViewById(R.id.chat_voice_content);
                    otherHolder.videoPlay = (ImageView) convertView.findViewById(R.id.video_play);
                    otherHolder.picFrame = (FrameLayout) convertView.findViewById(R.id.pic_frame);
                    otherHolder.timeFrame = (RelativeLayout) convertView.findViewById(R.id.chat_time_frame);
                    otherHolder.voiceProgress = (ProgressBar) convertView.findViewById(R.id.chat_voice_progress);
                    otherHolder.voiceParent = convertView.findViewById(R.id.chat_voice_parent);
                    otherHolder.redPoint = (ImageView) convertView.findViewById(R.id.img_red_point);
                    otherHolder.logoFrame = convertView.findViewById(R.id.chat_logo_frame);

                    otherHolder.checkBox = (ImageView) convertView.findViewById(R.id.chat_im_is_check);
                    otherHolder.editCover = convertView.findViewById(R.id.chat_cover_in_edit_mode);

                    convertView.setTag(otherHolder);
                    break;
                case typeSystem:
                    sysHolder = new ConversationViewHolder(this);
                    convertView = inflater.inflate(R.layout.im_layout_item_sys, null);

                    sysHolder.notice = (TextView) convertView.findViewById(R.id.noti);
                    sysHolder.timeFrame = (RelativeLayout) convertView.findViewById(R.id.chat_time_frame);
                    sysHolder.time = (TextView) convertView.findViewById(R.id.chat_time);
                    convertView.setTag(sysHolder);
                    break;
                default:
                    break;
            }
        } else {
            // The list recycles rows within the same view type, so the tag is the holder class
            // created for that type.
            switch (type) {
                case typeMe:
                    meHolder = (ChatMessageViewHolder) convertView.getTag();
                    break;
                case typeOther:
                    otherHolder = (ChatMediaViewHolder) convertView.getTag();
                    break;
                case typeSystem:
                    sysHolder = (ConversationViewHolder) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case typeMe:
                // Tags the picture view with this message's id before any content is set.
                meHolder.pic.setUid(im.getId());
                meHolder.normalBoard.setVisibility(View.VISIBLE);
                // A row may carry a second child at index 1. Removing it returns the root to its
                // single normal child before binding.
                if (meHolder.root.getChildCount() == 2) {
                    meHolder.root.removeViewAt(1);// 删除after
                }
                String myLogo;

                // A new listener holding this IM replaces any left from a recycled row.
                meHolder.logo.setOnClickListener(new AvatarClickListener(this, im));
                updateSendStatus(im.getImGroupId(), meHolder.status, im.getStatus());

                // The own avatar comes from one of two application-level logos, chosen by
                // isDefaultOffice.
                if (LXApplication.getInstance().isDefaultOffice()) {
                    myLogo = LXApplication.getInstance().getNearbyLogo();
                    CommonHelper.displayImage(meHolder.logo, CommonHelper.getMediumThumb(myLogo));
                } else {
                    myLogo = LXApplication.getInstance().getDirectLogo();
                    CommonHelper.displayImage(meHolder.logo, CommonHelper.getMediumThumb(myLogo));
                }

                // 时间隐藏
                if ((im.getDate() - prevDate < timeGap || TextUtil.isBlank(sendTime))) {
                    // For example, messages at 10:00 and 10:03 differ by 180000, which is below
                    // 300000, so the second row hides its header. A blank formatted time also
                    // hides it.
                    meHolder.timeFrame.setVisibility(View.GONE);
                } else {

                    meHolder.timeFrame.setVisibility(View.VISIBLE);

                    meHolder.time.setText(sendTime);
                }

                // Every shared frame is reset first, so a recycled row does not keep a card,
                // share, gift or large-avatar panel from the message it showed before. The
                // branches below then show only what their type needs.
                meHolder.cardFrame.setVisibility(View.GONE);
                meHolder.shareFrame.setVisibility(View.GONE);
                meHolder.giftFrame.setVisibility(View.GONE);
                meHolder.chatFrame.setVisibility(View.VISIBLE);
                meHolder.bigLogoLayout.setVisibility(View.GONE);

                if (editMode) {
                    meHolder.checkBox.setVisibility(View.VISIBLE);
                    // Gift rows and type -99 rows can't be checked. INVISIBLE keeps the check
                    // box's width so these rows line up with the others.
                    if (im.getFileType() == 10 || im.getType() == -99) {
                        meHolder.checkBox.setVisibility(View.INVISIBLE);
                    }

                    meHolder.editCover.setVisibility(View.VISIBLE);

                } else {
                    meHolder.checkBox.setVisibility(View.GONE);
                    meHolder.editCover.setVisibility(View.GONE);
                }

                // The icon is redrawn from IMSelectionManager because a recycled check box still
                // shows the previous row's state.
                setCheckState(IMSelectionManager.getInstance().isSelected(id), meHolder.checkBox, null);

                // Taps on the edit cover go to a listener that holds the IM, the row id and this
                // row's check box.
                meHolder.editCover.setOnClickListener(new MessageSelectClickListener(this, im, id, meHolder.checkBox));

                // File type 2 shows a still GIF cover in the picture frame instead of text or
                // voice.
                if (im.getFileType() == 2) {
                    meHolder.picFrame.setVisibility(View.VISIBLE);
                    meHolder.textContent.setVisibility(View.GONE);
                    meHolder.voiceFrame.setVisibility(View.GONE);

                    meHolder.gif.setVisibility(View.VISIBLE);
                    setGifCover(meHolder.gif, im.getFilePath());

                } else if (im.getFileType() == 1) {

                    if (TextUtil.isUrl(im.getFileImagePath())) {
                        CommonHelper.displayImage(meHolder.pic, im.getFileImagePath());
                    } else if (TextUtil.isUrl(im.getFilePath())) {
                        CommonHelper.displayImage(meHolder.pic, im.getFilePath());
                    } else {
                        CommonHelper.displayImage(meHolder.pic, "file://" + im.getFileImagePath());
                    }

                    meHolder.picFrame.setVisibility(View.VISIBLE);
                    meHolder.textContent.setVisibility(View.GONE);
                    meHolder.voiceFrame.setVisibility(View.GONE);

                    meHolder.videoPlay.setVisibility(View.GONE);
                    // Clears any touch listener a recycled row may have had from a file type 11
                    // binding.
                    meHolder.pic.setOnTouchListener(null);

                    meHolder.gif.setVisibility(View.GONE);

                } else if (im.getFileType() == 13) { // Card

                    // A card message is the marker "[名片]" followed by JSON. The marker is stripped
                    // and the rest is parsed.
                    String data = message.replace("[名片]", "");
                    String logo = "", name = "", loc = "", title = "", from = "";
                    // These defaults survive only if parsing throws. When parsing succeeds, a
                    // missing key makes optLong and optInt give 0, and optString gives "".
                    long accountId = 1000000;
                    int gender = 0;
                    int age = 0;
                    int cardType = 0;
                    try {
                        JSONObject json = new JSONObject(data);
                        logo = json.optString("logo");
                        name = json.optString("name");
                        accountId = json.optLong("accountId");
                        // gender defaults to 1 only when the key is absent from valid JSON. A
                        // parse failure leaves the 0 set above.
                        gender = json.optInt("gender", 1);
                        age = json.optInt("age");
                        cardType = json.optInt("cardType");
                        json.optString("xingzuo");
                        loc = json.optString("location");
                        title = json.optString("title");
                        from = json.optString("from");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // All three optional lines start hidden. The xingzuo line is never shown again
                    // in this branch.
                    meHolder.cardGenderAge.setVisibility(View.GONE);
                    meHolder.cardLocation.setVisibility(View.GONE);
                    meHolder.cardXingzuo.setVisibility(View.GONE);

                    // A positive cardType gives the detailed card: its own title and source, a
                    // gender/age badge, and a location line only when the location is non-empty.
                    // Otherwise the generic title and the account id line show.
                    if (cardType > 0) {
                        meHolder.cardTitle.setText(title);
                        meHolder.cardGenderAge.setVisibility(View.VISIBLE);

                        meHolder.cardLocation.setText(loc);
                        meHolder.cardLocation.setVisibility(TextUtils.isEmpty(loc) ? View.GONE : View.VISIBLE);

                        meHolder.cardFrom.setText("来自：" + from);

                        // gender 1 picks the man badge and any other value the woman badge. A
                        // positive age picks the badge variant that holds the age number.
                        int res = R.drawable.icon_public_gender_man_no_age;
                        if (gender == 1) {
                            res = R.drawable.icon_public_gender_man_no_age;
                            if (age > 0) {
                                res = R.drawable.icon_public_gender_man_age;
                            }
                        } else {
                            res = R.drawable.icon_public_gender_woman_no_age;
                            if (age > 0) {
                                res = R.drawable.icon_public_gender_woman_age;
                            }
                        }
                        meHolder.cardGenderAge.setBackgroundResource(res);
                        meHolder.cardGenderAge.setText(age > 0 ? age + "" : "");

                        meHolder.cardAccountId.setVisibility(View.GONE);
                    } else {
                        meHolder.cardTitle.setText("名片");
                        // The "from" label depends only on whether currentAccountId is -1, not on
                        // anything in the card.
                        meHolder.cardFrom.setText("来自：" + (currentAccountId == -1L ? "熟人" : "陌生"));

                        meHolder.cardAccountId.setVisibility(View.VISIBLE);
                    }

                    meHolder.cardAccountId.setText("ID:" + accountId);
                    meHolder.cardContactName.setText(name);

                    // Passes gender minus one as the default-image selector: gender 1 gives 0,
                    // gender 2 gives 1, and a failed parse (gender 0) gives -1.
                    CommonHelper.displayImageWithDefault(meHolder.cardLogo, logo, gender - 1);

                    meHolder.cardFrame.setVisibility(View.VISIBLE);
                    meHolder.chatFrame.setVisibility(View.GONE);
                    meHolder.picFrame.setVisibility(View.GONE);
                    meHolder.voiceFrame.setVisibility(View.GONE);

                } else if (im.getFileType() == 0) {
                    // Builds the message as rich text. When it holds only images, the images are
                    // rebuilt at most 47 dp in size.
                    SpannableString textMsg = RichTextHelper.buildRichTextLinked(message, activity, false, meHolder.textContent);
                    boolean imageOnly = RichTextHelper.isImageOnly(textMsg);
                    if(imageOnly){
                        //处理纯表情逻辑
                        textMsg = RichTextHelper.addLinksWithLimit(textMsg, activity, meHolder.textContent, DensityUtil.dip2px(activity, 47f));
                    }
                    // Any message containing "http" is relinked from the raw text through
                    // setTextWithLinks, so the span text built above is not used for it.
                    if (message.contains("http")) {
                        // 普通文本（含有网址）
                        setTextWithLinks(meHolder.textContent, message);

                    } else {
                        // 普通文本
                        meHolder.textContent.setText(textMsg);
                    }
                    meHolder.picFrame.setVisibility(View.GONE);
                    meHolder.textContent.setVisibility(View.VISIBLE);
                    meHolder.voiceFrame.setVisibility(View.GONE);

                } else if (im.getFileType() == 3) {

                    meHolder.textContent.setVisibility(View.GONE);
                    meHolder.voiceFrame.setVisibility(View.VISIBLE);
                    meHolder.picFrame.setVisibility(View.GONE);
                    meHolder.pic.setOnTouchListener(null);
                    // Width grows with duration: length = fileTime/60*200 + 40 dp. For example
                    // fileTime 6 gives 20+40 = 60 dp. A zero duration skips the label and keeps
                    // the current width.
                    if (im.getFileTime() != 0) { // 显示录音时间
                        meHolder.voiceContent.setText(im.getFileTime() + "\"");
                        int length = (int) (im.getFileTime() / 60f * 200) + 40;
                        int minLength = DensityUtil.dip2px(activity, length);
                        ViewGroup.LayoutParams layoutParams = meHolder.voiceParent.getLayoutParams();
                        // The 150 dp cap is reached at fileTime 33, where 110+40 = 150. Longer
                        // clips all get the same width.
                        layoutParams.width = Math.min(DensityUtil.dip2px(activity, 150f), minLength);
                        meHolder.voiceParent.setLayoutParams(layoutParams);
                        meHolder.voiceContent.setVisibility(View.VISIBLE);
                    }
                    // The cast requires the voice icon's drawable in the layout to be an
                    // AnimationDrawable.
                    AnimationDrawable animation = (AnimationDrawable) meHolder.voicePlay.getDrawable();
                    // Only the row at playingPosition animates, and only while voicePlaying is
                    // set. The isRunning check keeps a rebind from restarting a running animation.
                    if (voicePlaying && playingPosition == position) {
                        if (!animation.isRunning()) {
                            animation.start();
                        }
                    } else {
                        // stopPlayVoice
                        animation.selectDrawable(0);
                        // Going back to frame 0 before stopping makes a recycled or finished row
                        // show the idle icon, not whichever frame it stopped on.
                        animation.stop();
                        meHolder.voiceContent.setVisibility(View.VISIBLE);
                        meHolder.voiceProgress.setVisibility(View.GONE);
                    }

                    // Only voice rows bind the large-avatar panel. The reset above keeps it hidden
                    // for every other file type.
                    bindBigLogo(meHolder.bigLogoLayout, meHolder.bigLogo, im, position);

                } else if (im.getFileType() == 4) {

                    // The video thumbnail is always read as a local file here. The play icon is
                    // shown over it.
                    CommonHelper.displayImage(meHolder.pic, "file://" + im.getFileImagePath());

                    meHolder.picFrame.setVisibility(View.VISIBLE);
                    meHolder.textContent.setVisibility(View.GONE);

                    meHolder.videoPlay.setVisibility(View.VISIBLE);
                    meHolder.voiceFrame.setVisibility(View.GONE);
                    meHolder.pic.setOnTouchListener(null);
                } else if (im.getFileType() == 5 || im.getFileType() == 6) {

                    // With no share entries, the row falls back to the message text with links.
                    if (im.getShareList() == null || im.getShareList().isEmpty()) {
                        if (TextUtils.isEmpty(im.getFilePath())) {
                            im.getMsg();
                        }
                        setTextWithLinks(meHolder.textContent, message);

                        meHolder.picFrame.setVisibility(View.GONE);
                        meHolder.textContent.setVisibility(View.VISIBLE);
                        meHolder.voiceFrame.setVisibility(View.GONE);

                    } else {

                        meHolder.cardFrame.setVisibility(View.GONE);
                        meHolder.shareFrame.setVisibility(View.VISIBLE);
                        meHolder.chatFrame.setVisibility(View.GONE);

                        // The share frame is emptied before a new ShareUrlView is added, so a
                        // recycled row does not stack previews.
                        meHolder.shareFrame.removeAllViews();
                        ShareUrlView shareView = new ShareUrlView(activity, im.getShareList(), im.getDate(), false);

                        meHolder.shareFrame.addView(shareView);

                    }

                } else if (im.getFileType() == 11) {

                    // File type 11 shows a fixed drawable rather than the message content. Touches
                    // go to a CardUnsupportedTouchListener.
                    meHolder.pic.setImageResource(R.drawable.del_after_read);

                    meHolder.picFrame.setVisibility(View.VISIBLE);
                    meHolder.textContent.setVisibility(View.GONE);
                    meHolder.voiceFrame.setVisibility(View.GONE);
                    meHolder.videoPlay.setVisibility(View.GONE);
                    meHolder.pic.setOnTouchListener(new CardUnsupportedTouchListener(this));

                } else if (im.getFileType() == 12) {

                } else if (im.getFileType() == 10) {

                    meHolder.cardFrame.setVisibility(View.GONE);
                    meHolder.chatFrame.setVisibility(View.GONE);
                    meHolder.giftFrame.setVisibility(View.VISIBLE);

                    // Gift rows hide the status icon, overriding what updateSendStatus set above.
                    meHolder.status.setVisibility(View.GONE);
                    meHolder.giftFrame.removeAllViews();

                    // The own gift row splits the message text itself, expecting
                    // "logo,name,num,value". formatCount then parses the fourth field as an int.
                    String[] strs = im.getMsg().split(",");
                    GiftItemLayout gilt = new GiftItemLayout(activity, 0);
                    gilt.setImg(strs[0]);
                    gilt.setTitle("送Ta" + strs[1] + "x" + strs[2]);
                    gilt.setDetail("价值" + formatCount(strs[3]) + "金币");

                    meHolder.giftFrame.addView(gilt);
                }

                break;
            case typeOther:

                // Same reset as own rows, plus the logo frame, the normal share frame and the red
                // dot. All three are turned on only by the branches that need them.
                otherHolder.normalBoard.setVisibility(View.VISIBLE);

                if (otherHolder.root.getChildCount() == 2) {
                    otherHolder.root.removeViewAt(1);// 删除after;
                }

                im.getImGroupId();
                otherHolder.logo.setOnClickListener(new SenderDetailClickListener(this, im));

                // The time header is touched only when the layout provides a time frame.
                if (otherHolder.timeFrame != null) {
                    if ((im.getDate() - prevDate < timeGap) || TextUtil.isBlank(sendTime)) {
                        otherHolder.timeFrame.setVisibility(View.GONE);

                    } else {
                        otherHolder.timeFrame.setVisibility(View.VISIBLE);
                        otherHolder.time.setText(sendTime);
                    }
                }

                otherHolder.cardFrame.setVisibility(View.GONE);
                otherHolder.chatFrame.setVisibility(View.VISIBLE);

                otherHolder.logoFrame.setVisibility(View.VISIBLE);
                otherHolder.giftFrame.setVisibility(View.GONE);

                otherHolder.shareFrame.setVisibility(View.GONE);
                otherHolder.shareFrameNormal.setVisibility(View.GONE);
                otherHolder.redPoint.setVisibility(View.GONE);
                otherHolder.bigLogoLayout.setVisibility(View.GONE);

                // Same edit-mode rule as own rows: gift and type -99 rows keep an invisible check
                // box.
                if (editMode) {
                    otherHolder.checkBox.setVisibility(View.VISIBLE);
                    if (im.getFileType() == 10 || im.getType() == -99) {
                        otherHolder.checkBox.setVisibility(View.INVISIBLE);
                    }

                    otherHolder.editCover.setVisibility(View.VISIBLE);
                } else {
                    otherHolder.checkBox.setVisibility(View.GONE);
                    otherHolder.editCover.setVisibility(View.GONE);
                }

                setCheckState(IMSelectionManager.getInstance().isSelected(id), otherHolder.checkBox, null);
                // The other-party layout wires its edit cover to a SelectToggleClickListener,
                // unlike the listener used on own rows.
                otherHolder.editCover.setOnClickListener(new SelectToggleClickListener(this, im, id, otherHolder.checkBox));

                // With no sender avatar in the message, the contact is requested from
                // ContactLoader. A cached contact is drawn at once; otherwise the
                // ContactViewBinder holding this row's holder is passed along with the request.
                if (TextUtil.isBlank(im.getFromAccountLogo())) {
                    Contact cached = ContactLoader.getInstance().requestContact(im.getFromAccount(), currentAccountId, new ContactViewBinder(this, otherHolder));
                    if (cached != null) {
                        String logo2 = CommonHelper.getMediumThumb(cached.getcLogo());
                        CommonHelper.displayImage(otherHolder.logo, logo2);

                        otherHolder.name.setText(cached.getcName());
                    }
                } else {
                    CommonHelper.displayImage(otherHolder.logo, CommonHelper.getMediumThumb(im.getFromAccountLogo()));

                    otherHolder.name.setText(im.getFromAccountName());
                }

                // INVISIBLE instead of GONE keeps the bubble in the same place whether or not
                // names are shown.
                if (showName) {
                    otherHolder.name.setVisibility(View.VISIBLE);
                } else {
                    otherHolder.name.setVisibility(View.INVISIBLE);
                }

                // An exception from the color lookup, such as an index outside bubbleColors, is
                // swallowed, and the name keeps its previous color.
                try {
                    otherHolder.name.setTextColor(IMConverDetailsAct.bubbleColors[colorIndex]);
                } catch (Exception e) {

                }

                if (im.getFileType() == 2) {

                    otherHolder.picFrame.setVisibility(View.VISIBLE);
                    otherHolder.textContent.setVisibility(View.GONE);

                    otherHolder.gif.setVisibility(View.VISIBLE);
                    otherHolder.voiceFrame.setVisibility(View.GONE);

                    setGifCover(otherHolder.gif, im.getFilePath());

                } else if (im.getFileType() == 1) {

                    // Unlike own rows, these paths are used whenever they are non-blank. When both
                    // are blank, a default image shows.
                    if (TextUtil.isNotBlank(im.getFileImagePath())) {
                        CommonHelper.displayImage(otherHolder.pic, im.getFileImagePath());
                    } else if (TextUtil.isNotBlank(im.getFilePath())) {
                        CommonHelper.displayImage(otherHolder.pic, im.getFilePath());
                    } else {
                        otherHolder.pic.setImageResource(R.drawable.default_search_logo_false);
                    }

                    otherHolder.pic.setVisibility(View.VISIBLE);
                    otherHolder.picFrame.setVisibility(View.VISIBLE);
                    otherHolder.textContent.setVisibility(View.GONE);

                    otherHolder.voiceFrame.setVisibility(View.GONE);
                    otherHolder.videoPlay.setVisibility(View.GONE);

                    otherHolder.pic.setOnTouchListener(null);

                    otherHolder.gif.setVisibility(View.GONE);

                } else if (im.getFileType() == 13) { // Card

                    // Same card parsing as own rows, with the same defaults and the same effect
                    // when parsing throws.
                    String data = message.replace("[名片]", "");
                    String logo = "", loc = "", title = "", from = "", name = "";
                    long accountId = 1000000;
                    int gender = 0;
                    int age = 0;
                    int cardType = 0;
                    try {
                        JSONObject json = new JSONObject(data);

                        logo = json.optString("logo");
                        name = json.optString("name");
                        accountId = json.optLong("accountId");
                        gender = json.optInt("gender", 1);
                        age = json.optInt("age");
                        cardType = json.optInt("cardType");
                        json.optString("xingzuo");
                        loc = json.optString("location");
                        title = json.optString("title");
                        from = json.optString("from");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    otherHolder.cardGenderAge.setVisibility(View.GONE);
                    otherHolder.cardLocation.setVisibility(View.GONE);
                    otherHolder.cardXingzuo.setVisibility(View.GONE);

                    // For an int, >= 1 is the same test as > 0 on own rows, so both layouts take
                    // the detailed card for the same values.
                    if (cardType >= 1) {
                        otherHolder.cardTitle.setText(title);
                        otherHolder.cardGenderAge.setVisibility(View.VISIBLE);

                        otherHolder.cardFrom.setText("来自：" + from);
                        otherHolder.cardLocation.setText(loc);
                        otherHolder.cardLocation.setVisibility(TextUtils.isEmpty(loc) ? View.GONE : View.VISIBLE);

                        int res = R.drawable.icon_public_gender_man_no_age;
                        if (gender == 1) {
                            res = R.drawable.icon_public_gender_man_no_age;
                            if (age > 0) {
                                res = R.drawable.icon_public_gender_man_age;
                            }
                        } else {
                            res = R.drawable.icon_public_gender_woman_no_age;
                            if (age > 0) {
                                res = R.drawable.icon_public_gender_woman_age;
                            }
                        }

                        otherHolder.cardGenderAge.setBackgroundResource(res);
                        otherHolder.cardGenderAge.setText(age > 0 ? age + "" : "");
                        otherHolder.cardAccountId.setVisibility(View.GONE);
                    } else {
                        otherHolder.cardTitle.setText("名片");
                        otherHolder.cardFrom.setText("来自：" + (currentAccountId == -1L ? "熟人" : "陌生"));

                        otherHolder.cardAccountId.setVisibility(View.VISIBLE);
                    }

                    otherHolder.cardAccountId.setText("ID:" + accountId);
                    otherHolder.cardContactName.setText(name);

                    CommonHelper.displayImageWithDefault(otherHolder.cardLogo, logo, gender - 1);

                    otherHolder.cardFrame.setVisibility(View.VISIBLE);
                    otherHolder.chatFrame.setVisibility(View.GONE);
                    otherHolder.picFrame.setVisibility(View.GONE);
                    otherHolder.voiceFrame.setVisibility(View.GONE);

                } else if (im.getFileType() == 0) {
                    // Same text handling as own rows: images-only messages get the 47 dp limit,
                    // and messages containing "http" are relinked from the raw text.
                    SpannableString textMsg = RichTextHelper.buildRichTextLinked(message, activity, false, otherHolder.textContent);
                    boolean imageOnly = RichTextHelper.isImageOnly(textMsg);
                    if(imageOnly){
                        //处理纯表情逻辑
                        textMsg = RichTextHelper.addLinksWithLimit(textMsg, activity, otherHolder.textContent, DensityUtil.dip2px(activity, 47f));
                    }
                    if (message.contains("http")) {
                        // 普通文本（含有网址）

                        setTextWithLinks(otherHolder.textContent, message);

                    } else {
                        // 普通文本

                        otherHolder.textContent.setText(textMsg);
                    }

                    otherHolder.picFrame.setVisibility(View.GONE);
                    otherHolder.textContent.setVisibility(View.VISIBLE);
                    otherHolder.voiceFrame.setVisibility(View.GONE);

                } else if (im.getFileType() == 3) {

                    otherHolder.voiceFrame.setVisibility(View.VISIBLE);
                    otherHolder.textContent.setVisibility(View.GONE);
                    otherHolder.picFrame.setVisibility(View.GONE);

                    // Same width formula and 150 dp cap as own rows.
                    if (im.getFileTime() != 0) { // 显示录音时间
                        otherHolder.voiceContent.setText(im.getFileTime() + "\"");
                        int length = (int) (im.getFileTime() / 60f * 200) + 40;
                        int minLength = DensityUtil.dip2px(activity, length);
                        ViewGroup.LayoutParams layoutParams = otherHolder.voiceParent.getLayoutParams();
                        layoutParams.width = Math.min(DensityUtil.dip2px(activity, 150f), minLength);
                        otherHolder.voiceParent.setLayoutParams(layoutParams);
                        otherHolder.voiceContent.setVisibility(View.VISIBLE);
                        // Status -2 shows the red dot. It is only updated when the duration is
                        // nonzero, so a zero-duration row keeps the GONE set during the reset.
                        if (im.getStatus() == -2) {
                            otherHolder.redPoint.setVisibility(View.VISIBLE);
                        } else {
                            otherHolder.redPoint.setVisibility(View.GONE);
                        }

                    }
                    // The playing position is matched the same way as on own rows, and the same
                    // reset to frame 0 happens when the row is not playing.
                    AnimationDrawable animation = (AnimationDrawable) otherHolder.voicePlay.getDrawable();
                    if (voicePlaying && playingPosition == position) {
                        if (!animation.isRunning()) {
                            animation.start();
                        }
                    } else {
                        // stopPlayVoice

                        animation.selectDrawable(0);
                        animation.stop();

                        otherHolder.voiceContent.setVisibility(View.VISIBLE);
                        otherHolder.voiceProgress.setVisibility(View.GONE);
                    }

                    // As on own rows, only the voice branch can show the large avatar.
                    bindBigLogo(otherHolder.bigLogoLayout, otherHolder.bigLogo, im, position);

                } else if (im.getFileType() == 4) {

                    CommonHelper.displayImage(otherHolder.pic, im.getFileImagePath());

                    otherHolder.pic.setVisibility(View.VISIBLE);
                    otherHolder.picFrame.setVisibility(View.VISIBLE);
                    otherHolder.textContent.setVisibility(View.GONE);
                    otherHolder.videoPlay.setVisibility(View.VISIBLE);

                    otherHolder.voiceFrame.setVisibility(View.GONE);

                    otherHolder.pic.setOnTouchListener(null);
                } else if (im.getFileType() == 5 || im.getFileType() == 6) {

                    // With no share entries, the message text is shown with links.
                    if (im.getShareList() == null || im.getShareList().isEmpty()) {
                        if (TextUtils.isEmpty(im.getFilePath())) {
                            im.getMsg();
                        }
                        setTextWithLinks(otherHolder.textContent, message);

                        otherHolder.picFrame.setVisibility(View.GONE);
                        otherHolder.textContent.setVisibility(View.VISIBLE);
                        otherHolder.voiceFrame.setVisibility(View.GONE);

                    } else {
                        otherHolder.cardFrame.setVisibility(View.GONE);
                        // For special room ids, the wide share frame is used and the avatar and
                        // name are hidden. Other senders use the normal share frame and keep their
                        // avatar.
                        boolean isSpecial = CommonHelper.isSpecialRoomId(im.getFromAccount());
                        ViewGroup share_frame;
                        if (isSpecial) {
                            share_frame = otherHolder.shareFrame;
                        } else {
                            share_frame = otherHolder.shareFrameNormal;
                        }
                        share_frame.setVisibility(View.VISIBLE);

                        otherHolder.chatFrame.setVisibility(View.GONE);
                        otherHolder.logoFrame.setVisibility(isSpecial ? View.GONE : View.VISIBLE);
                        if (isSpecial) {
                            otherHolder.name.setVisibility(View.GONE);
                        }
                        share_frame.removeAllViews();
                        // isSpecial is passed through, so the preview can lay itself out for the
                        // kind of sender.
                        ShareUrlView shareView = new ShareUrlView(activity, im.getShareList(), im.getDate(), isSpecial);

                        share_frame.addView(shareView);
                    }

                } else if (im.getFileType() == 11) {
                    otherHolder.pic.setVisibility(View.VISIBLE);
                    otherHolder.picFrame.setVisibility(View.VISIBLE);

                    otherHolder.pic.setImageResource(R.drawable.del_after_read);

                    otherHolder.videoPlay.setVisibility(View.GONE);
                    otherHolder.textContent.setVisibility(View.GONE);
                    otherHolder.voiceFrame.setVisibility(View.GONE);
                    // File type 11 on this side routes touches to a ChatUnsupportedTouchListener.
                    otherHolder.pic.setOnTouchListener(new ChatUnsupportedTouchListener(this));

                } else if (im.getFileType() == 12) {

                } else if (im.getFileType() == 10) {

                    otherHolder.cardFrame.setVisibility(View.GONE);
                    otherHolder.chatFrame.setVisibility(View.GONE);
                    otherHolder.giftFrame.setVisibility(View.VISIBLE);

                    otherHolder.giftFrame.removeAllViews();
                    // The other-party gift reads a separate gift field holding JSON and turns it
                    // into the comma form through getGiftInfo.
                    String data = im.getGiftData();

                    // When getGiftInfo returns "", split gives one empty element. Reading index 1
                    // then throws inside the try below.
                    String[] strs = getGiftInfo(data).split(",");
                    GiftItemLayout gilt = new GiftItemLayout(activity, 1);
                    // Any missing field or non-numeric value drops to a fixed title and detail
                    // instead of a broken row.
                    try {
                        gilt.loadImage(strs[0], false);

                        gilt.setTitle("送你" + strs[1] + "x" + strs[2]);
                        gilt.setDetail("价值" + formatCount(strs[3]) + "金币");
                    } catch (Exception e) {
                        e.printStackTrace();
                        gilt.setTitle("送你礼物");
                        gilt.setDetail("价值增加");
                    }
                    otherHolder.giftFrame.addView(gilt);
                }
                break;
            case typeSystem:
                // System rows use the same five-minute header rule as chat rows.
                if ((im.getDate() - prevDate < timeGap) || TextUtil.isBlank(sendTime)) {
                    sysHolder.timeFrame.setVisibility(View.GONE);

                } else {
                    sysHolder.timeFrame.setVisibility(View.VISIBLE);
                    sysHolder.time.setText(sendTime);
                }

                if (TextUtil.isBlank(message)) {
                    sysHolder.notice.setVisibility(View.GONE);
                } else {
                    // System notices are rendered as HTML, so tags in the message become
                    // formatting.
                    sysHolder.notice.setText(Html.fromHtml(message));
                    sysHolder.notice.setVisibility(View.VISIBLE);
                    // Only notices whose text contains the friend-request phrase get a listener
                    // holding the IM. Other notices are made unclickable, which also makes a
                    // recycled row ignore taps that a leftover listener would get.
                    if (message.contains("发送好友请求")) {
                        sysHolder.notice.setOnClickListener(new FromAccountClickListener(this, im));
                    } else {
                        sysHolder.notice.setClickable(false);
                    }

                }
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Three pools of recycled rows, one each for own, other-party and system messages.
     */
    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

}
