/*
 * Binds one feed post (a TrendMsg) into a list row and handles taps on that row. initViews must
 * run once per inflated row to look up and wire the child views. bindTrend is then called for each
 * post shown; it stores the post in currentTrend, which every click handler reads. bindTrend fills
 * the sender, address, time, send status, level badge, text, a photo grid of up to six cells,
 * audio, counters and gift-sender avatars, and records the photo count that onClick uses to map
 * grid cells back to list indexes. Photos of posts that are not visible are drawn blurred under a
 * lock icon, and tapping them leads to an unlock dialog or a controller request instead of the
 * image preview.
 */
package com.valleren.lx.queen.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.api.ApiEndpoint;
import com.valleren.lx.queen.api.RequestHelper;
import com.valleren.lx.queen.cache.LevelInfoCache;
import com.valleren.lx.queen.model.LevelInfo;
import com.valleren.lx.queen.model.TrendMsg;
import com.valleren.lx.queen.ui.GiftHistoryActivity;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.queen.ui.TrendDetailActivity;
import com.valleren.lx.queen.ui.presenter.TrendMsgController;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.core.DeviceInfo;
import com.valleren.lx.servant.common.core.GeoUtil;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.storage.ProcessorRegistry;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;
import com.valleren.lx.servant.model.file.UploadFile;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The context given to initViews must be an Activity: bindTrend casts it to measure the display,
 * and the navigation code casts it to start activities for a result.
 */
public class TrendItemHolder   implements View.OnClickListener,View.OnLongClickListener,CompoundButton.OnCheckedChangeListener{
 private final  int kindText = 3;
 private final  int kindImage = 1;
 private final  int kindAudio = 2;
 private final  int kindVideo = 3;
 private final  int kindLink = 4;
 private final  int kindVote = 5;
 private final  int kindMixed = 6;
 /**
  * Level values that bindLevelView styles one by one. They are final fields set from constants, so
  * they can serve as switch case labels there.
  */
 private final  int levelBasic = 1;
 private final  int levelSilver = 20;
 private final  int levelGold = 40;
 /**
  * Account the holder works under; it is passed to the level cache lookup, to every thumbnail and
  * audio URL, to the service lookup and to the unlock request.
  */
 int accountId;


 private View   itemView;
 private RoundedImageView avatarView;
 public TextView  filterAllButton;
 public TextView  filterButton;
 private TextView nameView;
 private TextView timeView;
 private View  sendingView;
 private View  sendFailView;
 private TextView levelView;
 private TextView contentText;
 private TextView addressText;
 private TextView vipView;
 private TopicTaskVoiceView audioView;
 // photo
 private View   photoGroup0;
 private FrameLayout photoFrame0;
 private LoadableImageView photo0;
 private ImageView      photoLock0;
 private FrameLayout photoFrame1;
 private LoadableImageView photo1;
 private ImageView      photoLock1;
 private FrameLayout photoFrame2;
 private LoadableImageView photo2;
 private ImageView      photoLock2;
 private View   photoGroup1;
 private FrameLayout photoFrame3;
 private LoadableImageView photo3;
 private ImageView      photoLock3;
 private FrameLayout photoFrame4;
 private LoadableImageView photo4;
 private ImageView      photoLock4;
 private FrameLayout photoFrame5;
 private LoadableImageView photo5;
 private ImageView      photoLock5;

 private View   btnGroup;
 private View   giftBtnGroup;
 private  TextView        giftButton;
 private View   praiseBtnGroup;
 private TextView        praiseButton;
 private View   commentBtnGroup;
 private TextView commentButton;


 // filter
 private RelativeLayout filterLayout;

 // gift avatar
 private View   giftAvatarDivider;
 private View   giftAvatarGroup;
 /**
  * Four avatar slots, filled in order by bindTrend, which loops over exactly four indexes.
  */
 private RoundedImageView[] giftAvatarViews;

 private TextView        giftAvatarDesc;
 /**
  * May be null; every call through it in this class checks for null first, so taps that need it do
  * nothing without it.
  */
 protected  TrendMsgController trendController;
 Context context;
 /**
  * The post last passed to bindTrend; it is null before the first bind or when bindTrend received
  * null, and the handlers that use it read whatever post the row shows now.
  */
 TrendMsg currentTrend;
 /**
  * Holds the most recent long-press menu; each long press that shows a menu replaces it.
  */
 BottomMenuDialog  popupMenu;
 /**
  * Number of photos in the current post, written by bindTrend through setPhotoCount and read by
  * onClick to remap photo cells 3 and 4.
  */
 private int photoCount;

 /**
  * Stores the count and returns it unchanged, so it can feed a switch directly.
  */
 public int setPhotoCount(int photoCount) {
  this.photoCount = photoCount;
  return this.photoCount;
 }



 /**
  * Expects the view to sit in a LinearLayout; otherwise the cast throws ClassCastException. The
  * width is forced to MATCH_PARENT and only the height comes from the caller, in pixels.
  */
 private void  setViewHeight(View view, int height)
 {
  LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
          view.getLayoutParams();
  LinearLayout.LayoutParams
         fl;
  fl= (LinearLayout.LayoutParams) view.getLayoutParams();
  layoutParams.width=LinearLayout.LayoutParams.MATCH_PARENT;
  layoutParams.height=height;
  view.setLayoutParams(layoutParams);
 }
 /**
  * Tags the avatar view with the row position under ServantIds.id_position; bindTrend also calls
  * this with a null user for placeholder rows.
  */
 private void  loadAvatar(ImageView avatarImageView, User user, int position)
 {
  ServantUtils.loadAvatar(avatarImageView, user);
  avatarImageView.setTag(ServantIds.id_position, position);

 }

 /**
  * Sets one photo cell to one of three states: sharp with a hidden lock, blurred with the flower
  * lock, or blurred with the plain lock. bindTrend passes first as true only for the cell holding
  * the first photo.
  */
 private void bindPhoto(TrendMsg trend,LoadableImageView picture,View pictureLock,String url,Boolean first){
  picture.setVisibility(View.VISIBLE);
  // A visible post unblurs every cell. A post that is not visible but has isFirstPhotoVisible
  // unblurs only the first cell. The lock is made INVISIBLE rather than GONE, so it keeps its
  // space in the frame.
  if(trend.isVisible()||(!trend.isVisible()&&trend.isFirstPhotoVisible()&&first)){
   picture.setBlur(false);
   pictureLock.setVisibility(View.INVISIBLE);
  }else if(trend.isInVisible()&&trend.getUnlockGoodsId()!=0){

   picture.setBlur(true);
   pictureLock.setVisibility(View.VISIBLE);
   pictureLock.setBackgroundResource(DrawableRes.queen_lock_flower);

  }else{

   picture.setBlur(true);
   pictureLock.setVisibility(View.VISIBLE);
   pictureLock.setBackgroundResource(DrawableRes.queen_lock);

  }
  // The URL is set in all three states, so locked photos still load, only blurred.
  picture.setUrl(url);

 }
 /**
  * Decides what a tap on photo index does: an unlock dialog, a share or unlock request through the
  * controller, or the full-screen preview. Nothing happens when the post, its content or its photo
  * list is null.
  */
 private void  onPhotoClick(int index)
 {
  if(currentTrend==null||currentTrend.getContentObj()==null||currentTrend.getContentObj().getPhotoList()==null)
   return;
  // A flower post that is not visible only shows the unlock confirmation; the branches below are
  // skipped.
  if(currentTrend.isFlowerTrend()&&currentTrend.isInVisible()){
   showDeblockingDialog(currentTrend);
  }
  else if(currentTrend.isInVisible()||(currentTrend.isFirstPhotoVisible()&&index>0))
  {
   if(trendController!=null)
    trendController.requestShareOrUnlock(currentTrend.getUid());
   return;
  }
  else
  {
   List<UploadFile> photoList = currentTrend.getContentObj().getPhotoList();
   if(photoList == null || photoList.isEmpty())
    return;
   ArrayList<String> photoUrls = new ArrayList<String>();
   // If only the first photo is visible, reaching this point means index is 0, so the preview gets
   // a single URL and starts at it. Otherwise every photo is listed and index selects the start.
   if (currentTrend.isFirstPhotoVisible()){
    // The preview uses 1280x1280 thumbnails, larger than the 500x500 and 350x350 ones used in the
    // grid.
    photoUrls.add(com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(0).getFilePath(),"1280x1280"));
   }else{
    for(UploadFile photo : photoList)
     photoUrls.add(com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photo.getFilePath(),"1280x1280"));
     }
   if(photoUrls.isEmpty())
    return;

   ServantUtils.openImagePreview(context, String.valueOf(accountId), photoUrls.toArray(new String[photoUrls.size()]), index);

  }
 }
 /**
  * Sets the badges next to the name from currentTrend: the flower unlock badge, the VIP badge or
  * the numeric level badge. bindTrend calls it only for posts whose status is neither -1 nor -2.
  * currentTrend must be non-null.
  */
 private void  bindLevelView()
 {
  // Level descriptions keyed by level value, read from the account's LevelInfoCache processor; the
  // map may be null or empty.
  HashMap<Integer,LevelInfo>  levelMap= ProcessorRegistry.getProcessor(accountId, LevelInfoCache.class).getItemMap();
  int type= currentTrend.getDynamicType();
  int levelValue=currentTrend.getVisitLevel();
  // The icon resource is resolved from type and level before the branch. The VIP and regular
  // branches use it; the flower branch draws its own flower icon.
  int levelId= AppHelper.getVisitLevelRes(accountId, type,levelValue);
  Drawable levelBitmap=context.getResources().getDrawable(levelId);
  if(currentTrend.isFlowerTrend()){
   // A visible flower post seen by someone other than its poster shows neither badge. The poster,
   // or anyone seeing it locked, gets the flower badge with the unlock goods count.
   if (currentTrend.isVisible()&&currentTrend.getUid()!=AppHelper.getCurrentAccountId()){
    vipView.setVisibility(View.GONE);
    levelView.setVisibility(View.GONE);
   }else{
    vipView.setVisibility(View.GONE);
    levelView.setVisibility(View.VISIBLE);
    Drawable flowerBitmap=context.getResources().getDrawable(DrawableRes.queen_deblocking_falower);
    // setCompoundDrawables draws with the drawable's own bounds, so they are set to the minimum
    // size first; without this the icon has no size and does not show.
    flowerBitmap.setBounds(0, 0, flowerBitmap.getMinimumWidth(), flowerBitmap.getMinimumHeight());
    levelView.setTextColor(context.getResources().getColor(ColorResources.deblocking_falower_color));
    // The unlock goods count is turned into a string by concatenating it with an empty string
    // before it fills the format argument.
    levelView.setText(context.getString(StringIds.queen_post_trend_deblocking_falower,currentTrend.getUnlockGoodsNum()+""));
    levelView.setCompoundDrawables(flowerBitmap, null, null, null);
   }


  }else if(currentTrend.isVipTrend()){
   levelView.setVisibility(View.GONE);
   vipView.setVisibility(View.VISIBLE);

   // The VIP description is stored under key 100 in the level map; when that entry is missing the
   // text is cleared but the VIP badge stays visible with its icon.
   if(levelMap!=null&&levelMap.size()>0&&levelMap.get(100)!=null){
    vipView.setText(levelMap.get(100).getLevelDesc());
   }else{
    vipView.setText("");
   }

   levelBitmap.setBounds(0, 0, levelBitmap.getMinimumWidth(), levelBitmap.getMinimumHeight());
   vipView.setCompoundDrawables(null, null, levelBitmap, null);
  }else{
   vipView.setVisibility(View.GONE);
   // The level badge is hidden for level 0, for a missing map and for any level without a map
   // entry.
   if(levelMap==null||levelValue==0||!levelMap.containsKey(levelValue)||levelMap.get(levelValue)==null){
    levelView.setVisibility(View.GONE);
   }else{
    String levelDesc=levelMap.get(levelValue).getLevelDesc();
    levelView.setText(levelDesc);
    // Only levels 1, 20 and 40 set visibility, text color and icon. Any other level that has a map
    // entry gets its text, while visibility, color and icon stay as the last bind left them.
    switch (levelValue){
     case levelBasic:
      levelView.setVisibility(View.VISIBLE);
      levelBitmap.setBounds(0, 0, levelBitmap.getMinimumWidth(), levelBitmap.getMinimumHeight());
      levelView.setTextColor(context.getResources().getColor(ColorResources.level1_color));
      levelView.setCompoundDrawables(null, null, levelBitmap, null);
      break;
     case levelSilver:
      levelView.setVisibility(View.VISIBLE);
      levelBitmap.setBounds(0, 0, levelBitmap.getMinimumWidth(), levelBitmap.getMinimumHeight());
      levelView.setTextColor(context.getResources().getColor(ColorResources.level2_color));
      levelView.setCompoundDrawables(null, null, levelBitmap, null);
      break;
     case levelGold:
      levelView.setVisibility(View.VISIBLE);
      levelBitmap.setBounds(0, 0, levelBitmap.getMinimumWidth(), levelBitmap.getMinimumHeight());
      levelView.setTextColor(context.getResources().getColor(ColorResources.level3_color));
      levelView.setCompoundDrawables(null, null, levelBitmap, null);
      break;
    }
   }
  }


 }



 /**
  * Must run once before bindTrend, since every view field is found here. The holder registers
  * itself as click listener on the row, avatar, photos, action buttons, filter buttons, gift
  * avatars and send-failure marker, and as long-click listener on the row only.
  */
 public void initViews(int accountId, Context context, TrendMsgController trendController, View  holderView)
 {
  this.accountId = accountId;
  this.context=context;
  this.trendController=trendController;
  itemView = holderView.findViewById(ServantIds.queen_trend_item);
  itemView.setOnClickListener(this);
  itemView.setOnLongClickListener(this);

  avatarView= (RoundedImageView) holderView.findViewById(ServantIds.queen_avatar_sender);
  avatarView.setOnClickListener(this);
  nameView= (TextView) holderView.findViewById(ServantIds.queen_name_sender);
  timeView= (TextView) holderView.findViewById(ServantIds.queen_time);

  sendingView= holderView.findViewById(ServantIds.queen_sending);
  sendFailView= holderView.findViewById(ServantIds.queen_send_fail);
  levelView=(TextView) holderView.findViewById(ServantIds.queen_levelDesc);
  sendFailView.setOnClickListener(this);




  addressText= (TextView) holderView.findViewById(ServantIds.queen_address);
  contentText=(TextView) holderView.findViewById(ServantIds.queen_text);

  audioView= (TopicTaskVoiceView) holderView.findViewById(ServantIds.queen_audio);
  // The voice view's background depends on the account, so it is set once here rather than on
  // every bind.
  AppHelper.setVoiceBackground(accountId, audioView);

  vipView=(TextView) holderView.findViewById(ServantIds.queen_vip);

  photoGroup0 =  holderView.findViewById(ServantIds.queen_photo_group_0);
  photoFrame0 =(FrameLayout)  holderView.findViewById(ServantIds.queen_frame0);
  photo0= (LoadableImageView) holderView.findViewById(ServantIds.queen_photo_0);
  photoLock0= (ImageView) holderView.findViewById(ServantIds.queen_photo_lock_0);
  photo0.setOnClickListener(this);
  photoFrame1 =(FrameLayout)  holderView.findViewById(ServantIds.queen_frame1);
  photo1= (LoadableImageView) holderView.findViewById(ServantIds.queen_photo_1);
  photoLock1= (ImageView) holderView.findViewById(ServantIds.queen_photo_lock_1);
  photo1.setOnClickListener(this);
  photoFrame2 =(FrameLayout)  holderView.findViewById(ServantIds.queen_frame2);
  photo2= (LoadableImageView) holderView.findViewById(ServantIds.queen_photo_2);
  photoLock2= (ImageView) holderView.findViewById(ServantIds.queen_photo_lock_2);
  photo2.setOnClickListener(this);

  photoGroup1 =   holderView.findViewById(ServantIds.queen_photo_group_1);
  photoFrame3 =(FrameLayout)  holderView.findViewById(ServantIds.queen_frame3);
  photo3= (LoadableImageView)holderView.findViewById(ServantIds.queen_photo_3);
  photoLock3= (ImageView) holderView.findViewById(ServantIds.queen_photo_lock_3);
  photo3.setOnClickListener(this);
  photoFrame4=(FrameLayout)  holderView.findViewById(ServantIds.queen_frame4);
  photo4= (LoadableImageView) holderView.findViewById(ServantIds.queen_photo_4);
  photoLock4= (ImageView) holderView.findViewById(ServantIds.queen_photo_lock_4);
  photo4.setOnClickListener(this);
  photoFrame5 =(FrameLayout)  holderView.findViewById(ServantIds.queen_frame5);
  photo5= (LoadableImageView)holderView.findViewById(ServantIds.queen_photo_5);
  photoLock5= (ImageView)holderView.findViewById(ServantIds.queen_photo_lock_5);
  photo5.setOnClickListener(this);


  btnGroup=holderView.findViewById(ServantIds.queen_btn_group);
  giftBtnGroup=holderView.findViewById(ServantIds.queen_btn_gift_group);
  giftButton=(TextView)holderView.findViewById(ServantIds.queen_btn_gift);
  giftBtnGroup.setOnClickListener(this);

  praiseBtnGroup=holderView.findViewById(ServantIds.queen_btn_praise_group);
  praiseButton=(TextView)holderView.findViewById(ServantIds.queen_btn_praise);
  praiseBtnGroup.setOnClickListener(this);


  commentBtnGroup=holderView.findViewById(ServantIds.queen_btn_comment_group);
  commentButton=(TextView)holderView.findViewById(ServantIds.queen_btn_comment);
  commentBtnGroup.setOnClickListener(this);



  filterLayout=(RelativeLayout) holderView.findViewById(ServantIds.filter_commnent);
  filterAllButton=(TextView) holderView.findViewById(ServantIds.rb_filter_all);
  filterAllButton.setOnClickListener(this);
  // setOnClickListener makes a view clickable, so clickable is turned off after the listener is
  // set; in the reverse order the button would end up clickable.
  filterAllButton.setClickable(false);
  filterButton=(TextView) holderView.findViewById(ServantIds.rb_filter);
  filterButton.setOnClickListener(this);

  giftAvatarDivider =holderView.findViewById(ServantIds.gift_avatar_sender_diver);
  giftAvatarGroup =holderView.findViewById(ServantIds.gift_avatar_sender_group);
  giftAvatarGroup.setOnClickListener(this);
  // The order of this array is the order in which bindTrend fills gift avatars.
  giftAvatarViews=new RoundedImageView[]{ (RoundedImageView)holderView.findViewById(ServantIds.gift_avatar_sender_0),
          (RoundedImageView)holderView.findViewById(ServantIds.gift_avatar_sender_1),
          (RoundedImageView)holderView.findViewById(ServantIds.gift_avatar_sender_2),
  (RoundedImageView)holderView.findViewById(ServantIds.gift_avatar_sender_3) };
  giftAvatarDesc= (TextView) holderView.findViewById(ServantIds.gift_avatar_sender_desc);
 }
 /**
  * Asks the user to confirm spending the unlock goods count. The right button hands off to
  * RequestTrendActionListener for this trend.
  */
 protected   void showDeblockingDialog(final TrendMsg msg) {
  LXDialog dialog = new LXDialog(context, "",
          context.getString(StringIds.queen_post_trend_deblocking_confirm,msg.getUnlockGoodsNum()+""), LXDialog.MODE.NORMAL);
  dialog.setPositiveText(context.getString(StringIds.queen_post_trend_give_up));
  dialog.setNegativeText(context.getString(StringIds.queen_post_trend_deblocking));
  View dialogView = DeviceInfo.getDialogView(dialog);
  dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
  dialog.setAutoDismiss(true);
  dialog.setOnButtonClickListener(new RequestTrendActionListener(this,msg));
  dialog.show();
 }


 /**
  * Called for each post the row shows; views are reused, so every branch sets the visibility of
  * each part it owns. A null msg, a post without a user or a post without content gets the blank
  * placeholder from the else branch.
  */
 public void bindTrend(TrendMsg msg, int position)
 {   setFilterVisible(false);
  currentTrend=msg;
  // sender is null whenever msg is null, so the check below also guards msg before getContentObj
  // is called.
  User sender = msg != null ? msg.getUser() : null;

  if(sender!=null&& msg.getContentObj()!=null) {

   loadAvatar(avatarView, sender, position);
   nameView.setVisibility(View.VISIBLE);
   nameView.setText(sender.nickname);

   // A non-empty address is shown as is, unless it equals the literal placeholder string also
   // written below.
   if(!TextUtils.isEmpty(msg.getAddress())&&!"未知".equals(msg.getAddress())){
    addressText.setText(msg.getAddress());

   }else if(msg.getLon()==1||msg.getLat()==1){
    addressText.setText( "<1km");
   }else if(msg.getLon()!=0 || msg.getLat() != 0){
    // Any other nonzero coordinate is turned into a distance text by GeoUtil.formatDistance.
    addressText.setText(GeoUtil.formatDistance(msg.getLon(), msg.getLat()));
   }else{
    // Here the address is either empty or equals the placeholder string, so the placeholder is
    // shown in both cases.
    addressText.setText(TextUtils.isEmpty(msg.getAddress())?"未知":msg.getAddress());
   }

   addressText.setVisibility(View.VISIBLE);
   timeView.setVisibility(View.VISIBLE);
   timeView.setText( TimeFormatter.formatTime(msg.getCreated()));
   // Status -2 shows the send-failure marker and -1 the sending marker, and both hide the level
   // and VIP badges. Only other statuses call bindLevelView.
   if(msg.getStatus()==-2){
    sendFailView.setVisibility(View.VISIBLE);
    sendingView.setVisibility(View.GONE);
    levelView.setVisibility(View.GONE);
    vipView.setVisibility(View.GONE);
   }else{
    if( msg.getStatus()==-1){
     sendingView.setVisibility(View.VISIBLE);
     levelView.setVisibility(View.GONE);
     vipView.setVisibility(View.GONE);
    }else{
     sendingView.setVisibility(View.GONE);
     bindLevelView();
    }
    sendFailView.setVisibility(View.GONE);


   }


   // Text content is GONE when empty, so it takes no space in the row.
   if(!TextUtils.isEmpty(msg.getContentObj().getMsg())){
    contentText.setVisibility(View.VISIBLE);
    contentText.setText(msg.getContentObj().getMsg());
   }else{
    contentText.setVisibility(View.GONE);
   }

   // Screen width in dp, using the Activity cast of context. The photo sizes below are computed in
   // dp and turned back into pixels with dipToPx.
   int picureWidth=DensityUtil.pxToDip(DeviceInfo.getDisplayWidth((Activity) context), context);
   // Removes 69 dp of fixed margins and avatar space; e.g. a 360 dp wide screen leaves 291 dp for
   // photos.
   picureWidth=picureWidth-6-45-6-12;

   List<UploadFile> photoList = msg.getContentObj().getPhotoList();
   // The photo list is assumed non-null here, unlike in onPhotoClick. An empty list hides
   // photoGroup0 and photoGroup1.
   if(photoList.isEmpty()==false) {
    photoGroup0.setVisibility(View.VISIBLE);
    // setPhotoCount stores the photo count and returns it, so photoCount always matches the
    // number of photos bound for this item. The switch uses the same value.
    switch (setPhotoCount(photoList.size())) {
     case 1:
      photoFrame0.setVisibility(View.VISIBLE);
      // One photo takes three quarters of the width in height, using integer division: 291 / 4 * 3
      // = 72 * 3 = 216 dp.
      setViewHeight(photoFrame0, DensityUtil.dipToPx(context, picureWidth / 4 * 3));
      bindPhoto(msg, photo0, photoLock0, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(0).getFilePath(), "500x500"), true);
      photoFrame1.setVisibility(View.GONE);
      photoFrame2.setVisibility(View.GONE);
      photoGroup1.setVisibility(View.GONE);
      break;
     case 2:
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      // Two photos: (291 - 3) / 8 * 3 = 36 * 3 = 108 dp each, with 3 dp taken for the gap between
      // them.
      setViewHeight(photoFrame0, DensityUtil.dipToPx(context, (picureWidth - 3) / 8 * 3));
      setViewHeight(photoFrame1, DensityUtil.dipToPx(context, (picureWidth - 3) / 8 * 3));
      bindPhoto(msg, photo0, photoLock0, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(0).getFilePath(), "350x350"), true);
      bindPhoto(msg, photo1, photoLock1, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(1).getFilePath(), "350x350"), false);
      photoFrame2.setVisibility(View.GONE);
      photoGroup1.setVisibility(View.GONE);
      break;
     case 3:
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      photoFrame2.setVisibility(View.VISIBLE);
      // Three in a row: (291 - 6) / 4 = 71 dp each after integer division; the five-, six- and
      // over-six-photo layouts use the same height.
      setViewHeight(photoFrame0, DensityUtil.dipToPx(context, (picureWidth - 6) / 4));
      setViewHeight(photoFrame1, DensityUtil.dipToPx(context, (picureWidth - 6) / 4));
      setViewHeight(photoFrame2, DensityUtil.dipToPx(context, (picureWidth - 6) / 4));
      bindPhoto(msg, photo0, photoLock0, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(0).getFilePath(), "350x350"), true);
      bindPhoto(msg, photo1, photoLock1, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(1).getFilePath(), "350x350"), false);
      bindPhoto(msg, photo2, photoLock2, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(2).getFilePath(), "350x350"), false);
      photoGroup1.setVisibility(View.GONE);
      break;
     case 4:
      // Four photos form a two-by-two grid in cells 0, 1, 3 and 4, with cells 2 and 5 GONE. The
      // third and fourth photos therefore go to cells 3 and 4, which is why onClick remaps those
      // cells when photoCount is 4.
      photoGroup1.setVisibility(View.VISIBLE);
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      photoFrame3.setVisibility(View.VISIBLE);
      photoFrame4.setVisibility(View.VISIBLE);
      setViewHeight(photoFrame0,DensityUtil.dipToPx(context,(picureWidth-3)/8*3));
      setViewHeight(photoFrame1,DensityUtil.dipToPx(context,(picureWidth-3)/8*3));
      setViewHeight(photoFrame3,DensityUtil.dipToPx(context,(picureWidth-3)/8*3));
      setViewHeight(photoFrame4,DensityUtil.dipToPx(context,(picureWidth-3)/8*3));
      bindPhoto( msg, photo0, photoLock0,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(0).getFilePath(),"350x350"),true);
      bindPhoto(msg, photo1, photoLock1, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(1).getFilePath(),"350x350"),false);
      bindPhoto(msg, photo3, photoLock3, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(2).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo4,photoLock4, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(3).getFilePath(),"350x350"),false);
      photoFrame2.setVisibility(View.GONE);
      photoFrame5.setVisibility(View.GONE);
      break;
     case 5:
      photoGroup1.setVisibility(View.VISIBLE);
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      photoFrame2.setVisibility(View.VISIBLE);
      photoFrame3.setVisibility(View.VISIBLE);
      photoFrame4.setVisibility(View.VISIBLE);
      setViewHeight(photoFrame0,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame1,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame2,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame3,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame4,DensityUtil.dipToPx(context,(picureWidth-6)/4));

      bindPhoto(msg,  photo0, photoLock0, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(0).getFilePath(),"350x350"),true);
      bindPhoto(msg,photo1, photoLock1, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(1).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo2, photoLock2,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(2).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo3, photoLock3, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(3).getFilePath(), "350x350"), false);
      bindPhoto(msg,photo4,photoLock4,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(4).getFilePath(), "350x350"), false);
      // The sixth cell is INVISIBLE rather than GONE, so it keeps its place in the second row
      // while showing nothing.
      photoFrame5.setVisibility(View.INVISIBLE);
      break;
     case 6:
      photoGroup1.setVisibility(View.VISIBLE);
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      photoFrame2.setVisibility(View.VISIBLE);
      photoFrame3.setVisibility(View.VISIBLE);
      photoFrame4.setVisibility(View.VISIBLE);
      photoFrame5.setVisibility(View.VISIBLE);
      setViewHeight(photoFrame0,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame1,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame2,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame3,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame4,DensityUtil.dipToPx(context, (picureWidth - 6) / 4));
      setViewHeight(photoFrame5,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      bindPhoto(msg,photo0, photoLock0,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(0).getFilePath(),"350x350"),true);
      bindPhoto(msg,photo1, photoLock1,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(1).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo2, photoLock2,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(2).getFilePath(),"350x350"),false);
      bindPhoto(msg, photo3, photoLock3, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(3).getFilePath(), "350x350"), false);
      bindPhoto(msg,photo4,photoLock4,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(4).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo5,photoLock5, com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(5).getFilePath(),"350x350"),false);
      break;
     // More than six photos: only the first six are bound and the rest are not shown in the grid.
     default:
      photoGroup0.setVisibility(View.VISIBLE);
      photoGroup1.setVisibility(View.VISIBLE);

      setViewHeight(photoFrame0,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame1,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame2,DensityUtil.dipToPx(context,(picureWidth-6)/4));

      setViewHeight(photoFrame3,DensityUtil.dipToPx(context, (picureWidth - 6) / 4));
      setViewHeight(photoFrame4,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      setViewHeight(photoFrame5,DensityUtil.dipToPx(context,(picureWidth-6)/4));
      bindPhoto(msg,photo0, photoLock0,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId, photoList.get(0).getFilePath(),"350x350"),true);
      bindPhoto(msg,photo1, photoLock1,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(1).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo2, photoLock2,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(2).getFilePath(),"350x350"),false);

      bindPhoto(msg,photo3, photoLock3,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(3).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo4,photoLock4,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(4).getFilePath(),"350x350"),false);
      bindPhoto(msg,photo5, photoLock5,com.valleren.lx.servant.common.network.RequestHelper.toThumbnailUrl(accountId,photoList.get(5).getFilePath(),"350x350"),false);
      photoFrame0.setVisibility(View.VISIBLE);
      photoFrame1.setVisibility(View.VISIBLE);
      photoFrame2.setVisibility(View.VISIBLE);
      photoFrame3.setVisibility(View.VISIBLE);
      photoFrame4.setVisibility(View.VISIBLE);
      photoFrame5.setVisibility(View.VISIBLE);
    }
   }else{
    photoGroup0.setVisibility(View.GONE);
    photoGroup1.setVisibility(View.GONE);
   }
   // An audio path is turned into a full URL by resolveUrl and handed to the voice view with its
   // duration; otherwise the voice view is GONE.
   if(!TextUtils.isEmpty(msg.getContentObj().getAudioPath())){
    audioView.setVisibility(View.VISIBLE);
    audioView.bindVoice(com.valleren.lx.servant.common.network.RequestHelper.resolveUrl(accountId,msg.getContentObj().getAudioPath()),msg.getContentObj().getAudioDuration());

   }else{
    audioView.setVisibility(View.GONE);
   }
    btnGroup.setVisibility(View.VISIBLE);
    // The gift button shows the goods count as plain text.
    giftButton.setText(String.valueOf(msg.getGoodsNum()));

    // The praise icon follows isPraised; the WithIntrinsicBounds setter sizes the icon itself,
    // unlike the setCompoundDrawables calls in bindLevelView.
    if(msg.isPraised()){
     praiseButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.queen_praise_checked,0,0,0);
    }else {
     praiseButton.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.queen_praise_normal,0,0,0);

    }
    praiseButton.setText(String.valueOf(msg.getPraiseNum()));
    // When comments are enabled and 0 <= preCommentNum < commentNum, the earlier count is shown
    // with the difference in color; e.g. 3 earlier and 5 total reads "3 +2". Any other case shows
    // the total alone.
    if(isCommentEnabled()&&(msg.getPreCommentNum()>=0&&msg.getPreCommentNum()<msg.getCommentNum())){
     commentButton.setText(Html.fromHtml(msg.getPreCommentNum()+" <font color='#bf3b24'>+"+(msg.getCommentNum()-msg.getPreCommentNum())+"</font>"));
    }else{
     commentButton.setText(String.valueOf(msg.getCommentNum()));
    }

   // Up to four gift-sender avatars are shown, loaded as tiny thumbnails; slots past the list size
   // are hidden.
   if(msg.getAvatarList()!=null&&!msg.getAvatarList().isEmpty()){
    giftAvatarGroup.setVisibility(View.VISIBLE);
    giftAvatarDivider.setVisibility(View.VISIBLE);
    boolean emptyAvatar=false;
    final int avatarNum=4;

    for(int i=0;i<avatarNum;i++){
     if(msg.getAvatarList().size()>i){
      giftAvatarViews[i].setVisibility(View.VISIBLE);
      ServantUtils.loadImage(giftAvatarViews[i], CommonHelper.getTinyThumbUrl(msg.getAvatarList().get(i).getAvatarUrl()));
     }else{
      giftAvatarViews[i].setVisibility(View.GONE);
      emptyAvatar=true;
     }
    }
    // With fewer than four senders the plain description is used; with four or more, the "more"
    // description.
    if(emptyAvatar){
     giftAvatarDesc.setText(StringIds.queen_send_gift_desc);
    }else{
     giftAvatarDesc.setText(StringIds.queen_send_gift_desc_more);
    }

   }else{
    giftAvatarGroup.setVisibility(View.GONE);
    giftAvatarDivider.setVisibility(View.GONE);
   }

  }
  else
  {
   // Placeholder row: the avatar loader gets a null user, texts are INVISIBLE so the row keeps its
   // height, and the media, buttons and gift avatars are GONE.
   loadAvatar(avatarView, null, position);
   nameView.setVisibility(View.INVISIBLE);
   timeView.setVisibility(View.INVISIBLE);
   addressText.setVisibility(View.INVISIBLE);
   contentText.setVisibility(View.INVISIBLE);

   audioView.setVisibility(View.GONE);

   photoGroup0.setVisibility(View.GONE);
   photoGroup1.setVisibility(View.GONE);

   btnGroup.setVisibility(View.GONE);

   giftAvatarGroup.setVisibility(View.GONE);
   giftAvatarDivider.setVisibility(View.GONE);
  }

 }
 /**
  * Shows or hides the container of the two filter buttons.
  */
 public void setFilterVisible(Boolean visible){
  filterLayout.setVisibility(visible?View.VISIBLE:View.GONE);
 }
 /**
  * Opens the detail screen for currentTrend with request code 3. It does nothing for a null post
  * or a status other than 0, so posts still sending (-1) or failed (-2) cannot be opened.
  */
 protected  void openTrendDetail(boolean commentAction)
 {
  if(currentTrend==null||currentTrend.getStatus()!=0)
   return;
  // A female current user gets a no-permission toast instead of the detail screen when the post is
  // not visible.
  if(AppHelper.getServiceById(accountId).isCurrentUserFemale()&&currentTrend.isInVisible()){
   Toast.makeText(context, StringIds.queen_trend_detail_no_permission, Toast.LENGTH_SHORT).show();
   return ;
  }
  // For someone else's VIP post only the id is sent, under "trend_id"; otherwise the whole
  // TrendMsg goes in the intent under "trend_msg".
  boolean fetch = currentTrend.isVipTrend() && currentTrend.getUid() != AppHelper.getCurrentAccountId();
  Intent  intent = new Intent(context, TrendDetailActivity.class);
  if (fetch)
   intent.putExtra("trend_id", currentTrend.getDynamicId());
  else
  intent.putExtra("trend_msg", currentTrend);
  // The comment flag is added only for posts that are not invisible, so locked posts never open on
  // the comment section.
  if(!currentTrend.isInVisible()){
   intent.putExtra("trend_need_comment", commentAction);
  }

  ((Activity) context).startActivityForResult(intent, 3);
 }
 /**
  * Always true here; bindTrend reads it to decide whether the new-comment delta can be shown, and
  * being protected it can be overridden.
  */
 protected boolean isCommentEnabled(){
  return true;
 }

 /**
  * Hands currentTrend to the controller's sendWithMedia; does nothing without a controller.
  */
 protected  void  notifyTrendSelected()
 {
  if(trendController!=null)
   trendController.sendWithMedia(currentTrend);
 }

 /**
  * Sends a gift-unlock request for the given trend. The response is parsed by AbsServerResponseType, with
  * confirm and cancel listeners attached for the visibility result.
  */
 public void requestTrendAction(TrendMsg msg)
 {
  // The request carries the post id, an apiCode computed by ServantUtils from the string "50", and
  // clientType 1.
  HashMap<String, Object> params = new HashMap<String, Object>();
  params.put("dynamicId", msg.getDynamicId());
  params.put("apiCode", ServantUtils.getApiCode(String.valueOf(50)));
  params.put("clientType", 1);
  AbsServerResponseType typeToken=new AbsServerResponseType(this);
  // Success goes to DeblockResponseListener with the post; failures go to RequestErrorListener.
  // Both are built with this holder.
  RequestHelper.send(accountId,ApiEndpoint.consumeGiftUnlock, params, typeToken,new DeblockResponseListener(this,msg), new RequestErrorListener(this));
 }

 /**
  * Same as a row tap, except that the detail screen is asked to open on comments when the post
  * allows it.
  */
 public void openComments()
 {
  openTrendDetail(true);
 }

 @Override
 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

 }


 @Override
 public void onClick(View v) {

  // Dispatches on the clicked view's id. Photo cells 3 and 4 map to list indexes 2 and 3 when
  // photoCount is 4, matching the four-photo grid; e.g. tapping cell 3 of a four-photo post opens
  // the preview at index 2.
  if(v.getId()==ServantIds.queen_trend_item)
   openTrendDetail(false);
  else if(v.getId()==ServantIds.queen_avatar_sender)
  {
   Intent intent = new Intent(context, ProfileActivity.class);
   // The profile opens with request code 2 only when the row shows a post with a user; otherwise
   // the built intent is dropped.
   User sender = currentTrend != null ? currentTrend.getUser() : null;
   if (sender != null) {
    intent.putExtra("user", sender);
    ((Activity) context).startActivityForResult(intent, 2);
   }

  }
  else if(v.getId() ==  ServantIds.queen_photo_0)
   onPhotoClick(0);
  else if(v.getId() == ServantIds.queen_photo_1)
   onPhotoClick(1);
  else if(v.getId() == ServantIds.queen_photo_2)
   onPhotoClick(2);
  else if(v.getId() ==ServantIds.queen_photo_3)
   onPhotoClick(photoCount==4?2:3);
  else if(v.getId() == ServantIds.queen_photo_4)
   onPhotoClick(photoCount==4?3:4);
  else if(v.getId() ==ServantIds.queen_photo_5)
   onPhotoClick(5);
  else if(v.getId() ==ServantIds.queen_btn_gift_group){
   // The gift group only acts on posts by someone other than the current account, and then passes
   // the post to the controller's resend.
   if(currentTrend.getUid()!=AppHelper.getCurrentAccountId()){
    if(trendController!=null)
     trendController.resend(currentTrend);

   }
  }
  else if(v.getId() == ServantIds.queen_btn_praise_group){
   // Praise taps pass the post to the controller's requestAction with false.
   if(trendController!=null)
    trendController.requestAction(currentTrend,false);
  }
  else if(v.getId() ==ServantIds.queen_btn_comment_group)
   openComments();
  else if(v.getId() ==ServantIds.queen_send_fail){
   // The send-failure marker opens a confirmation dialog with no title; DeleteTrendDialogListener
   // handles its buttons.
   LXDialog dialog = new LXDialog(context, null ,context.getString(StringIds.ms_msg_resend_answer_tips), LXDialog.MODE.NORMAL);
   View dialogView = DeviceInfo.getDialogView(dialog);
   dialogView.findViewById(ServantIds.topPanel).setVisibility(View.GONE);
   TextView messageText = (TextView)dialogView.findViewById(ServantIds.message);
   if (messageText != null) {
    // The message is moved down by half its top padding and centered, since the top panel above it
    // is hidden.
    messageText.setPadding(messageText.getPaddingLeft(), (int)(messageText.getPaddingTop()*1.5), messageText.getPaddingRight(), messageText.getPaddingBottom());
    messageText.setGravity(Gravity.CENTER);
   }
   dialog.setAutoDismiss(true);
   dialog.setPositiveText( context.getString(StringIds.ms_msg_resend_answer));
   dialog.setNegativeText( context.getString(StringIds.ms_msg_cancel_answer));

   dialog.setOnButtonClickListener( new DeleteTrendDialogListener(this));
   dialog.show();
  }
  else if(v.getId() == ServantIds.gift_avatar_sender_group){
   // Opens the gift history for this post and poster, without waiting for a result.
   if(currentTrend!=null){
    Intent intent=new Intent(context,GiftHistoryActivity.class);
    intent.putExtra("trend_id",currentTrend.getDynamicId());
    intent.putExtra("user_id",currentTrend.getUid());
    context.startActivity(intent);
   }
  }

 }

 /**
  * Shows a one-item copy menu for posts with non-empty text. It returns true only then, so the
  * long press is consumed only when a menu appears.
  */
 @Override
 public boolean onLongClick(View v) {
  if (currentTrend != null && currentTrend.getContentObj() != null &&
          !TextUtils.isEmpty(currentTrend.getContentObj().getMsg())) {
   popupMenu=  new BottomMenuDialog(context,
           new String[]{context.getResources().getString(StringIds.queen_copy)},new MenuItemSelectListener(this));
   // PopupDismissListener and MenuItemSelectListener both get this holder, which keeps the menu in
   // popupMenu.
   popupMenu.setOnDismissListener(new PopupDismissListener(this));
   popupMenu.show();
   return true;
  }
  return false;
 }
}
