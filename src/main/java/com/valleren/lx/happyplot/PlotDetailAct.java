/*
 * Shows one neighbourhood activity (a "shout") in full and lets the user join, leave, cancel,
 * delete, report and comment on it, on top of a detail screen supplied by AppDetailSelect.
 * onCreate registers a comment receiver and calls loadIntentData, which works out the activity id
 * and installs a load callback. That callback builds plotShout and runs setupViews, which inflates
 * the header and starts fetchShoutDetail and loadShoutStats. Each successful detail fetch replaces
 * plotShout and rebinds every header view through bindShout. Join, quit and cancel/delete results
 * go out as broadcasts carrying the updated shout, and comment sends and deletes reload the
 * comment list.
 */
package com.valleren.lx.happyplot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.feed.AppDetailSelect;
import com.valleren.feed.Comment;
import com.valleren.feed.FeedApi;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.config.LocationPrefs;
import com.valleren.lx.help.R;
import com.valleren.message.MessageConfig;
import com.valleren.report.ReportEmailSender;
import com.valleren.util.DateUtil;
import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.BottomCommentBar;
import com.valleren.view.BottomMenuDialog;
import com.valleren.view.LXContactLogo;
import com.valleren.view.LoadingDialog;
import com.valleren.view.OnRefreshListener;
import com.valleren.view.TopBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * 活动详情界面
 */
public class PlotDetailAct extends AppDetailSelect implements View.OnClickListener {

	/**
	 * Shared by every network action: each action creates a new dialog here before its request,
	 * and its callback dismisses it. onDestroy also dismisses whatever dialog this field holds
	 * last.
	 */
	LoadingDialog loadingDialog;

	private TopBar topBar;
	private View rootView;
	private BottomCommentBar bottomCommentBar;

	private LinearLayout headerLayout;
	CheckBox praiseCheckBox;
	private View remarkLayout;

	/**
	 * Set to this activity at the very start of onCreate, so every helper that takes a Context
	 * gets the activity itself.
	 */
	Context context;
	private LXContactLogo logoView;
	private TextView nameText;
	private TextView createTimeText;
	private TextView activityTimesText;
	private TextView contentText;
	private TextView statusText;
	private TextView joinNumText1, joinNumText2;
	private TextView commentCountText;
	private TextView timeText;
	private TextView placeText;
	private TextView contentNameView;
	private ImageView starView1;
	private ImageView starView2;
	private ImageView starView3;
	private ImageView starView4;
	private ImageView starView5;
	private ImageView genderView;
	/**
	 * Holds the current activity data, either from the intent or from the latest fetch. Menu
	 * checks, the join button, replies and the broadcasts all read it.
	 */
	PlotShout plotShout;
	private LinearLayout extContainer;
	private LinearLayout joinedCrewLayout;
	private LinearLayout crewContainer;
	private TextView joinButton;
	private View commentCountContainer;
	private LayoutInflater inflater;
	private TextView distanceText;
	/**
	 * 评论长条
	 */
	private LinearLayout commentPraiseLayout;
	private LinearLayout praiseLayout;
	private LinearLayout joinActLayout;
	private LinearLayout scoreLayout;
	private View commentView;
	private View commentDivider;

	private BottomMenuDialog menuDialog;
	/**
	 * 用户赞的点数
	 */
	private TextView feedPraiseCountText;
	/**
	 * 用户评论的条数
	 */
	private TextView feedCommentCountText;
	/**
	 * 用户Id
	 */
	long currentUserId;
	/**
	 * shoutId
	 */
	long shoutId;
	/**
	 * 发送者Id
	 */
	private long senderAccId;
	/**
	 * 活动备注框
	 */
	private RelativeLayout remarkContainer;
	private TextView sourceText;
	private String title;
	/**
	 * 扩展字段的集合
	 */
	private ArrayList<PlotCreateSpecial> extJsonList;
	/**
	 * The reply input inside the bottom comment bar, looked up in setupViews; sendReply reads it
	 * and showInputKeyboard focuses it.
	 */
	EditText replyEditText;

	/**
	 * Sent as the app type with every comment load, comment submit and comment built here.
	 */
	public static long appType = 9901;
	private CommentReceiver commentReceiver;

	/**
	 * Handed to PlotDetailAdapter.bindPraiseState; its callback returns false for every message
	 * and handles nothing itself.
	 */
	Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			return false;
		}
	});

	String TAG = "PlotDetailAct";

	// The base class loads the comments from its own address, so no reply address is kept here.
	String replyUrl;
	/**
	 * The comment that a reply answers.
	 */
	Comment remeberReplyComment;

	/**
	 * The url argument is ignored; paging goes through the base class, with a flag set when the
	 * page is past the first. For example, page 2 passes true and page 1 passes false.
	 */
	final void getComments(String url, int page) {
		loadCommentsPage(shoutId, appType, page > 1, senderAccId);
	}

	/**
	 * Reloads the comment list from the start; used after a comment is sent or deleted.
	 */
	final void fetchComments() {
		loadComments(shoutId, appType, senderAccId);
	}

	/**
	 * On success the whole comment list is reloaded rather than the one row removed, so the list
	 * matches the server.
	 */
	final void deleteComment(Comment comment) {
		FeedApi.deleteComment(currentUserId, context, comment, new JSONObjectCallback(context) {
			@Override
			public void onSuccess(JSONObject data) {
				fetchComments();
			}

			@Override
			public void onFail(Object data, Object failReason) {
				PlotDataUtil.showToast(context, "删除失败");
			}
		});
	}

	final void copy(String text) {
		StorageUtil.copyToClipboard(context, text);
	}

	/**
	 * One more comment on the activity.
	 */
	final void changeReplyTotal() {
		// Raises only the local count and label, so the header shows the new total before the next
		// detail fetch replaces plotShout.
		plotShout.setCommentNum(plotShout.getCommentNum() + 1);
		commentCountText.setText("评论 " + plotShout.getCommentNum());
	}

	/**
	 * The bottom bar's send button sends the reply.
	 */
	final void handleViewAction() {
		sendReply();
	}

	/**
	 * PlotDataUtil.isMale is applied to the joined value here; when it returns true the label
	 * reads as already joined.
	 */
	final void bindJoinButton(PlotShout shout) {
		joinButton.setText(PlotDataUtil.isMale(shout.getJoined()) ? "已参加" : "我要参加");
	}


	/**
	 * 构建评论
	 */
	private Comment buildComment(String content, Comment reply) {
		// If anything in the try block throws, the method returns null instead of a partly filled
		// comment, so callers must check for null.
		Comment comment = null;
		try {
			comment = new Comment();
			comment.setContent(content);
			comment.setCreateTime(System.currentTimeMillis());
			comment.setAppId(plotShout.getAppId());
			comment.setAppType(appType);
			comment.setSenderAccid(LXApplication.getInstance().getAccountId());
			// Sender name, logo and gender come from the nearby identity in the default office and
			// from the direct identity otherwise. The receiver is the activity's sender in both
			// cases.
			if (LXApplication.getInstance().isDefaultOffice()) {
				comment.setSenderName(LXApplication.getInstance().getNearbyName());
				comment.setSenderLogo(LXApplication.getInstance().getNearbyLogo());
				comment.setReceiverAccid(plotShout.getSenderAccid());
				comment.setReceiverLogo(plotShout.getSenderLogo());
				comment.setReceiverName(plotShout.getSenderName());
				comment.setSenderGender(LXApplication.getInstance().getNearbyGender());
			} else {
				comment.setSenderName(LXApplication.getInstance().getDirectName());
				comment.setSenderLogo(LXApplication.getInstance().getDirectLogo());
				comment.setReceiverAccid(plotShout.getSenderAccid());
				comment.setReceiverLogo(plotShout.getSenderLogo());
				comment.setReceiverName(plotShout.getSenderName());
				comment.setSenderGender(LXApplication.getInstance().getDirectGender());
			}
			// When answering another comment, that comment's sender becomes the reply target, and
			// its logo replaces the receiver logo set above.
			if (null != reply) {
				comment.settReceiveAccid(reply.getSenderAccid());
				comment.setReceiverLogo(reply.getSenderLogo());
				comment.settReceiveName(reply.getSenderName());
			}

		} catch (Exception e) {
			e.printStackTrace();
			comment = null;
		}
		return comment;

	}

	/**
	 * 设置参与人的头像
	 */
	private void setupCrewAvatars(LinearLayout layout, LinearLayout container, ArrayList<Crew> crews) {
		int size = 0;
		// Old avatars are removed first, so repeated refreshes do not pile up duplicates.
		container.removeAllViews();
		// At most four crew avatars are shown; the full list opens from the crew layout click.
		// With an empty list the whole joined-crew row is hidden, and a later non-empty refresh
		// makes it visible again here.
		if (crews.size() <= 4) {
			size = crews.size();
		} else {
			size = 4;
		}
		// For example, six crews give size 4, so only crews 0 to 3 get an avatar.
		for (int i = 0; i < size; i++) {
			FrameLayout avatarFrame = (FrameLayout) inflater.inflate(
					R.layout.contact_layout, null);
			LXContactLogo crewLogo = (LXContactLogo) avatarFrame.findViewById(R.id.iv_crew_logo);
			ImageView crewGenderIcon = (ImageView) avatarFrame.findViewById(R.id.iv_gender);
			Crew crew = crews.get(i);
			// Each avatar is a 38dp square, with a right margin taken from margin_4 that is passed
			// through dpToPx.
			int crewIconSize = DensityUtil.dpToPx(context, (float) 38);
			LinearLayout.LayoutParams crewLp = new LinearLayout.LayoutParams(crewIconSize, crewIconSize);
			crewLp.setMargins(0, 0, DensityUtil.dpToPx(context, getResources().getDimension(R.dimen.margin_4)), 0);
			avatarFrame.setLayoutParams(crewLp);

			crewLogo.bindContactWithClick(LXApplication.getInstance().getCurrentOfficeId(),
					crew.getId(), crew.getLogo(), true, true);
			PlotDataUtil.setGenderIcon(context, crew.getGender(), crewGenderIcon);
			container.addView(avatarFrame);
		}

		if (crews.size() == 0) {
			layout.setVisibility(View.GONE);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	private void bindShout(PlotShout shout) {
		// A null shout leaves every view as it was; the fetch callback can pass one if parsing
		// fails before assignment.
		if (shout != null) {
			PlotDetailAdapter.bindPraiseState(context, currentUserId, handler, shout, commentPraiseLayout,
					praiseCheckBox);
			PlotDetailAdapter.setPraiseAndCommentCount(context, shout, feedPraiseCountText,
					feedCommentCountText);

			commentView.setOnClickListener(this);
			// The praise count label is hidden right after setPraiseAndCommentCount fills it, so
			// only the comment count shows in that bar.
			feedPraiseCountText.setVisibility(View.GONE);
			commentDivider.setVisibility(View.VISIBLE);

			// Updates the field that fetchComments and sendReply use as the default reply target.
			senderAccId = shout.getSenderAccId();
			Log.d(TAG, "PlotShout = " + shout.toString());

			logoView.bindContactWithClick(LXApplication.getInstance().getCurrentOfficeId(),
					shout.getSenderAccId(), shout.getSenderLogo(), true,
					true);
			PlotDataUtil.setGenderIcon(context, shout.getSenderGender(), genderView);
			// 活动扩展字段以集合形式存在
			extJsonList = shout.getExtJsonList();
			nameText.setText(shout.getSenderName());
			activityTimesText.setText(shout.getActTime() + "次");
			sourceText.setText(shout.getSearchName());
			distanceText.setText(TextUtil.formatDistance(shout.getDistance()));

			// A score of 0 or less hides the star row entirely; setScoreStars is only reached for
			// positive scores.
			int score = shout.getScore();
			if (score > 0) {
				scoreLayout.setVisibility(View.VISIBLE);
				setScoreStars(shout.getScore());
			} else {
				scoreLayout.setVisibility(View.GONE);
			}
			// The title line is the topic followed by the age-group name in full-width brackets.
			contentNameView.setText(shout.getTopic()
					+ "（" + PlotResources.getAgeGroupName(shout.getCrowdsType()) + "）");
			bindTimeInfo(shout);
			// A site status of 1 shows the address plus a reserved mark; any other status shows
			// only the not-reserved mark, without the address.
			placeText.setText(isReserved(shout.getSiteStatus()) ? shout
					.getAddress() + "（已预定）" : "（未预定）");
			PlotDetailAdapter.setJoinNumInfo(context, shout, statusText,
					joinNumText1, joinNumText2);

			// A zero or negative create time leaves the previous label; a null relative time also
			// keeps the old text.
			if (shout.getCreateTime() > 0) {
				String relativeTime = DateUtil.formatRelativeTime(shout
						.getCreateTime());
				if (relativeTime != null) {
					createTimeText.setText(relativeTime);
				}
			}
			setupCrewAvatars(joinedCrewLayout, crewContainer, shout.getJoinCrewList());
			bindJoinButton(shout);

			// An empty remark hides its container, so an activity without content shows no blank
			// remark box.
			if (!TextUtils.isEmpty(shout.getContent())) {
				remarkContainer.setVisibility(View.VISIBLE);
				contentText.setText(shout.getContent());
			} else {
				remarkContainer.setVisibility(View.GONE);

			}
			joinActLayout.setVisibility(View.VISIBLE);
			// Must run after extJsonList is set above, because it rebuilds the extension rows from
			// that list.
			bindExtFields();
		}
	}

	/**
	 * 活动人数数量改变,发广播通知其他界面
	 */
	private void updateJoinCount(PlotShout shout, boolean isJoin) {
		if (shout != null) {
			// The count is changed on the passed shout itself before broadcasting. Joining turns 3
			// into 4, and quitting turns 3 into 2.
			int joinCount = shout.getJoinNum();
			// 加入活动
			if (isJoin) {
				joinCount++;
				shout.setJoinNum(joinCount);
			}
			// 退出活动
			else {
				int count = joinCount;
				count--;
				shout.setJoinNum(count);
			}
			// Other screens listening for this action receive the whole updated shout under the
			// "plotShout" extra.
			Intent intent = new Intent("com.valleren.lx.plot.join.quit.change");
			intent.putExtra("plotShout", shout);
			sendBroadcast(intent);
		}
	}

	private void parseShout(JSONObject jsonShout) {
		try {
			// Only runs on the first load via the base-class callback; setupViews then inflates
			// the header and starts the detail fetch.
			plotShout = new PlotShout(jsonShout);
			if (plotShout != null) {
				setupViews();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 格式化小区时间
	 */
	@SuppressLint("SimpleDateFormat")
	private String formatPlotTime(long time) {
		Date date = new Date(time);
		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat formatter = new SimpleDateFormat("M月d日 HH:mm");
		return formatter.format(date);
	}

	/**
	 * 根据活动评分设置活动星
	 */
	private void setScoreStars(int score) {
		// 清空星星级别
		starView1.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.happyplot_star_unchecked));
		starView2.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.happyplot_star_unchecked));
		starView3.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.happyplot_star_unchecked));
		starView4.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.happyplot_star_unchecked));
		starView5.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.happyplot_star_unchecked));

		// All five stars were reset above, so score 3 leaves stars 1 to 3 checked and 4 to 5
		// unchecked. A value above 5 leaves all five unchecked.
		if (score != 0) {
			// 设置星星级别
			if (score == 1) {
				starView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));

			} else if (score == 2) {
				starView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));

			} else if (score == 3) {
				starView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));

			} else if (score == 4) {
				starView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));

			} else if (score == 5) {
				starView1.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView2.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView3.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView4.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));
				starView5.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.happyplot_star_checked));

			}

		}
	}

	/**
	 * 获取赞数量和评论数量
	 */

	private void loadShoutStats(long shoutId) {
		// Uses plotShout's sender id, so plotShout must already be set; setupViews only runs after
		// parseShout has assigned it.
		loadComments(shoutId, appType, plotShout.getSenderAccId());
		// 获取赞数量
		showDetail(plotShout.getSenderAccId(), true);
	}

	/**
	 * 绑定活动详情的时间信息
	 */
	private void bindTimeInfo(PlotShout data) {
		timeText.setText(formatPlotTime(data.getStartTime()) + " - "
				+ formatPlotTime(data.getEndTime()));

		// The expired marker is looked up in the header each time and shown or hidden to match the
		// end time.
		if (PlotDataUtil.isPlotEnded(data)) {
			headerLayout.findViewById(R.id.tv_time_expired).setVisibility(
					View.VISIBLE);
		} else {
			headerLayout.findViewById(R.id.tv_time_expired).setVisibility(
					View.GONE);
		}
	}

	/**
	 * Only status 1 counts as reserved; every other value, including 0, is treated as not
	 * reserved.
	 */
	private boolean isReserved(int siteStatus) {
		return siteStatus == 1;
	}

	private void handleMenuAction(int position) {
		// Positions follow the list from getMenuItems, whose branches this method repeats; both
		// must change together.
		switch (position) {
		case 0:
			// Position 0 means delete or cancel for the owner, delete or quit for a joined user,
			// and report for anyone else, matching the single or first menu entry in each case.
			if (isOwner()) {
				// 自己发起的活动且已结束
				Date day = new Date(System.currentTimeMillis());
				if (plotShout.getEndTime() < day.getTime()) {

					deleteShout();

				} else {
					// 自己发起的活动且未结束
					cancelShout();
				}
			} else if (PlotDataUtil.isMale(plotShout.getJoined())) {
				// 参与的别人的活动且已结束
				Date day = new Date(System.currentTimeMillis());
				if (plotShout.getEndTime() < day.getTime()) {

					deleteShout();

				} else {
					// 参与的别人的活动且未结束
					quitShout();
				}
			} else {
				showReportReasons();
			}
			break;
		// Index 1 exists only in the two-entry menus of a joined user, where it is the report
		// entry.
		case 1:
			showReportReasons();
			break;
		case 2:
			PlotDataUtil.showToast(context, "举报");
			break;
		case 3:
			menuDialog.dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * 广播删除取消活动状态的改变,
	 */
	private void broadcastDeleteCancel(PlotShout data) {
		// A null shout sends nothing; otherwise the shout travels under "plotShout" so listeners
		// can drop or update it.
		if (data != null) {
			// 删除(取消)活动发广播通知另一个界面
			Intent intent = new Intent(
					"com.valleren.lx.plot.delete.cancel.change");
			intent.putExtra("plotShout", data);
			sendBroadcast(intent);
		}
	}

	private Comment createCommentDraft(String text) {
		// Fills only sender details, content and time; the shout and receiver fields that
		// buildComment adds stay unset.
		Comment comment = new Comment();
		long currentTime = System.currentTimeMillis();
		Date date = new Date(currentTime);
		long toCurrentTime = date.getTime();
		String logo = LXApplication.getInstance().getDirectLogo();
		comment.setCreateTime(toCurrentTime);
		comment.setSenderLogo(logo);
		comment.setSenderGender(LXApplication.getInstance().getDirectGender());
		comment.setContent(text);
		comment.setSenderAccid(LXApplication.getInstance().getAccountId());
		return comment;
	}


	private void reportShout(int reason) {
		// Reasons 0 to 3 make the same call, differing only in the reason text taken from
		// getReportReasons at that index; any other position sends nothing.
		switch (reason) {
		case 0:
			ReportEmailSender.sendReportEmail(context, 3, currentUserId,
					LXApplication.getInstance().getCurrentOfficeId(),
					plotShout.getSenderAccId(), getReportReasons()[reason],
					getReportReasons()[reason], null);
			break;
		case 1:
			ReportEmailSender.sendReportEmail(context, 3, currentUserId,
					LXApplication.getInstance().getCurrentOfficeId(),
					plotShout.getSenderAccId(), getReportReasons()[reason],
					getReportReasons()[reason], null);
			break;
		case 2:
			ReportEmailSender.sendReportEmail(context, 3, currentUserId,
					LXApplication.getInstance().getCurrentOfficeId(),
					plotShout.getSenderAccId(), getReportReasons()[reason],
					getReportReasons()[reason], null);
			break;
		case 3:
			ReportEmailSender.sendReportEmail(context, 3, currentUserId,
					LXApplication.getInstance().getCurrentOfficeId(),
					plotShout.getSenderAccId(), getReportReasons()[reason],
					getReportReasons()[reason], null);
			break;

		default:
			break;
		}
	}

	private void registerCommentReceiver() {
		// Registered for the comment-success action before any data loads and removed in
		// onDestroy.
		commentReceiver = new CommentReceiver(this);
		MessageConfig.registerCustomReceiver(context, commentReceiver,
				"tixa.lx.happyplot.comment.success");
	}

	private void unregisterCommentReceiver() {
		MessageConfig.unregisterReceiver(context, commentReceiver);
	}


	// 加载意图中的数据
	private void loadIntentData() {
		// Cancelling this first dialog closes the screen, so a user who backs out of the initial
		// load leaves the activity.
		loadingDialog = new LoadingDialog(context, "正在获取...");
		loadingDialog.show();
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		inflater = LayoutInflater.from(context);

		// 首先检测其他地方是否传递
		plotShout = (PlotShout) getIntent().getSerializableExtra("plotShout");
		currentUserId = LXApplication.getInstance().getAccountId();
		if (plotShout != null) {
			shoutId = plotShout.getOShoutId();
			title = plotShout.getSearchName();
		} else {
			// 在检测其他地方有没有传递shoutid过来
			shoutId = getIntent().getLongExtra("oShoutId", 0);
			if (shoutId <= 0) {
				// 最后检测uri
				try {
					Uri uri = getIntent().getData();
					if (uri != null) {
						// parseId reads the last path segment as a number, so a URI ending in /123
						// gives 123. A non-numeric segment throws and is caught below, leaving
						// shoutId at 0.
						long id = ContentUris.parseId(uri);
						if (id > 0)
							shoutId = id;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Without a passed shout, the title comes from the user's plot name, with a fixed
			// default when that is null.
			String name = PlotDataUtil.getPlotName(context, currentUserId);
			if (name == null) {
				name = "小区活动";
			}
			title = name;
		}

		// Zero or negative ids show an error toast and close the screen, so no request is made
		// with a missing id.
		if (shoutId > 0) {

			// The URL carries the id and the stored location.
			String defaultReplayUrl = PlotShoutApi.getOShoutUrl
					+ "?oShoutId="
					+ shoutId
					+ "&lng="
					+ LocationPrefs.getLng(context)
					+ "&lat="
					+ LocationPrefs.getLat(context);
			deleteFeedById(defaultReplayUrl);
			// 加载数据
			setCallback(new LoadCallback() {

				@Override
				public void load(JSONObject data) {
					parseShout(data);
				}
			});
		} else {
			// finish() here also leaves the loading dialog shown above, which onDestroy then
			// dismisses.
			Toast.makeText(context, "参数有误", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * 加载控件
	 */
	private void setupViews() {
		// Runs only after plotShout exists, from parseShout, so the header and menu can read it.
		topBar = getTopBar();
		rootView = getRootView();
		bottomCommentBar = (BottomCommentBar) rootView
				.findViewById(R.id.bottombar);
		// The right button gets the menu icon, and its tap opens the menu built from plotShout.
		topBar.setupBar("活动详情", true, false, true);
		topBar.setButtonBackgrounds(0, 0, R.drawable.top_point_menu);
		topBar.setmListener(new OnTopTapListener() {
			@Override
			public void onRightTap() {
				showMenuDialog();
			}

		});
		replyEditText = (EditText) bottomCommentBar
				.findViewById(R.id.reply_text);
		// The bottom bar's send button is wired through PlotDetailClickListener with this
		// activity.
		setOnSendClickListener(new PlotDetailClickListener(this));
		// 初始化头部视图
		initHeaderViews();

	}

	private void initHeaderViews() {
		// The header is inflated without a parent and later handed to addAppDetail, which places
		// it in the detail list.
		headerLayout = (LinearLayout) inflater.inflate(R.layout.plot_detail_headerview, null);
		nameText = (TextView) headerLayout.findViewById(R.id.tv_feed_name);
		logoView = (LXContactLogo) headerLayout.findViewById(R.id.vi_feed_logo);
		genderView = (ImageView) headerLayout.findViewById(R.id.iv_gender);
		distanceText = (TextView) headerLayout.findViewById(R.id.tv_feed_distance);
		placeText = (TextView) headerLayout.findViewById(R.id.tv_activity_place);
		createTimeText = (TextView) headerLayout.findViewById(R.id.tv_create_time);
		activityTimesText = (TextView) headerLayout.findViewById(R.id.activity_times);
		sourceText = (TextView) headerLayout.findViewById(R.id.tv_feed_source_from);
		timeText = (TextView) headerLayout.findViewById(R.id.tv_activity_time);
		contentNameView = (TextView) headerLayout.findViewById(R.id.tv_feed_content_name);
		scoreLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_activity_score);
		starView1 = (ImageView) headerLayout.findViewById(R.id.image_pingfen_1);
		starView2 = (ImageView) headerLayout.findViewById(R.id.image_pingfen_2);
		starView3 = (ImageView) headerLayout.findViewById(R.id.image_pingfen_3);
		starView4 = (ImageView) headerLayout.findViewById(R.id.image_pingfen_4);
		starView5 = (ImageView) headerLayout.findViewById(R.id.image_pingfen_5);
		statusText = (TextView) headerLayout.findViewById(R.id.tv_activity_status);
		joinNumText1 = (TextView) headerLayout.findViewById(R.id.tv_join_num1);
		joinNumText2 = (TextView) headerLayout.findViewById(R.id.tv_join_num2);
		crewContainer = (LinearLayout) headerLayout.findViewById(R.id.ll_crew_container);
		joinButton = (TextView) headerLayout.findViewById(R.id.btn_join_act);
		commentCountText = (TextView) headerLayout.findViewById(R.id.tv_comment);
		contentText = (TextView) headerLayout.findViewById(R.id.tv_content);
		remarkLayout = headerLayout.findViewById(R.id.rl_activity_beizhu);
		remarkContainer = (RelativeLayout) headerLayout.findViewById(R.id.rl_remark_container);

		commentCountContainer = headerLayout.findViewById(R.id.rl_comment_number_container);
		commentPraiseLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_feed_comment_praise);
		// The praise checkbox, praise layout, comment button and divider are looked up inside the
		// comment/praise bar, not the header root.
		praiseCheckBox = (CheckBox) commentPraiseLayout.findViewById(R.id.cb_feed_priase);
		praiseLayout = (LinearLayout) commentPraiseLayout.findViewById(R.id.ll_feed_praise);
		commentView = commentPraiseLayout.findViewById(R.id.ll_feed_comment);
		commentDivider = commentPraiseLayout.findViewById(R.id.view_comment_divide);
		joinedCrewLayout = (LinearLayout) headerLayout.findViewById(R.id.rl_joined_crew);
		extContainer = (LinearLayout) headerLayout
				.findViewById(R.id.ll_ext_container);
		feedPraiseCountText = (TextView) commentPraiseLayout
				.findViewById(R.id.tv_feed_priase_count);
		feedCommentCountText = (TextView) commentPraiseLayout
				.findViewById(R.id.tv_feed_comment_count);
		joinActLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_join_act);
		// Join, comment count and crew row clicks all go to onClick, which tells them apart by
		// view id.
		joinButton.setOnClickListener(this);
		commentCountContainer.setOnClickListener(this);
		joinedCrewLayout.setOnClickListener(this);
		// 下拉刷新
		if (null != getListView()) {
			// Pull-to-refresh re-fetches only the activity detail, not the comment list.
			getListView().setonRefreshListener(new OnRefreshListener() {
				public void onRefresh() {
					fetchShoutDetail();
				}
			});
		}
		// The header is attached before the first fetch so bindShout fills views that are already
		// on screen.
		addAppDetail(headerLayout);
		fetchShoutDetail();
		// Reads plotShout's sender id, so it relies on plotShout having been set by parseShout.
		loadShoutStats(shoutId);
		setSelectListener(new OnSelectListener() {

			@Override
			public void onLoadMore(View view, int completedTask) {
				// replyUrl is never assigned; getComments ignores it and pages through the base
				// class.
				getComments(replyUrl, completedTask);
			}

			@Override
			public void onReply(int location, Comment item) {
				// The chosen comment is remembered so the next send goes to its sender; sendReply
				// clears it after success.
				replyEditText.setHint("回复" + item.getSenderName());
				remeberReplyComment = item;
				showInputKeyboard();

			}

			@Override
			public void onDelLongClick(LongClickDialog dialog,
					int status, int location, Comment item, long accId) {
				final Comment comment = item;

				// Status 0 deletes, 1 or 4 starts a reply, 2 copies the text; any other status
				// does nothing.
				if (status == 0) {
					deleteComment(comment);
				} else if (status == 1 || status == 4) {
					replyEditText.setHint("回复" + comment.getSenderName());
					remeberReplyComment = comment;
					showInputKeyboard();
				} else if (status == 2) {
					copy(comment.getContent());
					PlotDataUtil.showToast(context, "已复制到剪贴板");
				}
			}
		});

	}

	/**
	 * 绑定扩展字段
	 */
	private void bindExtFields() {
		// Rows from the previous bind are removed first, so a refresh does not duplicate extension
		// fields.
		extContainer.removeAllViews();
		// 有扩展字段时逐条添加
		if (extJsonList != null && extJsonList.size() > 0) {
			// The layout is inflated fresh per row, with 13sp text in the text_8 colour.
			for (int i = 1; i < extJsonList.size(); i++) {
				// 每次创建一个扩展布局
				View extendLayout = LayoutInflater.from(context).inflate(
						R.layout.extend_layout, null);
				// 扩展布局图标
				ImageView extendImage = (ImageView) extendLayout
						.findViewById(R.id.iv_extend);
				TextView extendText = (TextView) extendLayout
						.findViewById(R.id.tv_extend);
				extendText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
				extendText.setTextColor(getResources().getColor(
						R.color.text_8));
				// 以下代码检测是否用扩展字段
				String title = extJsonList.get(i).getTitle();
				String value = extJsonList.get(i).getValue();
				// Entries missing a title or value get no row at all, rather than a row with a
				// blank half.
				if (title != null && value != null) {
					extendText.setText(title + "：" + value);
					extContainer.addView(extendLayout);
				}
			}
		}

		// The remark section stays visible when there are extension entries or a non-blank
		// content, even if no extension row was added.
		if ((extJsonList != null && extJsonList.size() > 0)
				|| TextUtil.isNotBlank(plotShout.getContent())) {
			remarkLayout.setVisibility(View.VISIBLE);
		} else {
			remarkLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * 弹出菜单对话框
	 */
	final void showMenuDialog() {
		// A new dialog is built on every tap, so the entries reflect the owner, joined and time
		// state at that moment.
		menuDialog = new BottomMenuDialog(context, getMenuItems(),
				new OnItemClickListener() {
					@Override
					public void onClick(int position) {
						handleMenuAction(position);
					}
				});
		menuDialog.show();
	}

	private String[] getMenuItems() {
		String[] items;
		// Owner and joined entries depend on whether the end time has passed, in milliseconds; for
		// example, an end time one second ago already counts as ended.
		if (isOwner()) {
			// 自己发起的活动且已结束
			Date day = new Date(System.currentTimeMillis());
			if (plotShout.getEndTime() < day.getTime()) {
				items = new String[] { "从\"我的活动\"删除" };
			} else {
				// 自己发起的活动且未结束
				items = new String[] { "取消活动" };
			}
		} else if (PlotDataUtil.isMale(plotShout.getJoined())) {
			// 参与的别人的活动且已结束
			Date day = new Date(System.currentTimeMillis());
			if (plotShout.getEndTime() < day.getTime()) {
				items = new String[] { "从\"我的活动\"删除", "举报" };
			} else {
				// 参与的别人的活动且未结束
				items = new String[] { "退出活动", "举报" };
			}
		} else {
			// 没有参与的活动
			items = new String[] { "举报" };
		}
		return items;
	}

	// --------------------网络请求---------------------//

	/**
	 * 报名
	 */

	private void signUp() {
		// Falls back to the shout's own id when shoutId was never set.
		if (shoutId == 0) {
			if (plotShout != null) {
				shoutId = plotShout.getOShoutId();
			}
		}
		// The loading dialog is created in onShowDialog and dismissed in the finish callback, so
		// it spans only this request.
		PlotShoutApi.signUp(context, shoutId, new BaseCallback(context) {
			@Override
			public void onShowDialog() {
				loadingDialog = new LoadingDialog(context, "报名中...");
				loadingDialog.show();
				super.onShowDialog();
			}

			@Override
			public void onInvokeFinish(int code, Object data, Object failReason) {
				loadingDialog.dismiss();
				// Success needs both code 200 and a JSON body; the count is bumped and broadcast
				// locally before the refetch replaces plotShout.
				if (code == 200 && data instanceof JSONObject) {
					try {
						PlotDataUtil.showToast(context,
								((JSONObject) data).optString("msg"));
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 更新活动人数
					updateJoinCount(plotShout, true);
					// 刷新界面
					fetchShoutDetail();

				} else {
					// A String body is shown as the server's error text; anything else gets a
					// generic failure toast.
					if (data instanceof String) {
						PlotDataUtil.showToast(context, data.toString());
					} else {
						PlotDataUtil.showToast(context, "报名失败");
					}
				}
			}

			@Override
			public void onInvokeFinish(Object data, Object failReason) {
			}
		});
	}

	/**
	 * 获取内容
	 */

	final void fetchShoutDetail() {
		// Called on first setup, on pull-to-refresh and after joining or quitting; each success
		// builds a new PlotShout and rebinds the whole header.
		PlotShoutApi.getOShout(context, shoutId,
				new JSONObjectCallback(context) {
					@Override
					public void onSuccess(JSONObject data) {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
						try {
							// If the PlotShout constructor throws, plotShout keeps its previous
							// value and no views change.
							plotShout = new PlotShout(data);
							bindShout(plotShout);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFail(Object data, Object failReason) {
						loadingDialog.dismiss();
						// Only PlotErrorCode reasons produce a message; other failures close the
						// dialog silently.
						if (failReason instanceof PlotErrorCode) {
							PlotDataUtil.showToast(context,
									((PlotErrorCode) failReason).getErrorInfo());
						}
					}
				});
	}

	/**
	 * 检测用户是否为参与的小区创建者
	 *
	 * @return true 是, false 否
	 */
	private boolean isOwner() {
		// False when no shout is loaded; otherwise true only if the signed-in account sent the
		// activity.
		return plotShout != null && currentUserId== plotShout.getSenderAccId();
	}


	private void showReportReasons() {
		// Picking a position runs reportShout with that index, which lines up with
		// getReportReasons.
		BottomMenuDialog reportDialog = new BottomMenuDialog((Activity) context, getReportReasons(),
				new OnItemClickListener() {
					@Override
					public void onClick(int position) {
						reportShout(position);
					}
				});
		reportDialog.show();
	}

	/**
	 * 退出
	 */
	private void quitShout() {
		// Leaving uses cancelSignUp for this id; a 200 reply lowers the local count, broadcasts it
		// and refetches.
		PlotShoutApi.cancelSignUp(context, shoutId,
				new BaseCallback(context) {
					@Override
					public void onShowDialog() {
						loadingDialog = new LoadingDialog(context, "正在获取...");
						loadingDialog.show();
						super.onShowDialog();
					}

					@Override
					public void onInvokeFinish(int code, Object data, Object failReason) {
						loadingDialog.dismiss();
						// Only the status code is checked; if the body is not JSON the cast throws
						// inside the try and just skips the toast.
						if (code == 200) {
							try {
								PlotDataUtil.showToast(context,
										((JSONObject) data).optString("msg"));
							} catch (Exception e) {
								e.printStackTrace();
							}
							// 广播退出活动,参与人数-1
							updateJoinCount(plotShout, false);
							// 刷新界面
							fetchShoutDetail();

						} else {
							if (data instanceof String) {
								Toast.makeText(context, data.toString(),
										Toast.LENGTH_SHORT).show();
							} else {
								PlotDataUtil.showToast(context, "退出失败");
							}
						}
					}

					@Override
					public void onInvokeFinish(Object data, Object failReason) {
					}
				});
	}

	/**
	 * 取消
	 */
	private void cancelShout() {
		// The dialog is shown directly here, not through a callback hook as in signUp and
		// quitShout.
		loadingDialog = new LoadingDialog(context, "请稍后...");
		loadingDialog.show();
		// Cancelling and deleting send the same request; only the toasts differ.
		PlotShoutApi.deleteOShout(context, shoutId,
				new JSONObjectCallback(context) {
					@Override
					public void onSuccess(JSONObject data) {
						loadingDialog.dismiss();
						PlotDataUtil.showToast(context, "已取消活动");
						// The broadcast goes out before finish so listening screens can update
						// while this one closes.
						broadcastDeleteCancel(plotShout);
						finish();
					}

					@Override
					public void onFail(Object data, Object failReason) {
						loadingDialog.dismiss();
						if (failReason instanceof PlotErrorCode) {
							PlotDataUtil.showToast(context,
									((PlotErrorCode) failReason).getErrorInfo());
						} else {
							PlotDataUtil.showToast(context, "取消活动失败");
						}
					}
				});
	}

	/**
	 * 删除
	 */
	private void deleteShout() {
		// Used for ended activities, where the menu offers removal from the user's activity list.
		loadingDialog = new LoadingDialog(context, "请稍后...");
		loadingDialog.show();
		PlotShoutApi.deleteOShout(context, shoutId,
				new JSONObjectCallback(context) {
					@Override
					public void onSuccess(JSONObject data) {
						loadingDialog.dismiss();
						PlotDataUtil.showToast(context, "已删除");
						broadcastDeleteCancel(plotShout);
						finish();
					}

					@Override
					public void onFail(Object data, Object failReason) {
						loadingDialog.dismiss();
						if (failReason instanceof PlotErrorCode) {
							PlotDataUtil.showToast(context,
									((PlotErrorCode) failReason).getErrorInfo());
						} else {
							PlotDataUtil.showToast(context, "删除失败");
						}
					}
				});
	}

	/**
	 * The order here fixes the indexes that reportShout and the report dialog use, from 0 to 3.
	 */
	public String[] getReportReasons() {
		String[] reasons = { "骚扰、辱骂", "政治、色情等非法内容", "诈骗钱财、虚假中奖信息", "其他" };
		return reasons;
	}

	/**
	 * 自动弹出键盘
	 */
	public void showInputKeyboard() {
		// The field is made focusable before requestFocus, since focus cannot move to a
		// non-focusable view.
		replyEditText.setFocusable(true);
		replyEditText.setFocusableInTouchMode(true);
		replyEditText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) replyEditText
				.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks for the keyboard with no extra options.
		inputManager.showSoftInput(replyEditText, 0);
	}

	/**
	 * 发送回复信息
	 */
	public void sendReply() {
		// The sent text comes from the edit text, while the blank check uses getInputText.
		String replyContent = replyEditText.getText().toString();
		if (TextUtil.isBlank(getInputText())) {
			PlotDataUtil.showToast(context, "说点什么吧！~");
		} else {
			loadingDialog = new LoadingDialog(context, "请稍后...");
			loadingDialog.show();
			// Reply target order: a comment picked here, then the base class's selected comment,
			// then the activity's sender.
			Comment reply = remeberReplyComment != null ? remeberReplyComment : getSelectedComment();
			// The activity topic is passed along with the comment text.
			PlotShoutApi.submitComment(context, reply != null ? reply.getSenderAccid() : senderAccId, appType,
					shoutId, 0, plotShout.getTopic(), replyContent, new JSONObjectCallbackPost(this) {
						@Override
						public void onSuccess(JSONObject data) {
							loadingDialog.dismiss();
							PlotDataUtil.showToast(context, "回复成功");
							fetchComments();
							// 刷新评论数
							changeReplyTotal();
							// After success the input, hint and remembered comment are all
							// cleared, so the next send goes to the activity's sender again.
							replyEditText.setText("");
							startReply("");
							replyEditText.setHint("");
							remeberReplyComment = null;
						}

						@Override
						public void onFail(HttpInfo httpInfo) {
							loadingDialog.dismiss();
							// Only PlotErrorCode failures show their own message; anything else
							// shows a generic reply-failed toast.
							if (httpInfo.getFailReason() instanceof PlotErrorCode) {
								PlotDataUtil
										.showToast(
												context,
												((PlotErrorCode) httpInfo
														.getFailReason())
														.getErrorInfo());
							} else {
								PlotDataUtil.showToast(context, "回复失败");
							}
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		// Joined users only see a toast. Otherwise a limit above 0 is enforced: with a limit of 10
		// and 10 joined, the full toast shows, and a limit of 0 means no cap.
		if (v.getId() == R.id.btn_join_act) {
			if (PlotDataUtil.isMale(plotShout.getJoined())) {
				PlotDataUtil.showToast(context, "已参加活动");
			} else {
				if (plotShout.getMaxNum() > 0
						&& plotShout.getJoinNum() >= plotShout.getMaxNum()) {
					PlotDataUtil
							.showToast(context, "该活动已满员，去看看别的活动吧");
				} else {
					signUp();
				}
			}
		} else if (v.getId() == R.id.rl_comment_number_container) {
			// 回复列表
			Intent commentIntent = new Intent(context, PlotCommentListAct.class);
			// The comment list screen gets the whole current shout under "plotShout".
			commentIntent.putExtra("plotShout", plotShout);
			startActivity(commentIntent);
		} else if (v.getId() == R.id.ll_feed_comment) {
			// Tapping the comment button in the header only opens the keyboard; a reply target
			// stays whatever was chosen before.
			showInputKeyboard();
		} else if (v.getId() == R.id.btn_send_reply) {
			sendReply();
		} else if (v.getId() == R.id.rl_joined_crew) {
			// 查看团员列表
			Intent crewListIntent = new Intent(context, PlotCrewList.class);
			// The crew list screen gets the same shout, so it matches the avatars shown here.
			crewListIntent.putExtra("plotShout", plotShout);
			startActivity(crewListIntent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate, so the field is already the activity when the base
		// class's setup runs.
		context = this;
		super.onCreate(savedInstanceState);
		// The receiver is registered before loading starts and unregistered in onDestroy, so the
		// two always pair.
		registerCommentReceiver();
		loadIntentData();
	}

	@Override
	public void onDestroy() {
		// Dismisses the last dialog left open, such as the initial one when the screen closes for
		// a bad id.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		unregisterCommentReceiver();
		super.onDestroy();
	}
}
