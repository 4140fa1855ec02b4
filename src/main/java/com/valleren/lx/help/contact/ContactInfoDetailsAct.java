/*
 * Shows one account's profile page and adapts it to whether the viewer is that account and to the
 * office context held in officeId. onCreate binds every view in initViews, then initData resolves
 * the contact from the intent, a "common_contact" URI, the app-held profile or ContactUtils, and
 * may start a network fetch through loadContactDetail. refreshView fills the header, signature,
 * photos, feed, visitors, gifts and action buttons by branching on isSelfContact, officeId (-1 or
 * -3) and the contact's flags. Network results arrive through callback objects that reach back
 * into this activity through static forwarders and package-visible methods. Fields such as
 * contact, accountId, officeId and loadingDialog are shared by those callbacks.
 */
package com.valleren.lx.help.contact;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.bgtemplate.BackgroundUtil;
import com.valleren.contact.ContactApi;
import com.valleren.contact.ContactCodeMapper;
import com.valleren.contact.ContactHelper;
import com.valleren.contact.ContactMask;
import com.valleren.contact.MaskRequestHelper;
import com.valleren.contact.ContactUtils;
import com.valleren.contact.FriendAddNewAct;
import com.valleren.contact.MoodHelper;
import com.valleren.feed.CShout;
import com.valleren.feed.FeedApi;
import com.valleren.feed.ImageActivity;
import com.valleren.feed.SeeHistory;
import com.valleren.feed.ShoutApi;
import com.valleren.flower.FlowerApi;
import com.valleren.friendsetting.FriendSettingAct;
import com.valleren.guide.GuidePopup;
import com.valleren.im.ImMessageHelper;
import com.valleren.lianxi.LXApplication;
import com.valleren.lianxi.LXHelpApp;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.LXApp;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.model.Contact;
import com.valleren.photoswall.Photo;
import com.valleren.photoswall.PhotosWallApi;
import com.valleren.thirdpartylibs.pulltorefresh.library.PullToRefreshScrollView;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.FaceConversionUtil;
import com.valleren.util.ImageSelectResult;
import com.valleren.util.ImageSelectUtil;
import com.valleren.util.LogUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LXDialog;
import com.valleren.view.LoadingDialog;
import com.valleren.view.MHorizontalScrollView;
import com.valleren.view.MoodPopupWindow;
import com.valleren.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class ContactInfoDetailsAct extends ImageActivity {
    long lastUpdateTime;
    long serverTime;
    String pendingText;
    GuidePopup popup;
    int pendingCount;
    private LinearLayout flowerContainer;
    PullToRefreshScrollView scrollView;
    /**
     * Message codes for handler. initData sends loadContactWhat once a contact is at hand, and
     * onResume sends refreshWhat on every resume.
     */
    private final int refreshWhat = 11111;
    private final int updateContactWhat = 1102;
    private final int loadContactWhat = 1103;
    private final int shoutWhat = 7001;
    private final int pictureWhat = 7002;
    private final int feedWhat = 1100;
    private final int visitorWhat = 1101;
    /**
     * Account being shown. initData resolves it from the accountId extra, then from a
     * "common_contact" URI id, or overwrites it with the id of a passed contact. Zero or below
     * means unknown, and setBasicInfo then hides the basic-info row.
     */
    long accountId;
    /**
     * Current user's account, read once in initData. Comparing it with accountId or with the
     * contact's id decides the self view.
     */
    long myAccountId;
    /**
     * Office context. -1 selects the direct-contact branches (isUnspecifiedOffice) and -3 the
     * nearby branches (isSpecialOffice). For another account, any other value makes refreshView
     * show a toast and finish.
     */
    long officeId = 0l;
    /**
     * Forwarded to imageSelector2 as the "isNeedCrop" extra on every non-cancelled activity
     * result.
     */
    boolean needCrop = false;
    /**
     * Stays true until the first onPause. From then on each onResume also reloads the contact from
     * the network with getFromList true.
     */
    private boolean shouldRefresh = true;
    Contact contact;
    Integer feedCount;
    // The details' "gfreeflower" flag; "1" makes 打招呼 open the free-flower greeting (SayHelloByGiftWindow).
    String logoUrl = "";
    ArrayList<Photo> photos = new ArrayList<Photo>();
    ArrayList<CShout> shouts = new ArrayList<CShout>();
    ArrayList<SeeHistory> visitors = new ArrayList<SeeHistory>();
    /**
     * Twelve icons indexed by constellation minus one, so constellation 1 picks aries and 12 picks
     * pisces. updateInfoVisibility indexes the array only after TextUtil.isValidMonth accepts the
     * value.
     */
    int[] zodiacIcons = new int[]{R.drawable.aries, R.drawable.taurus,
            R.drawable.gemini, R.drawable.cancer, R.drawable.leo,
            R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn,
            R.drawable.aquaruus, R.drawable.pisces};
    ArrayList<LXApp> appList = new ArrayList<LXApp>();
    Handler handler = new ContactInfoHandler(this);
    /**
     * Passed to the visitor request as its first-load flag. It is never cleared in this class.
     */
    private boolean isFirstLoad = true;
    /**
     * initData sets this to false when no contact could be found locally, and then hands it to
     * loadContactDetail as getFromList.
     */
    boolean isContactLoaded = true;

    private View headerView;
    private View nameView;
    private LinearLayout phoneView;//电话号
    private ImageView qrImage;
    private TextView contentNumText;
    private View signatureView;
    private View photoView;
    private View contactDetailView;//基本资料条目
    private View feedView;
    private View feedDetailView;
    private LXContactLogo feedLogo;
    private TextView genderAgeText;
    private TextView feedNameText;
    private TextView feedAppText;
    private TextView feedTimeText;
    private TextView feedContentText;
    private View visitorView;
    Activity activity;
    Context context;
    private TextView detailsText;

    private View sendView;
    private TextView smsButton;
    private TextView locationText;
    private ImageView genderImage;
    private View locationDivider;
    private View ageDivider;
    private TextView ageText;
    private ImageView zodiacImage;
    private TextView zodiacText;
    private ImageView backgroundImage;
    private TextView nameText;
    private TextView basicTitleText;
    private TextView basicContentText;
    private ImageView basicArrow;
    private TextView nicknameTitleText;
    private TextView nicknameText;
    private ImageView nicknameArrow;
    private TextView phoneText;
    private TextView feedTitleText;
    private TextView feedContentPublicText;
    private ImageView feedArrow;
    private TextView visitorTitleText;
    private LinearLayout visitorContainer;
    private ImageView visitorArrow;
    private TextView signatureTitleText;
    private TextView signatureText;
    private ImageView signatureArrow;
    private TextView photoTitleText;
    private TextView photoCountText;
    private ImageView photo1Image;
    private ImageView photo2Image;
    private ImageView photo3Image;
    private ImageView photoArrow;

    private View feedDivider;
    private View traceView;
    private View traceDivider;
    private TextView traceContentText;
    private TextView chatHereText;
    private View meetGiftView;
    private TextView meetGiftText;
    private RelativeLayout giftLayout;
    private RelativeLayout treasureLayout;
    private RelativeLayout coinsLayout;
    private LinearLayout giftContainer;
    private TextView giftManagerText;

    TextView treasureText;
    private RelativeLayout exchangeLayout;
    TextView coinsText;
    private RelativeLayout buyLayout;
    private MHorizontalScrollView appScrollView;
    private TextView channelText;
    private LinearLayout appGallery;
    private LayoutInflater inflater;
    private LinearLayout locationRow;
    private LinearLayout genderRow;
    private LinearLayout zodiacRow;
    private TextView basicInfoTitle;
    private LinearLayout basicInfoContainer, nearInfoContainer;
    private ImageView editImage;
    private TextView accountText;
    private TextView nearHometownText;
    private TextView hometownText;
    private TextView schoolText;
    private TextView companyText;
    private TextView jobText;
    private LinearLayout contactContainer;
    private TextView contactTitleText;
    private TextView phoneEditText;
    private TextView emailEditText;
    private LinearLayout headFocusContainer;
    private TextView settingText;

    private LinearLayout doubleButtons;
    private TextView leftButton;
    private TextView rightButton;
    private LinearLayout msgView;
    private final int requestCodeLogo = 5002;
    private final int requestCodeCover = 5003;

    public LXContactLogo logoView;
    private TopBar topBar;
    public ImageView onlineStatusImage;

    /**
     * Caps how many thumbnails showPhotos fills. With the three slots in photoImages the loop runs
     * at most three times.
     */
    private int maxPhotoCount = 3;
    /**
     * The three photo slots in display order, filled by initViews. The empty-list branch of
     * showPhotos indexes slots 0 to 2 directly, so the list must keep exactly these three entries.
     */
    private ArrayList<ImageView> photoImages = new ArrayList<ImageView>();
    /**
     * The three tips below are shown through setDetails in refreshView. noAccessTip is used for
     * friendFlag 0 with type 0, bothJoinedTip for other non-friends in the direct office, and
     * friendTip for friend flags 1 and 2.
     */
    private final String noAccessTip = "对方没有接入啦喽，您可以通过以下两种方式和对方联系。";
    private final String bothJoinedTip = "您和对方都已接入啦喽，但还不是联系人，您可以发送添加请求，将对方添加到联系人。";
    private final String friendTip = "您和对方互为联系人，可以直接发送消息";
    /**
     * Id of the background last passed to BackgroundUtil. loadBackground compares against it so
     * repeated resumes do not reload the same image.
     */
    private String lastBackground = "";

    /**
     * Suffix shared by the mood broadcast action in registerMoodReceiver and by the
     * MoodPopupWindow built in initMoodPopup, so the popup's broadcasts match the receiver's
     * filter.
     */
    private String popupTag = "FragHelpApp";
    /**
     * Turns the contact's raw online state into an icon index for updateOnlineStatus.
     */
    private ContactCodeMapper onlineStateMapper = new ContactCodeMapper();

    protected final String uploadUrl = AppConstants.apiBaseUrl + "contact/uploadHead.jsp";
    /**
     * Set before a photo-wall request is sent. While it is true, loadPhotoWall returns at once, so
     * overlapping requests are not started.
     */
    boolean photoLoading = false;

    private final int modeSee = 0;
    private final int modeEdit = 1;
    /**
     * Shared by sendGreeting, fetchContactDetail, addToBlacklist and initData, which each create a
     * new dialog. requestAddFriend reuses an existing one. onDestroy drops the reference.
     */
    LoadingDialog loadingDialog;
    LoadingDialog uploadDialog;
    LoadingDialog progressDialog;
    private ProfileUpdateReceiver actionReceiver;
    MoodPopupWindow moodPopup;
    private MoodSelectReceiver moodReceiver;
    ImageSelectResult imageSelector2;
    private BottomMenuDialog headDialog;

    /**
     * Static forwarder to the private overload. It and the similar static methods below let code
     * that holds only an activity reference reach private or package members.
     */
    static void sendGreeting(ContactInfoDetailsAct act, Contact contact, String greeting) {
        act.sendGreeting(contact, greeting);
    }

    static void showPhotos(ContactInfoDetailsAct act, ArrayList photoList, boolean visible) {
        act.showPhotos(photoList, visible);
    }

    static boolean showVisitorSection(ContactInfoDetailsAct act, boolean visible, ArrayList histList) {
        return act.showVisitorSection(visible, histList);
    }

    static void handleMenuAction(ContactInfoDetailsAct act, int index) {
        act.handleMenuAction(index);
    }

    static void loadContactDetail(ContactInfoDetailsAct act, boolean getFromList) {
        act.loadContactDetail(getFromList);
    }

    static void setPhotoCount(ContactInfoDetailsAct act, long totalCount) {
        act.setPhotoCount(totalCount);
    }

    static void uploadBackground(ContactInfoDetailsAct act, String path) {
        act.uploadBackground(path);
    }

    static void showAppList(ContactInfoDetailsAct act, ArrayList apps) {
        act.showAppList(apps);
    }

    /**
     * isUnspecifiedOffice is negated once and passed both to the request callback and to the
     * selector. The returned selector is kept in imageSelector2 so onActivityResult can hand it
     * the picked image.
     */
    public void selectImage() {
        boolean specifiedOffice = !isUnspecifiedOffice();
        imageSelector2 = ImageSelectUtil.showImageSelector(this, uploadUrl, false,
                new ContactRequestCallback(this, specifiedOffice), specifiedOffice);
    }

    /**
     * The current user always gets more options. In the direct office only friend flags 1 and 2
     * qualify. In the nearby office the answer is false when nearContactFlag is 0 or below, and
     * every other office answers true. For example, officeId -3 with nearContactFlag 0 returns
     * false, so the top bar gets no menu icon and getMenuItems offers the two-entry list.
     */
    final boolean hasMoreOptions() {
        boolean hasMore = true;
        if (!isSelfContact()) {
            if (isUnspecifiedOffice()) {
                hasMore = contact.getContactFlag() == 1 || contact.getContactFlag() == 2;
            } else if (isSpecialOffice() && contact.getNearContactFlag() <= 0) {
                hasMore = false;
            }
        }
        return hasMore;
    }

    /**
     * Shows a waiting dialog, then calls ContactUtils.deleteContactFromNet with the current
     * account, the contact's account and officeId. ContactFollowListener receives the outcome and
     * is left to close the dialog.
     */
    final void fetchContactDetail() {
        loadingDialog = new LoadingDialog(activity, getString(R.string.waiting));
        loadingDialog.show();
        ContactUtils.deleteContactFromNet(activity, LXApplication.getInstance().getAccountId(),
                contact.getcAccountId(), officeId, new ContactFollowListener(this));
    }

    /**
     * For the current user, guide type 10005 is tried only when the app's office is assigned and
     * is the default one. For anyone else, guide type 32 is tried in the default office unless
     * nearContactFlag is 1.
     */
    final void checkPromptTip() {
        if (myAccountId == accountId) {
            if (!LXApplication.getInstance().isUnassignedOffice()) {
                if (LXApplication.getInstance().isDefaultOffice()) {
                    showTipPopup(10005);
                }
            }
        } else {
            if (LXApplication.getInstance().isDefaultOffice()) {
                if (contact.getNearContactFlag() != 1) {
                    showTipPopup(32);
                }
            }
        }
    }

    /**
     * Shows nothing while a guide popup is already held or GuidePopup.shouldShow declines. The
     * runnable is posted to the top bar so it runs later on the UI thread's queue rather than
     * inside the current call. Any exception is printed and ignored.
     */
    private void showTipPopup(int type) {
        try {
            if (popup == null && GuidePopup.shouldShow(activity, type)) {
                ShowGuideRunnable runnable = new ShowGuideRunnable(this, type);
                findViewById(R.id.topbar).post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The meet-gift row is labelled and made clickable only for the current user, in the nearby
     * office, with gender 2. In every other case the row is hidden.
     */
    private void setupMeetGift() {
        if (contact.getGender() == 2 && isSelfContact() && isSpecialOffice()) {
            meetGiftText.setText("见面礼设置");
            meetGiftView.setOnClickListener(new ContactNameCopyListener(this));
        } else {
            meetGiftView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the current user's page unhides the gift container, buy and exchange rows and wires the
     * three gift rows. The rich-manager fetch runs for every contact, and FlowerCallback gets its
     * result.
     */
    final void setupGiftSection() {
        if (isSelfContact()) {
            giftContainer.setVisibility(View.VISIBLE);
            giftManagerText.setVisibility(View.GONE);
            buyLayout.setVisibility(View.VISIBLE);
            exchangeLayout.setVisibility(View.VISIBLE);
            giftLayout.setOnClickListener(new ContactQrClickListener(this));
            treasureLayout.setOnClickListener(new ContactHelpClickListener(this));
            coinsLayout.setOnClickListener(new ContactReportClickListener(this));
        }
        FlowerApi.fetchRichManagerForCurrentUser(this, new FlowerCallback(this));
    }

    /**
     * Started with request code 1001. Any non-cancelled result for that code makes
     * onActivityResult finish this page.
     */
    private void openAddFriend(Contact contact) {
        Intent add = new Intent(activity, FriendAddNewAct.class);
        add.putExtra("contact", contact);
        startActivityForResult(add, 1001);
    }

    /**
     * In the nearby office this sends a mutual invite behind a fresh loading dialog, and a blank
     * greeting is replaced by "和你打招呼！". In every other office it opens the add-friend screen
     * instead.
     */
    private void sendGreeting(Contact contact, String greetString) {
        if (isSpecialOffice()) {
            loadingDialog = new LoadingDialog(activity, "请稍等...");
            loadingDialog.show();

            if (TextUtil.isBlank(greetString)) {
                greetString = "和你打招呼！";
            }
            ContactApi.sendMutualInvite(activity, myAccountId, "" + contact.getcAccountId(), greetString, new ContactStatusListener(this));
        } else {
            openAddFriend(contact);
        }
    }

    /**
     * Despite its name, this method sends the given mask JSON for the current account through
     * MaskRequestHelper.setMask. ContactAddCallback is given the new logo. A dialog created here
     * is not cancelable, but one reused from another method keeps its own setting.
     */
    private void requestAddFriend(String maskJson, String logo) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "请稍候");
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();

        MaskRequestHelper.setMask(this, LXApplication.getInstance().getAccountId(), maskJson, new ContactAddCallback(this, logo));
    }

    /**
     * Nearby profiles keep the signature in the mask's des field and are stored with
     * updateNearbyContact. Other profiles keep it as curStatus and are stored with
     * updateDirectContact. The visible row is redrawn last through setSignature.
     */
    final void updateSignature(String signature) {
        if (isSpecialOffice()) {
            ContactMask mask = contact.getContactMask();
            if (mask == null) {
                mask = new ContactMask();
            }
            mask.setDes(signature);
            contact.setContactMask(mask);
            Log.d("contact", "陌生修改了签名");
            LXApplication.getInstance().updateNearbyContact(contact);
        } else {
            contact.setCurStatus(signature);
            LXApplication.getInstance().updateDirectContact(contact);
            Log.d("contact", "直接修改了签名");
        }
        setSignature(signature);
    }

    /**
     * Office -1 stores the logo on the contact itself and office -3 stores it inside the mask.
     * Both send the update.my.profile broadcast. Every office sends the logo.change broadcast with
     * the logo extra, an action that registerReceivers also subscribes to. A showing
     * progressDialog is hidden afterwards.
     */
    final void updateLogo(String logo) {
        if (isUnspecifiedOffice()) {
            contact.setcLogo(logo);
            LXApplication.getInstance().updateDirectContact(contact);
            Intent intent = new Intent("com.valleren.action.update.my.profile");
            sendBroadcast(intent);
        } else if (isSpecialOffice()) {
            ContactMask mask = contact.getContactMask();
            if (mask == null) {
                mask = new ContactMask();
            }
            mask.setLogo(logo);
            contact.setContactMask(mask);
            LXApplication.getInstance().updateNearbyContact(contact);
            Intent intent = new Intent("com.valleren.action.update.my.profile");
            sendBroadcast(intent);
        }

        Intent intent = new Intent("com.valleren.contact.user.logo.change");
        intent.putExtra("logo", logo);
        sendBroadcast(intent);

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.hide();
        }
    }

    /**
     * Copies the current mask, or an empty one when there is none, into JSON and sets its logo
     * key. The result then goes through requestAddFriend. A JSON failure only prints and shows a
     * toast, so the logo stays unchanged.
     */
    final void submitLogo(String logo) {
        ContactMask contactMask = contact.getContactMask();
        ContactMask mask = contactMask == null ? new ContactMask() : contactMask;
        try {
            JSONObject json = mask.toJson();
            json.put("logo", logo);
            requestAddFriend(json.toString(), logo);
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.showToast(activity, "修改头像不成功");
        }
    }

    /**
     * A null path only shows a toast. Otherwise uploading runs on UploadFileThread behind
     * uploadDialog.
     */
    private void uploadBackground(String path) {
        if (path == null) {
            Toast.makeText(activity, "图片为空", Toast.LENGTH_SHORT).show();
        } else {
            uploadDialog = new LoadingDialog(activity, "正在上传");
            uploadDialog.show();
            new UploadFileThread(this, path).start();
        }
    }

    /**
     * accountId is passed in two argument positions. VisitCountListener receives the list, and
     * refreshView later feeds the visitors field to showVisitorSection.
     */
    private void loadVisitors() {
        FeedApi.requestAppVisitorList(activity, myAccountId, accountId, accountId, 20001L,
                isFirstLoad, 30, 1, new VisitCountListener(this));
    }

    /**
     * A missing contact or an account id of 0 or below hides the photo section through
     * showPhotos(null, false) and sends no request.
     */
    final void loadPhotoWall() {
        if (photoLoading) {
            return;
        }
        if (contact == null || contact.getcAccountId() <= 0) {
            showPhotos(null, false);
            return;
        }
        photoLoading = true;
        PhotosWallApi.loadNewPhotosWithCallback(this, contact.getcAccountId(), officeId, new PhotoWallCallback(this));
    }

    /**
     * The local officeId shadows the field and holds the negated current office id from LXHelpApp.
     * For example, office 5 is sent as -5. The position comes from LocationPrefs, and
     * ShoutListCallback receives an empty friend list to fill.
     */
    final void loadNearFeed() {
        if (contact == null || contact.getcAccountId() <= 0) {
            return;
        }
        ArrayList friendList = new ArrayList();
        long officeId = -LXHelpApp.getHelpInstance().getCurrentOfficeId();
        double lat = LocationPrefs.getLat(activity);
        double lon = LocationPrefs.getLng(activity);
        ShoutApi.getPersonShoutListAndNum(myAccountId, activity, accountId, 0L, 0L, 1,
                officeId, -1L, "", lat, lon, new ShoutListCallback(this, friendList));
    }

    /**
     * Returns false, leaving the views untouched, when accountId is 0 or below, visible is false,
     * or the list is null or empty. Otherwise only the first shout is shown. count must be
     * non-null because it is unboxed, and a count of 0 leaves contentNumText as it was.
     */
    final boolean showFeedSection(ArrayList<CShout> shoutList, Integer count, boolean visible) {
        boolean shown = true;
        if (accountId > 0L && visible && shoutList != null && shoutList.size() > 0) {
            if (accountId > 0L && visible && shoutList != null && shoutList.size() > 0) {
                if (isSelfContact()) {
                    feedTitleText.setText("我的动态");
                } else {
                    feedTitleText.setText("TA的动态");
                }
                feedView.setVisibility(View.VISIBLE);
                feedDivider.setVisibility(View.VISIBLE);
                feedContentPublicText.setVisibility(View.VISIBLE);
                feedArrow.setVisibility(View.VISIBLE);
                if (count.intValue() > 0) {
                    contentNumText.setText("(" + count + ")");
                }
                String content = shoutList.get(0).getContent();
                if (isSelfContact()) {
                    // Own shout, agree not 1 and toSeeType 0: the text is shown with no prefix and
                    // no face conversion.
                    if (shoutList.get(0).getAgree() != 1 && shoutList.get(0).getToSeeType() == 0) {
                        feedContentText.setText(content);
                    } else if (shoutList.get(0).getAgree() == 1) {
                        if (shoutList.get(0).getToSeeType() == 5) {
                            if (content.contains("[")) {
                                SpannableString text = new SpannableString(content);
                                feedContentText.setText("(受限访问,默默的说)"
                                        + FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                            } else {
                                feedContentText.setText("(受限访问,默默的说)" + content);
                            }
                        } else if (content.contains("[")) {
                            SpannableString text = new SpannableString(content);
                            feedContentText.setText("(受限访问)"
                                    + FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                        } else {
                            feedContentText.setText("(受限访问)" + content);
                        }
                    } else if (shoutList.get(0).getToSeeType() == 3) {
                        if (content.contains("[")) {
                            SpannableString text = new SpannableString(content);
                            feedContentText.setText("(仅自己可见)"
                                    + FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                        } else {
                            feedContentText.setText("(仅自己可见)" + content);
                        }
                    } else if (shoutList.get(0).getToSeeType() == 5) {
                        if (content.contains("[")) {
                            SpannableString text = new SpannableString(content);
                            feedContentText.setText("(默默的说)"
                                    + FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                        } else {
                            feedContentText.setText("(默默的说)" + content);
                        }
                    } else if (TextUtil.isNotBlank(shoutList.get(0).getToSeeIds())) {
                        if (content.contains("[")) {
                            SpannableString text = new SpannableString(content);
                            feedContentText.setText("(部分人可见)"
                                    + FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                        } else {
                            feedContentText.setText("(部分人可见)" + content);
                        }
                    } else if (content.contains("[")) {
                        SpannableString text = new SpannableString(content);
                        feedContentText.setText(FaceConversionUtil.getInstance().replaceFaces(activity, text, feedContentText));
                    } else {
                        feedContentText.setText(content);
                    }
                } else if (shoutList.get(0).getAgreeFlag() != 1 && myAccountId != shoutList.get(0).getSenderAccid()) {
                    feedContentText.setText("发布了一条受限访问动态");
                } else {
                    feedContentText.setText(content);
                }
                // The feed row's avatar, name and detail line are built from the contact and the
                // first shout. Sender gender 1 picks the boy badge, and any other value picks the
                // girl badge.
                feedLogo.bindContactWithClick(officeId, contact.getcAccountId(), contact.getcLogo(), true, true);
                feedNameText.setText(contact.getcName());
                feedNameText.setTextColor(getResources().getColor(R.color.blackzi));
                if (shoutList != null && shoutList.size() > 0) {
                    feedDetailView.setVisibility(View.VISIBLE);
                    feedTimeText.setText("" + DateUtil.formatRelativeTime(shoutList.get(0).getCreateTime()));
                    if (shoutList.get(0).getSenderGender() == 1) {
                        genderAgeText.setBackgroundResource(R.drawable.icon_public_gender_boy);
                    } else {
                        genderAgeText.setBackgroundResource(R.drawable.icon_public_gender_girl);
                    }
                    feedAppText.setText("情景：" + shoutList.get(0).getAppTypeDes());
                } else {
                    feedDetailView.setVisibility(View.GONE);
                }
                feedView.setOnClickListener(new PersonShoutClickListener(this));
                feedDetailView.setOnClickListener(new ShoutListClickListener(this));
            } else {
                feedView.setVisibility(View.GONE);
                shown = false;
            }
        } else {
            shown = false;
        }
        return shown;
    }

    /**
     * Indexes match the positions of getMenuItems. 0 asks to delete, 1 asks to blacklist, 2 opens
     * FriendSettingAct with the contact, and 3 opens the report menu. Any other index does
     * nothing.
     */
    private void handleMenuAction(int index) {
        switch (index) {
            case 0:
                confirmDeleteContact();
                break;
            case 1:
                LXDialog dialog = new LXDialog(activity, "提示",
                        "加入黑名单后，将不会收到对方发来的消息，可在“设置->黑名单”中解除。是否确认?");
                dialog.setButtonListener(new BlacklistConfirmListener(this));
                dialog.show();
                break;
            case 2:
                Intent intent = new Intent(activity, FriendSettingAct.class);
                intent.putExtra("KEY_TARGET_ACCOUNT_OBJ", contact);
                startActivity(intent);
                break;
            case 3:
                showReportMenu();
                break;
            default:
                return;
        }
    }

    /**
     * Resolves which account to show and which contact object backs it, then starts the visitor
     * and detail requests.
     */
    private void initData() {
        Intent intent = getIntent();

        myAccountId = LXApplication.getInstance().getAccountId();
        contact = (Contact) intent.getSerializableExtra("contact");
        accountId = intent.getLongExtra("accountId", 0);
        // The office comes from the specifiedOfficeId extra and falls back to the app's current
        // office.
        officeId = intent.getLongExtra("specifiedOfficeId", LXApplication.getInstance().getCurrentOfficeId());
        if (accountId <= 0) {
            Uri uri = getIntent().getData();
            // Only a URI whose host is "common_contact" is used. ContentUris.parseId reads its
            // last path segment, and a value of 0 or below is ignored.
            if (uri != null && "common_contact".equals(uri.getHost())) {
                long id = ContentUris.parseId(uri);
                if (id > 0) {
                    accountId = id;
                }
            }
        }
        if (accountId <= 0 && contact == null) {
            Toast.makeText(this, "无效的联系人", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // Viewing oneself always uses the profile held by the app, the nearby one in office -3
            // and the direct one otherwise, even if a contact extra was passed.
            if (accountId == myAccountId) {
                if (isSpecialOffice()) {
                    contact = LXApplication.getInstance().getNearbyContact();
                } else {
                    contact = LXApplication.getInstance().getDirectContact();
                }
                handler.sendEmptyMessage(loadContactWhat);
            } else {
                if (contact != null) {
                    // A passed contact wins over the accountId extra.
                    accountId = contact.getcAccountId();
                    handler.sendEmptyMessage(loadContactWhat);
                } else {
                    contact = ContactUtils.findContact(this, accountId, officeId);
                    if (contact != null) {
                        handler.sendEmptyMessage(loadContactWhat);
                    } else {
                        // The contact is neither passed in nor found locally.
                        // isContactLoaded=false is later passed to loadContactDetail as
                        // getFromList. Cancelling the dialog finishes the activity through
                        // CancelFinishListener.
                        isContactLoaded = false;
                        loadingDialog = new LoadingDialog(this, "请稍侯");
                        loadingDialog.setOnCancelListener(new CancelFinishListener(this));
                        loadingDialog.show();
                    }
                }
            }
        }
        // The visitor request is made on every path, including the one that has just called
        // finish.
        loadVisitors();
        // The contact's details are skipped for account 106801. For others they are loaded when the
        // contact is unknown, is not of type 0, or is the current user.
        if (accountId != 106801) {
            if (contact == null || contact.getType() != 0 || accountId == myAccountId) {
                loadContactDetail(isContactLoaded);
            }
        }
    }

    /**
     * Rows built from a shared layout reuse ids such as tv_public_title and iv_trangle. Each
     * lookup therefore goes through that row's own parent view, so it finds the copy inside that
     * row.
     */
    private void initViews() {
        flowerContainer = (LinearLayout) findViewById(R.id.ll_flower);
        topBar = (TopBar) findViewById(R.id.topbar);
        headerView = findViewById(R.id.ll_header);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView_canpush);
        // The header is forced to 200dp tall. This is why onCreate sets activity before calling
        // this method.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 200));
        headerView.setLayoutParams(params);
        backgroundImage = (ImageView) headerView.findViewById(R.id.iv_backgroud);
        logoView = (LXContactLogo) headerView.findViewById(R.id.vi_feed_logo);
        onlineStatusImage = (ImageView) headerView.findViewById(R.id.iv_online_status);
        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        nameView = findViewById(R.id.ll_name);
        nicknameTitleText = (TextView) nameView.findViewById(R.id.tv_public_title);
        nicknameText = (TextView) nameView.findViewById(R.id.tv_content_public);
        nicknameArrow = (ImageView) nameView.findViewById(R.id.iv_trangle);
        contactDetailView = findViewById(R.id.ll_contactDetail);
        basicTitleText = (TextView) contactDetailView.findViewById(R.id.tv_public_title);
        basicContentText = (TextView) contactDetailView.findViewById(R.id.tv_content_public);
        basicArrow = (ImageView) contactDetailView.findViewById(R.id.iv_trangle);
        locationText = (TextView) findViewById(R.id.tv_location);
        genderImage = (ImageView) findViewById(R.id.iv_gender);
        locationDivider = findViewById(R.id.view_location_divide);
        ageDivider = findViewById(R.id.view_age_divide);
        ageText = (TextView) findViewById(R.id.tv_age);
        zodiacImage = (ImageView) findViewById(R.id.iv_xingzuo);
        zodiacText = (TextView) findViewById(R.id.tv_xingzuo);
        headFocusContainer = (LinearLayout) findViewById(R.id.ll_head_focus);
        qrImage = (ImageView) findViewById(R.id.iv_qr);
        contentNumText = (TextView) findViewById(R.id.tv_content_num);
        appScrollView = (MHorizontalScrollView) findViewById(R.id.hs_appdir);
        channelText = (TextView) findViewById(R.id.tv_channel);
        appGallery = (LinearLayout) findViewById(R.id.id_gallery);
        phoneView = (LinearLayout) findViewById(R.id.ll_phone);
        phoneText = (TextView) phoneView.findViewById(R.id.tv_phone_content);
        meetGiftView = findViewById(R.id.ll_venus);
        meetGiftText = (TextView) meetGiftView.findViewById(R.id.tv_public_title);
        giftLayout = (RelativeLayout) findViewById(R.id.rl_gift);
        treasureLayout = (RelativeLayout) findViewById(R.id.rl_treasure);
        coinsLayout = (RelativeLayout) findViewById(R.id.rl_coins);
        giftManagerText = (TextView) findViewById(R.id.tv_gift_manager);
        giftContainer = (LinearLayout) findViewById(R.id.ll_gift);
        treasureText = (TextView) findViewById(R.id.tv_treasure);
        exchangeLayout = (RelativeLayout) findViewById(R.id.rl_exchange);
        coinsText = (TextView) findViewById(R.id.tv_coins);
        buyLayout = (RelativeLayout) findViewById(R.id.rl_buy);
        locationRow = (LinearLayout) headerView.findViewById(R.id.ll_location);
        genderRow = (LinearLayout) headerView.findViewById(R.id.ll_gender);
        zodiacRow = (LinearLayout) headerView.findViewById(R.id.ll_xingzuo);
        basicInfoTitle = (TextView) findViewById(R.id.tv_basicinfos);
        editImage = (ImageView) contactDetailView.findViewById(R.id.iv_edit);
        basicInfoContainer = (LinearLayout) findViewById(R.id.ll_basicinfos_dir);
        nearInfoContainer = (LinearLayout) findViewById(R.id.ll_basicinfos_near);
        accountText = (TextView) findViewById(R.id.tv_account);
        hometownText = (TextView) findViewById(R.id.tv_hometown);
        companyText = (TextView) findViewById(R.id.tv_company);
        schoolText = (TextView) findViewById(R.id.tv_school);
        jobText = (TextView) nearInfoContainer.findViewById(R.id.tv_job);
        nearHometownText = (TextView) nearInfoContainer.findViewById(R.id.tv_hometown);
        contactContainer = (LinearLayout) findViewById(R.id.ll_contact);
        contactTitleText = (TextView) findViewById(R.id.tv_contact);
        phoneEditText = (TextView) findViewById(R.id.tv_edit_phone);
        emailEditText = (TextView) findViewById(R.id.tv_edit_email);
        feedView = findViewById(R.id.ll_feed);
        feedTitleText = (TextView) feedView.findViewById(R.id.tv_public_title);
        feedContentPublicText = (TextView) feedView.findViewById(R.id.tv_content_public);
        feedArrow = (ImageView) feedView.findViewById(R.id.iv_trangle);
        feedDivider = feedView.findViewById(R.id.divider_line);
        feedDetailView = findViewById(R.id.ll_feed_detail);
        feedLogo = (LXContactLogo) feedDetailView.findViewById(R.id.vi_feed_logo);
        feedAppText = (TextView) feedDetailView.findViewById(R.id.tv_feed_app);
        feedTimeText = (TextView) feedDetailView.findViewById(R.id.tv_feed_time);
        feedContentText = (TextView) feedDetailView.findViewById(R.id.tv_feed_content_limitation);
        genderAgeText = (TextView) feedDetailView.findViewById(R.id.tv_gender_age);
        feedNameText = (TextView) feedDetailView.findViewById(R.id.tv_feed_name);
        signatureView = findViewById(R.id.ll_signature);
        signatureTitleText = (TextView) signatureView.findViewById(R.id.tv_public_title);
        signatureText = (TextView) signatureView.findViewById(R.id.tv_content_public);
        signatureArrow = (ImageView) signatureView.findViewById(R.id.iv_trangle);
        photoView = findViewById(R.id.ll_persion_image);
        photoTitleText = (TextView) photoView.findViewById(R.id.tv_public_title);
        photoCountText = (TextView) photoView.findViewById(R.id.tv_pic_count);
        photo1Image = (ImageView) photoView.findViewById(R.id.iv_album_photo_1);
        photo2Image = (ImageView) photoView.findViewById(R.id.iv_album_photo_2);
        photo3Image = (ImageView) photoView.findViewById(R.id.iv_album_photo_3);
        photoImages.add(photo1Image);
        photoImages.add(photo2Image);
        photoImages.add(photo3Image);
        photoArrow = (ImageView) photoView.findViewById(R.id.iv_trangle);
        visitorView = findViewById(R.id.ll_visitor);
        visitorTitleText = (TextView) visitorView.findViewById(R.id.tv_title);
        visitorContainer = (LinearLayout) visitorView.findViewById(R.id.ll_visitors_container);
        visitorArrow = (ImageView) visitorView.findViewById(R.id.iv_trangle);
        settingText = (TextView) findViewById(R.id.tv_stting);
        traceView = findViewById(R.id.ll_trace);
        traceContentText = (TextView) traceView.findViewById(R.id.tv_content_public);
        chatHereText = (TextView) traceView.findViewById(R.id.tv_chat_here);
        traceDivider = traceView.findViewById(R.id.divider_line);
        detailsText = (TextView) findViewById(R.id.tv_details);
        sendView = findViewById(R.id.btn_send);

        msgView = (LinearLayout) findViewById(R.id.msg_view);

        doubleButtons = (LinearLayout) findViewById(R.id.ll_double);
        leftButton = (TextView) findViewById(R.id.tv_left);
        rightButton = (TextView) findViewById(R.id.tv_right);
        smsButton = (TextView) findViewById(R.id.btn_send_SMS);

    }

    /**
     * Returns early for a missing contact or view, a blank background id, or the id already shown.
     * Only the current user's background becomes clickable, and BackgroundClickListener handles
     * the change.
     */
    final void loadBackground() {
        if (contact == null || backgroundImage == null) {
            return;
        }
        String tuid = contact.getBackground_personal();
        if (TextUtil.isBlank(tuid)) {
            return;
        }
        if (lastBackground.equals(tuid)) {
            return;
        }
        BackgroundUtil.showBackground(activity, tuid, backgroundImage);
        lastBackground = tuid;

        if (isSelfContact()) {
            backgroundImage
                    .setOnClickListener(new BackgroundClickListener(this));
        }
    }

    /**
     * Returns true and shows the trace row only when the contact has a chat room name. The room
     * type chooses both the label and the icon.
     */
    private boolean showChatRoom() {
        boolean ret = false;
        if (contact != null
                && !TextUtil.isBlank(contact.getChatRoomName())) {
            ret = true;
            traceView.setVisibility(View.VISIBLE);
            String linkstr = contact.getChatRoomName();
            linkstr = CommonHelper.joinUrl("聊天室", linkstr);
            traceContentText.setText(CommonHelper
                    .getTypeText(contact.getRoomType()));
            chatHereText.setText(linkstr);

            Drawable drawable = activity.getResources().getDrawable(
                    CommonHelper.getChatIcon(contact.getRoomType()));
            // setCompoundDrawables draws nothing unless bounds are set, so the icon's minimum size
            // is used as its bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            traceContentText.setCompoundDrawables(null, null, drawable, null);
            traceView.setOnClickListener(new ContactCardClickListener(this));
        } else {
            traceView.setVisibility(View.GONE);
        }
        return ret;
    }

    /**
     * ProfileUpdateReceiver listens for profile, logo, signature, remark, delete, shout, flower
     * and album broadcasts. The mood receiver is added only for the current user, and
     * unregisterReceivers checks the same condition.
     */
    final void registerReceivers() {
        actionReceiver = new ProfileUpdateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valleren.lxoffice.office.event.updatepraise");
        filter.addAction("com.valleren.action.update.contact.profile");
        filter.addAction("com.valleren.action.update.my.profile");
        filter.addAction("com.valleren.contact.user.logo.change");
        filter.addAction("com.valleren.contact.user.signature.change");
        filter.addAction("com.valleren.help.action.update.remark");
        filter.addAction("com.valleren.action.delete.contact");
        filter.addAction("com.valleren.action.finish.main.act");
        filter.addAction("com.valleren.contact.personal.update");
        filter.addAction("com.valleren.action.finish.main.act");
        filter.addAction("com.valleren.delete.shout.success");
        filter.addAction("com.valleren.flower_exchange_success");
        filter.addAction("com.valleren.help.photoswall.update.album.list");
        filter.addAction("com.valleren.lx.help.action.clear.visitor.success");
        MessageConfig.registerReceiver(activity, actionReceiver, filter);
        if (isSelfContact()) {
            registerMoodReceiver();
        }
    }

    /**
     * The null check on moodReceiver covers the case where registerMoodReceiver never ran.
     */
    private void unregisterReceivers() {
        MessageConfig.unregisterReceiver(activity, actionReceiver);
        if (isSelfContact() && moodReceiver != null) {
            activity.unregisterReceiver(moodReceiver);
        }
    }

    /**
     * The action name ends with popupTag so only broadcasts from this page's MoodPopupWindow reach
     * MoodSelectReceiver.
     */
    public void registerMoodReceiver() {
        IntentFilter filter = new IntentFilter("com.valleren.la.help.mood.MoodPopupWindow.broadcast" + popupTag);
        moodReceiver = new MoodSelectReceiver(this);
        activity.registerReceiver(moodReceiver, filter);
    }

    /**
     * The first resume skips the network reload because shouldRefresh is still true. Later resumes
     * reload with getFromList true. Every resume sends refreshWhat and calls loadBackground, which
     * does nothing if the background id is unchanged.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!shouldRefresh) {
            loadContactDetail(true);
        }
        handler.sendEmptyMessage(refreshWhat);

        loadBackground();
    }

    @Override
    protected void onPause() {
        super.onPause();
        shouldRefresh = false;
    }

    /**
     * Does nothing while contact is null. The shared header steps run first, then loadNearFeed,
     * then one branch for the current user and a tree for everyone else keyed on officeId and the
     * contact's flags.
     */
    final void refreshView() {
        if (contact != null) {
            setupTopBar();
            scrollView.setOnRefreshListener(new ContactRefreshListener(this));
            updateInfoVisibility();
            updateOnlineStatus(true);
            loadBackground();
            setBasicInfo(true);
            setupMeetGift();
            logoView.bindContactWithClick(officeId, contact.getcAccountId(), contact.getcLogo(), true, true);
            if (TextUtil.isNotBlank(contact.getcLogo())) {
                // The large-thumb URL string is split on commas so each part becomes one image for
                // LogoPickListener.
                String[] urls = CommonHelper.getLargeThumbUrl(contact.getcLogo()).split(",");
                logoView.setmClickListener(new LogoPickListener(this, urls));
            }
            loadNearFeed();
            if (isSelfContact()) {
                settingText.setVisibility(View.GONE);
                channelText.setText("我的情景");
                basicInfoTitle.setVisibility(View.GONE);
                headFocusContainer.setVisibility(View.GONE);
                basicInfoContainer.setVisibility(View.GONE);
                contactDetailView.setVisibility(View.VISIBLE);
                setupGiftSection();
                initHeadDialog();
                initMoodPopup();

                loadPhotoWall();
                setNickname("");
                // The phone shown prefers cCurPhone and falls back to mCurPhone when it is blank.
                String primaryPhone = contact.getcCurPhone();
                if (TextUtil.isBlank(primaryPhone)) {
                    primaryPhone = contact.getmCurPhone();
                }
                setPhone(primaryPhone);
                setSignature(contact
                        .getCurStatus());
                setDetails("");
                setMessageButton("", null);
                setSmsButton("", null);
            } else {
                showVisitorSection(true, visitors);
                // When a chat room is shown its own divider is hidden. Otherwise the feed divider
                // is hidden.
                if (showChatRoom()) {
                    traceDivider.setVisibility(View.GONE);
                } else {
                    feedDivider.setVisibility(View.GONE);
                }
                int friendFlag = contact.getContactFlag();
                int nearbyFlag = contact.getNearContactFlag();
                if (isSpecialOffice()) {
                    loadPhotoWall();
                    setPhone("");
                    // nearContactFlag 1 gives a "发消息" button wired to ContactChatClickListener.
                    // Any other value gives "打招呼" wired to FlowerClickListener.
                    if (nearbyFlag == 1) {
                        fillNearInfo();
                        setNickname(contact.getcName());
                        setSignature(contact.getCurStatus());
                        setDetails("");
                        setMessageButton("发消息", new ContactChatClickListener(this));
                        setSmsButton("", null);
                    } else {
                        fillNearInfo();
                        setNickname(contact.getcName());
                        setSignature(contact.getCurStatus());
                        setDetails("");
                        setMessageButton("打招呼", new FlowerClickListener(this));
                        setSmsButton("", null);
                    }
                } else if (isUnspecifiedOffice()) {
                    fillBasicInfo();
                    String primaryPhone = contact.getcCurPhone();
                    if (TextUtil.isBlank(primaryPhone)) {
                        primaryPhone = contact.getmCurPhone();
                    }
                    setPhone(primaryPhone);
                    // friendFlag 0 with type 0 is a stranger outside the app. The page hides the
                    // nickname, status, signature and message bar, and shows two buttons, one with
                    // the stranger contact and one with the mobile number.
                    if (friendFlag == 0) {
                        showPhotos(null, false);
                        if (contact.getType() == 0) {
                            topBar.getButtonLayout(4).setVisibility(View.GONE);
                            String mobile = contact.getmCurPhone();
                            Contact targetStranger = contact;
                            setNickname(null);
                            onlineStatusImage.setVisibility(View.GONE);
                            signatureView.setVisibility(View.GONE);
                            setDetails(noAccessTip);
                            basicInfoTitle.setVisibility(View.GONE);
                            basicInfoContainer.setVisibility(View.GONE);
                            msgView.setVisibility(View.GONE);
                            doubleButtons.setVisibility(View.VISIBLE);
                            leftButton.setText("联系网帮您转发");
                            topBar.setmListener(new FinishTopBarListener(this));
                            leftButton.setOnClickListener(new SendMessageClickListener(this, targetStranger));
                            rightButton.setText("通过短信发送");
                            rightButton.setOnClickListener(new NotOnAppSmsClick(this, mobile));
                        } else {
                            setNickname(contact.getRealcName());
                            setPhone("");
                            setSignature("");
                            setDetails(bothJoinedTip);
                            basicInfoTitle.setVisibility(View.GONE);
                            basicInfoContainer.setVisibility(View.GONE);
                            setMessageButton("添加到联系人", new ContactEditClickListener(this));
                            setSmsButton("", null);
                        }
                    } else if (friendFlag == 1 || friendFlag == 2) {
                        loadPhotoWall();
                        setNickname(contact.getRealcName());
                        primaryPhone = contact.getcCurPhone();
                        setPhone(TextUtil.isBlank(primaryPhone) ? contact.getmCurPhone() : primaryPhone);
                        fillContactInfo();
                        setSignature(contact.getCurStatus());
                        setDetails(friendTip);
                        setMessageButton("发消息", new ContactCallClickListener(this));
                        setSmsButton("", null);
                    } else if (friendFlag == 3) {
                        showPhotos(null, false);
                        setNickname(contact.getRealcName());
                        setPhone(contact.getcPrimaryPhone());
                        setSignature(contact.getCurStatus());
                        setDetails(bothJoinedTip);
                        setPhone("" + contact.getmPrimaryPhone());
                        setMessageButton("添加到联系人", new ContactRemarkClickListener(this));
                        setSmsButton("", null);
                    } else if (friendFlag == 4) {
                        photoArrow.setVisibility(View.GONE);
                        channelText.setVisibility(View.GONE);
                        appGallery.setVisibility(View.GONE);
                        showPhotos(null, false);
                        setNickname(contact.getRealcName());
                        // Flag 4 puts the contact's address into the phone row.
                        setPhone("" + contact.getAddress());
                        setSignature("");
                        setDetails(bothJoinedTip);
                        setMessageButton("添加到联系人", new ContactNoteClickListener(this));
                        setSmsButton("", null);
                    } else {
                        LogUtil.showToast(activity, "无效的联系人");
                        finish();
                    }

                } else {
                    LogUtil.showToast(activity, "无效的联系人");
                    finish();
                }
            }
        }
    }

    /**
     * The title is the contact's name. The current user gets the settings icon, and others get the
     * menu icon only when hasMoreOptions agrees. Otherwise the bar's default background stays.
     */
    private void setupTopBar() {
        if (topBar != null) {
            String contactName = contact.getcName();
            topBar.setupBar(contactName, true, true, true);
            if (isSelfContact()) {
                topBar.setButtonBackgrounds(0, 0, R.drawable.personal_settings);
            } else if (hasMoreOptions()) {
                topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
            }
            topBar.setmListener(new ContactDialogListener(this));
        }
    }

    /**
     * toIndex gives an index into MOOD_ICONS_2. 125 is a separate value that shows the
     * stealth icon, and anything else gets the default icon. Outside both office modes the status
     * icon is made invisible instead.
     */
    private void updateOnlineStatus(boolean refresh) {
        if (isUnspecifiedOffice() && onlineStatusImage != null) {
            int onlineState = contact.getOnlineState();
            int stateIndex = onlineStateMapper.toIndex(onlineState);
            if (stateIndex >= 0 && stateIndex < MoodHelper.MOOD_ICONS_2.length) {
                onlineStatusImage.setImageResource(MoodHelper.MOOD_ICONS_2[stateIndex]);
            } else if (stateIndex == 125) {
                onlineStatusImage.setImageResource(R.drawable.icon_stealth);
            } else {
                onlineStatusImage.setImageResource(MoodHelper.ICON_OFFLINE);
            }
        } else if (isSpecialOffice()) {
            int onlineState = contact.getOnlineState();
            int stateIndex = onlineStateMapper.toIndex(onlineState);
            if (stateIndex >= 0 && stateIndex < MoodHelper.MOOD_ICONS_2.length) {
                onlineStatusImage.setImageResource(MoodHelper.MOOD_ICONS_2[stateIndex]);
            } else if (stateIndex == 125) {
                onlineStatusImage.setImageResource(R.drawable.icon_stealth);
            } else {
                onlineStatusImage.setImageResource(MoodHelper.ICON_OFFLINE);
            }
        } else {
            onlineStatusImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The popup grid pairs MOOD_NAMES and MOOD_ICONS_2 by index under the keys mood_image and
     * mood_title. If the arrays differ in length, a toast is shown and the popup is still built
     * with an empty grid.
     */
    private void initMoodPopup() {
        ArrayList<HashMap<String, Object>> moodGrid = new ArrayList<HashMap<String, Object>>();
        if (MoodHelper.MOOD_NAMES.length == MoodHelper.MOOD_ICONS_2.length) {
            for (int i = 0; i < MoodHelper.MOOD_NAMES.length; i++) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("mood_image", MoodHelper.MOOD_ICONS_2[i]);
                item.put("mood_title", MoodHelper.MOOD_NAMES[i]);
                moodGrid.add(item);
            }
        } else {
            Toast.makeText(activity, "数据非法", Toast.LENGTH_LONG).show();
        }
        moodPopup = new MoodPopupWindow(activity, moodGrid, popupTag);
        onlineStatusImage.setOnClickListener(new OnlineStateClickListener(this));
    }

    /**
     * Two entries in order: view head image, then edit head image. MenuItemListener receives the
     * chosen position.
     */
    private void initHeadDialog() {
        String[] itms = new String[]{activity.getResources().getString(R.string.common_msg_see_head_image),
                activity.getResources().getString(R.string.common_msg_edit_head_image)};
        headDialog = new BottomMenuDialog(activity, itms,
                new MenuItemListener(this));
    }

    final void showHeadDialog() {
        headDialog.show();
    }

    /**
     * Each flag is true when the contact has no mask at all, or when the mask flag is above 0 and
     * the value is valid. Direct office -1 ignores the flags and shows a row whenever its value is
     * valid. Nearby office -3 also needs the flag.
     */
    private void updateInfoVisibility() {
        if (contact == null) {
            return;
        }

        boolean addressVisible = (contact.getContactMask() != null && contact.getContactMask().getAddressFlag() > 0 && TextUtil.isTextValue(contact.getAddress())) || contact.getContactMask() == null;
        boolean constellationVisible = (contact.getContactMask() != null && contact.getContactMask().getConstellationFlag() > 0 && TextUtil.isValidMonth(contact.getConstellation())) || contact.getContactMask() == null;
        boolean ageVisible = (contact.getContactMask() != null && contact.getContactMask().getAgeFlag() > 0 && TextUtil.isPositive(contact.getAge())) || contact.getContactMask() == null;
        if ((isSpecialOffice() && addressVisible) || isUnspecifiedOffice()) {
            if (TextUtil.isTextValue(contact.getAddress())) {
                locationText.setText(contact.getAddress());
                locationRow.setVisibility(View.VISIBLE);
            } else {
                locationRow.setVisibility(View.GONE);
            }
        } else {
            locationRow.setVisibility(View.GONE);
        }
        if ((isSpecialOffice() && ageVisible) || isUnspecifiedOffice()) {
            if (TextUtil.isPositive(contact.getAge())) {
                ageText.setText(contact.getAge() + "岁");
                genderRow.setVisibility(View.VISIBLE);
                if (contact.getGender() == 2) {
                    Drawable draw = getResources().getDrawable(
                            R.drawable.icon_public_gender_girl);
                    draw.setBounds(0, 0, draw.getMinimumWidth(),
                            draw.getMinimumHeight());
                    genderImage
                            .setImageResource(R.drawable.personal_gender_female);
                    nameText.setCompoundDrawables(null, null, draw, null);
                } else {
                    Drawable draw = getResources().getDrawable(
                            R.drawable.icon_public_gender_boy);
                    draw.setBounds(0, 0, draw.getMinimumWidth(),
                            draw.getMinimumHeight());
                    genderImage
                            .setImageResource(R.drawable.personal_gender_male);
                    nameText.setCompoundDrawables(null, null, draw, null);
                }
            } else {
                genderRow.setVisibility(View.GONE);
            }
        } else {
            genderRow.setVisibility(View.GONE);
        }

        if ((isSpecialOffice() && constellationVisible) || isUnspecifiedOffice()) {
            if (TextUtil.isValidMonth(contact.getConstellation())) {
                // Constellation is 1-based. For example, 3 picks the preset name at index 2 and
                // zodiacIcons[2], the gemini icon.
                zodiacText.setText(CommonHelper.getPresetName(contact.getConstellation() - 1));
                zodiacImage
                        .setImageResource(zodiacIcons[contact.getConstellation() - 1]);
                zodiacRow.setVisibility(View.VISIBLE);
            } else {
                zodiacRow.setVisibility(View.GONE);
            }
        } else {
            zodiacRow.setVisibility(View.GONE);
        }

        //设置分割线
        if (addressVisible && ageVisible) {
            locationDivider.setVisibility(View.VISIBLE);
        }
        if (ageVisible && constellationVisible) {
            ageDivider.setVisibility(View.VISIBLE);
        }
        //互斥
        if (addressVisible && !ageVisible && !constellationVisible
                || !addressVisible && ageVisible && !constellationVisible
                || !addressVisible && !ageVisible && constellationVisible) {
            locationDivider.setVisibility(View.GONE);
            ageDivider.setVisibility(View.GONE);
        } else if (addressVisible && constellationVisible && !ageVisible
                || !addressVisible && constellationVisible && ageVisible
                || addressVisible && !ageVisible && constellationVisible) {
            locationDivider.setVisibility(View.GONE);
            ageDivider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog's positions are handed to handleMenuAction through MenuActionListener, so
     * getMenuItems must keep its index layout.
     */
    final void showMoreMenu() {
        BottomMenuDialog dialog = new BottomMenuDialog(activity, getMenuItems(), new MenuActionListener(this));
        dialog.show();
    }

    /**
     * Shows a loading dialog and asks ImMessageHelper to blacklist accountId.
     * BlacklistResultListener gets the result.
     */
    final void addToBlacklist() {
        loadingDialog = new LoadingDialog(activity, "请稍候...");
        loadingDialog.show();
        ImMessageHelper.requestAddBlackUser(activity, "" + accountId, new BlacklistResultListener(this));
    }

    /**
     * getReportItems returns null for the current user, and that null is passed to the dialog as
     * is.
     */
    private void showReportMenu() {
        BottomMenuDialog dlg = new BottomMenuDialog(activity, getReportItems(), new ShareMenuListener(this));
        dlg.show();
    }

    private void confirmDeleteContact() {
        LXDialog dialog = new LXDialog(activity, "提示", "是否删除联系人？");
        dialog.setButtonListener(new ConfirmDeleteListener(this));
        dialog.show();
    }

    /**
     * A blank label hides both the send button and the msg_view bar. A null listener keeps
     * whatever click listener the button already had.
     */
    private void setMessageButton(String label, View.OnClickListener listener) {
        if (TextUtil.isNotBlank(label)) {
            String buttonText = label;
            sendView.setVisibility(View.VISIBLE);
            findViewById(R.id.msg_view).setVisibility(View.VISIBLE);
            TextView sendText = (TextView) sendView
                    .findViewById(R.id.send_message_text);
            sendText.setText(buttonText);
            if (listener != null) {
                sendView.setOnClickListener(listener);
            }
        } else {
            sendView.setVisibility(View.GONE);
            findViewById(R.id.msg_view).setVisibility(View.GONE);
        }
    }

    /**
     * Like setMessageButton, but for the SMS button only. A blank label hides it, and a null
     * listener keeps the old one.
     */
    private void setSmsButton(String label, View.OnClickListener listener) {
        if (TextUtil.isNotBlank(label)) {
            String buttonText = label;
            smsButton.setText(buttonText);
            smsButton.setVisibility(View.VISIBLE);
            if (listener != null) {
                smsButton.setOnClickListener(listener);
            }
        } else {
            smsButton.setVisibility(View.GONE);
        }

    }

    /**
     * An empty or null list hides only the channel title, and the scroll view and gallery keep
     * their state. Otherwise the gallery is rebuilt, one inflated item per app. Each item gets its
     * index for AppItemClickListener, and an item that throws is skipped.
     */
    void showAppList(ArrayList<LXApp> appList) {
        if (appList == null || appList.size() <= 0) {
            channelText.setVisibility(View.GONE);
            return;
        }

        appScrollView.setVisibility(View.VISIBLE);
        channelText.setVisibility(View.VISIBLE);
        appGallery.setVisibility(View.VISIBLE);
        appGallery.removeAllViews();

        for (int i = 0; i < appList.size(); i++) {

            try {

                inflater = LayoutInflater.from(this);
                View mcontent = inflater.inflate(
                        R.layout.details_contact_appinfol_item, appGallery,
                        false);

                ImageView logo = (ImageView) mcontent
                        .findViewById(R.id.iv_app_channel4);
                CommonHelper
                        .displayImage(logo, appList.get(i).getIcon_p());

                TextView nameText = (TextView) mcontent
                        .findViewById(R.id.tv_app_title);
                nameText.setTextColor(getResources().getColor(R.color.blackzi));

                nameText.setText(appList.get(i).getTitle());

                appGallery.addView(mcontent);

                mcontent.setOnClickListener(new AppItemClickListener(this,
                        appList, i));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Hides the row for a blank value and for the literal text "null", which results such as "" +
     * null produce.
     */
    private void setPhone(String phone) {
        if (TextUtil.isNotBlank(phone)) {
            if (!phone.equals("null")) {

                phoneView.setVisibility(View.VISIBLE);
                phoneText.setText("" + phone);
            } else {
                phoneView.setVisibility(View.GONE);
            }
        } else {
            phoneView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the row and returns false when accountId is 0 or below or gPrivate is false. Otherwise
     * it sets the "ID:" text from CommonHelper.toRoomCode and returns true. Only the current user
     * in office -1 gets the QR icon, the visible content and the arrow. Other cases hide the
     * content text and leave the row's visibility as it was.
     */
    private boolean setBasicInfo(boolean gPrivate) {
        boolean showOrg = false;
        if (accountId <= 0 || !gPrivate) {

            contactDetailView.setVisibility(View.GONE);
        } else {

            basicTitleText.setText("基本资料");
            basicContentText.setText("ID:"
                    + CommonHelper.toRoomCode(accountId));
            editImage.setVisibility(View.VISIBLE);
            contactDetailView
                    .setOnClickListener(new ShareClickListener(this));

            if (isSelfContact() && isUnspecifiedOffice()) {
                qrImage.setVisibility(View.VISIBLE);
                qrImage.setOnClickListener(new QrCardClickListener(this));
                contactDetailView.setVisibility(View.VISIBLE);
                basicArrow.setVisibility(View.VISIBLE);
            } else {
                qrImage.setVisibility(View.GONE);
                basicContentText.setVisibility(View.GONE);
            }
            showOrg = true;

        }
        return showOrg;
    }

    /**
     * For the current user a blank signature shows a prompt, and the row opens
     * SignatureClickListener with the current text. For others the arrow is hidden and the row is
     * hidden when the signature is blank.
     */
    private void setSignature(String signature) {

        signatureTitleText.setText("个性签名");

        if (isSelfContact()) {

            if (TextUtil.isBlank(signature)) {
                signatureText.setText("点击发布个性签名");
            } else {

                signatureText.setText(signature);
            }

            signatureView
                    .setOnClickListener(new SignatureClickListener(this, signature));
        } else {

            signatureArrow.setVisibility(View.GONE);
            if (TextUtil.isNotBlank(signature)) {

                signatureText.setText(signature);
            } else {

                signatureView.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Fetches the person for accountId in officeId. ContactDetailLoadListener receives the result
     * together with getFromList.
     */
    private void loadContactDetail(boolean getFromList) {
        ContactHelper.fetchMobilePerson(this, accountId, officeId, new ContactDetailLoadListener(this, getFromList));
    }

    /**
     * gPrivate false hides the section. A non-empty list fills up to three slots, so a list of two
     * shows slots 0 and 1 and hides slot 2. A null list shows the add-photo placeholder for
     * anyone, while an empty list does so only for the current user and hides the section
     * otherwise.
     */
    void showPhotos(ArrayList<Photo> photoList, boolean gPrivate) {

        if (!gPrivate) {
            photoView.setVisibility(View.GONE);
        } else if (photoList != null && !photoList.isEmpty()) {
            photoView.setVisibility(View.VISIBLE);
            photoTitleText.setText("最近照片");
            photoView.setOnClickListener(new ContactShareClickListener(this));
            int maxSize = photoImages.size() > maxPhotoCount ? maxPhotoCount : photoImages.size();
            for (int i = 0; i < maxSize; i++) {
                if (i < photoList.size()) {
                    CommonHelper.displayImage(photoImages.get(i), photoList.get(i).getThumbPath());
                    photoImages.get(i).setVisibility(View.VISIBLE);
                } else {
                    photoImages.get(i).setVisibility(View.GONE);
                }
            }
        } else if (photoList == null || (photoList.isEmpty() && isSelfContact())) {
            photoView.setVisibility(View.VISIBLE);
            photoTitleText.setText("最近照片");
            photoImages.get(0).setImageResource(R.drawable.btn_photos_wall_add);
            photoImages.get(0).setVisibility(View.VISIBLE);

            photoImages.get(1).setVisibility(View.GONE);
            photoImages.get(2).setVisibility(View.GONE);
            photoView.setOnClickListener(new ContactInviteClickListener(this));
        } else {
            photoView.setVisibility(View.GONE);
        }

    }

    /**
     * A blank nickname hides the whole row. Otherwise the row is shown with its arrow hidden.
     */
    private void setNickname(String nickname) {
        if (TextUtil.isBlank(nickname)) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setVisibility(View.VISIBLE);
            nicknameTitleText.setText("昵        称");
            nicknameText.setText(nickname);
            nicknameArrow.setVisibility(View.GONE);
        }

    }

    /**
     * Negative totals leave the text as it was. A total of 12 shows "(共12张)".
     */
    void setPhotoCount(long totalCount) {
        if (totalCount >= 0) {
            photoCountText.setText("(共" + totalCount
                    + "张)");
        }
    }

    /**
     * Returns true whenever gPrivate is true, even when the list is empty and the section ends up
     * hidden. The click listener is set before the emptiness check, so it holds the list given
     * here.
     */
    boolean showVisitorSection(boolean gPrivate, ArrayList<SeeHistory> histList) {
        boolean ret = false;
        if (!gPrivate) {
            visitorView.setVisibility(View.GONE);
        } else {

            if (isSelfContact()) {
                visitorTitleText.setText("我的访客");
            } else {

                visitorTitleText.setText("Ta的访客");
            }
            visitorView.setOnClickListener(new VisitorListClickListener(this, histList));
            if (histList != null && !histList.isEmpty()) {
                visitorView.setVisibility(View.VISIBLE);

                visitorArrow.setVisibility(View.VISIBLE);
                showVisitors(histList);
            } else {

                visitorView.setVisibility(View.GONE);
            }
            ret = true;
        }
        return ret;
    }

    /**
     * Before layout the container width is 0 and each avatar is 45dp. After layout it is a fifth
     * of the width, so 500px gives 100px squares. At most five entries are read, and null ones are
     * skipped, which can leave fewer than five avatars.
     */
    private void showVisitors(ArrayList<SeeHistory> histList) {
        int itemWidth = visitorContainer.getWidth();
        if (itemWidth == 0) {
            itemWidth = DensityUtil.dpToPx(activity, 45);
        } else {
            itemWidth = itemWidth / 5;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, itemWidth);
        visitorContainer.removeAllViews();
        int count = histList.size() > 5 ? 5 : histList.size();
        for (int i = 0; i < count; i++) {

            if (histList.get(i) == null)
                continue;
            LXContactLogo logoView = new LXContactLogo(activity);
            logoView.setLayoutParams(params);
            logoView.bindContactWithClick(officeId, histList.get(i).getShowAccountId(), histList.get(i).getLogo(), false, false);
            visitorContainer.addView(logoView, params);
        }
    }

    /**
     * The email row shows "未填写" only when getEmails is null or empty. Otherwise the first entry of
     * getcEmails has its commas removed, and if that leaves it blank the previous text stays.
     */
    private void fillContactInfo() {
        contactContainer.setVisibility(View.VISIBLE);
        contactTitleText.setVisibility(View.VISIBLE);
        if (TextUtil.isNotBlank(contact.getcPrimaryPhone())) {
            phoneEditText.setText("" + contact.getcPrimaryPhone());
        } else {
            phoneEditText.setText("未填写");
        }
        if (contact.getEmails() != null && contact.getEmails().length() > 0) {
            String newEmail = contact.getcEmails().get(0);
            newEmail = newEmail.replace(",", "");
            if (TextUtil.isNotBlank(newEmail)) {
                emailEditText.setText(newEmail);
            }
        } else {
            emailEditText.setText("未填写");
        }
    }

    /**
     * Hometown and occupation show their value only when the mask flag is 1 and the value is not
     * blank. A missing mask, flag 0, any other flag value or a blank value all show "未填写".
     */
    private void fillNearInfo() {
        nearInfoContainer.setVisibility(View.VISIBLE);
        basicInfoTitle.setVisibility(View.VISIBLE);
        if (contact.getContactMask() != null && (contact.getContactMask().getHometownFlag() == 0 || contact.getContactMask().getHometownFlag() == 1)) {
            if (contact.getContactMask().getHometownFlag() == 0) {
                nearHometownText.setText("未填写");
            } else if (contact.getContactMask().getHometownFlag() == 1 && TextUtil.isNotBlank(contact.getHometown())) {
                nearHometownText.setText(contact.getHometown());
            } else {
                nearHometownText.setText("未填写");
            }
        } else {
            nearHometownText.setText("未填写");
        }
        if (contact.getContactMask() != null && (contact.getContactMask().getOccupationFlag() == 0 || contact.getContactMask().getOccupationFlag() == 1)) {
            LogUtil.logDebug("tag", "contact.getContactMask() != null");
            if (contact.getContactMask().getOccupationFlag() == 0) {
                jobText.setText("未填写");
            } else if (contact.getContactMask().getOccupationFlag() == 1 && TextUtil.isNotBlank(contact.getOccupation())) {
                jobText.setText(contact.getOccupation());
            } else {
                jobText.setText("未填写");
            }
        } else {
            jobText.setText("未填写");

        }
    }

    /**
     * Hometown flag 0 in the mask hides the hometown. A contact without a mask shows any hometown
     * it has. School and company ignore the mask.
     */
    private void fillBasicInfo() {
        basicInfoTitle.setVisibility(View.VISIBLE);
        basicInfoContainer.setVisibility(View.VISIBLE);
        accountText.setText(CommonHelper.toRoomCode(accountId));
        if (contact.getContactMask() != null && contact.getContactMask().getHometownFlag() == 0) {
            hometownText.setText("未填写");
        } else if (TextUtil.isNotBlank(contact.getHometown())) {
            hometownText.setText(contact.getHometown());
        } else {
            hometownText.setText("未填写");
        }
        if (TextUtil.isNotBlank(contact.getUniversity())) {
            schoolText.setText(contact.getUniversity());
        } else {
            schoolText.setText("未填写");
        }
        if (TextUtil.isNotBlank(contact.getCompany())) {
            companyText.setText(contact.getCompany());
        } else {
            companyText.setText("未填写");
        }
    }

    /**
     * A blank text hides the tip line. Any other text shows it.
     */
    private void setDetails(String details) {
        if (TextUtil.isBlank(details)) {
            detailsText.setVisibility(View.GONE);
        } else {
            detailsText.setVisibility(View.VISIBLE);
            detailsText.setText(details);
        }
    }

    /**
     * officeId -1 selects the direct-contact branches throughout this class.
     */
    final boolean isUnspecifiedOffice() {
        return officeId == -1L;
    }

    /**
     * False while contact is null, so early calls before initData resolves a contact treat the
     * page as someone else's.
     */
    final boolean isSelfContact() {
        return contact != null && contact.getcAccountId() == myAccountId;
    }

    /**
     * officeId -3 selects the nearby branches throughout this class.
     */
    public boolean isSpecialOffice() {
        return officeId == -3L;
    }

    /**
     * Cancelled results are dropped entirely, and even super is not called for them. Every other
     * result first goes to imageSelector2 when one exists, with an empty Intent standing in for
     * null data so the isNeedCrop extra can be added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED) {
            if (imageSelector2 != null) {
                if (data == null) {
                    data = new Intent();
                }
                data.putExtra("isNeedCrop", needCrop);
                imageSelector2.onActivityResult(requestCode, resultCode, data);
            }

            // Code 18 in the nearby office writes the returned signature into the mask's des key
            // without checking for RESULT_OK. Code 20001 in the direct office needs RESULT_OK and
            // updates the des profile field. Code 1001 finishes the page and code 101 reloads the
            // contact.
            if (requestCode == 18 && isSpecialOffice()) {
                if (data != null) {
                    String signature = data.getStringExtra("return_value");
                    ContactMask mask = contact.getContactMask();
                    if (mask == null) {
                        mask = new ContactMask();
                    }
                    try {
                        JSONObject json = mask.toJson();
                        json.put("des", signature);
                        MaskRequestHelper.setMask(activity, accountId, json.toString(), new ContactUpdateCallback(this, signature));
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtil.showToast(activity, "修改个人签名失败");
                    }

                }
            } else if (resultCode == RESULT_OK && requestCode == 20001
                    && isUnspecifiedOffice()) {
                if (data != null) {
                    String signature = data.getStringExtra("return_value");
                    ContactHelper.updateProfileField(activity, myAccountId, "des", signature, new ContactUpdateListener(this, signature));
                }
            } else if (requestCode == 1001) {
                finish();
            } else if (requestCode == 101) {
                loadContactDetail(true);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }

        }

    }

    /**
     * Menu positions map to handleMenuAction indexes 0 to 3: delete, block, permissions, report.
     * Empty strings keep positions aligned for missing entries. In the nearby menu without more
     * options, "屏蔽消息" keeps index 1 after an empty entry.
     */
    public String[] getMenuItems() {
        String[] items = null;
        if (!isSpecialOffice()) {
            items = new String[]{"删除联系人", "", "权限设置", "举报"};
        } else {
            if (hasMoreOptions()) {
                items = new String[]{"删除联系人", "屏蔽消息", "", "举报"};
            } else {
                items = new String[]{"", "屏蔽消息"};
            }
        }
        return items;
    }

    /**
     * The current user cannot report themselves, so this returns null. Others get five fixed
     * report reasons.
     */
    public String[] getReportItems() {
        String[] items = null;
        if (isSelfContact()) {
            items = null;
        } else {
            items = new String[]{"骚扰、辱骂", "政治、色情等非法内容",
                    "诈骗钱财、虚假中奖信息", "个人信息（用户名、头像、资料等）", "其他"};

        }
        return items;
    }

    /**
     * activity and context are set before initViews because initViews already uses activity for
     * the dp conversion. Views are bound before initData starts requests and messages that update
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.details_contact_layout_act);
        activity = this;
        context = this;
        initViews();
        initData();

    }

    /**
     * loadingDialog is dropped without being dismissed. Receivers are unregistered before
     * super.onDestroy, and any guide popup is released afterwards.
     */
    @Override
    protected void onDestroy() {
        loadingDialog = null;
        unregisterReceivers();
        super.onDestroy();

        if (popup != null) {
            popup.release();
            popup = null;
        }
    }

    /**
     * A showing guide popup is closed first. Only a second back press leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (popup != null && popup.isShowing()) {
            popup.release();
            popup = null;
        } else {
            super.onBackPressed();
        }
    }

}
