/*
 * Turns a list of CShout feed posts into rows of the public_feed_item layout for a list view.
 * getView inflates or reuses a row, caches its subviews in a FeedViewHolder kept as the row's tag,
 * then runs a fixed series of static bind helpers; each sets text, visibility and click listeners
 * for one part of the row from the shout's fields and its extJson string. The static helpers read
 * no adapter fields and take all views and state as arguments. Taps are handed to listener
 * classes, and deleting goes through ShoutApi with a ShoutRequestListener, a loading dialog and
 * deleteHandler.
 */
package com.valleren.lx.help.feed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.feed.Praise;
import com.valleren.feed.ShoutApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.ActionUri;
import com.valleren.lx.config.AppConfig;
import com.valleren.lx.config.AppConstants;
import com.valleren.lx.config.MessageTypeConfig;
import com.valleren.lx.help.R;
import com.valleren.lx.help.appcenter.AppDescription;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;
import com.valleren.view.PushListView;
import com.valleren.view.TimeLineView;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoutFeedAdapter extends ShoutAdapter {
	static boolean sFlag = false;
	public LoadingDialog progressDialog;
	/**
	 * Built once, at class load, by appending the path to the API base URL.
	 */
	public static final String DELETE_COMMENT_URL = AppConstants.apiBaseUrl
			+ "app/deleteComment.jsp";
	/**
	 * Static, so it is shared by every adapter; bindCommentLayout only changes comment and praise
	 * visibility while it is true.
	 */
	public static boolean sCanComment = true;
	public PushListView listView;

	/**
	 * Full width and wrap-content height, with a layout weight of 16.
	 */
	public LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT, 16);
	/**
	 * getView passes logoParams as the grid cell size and largeLogoParams as the lone-image size
	 * to bindImages, so several pictures show as 70dp squares and a single picture as an 80dp
	 * square.
	 */
	public LinearLayout.LayoutParams logoParams;
	public LinearLayout.LayoutParams largeLogoParams;
	public LinearLayout.LayoutParams matchParams;
	/**
	 * Passed to setViewVisible: true shows the arrow image on every row, false hides it.
	 */
	public boolean hidePraise = false;

	/**
	 * When true, every row's date timeline is hidden; when false, bindTimeLine shows it once per
	 * calendar day. It is also passed on to the logo view.
	 */
	public boolean showAll = true;

	/**
	 * Read once in the constructor and used for the praise and delete checks on every row.
	 */
	public long accountId;

	/**
	 * Handed to the praise and delete listeners so their results come back through ShoutHandler,
	 * which wraps this adapter.
	 */
	@SuppressLint("HandlerLeak")
	public Handler deleteHandler = new ShoutHandler(this);

	public ShoutFeedAdapter(Context context, ArrayList<CShout> mShouts,
			boolean showAll, LoadingDialog dialog, boolean flag,
			PushListView lsview) {
		super(context, mShouts);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.progressDialog = dialog;
		this.showAll = showAll;
		this.listView = lsview;

		logoParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 70),
				DensityUtil.dip2px(context, 70));
		largeLogoParams = new LinearLayout.LayoutParams(
				DensityUtil.dip2px(context, 80),
				DensityUtil.dip2px(context, 80));
		matchParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Taken as a snapshot; a later account change is not picked up by this adapter.
		accountId = LXApplication.getInstance().getAccountId();
	}

	/**
	 * Applies a praise toggle to the shout in memory only. opt_type 1 adds the current user's
	 * contact when their id is not yet in the list; any other value removes an entry that matches
	 * accountId.
	 */
	public static void updatePraise(Context context, long accountId,
			int opt_type, CShout cs) {

		if (opt_type == 1) {// 点赞
			Praise mPraise;
			// A new Praise is attached to the shout only once an account has been added to it.
			if (cs.getPraise() == null) {
				mPraise = new Praise();
			} else {
				mPraise = cs.getPraise();
			}

			ArrayList<Contact> accounts;
			if (mPraise == null) {
				accounts = new ArrayList<>();
			} else {
				accounts = mPraise.getPraiseAccountList();
			}
			if (!mPraise.containsAccoutId(accountId)) {

				// An office id of -3 chooses the nearby contact as the entry to add; any other
				// office uses the direct contact.
				if (LXApplication.getInstance().getCurrentOfficeId() == -3) {
					accounts.add(LXApplication.getInstance()
							.getNearbyContact());
				} else {
					accounts.add(LXApplication.getInstance()
							.getDirectContact());
				}

				mPraise.setPraiseAccountList(accounts);
				cs.setPraise(mPraise);
			}
		} else {// 取消点赞
			Praise mPraise;
			mPraise = cs.getPraise();
			if (mPraise != null) {
				ArrayList<Contact> accounts;
				if (mPraise == null) {
					accounts = new ArrayList<>();
				} else {
					accounts = mPraise.getPraiseAccountList();
				}
				if (mPraise.containsAccoutId(accountId)) {
					// Breaking after the first match removes at most one entry, even if the id
					// appears twice.
					for (int i = 0; i < accounts.size(); i++) {

						if (accounts.get(i).getcAccountId() == accountId) {
							accounts.remove(i);
							break;
						}
					}
				}

			}

		}

	}

	// “赞”单选框
	public static void bindPraiseCheck(Context context, long accountId,
			Handler deleteHandler, final CShout shout, LinearLayout priaseRoot,
			CheckBox checkbox) {
		// A null praise, or one that lacks this account, leaves the box unchecked; the box must be
		// set both ways because rows are reused.
		Praise mPraise = shout.getPraise();
		if (mPraise != null && mPraise.containsAccoutId(accountId)) {// 如果本地点过赞
			checkbox.setChecked(true);
		} else {
			checkbox.setChecked(false);
		}

		// The click listener goes on the surrounding layout, not on the checkbox.
		setPraiseClick(context, accountId, deleteHandler, shout, priaseRoot,
				checkbox);

	}

	// 比 latestId 新的动态，时间文字显示为橙色
	public static void bindDateText(Context context, long latestId,
			CShout shout, TextView timeText) {
		// Example: with latestId 100, a shout with id 105 gets orange text and one with id 90 gets
		// the normal colour. A latestId of zero or less turns the highlight off for every row.
		if (shout != null && timeText != null) {
			String dateStr = shout.getDate();
			timeText.setText(dateStr);
			if (shout.getId() > latestId && latestId > 0) {
				timeText.setTextColor(context.getResources()
						.getColor(R.color.orange));

			} else {
				timeText.setTextColor(context.getResources().getColor(
						R.color.shout_info_around));
			}
		}
	}

	public static void openShoutDetail(Context context, CShout shout) {
		Intent mIntent = new Intent("com.valleren.action.view");
		mIntent.putExtra("cShout", shout);
		mIntent.setData(Uri.parse("lianxi://app_40/profile"));
		// Started through AppConfig with the shout as an extra, not through context.startActivity.
		AppConfig.startLianxiIntent(context, mIntent);
	}

	public static void updatePraiseVisibility(Context context, CShout shout,
			View cutMiddleLine, View cutCommentLine) {
		// Does nothing unless the shout and both lines are non-null.
		if (shout != null && cutMiddleLine != null && cutCommentLine != null) {
			if (shout.getPraise() != null && shout.getPraise().getCount() > 0
					&& shout.getCommentList() != null
					&& !shout.getCommentList().isEmpty()) {

				cutCommentLine.setVisibility(View.GONE);
			} else {
				cutCommentLine.setVisibility(View.GONE);
			}

			// The middle line shows only when the praise count is above zero.
			if (shout.getPraise() != null && shout.getPraise().getCount() > 0) {
				cutMiddleLine.setVisibility(View.VISIBLE);
			} else {
				cutMiddleLine.setVisibility(View.GONE);
			}

		}
	}

	public static void bindShareLayout(Context context, final CShout shout,
			LinearLayout infoLayout, ImageView avatarImage, TextView timeView) {
		// Only file types 5 and 6 carry a share card, and only if extJson is neither blank nor
		// "{}".
		if (shout.getFileType() == 5 || shout.getFileType() == 6) {
			if (!TextUtil.isBlank(shout.getExtJson())
					&& !shout.getExtJson().equals("{}")) {
				infoLayout.setVisibility(View.VISIBLE);
				try {
					JSONObject jo = new JSONObject(shout.getExtJson());
					// optString yields an empty string for a missing key, so a share with no image
					// falls through to the default drawable once the built URL is blank.
					final String link = jo.optString("url");
					String title = jo.optString("title");
					String content = jo.optString("content");
					String imageUrl = jo.optString("image");
					imageUrl = TextUtil.buildImageUrls(imageUrl,
							AppConstants.serverBaseUrl);
					if (TextUtil.isNotBlank(imageUrl)) {
						CommonHelper.displayImage(avatarImage, imageUrl);
					} else {
						avatarImage.setImageResource(R.drawable.default_share);
					}

					timeView.setText(title);

					timeView.setText(title);
					// The tap hands the link, title, content and built image URL to
					// ConnectionClickListener.
					infoLayout
							.setOnClickListener(new ConnectionClickListener(
									link, context, title, content, imageUrl));
				} catch (JSONException e) {
					// The card has already been made visible above, so after a parse error it
					// stays shown.
					e.printStackTrace();
				}
			} else {
				infoLayout.setVisibility(View.GONE);
			}

		} else {
			infoLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * smallShoutImage and shoutImg are comma-separated URL lists, and both must be non-blank for
	 * any picture to show.
	 */
	public static void bindImages(Context context, CShout shout,
			LinearLayout photoLayout, LinearLayout.LayoutParams picParams,
			LinearLayout.LayoutParams singlePicParams) {
		String imgUrls = shout.getSmallShoutImage();
		String mediumUrls = shout.getShoutImg();
		if (TextUtil.isNotBlank(imgUrls)&&TextUtil.isNotBlank(mediumUrls)) {
			photoLayout.setVisibility(View.VISIBLE);
			// Rows are reused, so the previous shout's pictures are removed before adding new
			// ones.
			photoLayout.removeAllViews();

			LinearLayout layout = new LinearLayout(context);
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// Pictures are packed three to a horizontal row. Example with seven URLs: indexes 0 to
			// 2 fill the first row; at index 3 that row is attached and a new one starts with this
			// picture; index 6 does the same, giving rows of 3, 3 and 1. Breaks are keyed to i,
			// which also counts skipped blank entries.
			for (int i = 0; i < imgUrls.split(",").length; i++) {
				String photourl = imgUrls.split(",")[i];
				if (TextUtil.isBlank(photourl)) {
					continue;
				}
				ImageView imageView = new ImageView(context);
				// The single-picture size is used only when the split yields exactly one entry.
				// The margins are in pixels, and one params object is shared by every cell.
				if (imgUrls.split(",").length == 1) {
					singlePicParams.setMargins(5, 0, 0, 5);
					imageView.setLayoutParams(singlePicParams);
				} else {
					picParams.setMargins(5, 0, 0, 5);
					imageView.setLayoutParams(picParams);
				}
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

				if (photourl.startsWith("file://")) {
					CommonHelper.displayImage(imageView, photourl);
				} else {
					CommonHelper.displayImage(imageView,
							CommonHelper.getMediumThumb(photourl));
				}
				try {
					// Both URL lists and the index are passed so the listener can open the tapped
					// picture.
					imageView.setOnClickListener(new LinkClickListener(context,
							mediumUrls, imgUrls, i));
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (i != 0 && i % 3 == 0) {
					photoLayout.addView(layout);

					layout = new LinearLayout(context);
					layout.setOrientation(LinearLayout.HORIZONTAL);
					layout.addView(imageView);

				} else {
					layout.addView(imageView);

				}

			}
			// The last row, which may be partial, is attached after the loop.
			photoLayout.addView(layout);
		} else {
			photoLayout.setVisibility(View.GONE);
		}
	}

	public static void bindCommentLayout(Context context, CShout shout,
			LinearLayout bottomLayout, LinearLayout tagLayout,
			TextView titleView2, View.OnClickListener listener) {// 评论

		if (shout != null) {
			// When this check fails, a reused row keeps the comment visibility from the shout it
			// showed before.
			if (sCanComment && shout.getId() > 0) {
				// canComment 2 shows only the comment tag, 1 shows the tag and the praise bar, and
				// any other value hides both.
				if (shout.getCanComment() == 2) { // 允许发布评论
					tagLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.GONE);
				} else if (shout.getCanComment() == 1) {

					tagLayout.setVisibility(View.VISIBLE);
					bottomLayout.setVisibility(View.VISIBLE);

				} else { // 不允许发布评论

					tagLayout.setVisibility(View.GONE);
					bottomLayout.setVisibility(View.GONE);
				}
			}
			// getView passes null, so its rows open the shout detail through
			// ShoutDetailClickListener.
			if (listener != null) {
				tagLayout.setOnClickListener(listener);
			} else {
				tagLayout.setOnClickListener(new ShoutDetailClickListener(
						shout, context));
			}
		}
	}

	public static void bindAccessLimit(Context context, CShout shout,
			LinearLayout linearLayout, TextView textView1, TextView textView2) {
		// The limit bar is shown only on the viewer's own shouts.
		if (LXApplication.getInstance().getAccountId() == shout
				.getSenderAccid()) {
			// Example: agree 0 with toSeeType 0 hides the bar; agree 1 shows the "restricted
			// access" label.
			if (shout.getAgree() == 1 || shout.getToSeeType() != 0) {

				linearLayout.setVisibility(View.VISIBLE);

				if (shout.getAgree() == 1) {
					textView1.setVisibility(View.VISIBLE);
					textView1.setText("受限访问");
				} else {
					textView1.setVisibility(View.GONE);
				}

				// toSeeType 3 and 5 take precedence; any other type shows the "some people" label
				// only when toSeeIds is non-blank.
				if (shout.getToSeeType() == 3) {
					textView2.setVisibility(View.VISIBLE);
					textView2.setText("仅自己可见");
				} else if (shout.getToSeeType() == 5) {
					textView2.setVisibility(View.VISIBLE);
					textView2.setText("默默的说");
				} else if (TextUtil.isNotBlank(shout.getToSeeIds())) {
					textView2.setVisibility(View.VISIBLE);
					textView2.setText("部分人可见");
				} else {
					textView2.setVisibility(View.GONE);
				}
			} else {
				linearLayout.setVisibility(View.GONE);
			}

		} else {
			linearLayout.setVisibility(View.GONE);
		}
	}

	public static void bindContent(Context context, CShout shout,
			TextView priceView) {
		String content = "";
		if (shout == null) {
			content = "";
		} else {
			content = shout.getContent();
		}
		// Mentions in the content are resolved through the shout's name map into a spannable.
		SpannableString mSpannableString = RichTextHelper
				.buildRichTextWithMentions(content, context,
						shout.getNameMap(), priceView);

		if (TextUtil.isBlank(content)) {
			priceView.setVisibility(View.GONE);
		} else {
			priceView.setVisibility(View.VISIBLE);
		}

		priceView.setText(mSpannableString);
	}

	public static void bindContentWithMore(Context context, CShout shout,
			TextView priceView, TextView sizeView) {
		String content = "";
		if (shout == null) {
			content = "";
		} else {
			content = shout.getContent();
		}
		// Builds the same rich text as bindContent, then adds the expand control.
		SpannableString mSpannableString = RichTextHelper
				.buildRichTextWithMentions(content, context,
						shout.getNameMap(), priceView);

		if (TextUtil.isBlank(content)) {
			priceView.setVisibility(View.GONE);
		} else {
			priceView.setVisibility(View.VISIBLE);
		}
		priceView.setText(mSpannableString);

		// 布局完成后再决定“更多”按钮的显示
		priceView.post(new ExpandRunnable(priceView, sizeView));

		// The toggle keeps the full spannable so it can switch between collapsed and full text.
		sizeView.setOnClickListener(new ExpandToggleListener(priceView,
				mSpannableString, sizeView));

	}

	public static void bindContentSection(Context context, CShout shout,
			FeedViewHolder holder, LinearLayout.LayoutParams picParams,
			LinearLayout.LayoutParams singlePicParams) {
		// Example: agreeFlag 0 on another user's shout shows the limit notice and hides the text
		// and pictures; the sender always sees their own content.
		boolean flag1 = shout.getAgreeFlag() == 1;  //允许访问
		boolean flag2 = LXApplication.getInstance().getAccountId() == shout
				.getSenderAccid(); //当前登录人是同一个
		boolean shouldShowLimited = !flag1 && !flag2;
		if (shouldShowLimited) {//不允许访问也不是同一个人，显示不允许访问
			holder.priceView.setVisibility(View.GONE);
			holder.arrowImage.setVisibility(View.GONE);
			holder.colorView.setVisibility(View.VISIBLE);
			holder.stockView.setVisibility(View.VISIBLE);
			holder.leftLayout.setVisibility(View.GONE);
		} else {
			holder.colorView.setVisibility(View.GONE);
			holder.stockView.setVisibility(View.GONE); //不显示

			holder.priceView.setVisibility(View.VISIBLE); //显示
			bindContentWithMore(context, shout, holder.priceView,
					holder.sizeView);

			// Pictures are bound only in this branch, so limited shouts keep their image layout
			// hidden.
			bindImages(context, shout, holder.leftLayout, picParams,
					singlePicParams);
		}
	}

	public static void openShout(Context context, CShout shout,
			boolean isShowInputSpan) {

		// Unless the type is 10000 or normalizes to 80, a shout whose app the user lacks opens
		// that app's description page, and the shout itself is not opened.
		if (shout.getAppType() != 10000
				&& MessageTypeConfig.normalizeType(shout.getAppType()) != 80
				&& !AppConfig.containsApp(context, LXApplication.getInstance()
						.getAccountId(), LXApplication.getInstance()
						.getCurrentOfficeId(), MessageTypeConfig
						.normalizeType(shout.getAppType()))) {
			Intent intent = new Intent(context, AppDescription.class);
			intent.putExtra("appId",
					MessageTypeConfig.normalizeType(shout.getAppType()));
			context.startActivity(intent);
			return;
		}

		// A shout with agreeFlag 0 opens nothing when tapped.
		if (shout.getAgreeFlag() != 0) {// 全部访问都可以进入二级页面
			if (shout.getAppType() == 9000
					|| MessageTypeConfig.normalizeType(shout.getAppType()) == 9001) {// 进入资讯二级页面

				try {
					JSONObject jo = new JSONObject(shout.getExtJson());
					// optLong yields 0 when oShoutId is missing, and that 0 is still sent on.
					long appId = jo.optLong("oShoutId");
					long appType = shout.getAppType();
					long senderId = shout.getSenderAccid();
					Intent intent = new Intent();
					intent.putExtra("appId", appId);
					intent.putExtra("appType", appType);
					intent.putExtra("senderId", senderId);
					intent.setData(Uri.parse(ActionUri.buildAction("interest",
							"detail")));
					context.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (shout.getAppType() == 40) {
				openShoutDetail(context, shout);
			} else if (shout.getAppType() == 9900) {// 跟骑
				openGzRide(context, shout);
			} else {// 进入普通二级页面
				Intent intent = new Intent(context, ReplyShout.class);
				intent.putExtra("cShout", shout);
				intent.putExtra("isShowInputSpan", isShowInputSpan);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Shows the date line only on the first shout of each day. Example: a shout at 08:00 on 3
	 * March that follows one at 10:00 on 3 March hides its line. Only day and month are compared,
	 * so the same date in different years also hides it. Position 0 always shows it.
	 */
	public static void bindTimeLine(Context context, ArrayList<CShout> shouts,
			int position, FeedViewHolder holder) {
		Calendar t = Calendar.getInstance();
		t.setTimeInMillis(shouts.get(position).getCreateTime());
		holder.timeLine.setTimeLine(shouts.get(position).getCreateTime());
		if (position - 1 >= 0) {
			Calendar t0 = Calendar.getInstance();
			t0.setTimeInMillis(shouts.get(position - 1).getCreateTime());
			if (t.get(Calendar.DATE) == t0.get(Calendar.DATE)
					&& t.get(Calendar.MONTH) == t0.get(Calendar.MONTH)) {
				holder.timeLine.setVisibility(View.GONE);
			} else {
				holder.timeLine.setVisibility(View.VISIBLE);
			}
		} else {
			holder.timeLine.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Must run after the other binders, since it reads the visibility they set; the extra layout
	 * hides only when all three views are GONE, and INVISIBLE counts as shown.
	 */
	public static void updateSupportVisibility(CShout cs, FeedViewHolder holder) {
		if (cs != null && holder != null) {
			if (holder.titleView2.getVisibility() == View.GONE
					&& holder.bottomLayout.getVisibility() == View.GONE
					&& holder.tagLayout.getVisibility() == View.GONE) {
				holder.extraLayout.setVisibility(View.GONE);
			} else {
				holder.extraLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void setViewVisible(boolean isGone, CShout mShout,
			ImageView arrowImage) {
		// True shows the arrow, false hides it.
		if (isGone) {
			arrowImage.setVisibility(View.VISIBLE);
		} else {
			arrowImage.setVisibility(View.GONE);
		}
	}

	// 设置“赞”点击事件
	public static void setPraiseClick(Context context, long accountId,
			Handler deleteHandler, final CShout shout,
			LinearLayout priaseRoot, CheckBox checkbox) {
		// Leaves any earlier listener in place when the shout or either view is null.
		if (shout != null && priaseRoot != null && checkbox != null) {
			priaseRoot.setOnClickListener(new PraiseClickListener(context,
					shout, checkbox, accountId, deleteHandler));
		}

	}

	public static void openGzRide(Context context, CShout shout) {
		Intent mIntent = new Intent("com.valleren.action.view");
		try {
			JSONObject jo = new JSONObject(shout.getExtJson());
			long appId = jo.optLong("oShoutId");
			long appType = shout.getAppType();
			long senderId = shout.getSenderAccid();
			// The oShoutId from extJson, or 0 if it is missing, is sent as oshout_id with the
			// list-jump flag.
			mIntent.putExtra("oshout_id", appId);
			mIntent.putExtra("mShoutListJump", true);
			mIntent.setData(Uri.parse("lianxi://details/gzride"));
			AppConfig.startLianxiIntent(context, mIntent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static void bindPraiseList(Context context, CShout shout,
			TextView priaseListText) {
		if (shout != null && priaseListText != null) {
			Praise praise = shout.getPraise();
			// The praise names text shows only when the count is above zero.
			if (praise != null && praise.getCount() > 0) {
				priaseListText.setVisibility(View.VISIBLE);
				priaseListText.setText(praise.getPraiseAccountAtIdStr(context));
			} else {
				priaseListText.setVisibility(View.GONE);
			}
		}
	}

	public static void bindCounts(Context context, CShout shout,
			TextView countText1, TextView countText2) {
		if (shout != null) {
			if (countText1 != null && countText2 != null) {
				// The praise count keeps its space while invisible; the comment count takes none.
				// Null praise or a null comment list reads as "0".
				countText1.setVisibility(View.INVISIBLE);
				countText2.setVisibility(View.GONE);
				countText1.setText(shout.getPraise() == null ? "0" : shout
						.getPraise().getCount() + "");
				countText2
						.setText(shout.getCommentList() == null ? "0" : shout
								.getCommentList().size() + "");
			}
		}
	}

	public static void bindAppTypeDes(Context context, CShout shout,
			TextView appTypeText) {
		if (shout != null) {
			if (appTypeText != null) {
				if (TextUtil.isNotBlank(shout.getAppTypeDes())) {
					appTypeText.setVisibility(View.VISIBLE);
					// The description is shown with a fixed scene prefix.
					appTypeText.setText("情景：" + shout.getAppTypeDes());
				} else {
					appTypeText.setVisibility(View.GONE);
				}
			}
		}
	}

	public static void bindGender(Context context, CShout shout,
			TextView appTypeText) {
		if (shout != null) {
			if (appTypeText != null) {
				// Gender 1 gets the boy icon; every other value gets the girl icon.
				if (shout.getSenderGender() == 1) {
					appTypeText
							.setBackgroundResource(R.drawable.icon_public_gender_boy);
				} else {
					appTypeText
							.setBackgroundResource(R.drawable.icon_public_gender_girl);
				}
			}
		}
	}

	public static void bindDistance(Context context, CShout shout,
			TextView distanceText) {
		if (shout != null && distanceText != null) {
			// Defaults to shown: the distance hides only when extJson sets showDistanceFlag to
			// something other than 1, or the distance is not positive. Example:
			// {"showDistanceFlag":0} with distance 1200 hides it. A parse error keeps the default.
			int showDistanceFlag = 1;
			if (TextUtil.isBlank(shout.getExtJson())
					|| shout.getExtJson().equals("{}")) {
				showDistanceFlag = 1;
			} else {
				try {
					JSONObject jo = new JSONObject(shout.getExtJson());
					showDistanceFlag = jo.optInt("showDistanceFlag", 1);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (shout.getDistance() > 0 && showDistanceFlag==1) {
				String distance = TextUtil.formatDistance(shout.getDistance());
				distanceText.setVisibility(View.VISIBLE);
				distanceText.setText(distance);

			} else {
				distanceText.setVisibility(View.GONE);
			}
		}
	}

	public static void bindAddress(Context context, CShout shout,
			TextView replyTextView) {
		if (shout != null && replyTextView != null) {

			// Unlike distance, the address defaults to hidden and needs an explicit
			// showAddressFlag of 1.
			int showAddressFlag = 0;
			if (TextUtil.isBlank(shout.getExtJson())
					|| shout.getExtJson().equals("{}")) {
				showAddressFlag = 0;
			} else {
				try {
					JSONObject jo = new JSONObject(shout.getExtJson());
					showAddressFlag = jo.optInt("showAddressFlag", 0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			if (TextUtil.isNotBlank(shout.getAddress()) && showAddressFlag==1) {
				// Interest shouts (type 9000, or normalized 9001) never show the address.
				if (shout.getAppType() != 9000
						&& MessageTypeConfig.normalizeType(shout.getAppType()) != 9001) {
					replyTextView.setVisibility(View.VISIBLE);
					replyTextView.setText(shout.getAddress());
				} else {
					replyTextView.setVisibility(View.GONE);
				}
			} else {
				replyTextView.setVisibility(View.GONE);
			}
			// The listener is attached even when the address view is hidden.
			replyTextView.setOnClickListener(new AddressClickListener(context,
					shout));
		}
	}

	public static void bindCreateStatus(Context context, CShout shout,
			TextView dateText) {
		if (shout != null && dateText != null) {
			// Status 1 shows "sending" in blue and 2 shows "failed, tap to retry" in red; any
			// value other than 0, 1 or 2 leaves the view as a reused row had it.
			if (shout.getCreateStatus() == 1) { // 正在发送
				dateText.setText("发布中...");
				dateText.setTextColor(context.getResources().getColor(
						R.color.blue2));
				dateText.setVisibility(View.VISIBLE);
			} else if (shout.getCreateStatus() == 2) { // 发送失败
				dateText.setText("发布失败,点击重新发布");
				dateText.setTextColor(context.getResources().getColor(
						R.color.red));
				dateText.setVisibility(View.VISIBLE);
			} else if (shout.getCreateStatus() == 0) {
				dateText.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获取指定索引的动态
	 * 
	 * @param position
	 *            索引
	 */
	public CShout getShout(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		return shouts.get(position);
	}

	// 删除消息
	public void deleteShout(Context context, long accountId,
			Handler deleteHandler, final CShout shout, final int position) {
		// Each call replaces the dialog field with a new dialog.
		progressDialog = new LoadingDialog(context, "正在删除");
		progressDialog.show();

		// The id sent comes from the shout at position in the list, not from the shout argument.
		ShoutApi.deleteMShout(accountId, context, shouts.get(position).getId(),
				new ShoutRequestListener(this, position, deleteHandler));
	}

	public void bindDeleteButton(Context context, long accountId,
			Handler deleteHandler, final CShout shout, ImageView moreImage,
			final int position) {
		// Requires a non-null listView; otherwise nothing is bound.
		if (shout != null && moreImage != null && listView != null) {
			if (accountId == shout.getSenderAccid()) {// 消息创建者
				moreImage.setVisibility(View.GONE); // 去掉删除按钮
			} else {
				moreImage.setVisibility(View.GONE);
			}

			// The delete listener is attached whatever visibility the button has.
			moreImage
					.setOnClickListener(new DeleteClickListener(this, context,
							shout, accountId, deleteHandler, position));

		}
	}

	/**
	 * 删除动画效果
	 * 
	 * @param view
	 * @param position
	 */
	protected void playItemAnimation(View view, int position) {
		Animation anim = AnimationUtils.loadAnimation(view.getContext(),
				R.anim.item_anim);
		// The listener is given this adapter and the position once the item animation starts.
		anim.setAnimationListener(new RemoveAnimationListener(this, position));
		view.startAnimation(anim);
	}

	@Override
	public Object getItem(int position) {
		return getShout(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		// The holder pattern: views are looked up only on inflation and then reused through the
		// row tag.
		FeedViewHolder holder = null;
		if (view == null) {
			holder = new FeedViewHolder(this);
			// Inflated with no parent, so the item root takes no layout params from the list.
			view = inflater.inflate(R.layout.public_feed_item, null);

			holder.timeLine = (TimeLineView) view
					.findViewById(R.id.ll_feed_time);
			holder.contentRoot = (RelativeLayout) view
					.findViewById(R.id.logoLayout);
			holder.titleView = (TextView) view.findViewById(R.id.tv_feed_name);
			holder.logoView = (LXContactLogo) view
					.findViewById(R.id.vi_feed_logo);
			holder.thumbImage = (ImageView) view
					.findViewById(R.id.iv_gender);
			holder.dateView = (TextView) view.findViewById(R.id.tv_feed_time);
			holder.authorView = (TextView) view
					.findViewById(R.id.tv_feed_source);
			holder.replyView = (TextView) view
					.findViewById(R.id.tv_feed_position);

			holder.likeView = (TextView) view
					.findViewById(R.id.tv_feed_create_status);

			// 内容
			holder.priceView = (TextView) view
					.findViewById(R.id.tv_feed_content);
			holder.sizeView = (TextView) view
					.findViewById(R.id.tv_feed_more_text);
			holder.colorView = (TextView) view
					.findViewById(R.id.tv_feed_content_limitation);
			holder.stockView = (TextView) view
					.findViewById(R.id.tv_feed_content_see);
			holder.leftLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_imageLayout);

			// 有关评论
			holder.titleView2 = (TextView) view
					.findViewById(R.id.tv_feed_comment_title);
			holder.tagLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_comment);
			holder.bottomLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_praise);
			holder.selectBox = (CheckBox) view
					.findViewById(R.id.cb_feed_priase);
			holder.arrowImage = (ImageView) view
					.findViewById(R.id.iv_feed_fun);
			holder.moreImage = (ImageView) view
					.findViewById(R.id.iv_feed_delete);
			holder.rightLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_comment_list);

			holder.footLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_list_bgd);

			holder.extraLayout = (LinearLayout) view.findViewById(R.id.ll_support);

			holder.topDivider = view
					.findViewById(R.id.vi_feed_cut_middle_line);
			holder.bottomDivider = view
					.findViewById(R.id.vi_feed_cut_comment_line);
			holder.hintView1 = (TextView) view
					.findViewById(R.id.tv_feed_praise);

			holder.hintView2 = (TextView) view
					.findViewById(R.id.tv_feed_priase_count);
			holder.hintView3 = (TextView) view
					.findViewById(R.id.tv_feed_comment_count);

			holder.nameView = (TextView) view
					.findViewById(R.id.tv_feed_source_from);
			holder.subNameView = (TextView) view
					.findViewById(R.id.tv_feed_distance);

			holder.infoLayout = (LinearLayout) view
					.findViewById(R.id.ll_feed_share);
			holder.avatarImage = (ImageView) view
					.findViewById(R.id.iv_feed_share);
			holder.timeView = (TextView) view.findViewById(R.id.tv_feed_share);

			// 兴趣
			holder.contentLayout = (LinearLayout) view
					.findViewById(R.id.ll_interest);
			holder.statusView = (TextView) view
					.findViewById(R.id.tv_interest_name);
			holder.typeView = (TextView) view
					.findViewById(R.id.tv_interest_time);
			holder.countView = (TextView) view
					.findViewById(R.id.tv_interest_distance);

			// 限制标签icon
			holder.divider = view.findViewById(R.id.limit_icon_view);
			// The limit labels are looked up inside the included limit view, not the whole row.
			holder.actionLayout = (LinearLayout) holder.divider
					.findViewById(R.id.ll_limit_icon);
			holder.actionView1 = (TextView) holder.divider
					.findViewById(R.id.tv_limit_icon_1);
			holder.actionView2 = (TextView) holder.divider
					.findViewById(R.id.tv_limit_icon_2);
			holder.actionView3 = (TextView) view
					.findViewById(R.id.tv_gender_age);
			holder.actionView4 = (TextView) view
					.findViewById(R.id.tv_feed_app);

			view.setTag(holder);

		} else {
			holder = (FeedViewHolder) view.getTag();
		}

		CShout shout = getShout(position);

		// The row background depends on the shout's app type.
		FeedBackgroundUtil.applyBackground(context, holder.footLayout,
				shout.getAppType());

		holder.logoView.bindContactWithClick(LXApplication.getInstance()
				.getCurrentOfficeId(), shout.getSenderAccid(),
				shout.getSenderLogo(), true, showAll);

		holder.titleView.setText(shout.getSenderName());
		// The logo params are passed in as the picture sizes for bindImages.
		bindContentSection(context, shout, holder, logoParams, largeLogoParams);

		bindPraiseCheck(context, accountId, deleteHandler, shout,
				holder.bottomLayout, holder.selectBox);

		bindDeleteButton(context, accountId, deleteHandler, shout,
				holder.moreImage, position);
		setViewVisible(hidePraise, shout, holder.arrowImage);

		// 评论框
		bindCommentLayout(context, shout, holder.bottomLayout,
				holder.tagLayout, holder.titleView2, null);

		// Compares against lastItemId to pick the time colour, and writes the time into nameView.
		bindDateText(context, lastItemId, shout, holder.nameView);
		bindShareLayout(context, shout, holder.infoLayout, holder.avatarImage,
				holder.timeView);
		bindAddress(context, shout, holder.replyView);
		bindAppTypeDes(context, shout, holder.actionView4);
		// The distance text goes into titleView2, whose visibility updateSupportVisibility then
		// reads.
		bindDistance(context, shout, holder.titleView2);
		bindCreateStatus(context, shout, holder.likeView);
		bindGender(context, shout, holder.actionView3);
		bindCounts(context, shout, holder.hintView2, holder.hintView3);
		updatePraiseVisibility(context, shout, holder.topDivider,
				holder.bottomDivider);
		bindPraiseList(context, shout, holder.hintView1);
		bindAccessLimit(context, shout, holder.actionLayout,
				holder.actionView1, holder.actionView2);

		// The timeline groups rows by day only when showAll is false.
		if (!showAll) {
			bindTimeLine(context, shouts, position, holder);
		} else {
			holder.timeLine.setVisibility(View.GONE);
		}

		// Runs last because it depends on the visibility set by the binders above.
		updateSupportVisibility(shout, holder);

		return view;
	}

}
