/*
 * Compound card view that inflates user_media_view_layout into itself and exposes its child views
 * as public fields for callers to fill. Taps on the head area, avatar, picture, video icon, gift,
 * praise, comment and follow button go through one onClick. There they are routed to the matching
 * OnUserMediaViewClickListener callback. The content area height comes from the ContentHeight
 * attribute in dp, with a default of 300. setAudio_playViewGone resizes the picture and text
 * margins when the audio player is hidden or shown, but only for content heights 280 and 230.
 */
package com.valleren.lx.scene.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.lx.servant.common.base.widget.LoadableImageView;
import com.valleren.lx.servant.common.base.widget.TopicTaskVoiceView;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.util.DensityUtil;

/**
 * Implements OnClickListener itself, so one onClick serves every clickable child and tells them
 * apart by view id.
 */
public class UserMediaView extends RelativeLayout implements View.OnClickListener {

	/** 用户的头像 */ 
	public RoundedImageView userAvatar;
	/** 用户的昵称 */ 
	public TextView userNameView;
	/** 发布的时间+距离 */ 
	public TextView publishTimeView;
	/** 内容区域 */ 
	public LinearLayout contentArea;
	/** 关注的icon */ 
	public ImageButton attentionButton;
	/** 用户的图片区域 */ 
	public View picArea;
	/** 用户的图片 */
	public LoadableImageView userPicView;
	/** 开始视频的icon */
	public ImageView startVideoImage;
	/** 浏览的次数 */
	public TextView browseCountView;
	/** 音频播放区域 */
	public TopicTaskVoiceView audioPlayView;
	/** 用户输入的文字 */
	public TextView userTextView;
	/** 礼物 */
	public TextView sendGiftView;
	/** 点赞 */
	public TextView praiseView;
	/** 评论 */
	public TextView commentView;
	/** 回调 */
	private OnUserMediaViewClickListener listener;
	/** Context */
	private Context context;
	/** 布局解析器 */
	private LayoutInflater inflater;
	/** 内容区域的高度 */
	private int contentHeight;
	/** 头像区域 */
	public View userHeadArea;
	/** 文字区域原始的边距 */
	private int textMarginLeft, textMarginTop, textMarginRight, textMarginBottom;

	/**
	 * Used when inflated from XML with a style; ContentHeight is read from attrs before the views
	 * are built.
	 */
	public UserMediaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		parseAttributes(attrs);
		initViews();
	}

	/**
	 * Same sequence as the three-argument form, with the default style.
	 */
	public UserMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		parseAttributes(attrs);
		initViews();
	}

	/**
	 * The code-only constructor skips parseAttributes, so contentHeight takes the same default
	 * of 300 that parseAttributes uses when the attribute is absent.
	 */
	public UserMediaView(Context context) {
		super(context);
		this.context = context;
		contentHeight = 300;
		initViews();
	}

	private void initViews() {
		// Inflating with this view as parent adds the layout's children to this RelativeLayout,
		// and the returned mediaLayout is this view itself.
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mediaLayout = inflater.inflate(R.layout.user_media_view_layout, this);
		userHeadArea = mediaLayout.findViewById(R.id.user_head_area);
		// The head area and the avatar each get this as listener and each map to their own
		// callback.
		userHeadArea.setOnClickListener(this);
		userAvatar = (RoundedImageView)mediaLayout.findViewById(R.id.user_avatar);
		userAvatar.setOnClickListener(this);
		userNameView = (TextView)mediaLayout.findViewById(R.id.user_name);
		publishTimeView = (TextView)mediaLayout.findViewById(R.id.publish_time_and_distance);
		contentArea = (LinearLayout)mediaLayout.findViewById(R.id.content_change_able_area);
		//		设置内容区域的高度
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentArea.getLayoutParams();
		// contentHeight is a dp value; it is converted to pixels here. contentHeight must be set
		// before this line, which is why the constructors set it before initViews.
		params.height=DensityUtil.dip2px(context, contentHeight);
		contentArea.setLayoutParams(params);
		attentionButton = (ImageButton)mediaLayout.findViewById(R.id.attention_image);
		attentionButton.setOnClickListener(this);
		picArea = mediaLayout.findViewById(R.id.user_pic_area);
		userPicView = (LoadableImageView)mediaLayout.findViewById(R.id.user_pic);
		userPicView.setOnClickListener(this);
		startVideoImage = (ImageView)mediaLayout.findViewById(R.id.user_start_video_image);
		// The video icon shares onPictureClick with the picture, and userPicView is the argument
		// in both cases.
		startVideoImage.setOnClickListener(this);
		browseCountView = (TextView)mediaLayout.findViewById(R.id.browse_count);
		// No click listener is set on audioPlayView in this class, and the audio_play branch of
		// onClick does nothing.
		audioPlayView =  (TopicTaskVoiceView)mediaLayout.findViewById(R.id.audio_play);
		userTextView = (TextView)mediaLayout.findViewById(R.id.user_text);
		LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)userTextView.getLayoutParams();
		// The margins from the layout are saved so setAudio_playViewGone can put them back after
		// it has replaced them with 5 dp margins.
		textMarginLeft = textParams.leftMargin;
		textMarginTop = textParams.topMargin;
		textMarginRight = textParams.rightMargin;
		textMarginBottom = textParams.bottomMargin;
		sendGiftView = (TextView)mediaLayout.findViewById(R.id.send_gift);
		sendGiftView.setOnClickListener(this);
		praiseView = (TextView)mediaLayout.findViewById(R.id.praise);
		praiseView.setOnClickListener(this);
		commentView = (TextView)mediaLayout.findViewById(R.id.comment);
		commentView.setOnClickListener(this);
	}

	private void parseAttributes(AttributeSet attrs) {
		// ContentHeight is read as a plain integer that initViews treats as dp; recycle in finally
		// releases the TypedArray even if reading throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UserMediaView);
		try {
			contentHeight = a.getInt(R.styleable.UserMediaView_ContentHeight, 300);
		} finally {
			a.recycle();
		}

	}

	public TopicTaskVoiceView getAudio_play() {
		return audioPlayView;
	}

	/**
	 * Replaces any earlier listener; each onClick branch checks for null, so passing null turns
	 * off all callbacks.
	 */
	public void setOnUserMediaViewClickListener(OnUserMediaViewClickListener l) {
		listener = l;
	}

	@Override
	public void onClick(View v) {
		// Taps made before a listener is set are ignored, because each branch checks listener
		// first.
		if (v.getId() == R.id.user_head_area) {
			if (listener != null) {
				listener.onHeadAreaClick(userHeadArea);
			}
		} else if (v.getId() == R.id.user_avatar) {
			if (listener != null) {
				listener.onAvatarClick(userAvatar);
			}
		} else if (v.getId() == R.id.user_pic || v.getId() == R.id.user_start_video_image) {
			if (listener != null) {
				listener.onPictureClick(userPicView);
			}
		} else if (v.getId() == R.id.audio_play) {
			// 音频区域不回调
		} else if (v.getId() == R.id.send_gift) {
			if (listener != null) {
				listener.onSendGiftClick(sendGiftView);
			}
		} else if (v.getId() == R.id.praise) {
			if (listener != null) {
				listener.onPraiseClick(praiseView);
			}
		} else if (v.getId() == R.id.comment) {
			if (listener != null) {
				listener.onCommentClick(commentView);
			}
		} else if (v.getId() == R.id.attention_image) {
			if (listener != null) {
				listener.onAttentionClick(attentionButton);
			}
		} 
	}

	public void setAudio_playViewGone(boolean gone) {
		// Only content heights 280 and 230 are handled. For any other value, including the default
		// 300, the call changes nothing, not even the audio view's visibility.
		if (contentHeight == 280) {
			// Hiding the audio gives its space to the picture: with height 280 the picture area
			// and image become 250 dp instead of 208 dp. The text gets 5 dp left, right and bottom
			// margins and no top margin.
			if (gone) {
				getAudio_play().setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)picArea.getLayoutParams();
				params.height=DensityUtil.dip2px(context, 250.0F);
				picArea.setLayoutParams(params);
				// userPicView sits in a FrameLayout, hence the different LayoutParams cast; it
				// gets the same height as picArea.
				FrameLayout.LayoutParams picParams = (FrameLayout.LayoutParams)userPicView.getLayoutParams();
				picParams.height=DensityUtil.dip2px(context, 250.0F);
				userPicView.setLayoutParams(picParams);

				LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)userTextView.getLayoutParams();
				textParams.setMargins(DensityUtil.dip2px(context, 5.0F), 0, DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F));
				userTextView.setLayoutParams(textParams);
			} else {
				getAudio_play().setVisibility(View.VISIBLE);
				// Showing the audio again shrinks picArea and userPicView and restores the
				// original text margins.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)picArea.getLayoutParams();
				params.height=DensityUtil.dip2px(context, 208.0F);
				picArea.setLayoutParams(params);
				FrameLayout.LayoutParams picParams = (FrameLayout.LayoutParams)userPicView.getLayoutParams();
				picParams.height=DensityUtil.dip2px(context, 208.0F);
				userPicView.setLayoutParams(picParams);
				LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams)userTextView.getLayoutParams();
				textParams.setMargins(textMarginLeft, textMarginTop, textMarginRight, textMarginBottom);
				userTextView.setLayoutParams(textParams);
			}

		}else if (contentHeight == 230) {
			// Same steps for a 230 dp content area, with 200 dp for the picture when the audio is
			// hidden and 158 dp when shown. In both height cases, hiding the audio adds 42 dp to
			// the picture (250-208 and 200-158).
			if (gone) {
				getAudio_play().setVisibility(View.GONE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)picArea.getLayoutParams();
				params.height=DensityUtil.dip2px(context, 200.0F);
				picArea.setLayoutParams(params);
				FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)userPicView.getLayoutParams();
				params1.height=DensityUtil.dip2px(context, 200.0F);
				userPicView.setLayoutParams(params1);

				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)userTextView.getLayoutParams();
				params2.setMargins(DensityUtil.dip2px(context, 5.0F), 0, DensityUtil.dip2px(context, 5.0F), DensityUtil.dip2px(context, 5.0F));
				userTextView.setLayoutParams(params2);

			} else {
				getAudio_play().setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)picArea.getLayoutParams();
				params.height=DensityUtil.dip2px(context, 158.0F);
				picArea.setLayoutParams(params);
				FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams)userPicView.getLayoutParams();
				params1.height=DensityUtil.dip2px(context, 158.0F);
				userPicView.setLayoutParams(params1);
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)userTextView.getLayoutParams();
				// Showing the audio restores the margins captured in initViews.
				params2.setMargins(textMarginLeft, textMarginTop, textMarginRight, textMarginBottom);
				userTextView.setLayoutParams(params2);
			}

		}
	}
}
