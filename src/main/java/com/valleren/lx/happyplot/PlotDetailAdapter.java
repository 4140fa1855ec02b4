/*
 * List adapter for plot shouts that inflates one detail row per shout and fills it through public
 * static binder methods, which take the target views as arguments. getCount reports the itemCount
 * field, which callers set next to setShoutList. A tap on a row's praise area goes through
 * PraiseClickListener, and the request result comes back to praiseHandler, a PlotDetailHandler
 * that updates the list and redraws it. updatePraise edits a shout's in-memory praise list after a
 * successful request, so the row can redraw without refetching.
 */
package com.valleren.lx.happyplot;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.feed.Praise;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;
import com.valleren.view.LXContactLogo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PlotDetailAdapter extends BaseAdapter {
	/** 点赞结果的Handler */
	@SuppressLint("HandlerLeak")
	public Handler praiseHandler = new PlotDetailHandler(this);
	Context context;
	/**
	 * Set by reference through setShoutList. PlotDetailHandler replaces entries in place by id.
	 */
	ArrayList<PlotShout> shoutList;
	/**
	 * Row count reported to the ListView, kept apart from shoutList.size(). It must not exceed the
	 * list size, because getView indexes shoutList directly.
	 */
	public int itemCount = 0;
	public LinearLayout.LayoutParams weightLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 16f);
	public LinearLayout.LayoutParams matchWidthParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	private LayoutInflater inflater;

	public PlotDetailAdapter(Context ctx) {
		this.context = ctx;
		this.shoutList = new ArrayList<PlotShout>();
		inflater = LayoutInflater.from(context);
	}

	/**
	 * 更新内存中的点赞信息
	 * 
	 * @param context
	 * @param selfId
	 * @param action
	 * @param shout
	 */
	public static void updatePraise(Context context, long selfId, int action,
			PlotShout shout) {
		// Action 1 adds the current user to the praisers, and any other action value removes them.
		if (action == 1) {
			Praise praise = null;
			// A missing Praise is created so that the first like has somewhere to go.
			if (shout.getPraise() == null) {
				praise = new Praise();
			} else {
				praise = shout.getPraise();
			}

			ArrayList<Contact> list = null;
			if (praise == null) {
				list = new ArrayList<Contact>();
			} else {
				list = praise.getPraiseAccountList();
			}

			// The id check makes a repeated success for the same user a no-op. The contact comes
			// from getNearbyContact when getCurrentOfficeId() is -3, and from getDirectContact
			// otherwise.
			if (!praise.containsAccoutId(selfId)) {
				if (LXApplication.getInstance().getCurrentOfficeId() == -3) {
					list.add(LXApplication.getInstance().getNearbyContact());
				} else {
					list.add(LXApplication.getInstance().getDirectContact());
				}

				praise.setPraiseAccountList(list);

				shout.setPraise(praise);
			}

		} else {
			// Removal returns early when there is no praise or the user is not in it. Otherwise it
			// removes the first contact whose account id equals selfId from the list returned by
			// getPraiseAccountList.
			Praise praise = shout.getPraise();
			if (praise == null) {
				return;
			} else {

				ArrayList<Contact> list = null;
				if (praise == null) {
					list = new ArrayList<Contact>();
				} else {
					list = praise.getPraiseAccountList();
				}

				if (praise.containsAccoutId(selfId)) {

					// The break stops at the first match, so only one entry is removed.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getcAccountId() == selfId) {
							list.remove(i);
							break;
						}
					}

				} else {
					return;
				}
			}
		}
	}

	/**
	 * 更新点赞状态
	 * 
	 * @param context
	 * @param selfId
	 * @param handler
	 * @param shout
	 * @param praiseLayout
	 * @param praiseCheckBox
	 */
	public static void bindPraiseState(final Context context,
			final long selfId, Handler handler, final PlotShout shout,
			LinearLayout praiseLayout, CheckBox praiseCheckBox) {
		// The checkbox is set from the data on every bind because rows are recycled and would
		// otherwise keep the previous shout's state. A fresh click listener is then attached for
		// this shout.
		Praise praise = shout.getPraise();
		if (praise != null && praise.containsAccoutId(selfId)) {
			praiseCheckBox.setChecked(true);
		} else {
			praiseCheckBox.setChecked(false);
		}
		bindPraiseClick(context, selfId, handler, shout, praiseLayout,
				praiseCheckBox);
	}

	/**
	 * 设置分割线的显示，判断是否显示分割线
	 * 
	 * @param context
	 * @param shout
	 * @param dividerMiddle
	 * @param dividerComment
	 */
	public static void setDividerVisibility(Context context, PlotShout shout,
			View dividerMiddle, View dividerComment) {
		if (shout == null || dividerMiddle == null || dividerComment == null) {
			return;
		}
		if (shout.getPraise() != null && shout.getPraise().getCount() > 0
				&& shout.getCommentList() != null
				&& !shout.getCommentList().isEmpty()) {
			dividerComment.setVisibility(View.GONE);
		} else {
			dividerComment.setVisibility(View.GONE);
		}

		if (shout.getPraise() != null && shout.getPraise().getCount() > 0) {
			dividerMiddle.setVisibility(View.GONE);
		} else {
			dividerMiddle.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置性别
	 * 
	 * @param context
	 * @param shout
	 * @param genderView
	 */
	public static void setGenderIcon(Context context, PlotShout shout,
			ImageView genderView) {
		if (shout == null || genderView == null) {
			return;
		}
		// Gender 1 shows the boy icon and 2 shows the girl icon; any other value hides the view.
		if (shout.getSenderGender() == 1) {
			genderView.setVisibility(View.VISIBLE);
			genderView.setImageResource(R.drawable.icon_public_gender_boy);
		} else if (shout.getSenderGender() == 2) {
			genderView.setVisibility(View.VISIBLE);
			genderView.setImageResource(R.drawable.icon_public_gender_girl);
		} else {
			genderView.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置满员状态和活动进行状态
	 * 
	 * @param context
	 * @param shout
	 * @param statuTimeRelative
	 * @param crewCountView
	 * @param postTimeView
	 */
	public static void setActivityStatus(Context context, PlotShout shout,
			RelativeLayout statuTimeRelative, TextView crewCountView,
			TextView postTimeView) {
		// Two badges are set. crewCountView shows full ("已满员") only when maxNum is positive and
		// joinNum is at or above it, so a maxNum of 0 always shows recruiting ("召集中").
		statuTimeRelative.setVisibility(View.VISIBLE);
		int joinNum = shout.getJoinNum();
		int maxNum = shout.getMaxNum();

		if (maxNum > 0 && joinNum >= maxNum) {
			crewCountView.setText("已满员");
			crewCountView.setBackgroundResource(R.drawable.btn_select_status);
		} else {
			crewCountView.setText("召集中");
			crewCountView
					.setBackgroundResource(R.drawable.btn_select_status_0);
		}

		Date now = new Date(System.currentTimeMillis());

		// 判断状态,根据时间来判断是否进行中，期待中，
		if (shout.getEndTime() > now.getTime()) {
			crewCountView.setVisibility(View.VISIBLE);
			if (shout.getStartTime() > now.getTime()) {
				postTimeView.setText("期待中");
				postTimeView
						.setBackgroundResource(R.drawable.btn_select_status_2);
			} else {
				postTimeView.setText("进行中");
				postTimeView
						.setBackgroundResource(R.drawable.btn_select_status_1);
			}
		} else {
			crewCountView.setVisibility(View.GONE);
			postTimeView.setText("已结束");
			postTimeView.setBackgroundResource(R.drawable.btn_select_status);
		}

	}

	/**
	 * 为动态中的赞设置相关内容显示
	 * 
	 * @param context
	 * @param shout
	 * @param praiseTextView
	 */
	public static void setPraiseNames(Context context, PlotShout shout,
			TextView praiseTextView) {
		if (shout == null || praiseTextView == null) {
			return;
		}
		Praise praise = shout.getPraise();
		if (praise != null && praise.getCount() > 0) {
			praiseTextView.setVisibility(View.GONE);
			praiseTextView.setText(praise.getPraiseAccountAtIdStr(context));
		} else {
			praiseTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置赞和回复的数量显示
	 * 
	 * @param context
	 * @param shout
	 * @param praiseCountView
	 * @param commentCountView
	 */
	public static void setPraiseAndCommentCount(Context context,
			PlotShout shout, TextView praiseCountView, TextView commentCountView) {

		// Null arguments make this a no-op. A missing praise or comment list is written as "0",
		// and both views are left hidden.
		if (shout == null || praiseCountView == null || commentCountView == null) {
			return;
		}
		praiseCountView.setVisibility(View.GONE);
		commentCountView.setVisibility(View.GONE);
		praiseCountView.setText(shout.getPraise() == null ? "0"
				: (""+shout.getPraise().getCount()));
		commentCountView.setText(shout.getCommentList() == null ? "0" : ""
				+ shout.getCommentList().size());

	}

	/**
	 * 为满员中设置显示方式
	 * 
	 * @param context
	 * @param shout
	 * @param joinNumTextView1
	 * @param joinNumTextView2
	 * @param maxNumTextView
	 */
	public static void setJoinNumInfo(Context context, PlotShout shout,
			TextView joinNumTextView1, TextView joinNumTextView2,
			TextView maxNumTextView) {
		// A maxNum of 0 is shown as unlimited ("人数不限"), with the other two views hidden.
		int joinNum = shout.getJoinNum();
		int maxNum = shout.getMaxNum();

		if (maxNum == 0) {
			joinNumTextView1.setText("人数不限");
			joinNumTextView1.setTextColor(context.getResources().getColor(
					R.color.shout_info_around));
			joinNumTextView1.setVisibility(View.VISIBLE);
			joinNumTextView2.setVisibility(View.GONE);
			maxNumTextView.setVisibility(View.GONE);
		} else {
			// Not yet full: shows the "人数：" label, then the join count, then the cap. Without
			// extJsonList this reads e.g. "3人/" and "8人".
			if (joinNum < maxNum) {

				// 将的后台返回的值取出来判断
				ArrayList<PlotCreateSpecial> extJsonList = shout
						.getExtJsonList();

				joinNumTextView1.setVisibility(View.VISIBLE);
				joinNumTextView1.setTextColor(context.getResources().getColor(
						R.color.shout_info_around));

				joinNumTextView2.setVisibility(View.VISIBLE);
				joinNumTextView2.setTextColor(context.getResources().getColor(
						R.color.text_name_color));
				maxNumTextView.setVisibility(View.VISIBLE);
				joinNumTextView1.setText("人数：");

				if (extJsonList == null || extJsonList.size() == 0) {
					joinNumTextView2.setText(shout.getJoinNum() + "人/");
					maxNumTextView.setText(maxNum + "人");
					return;
				} else {
					// Only the first extension entry is used. When its existPeople is not blank,
					// it is added to joinNum (joinNum 3 and existPeople "2" give "5人"), and its
					// value becomes the cap text after "/". Integer.parseInt throws
					// NumberFormatException if existPeople is not a plain integer.
					PlotCreateSpecial sp = extJsonList.get(0);
					if (TextUtil.isNotBlank(sp.getExistPeople())) {

						int existPeople = shout.getJoinNum()
								+ Integer.parseInt(sp.getExistPeople());
						joinNumTextView2.setText(existPeople + "人");
					} else {
						joinNumTextView2.setText(shout.getJoinNum() + "人");
					}
					maxNumTextView.setText("/" + sp.getValue());
				}

			} else if (joinNum >= maxNum) {
				joinNumTextView1.setTextColor(context.getResources().getColor(
						R.color.shout_info_around));
				joinNumTextView1.setText("人数：");
				joinNumTextView1.setVisibility(View.VISIBLE);

				joinNumTextView2.setVisibility(View.VISIBLE);
				joinNumTextView2.setTextColor(context.getResources().getColor(
						R.color.plot_select_acttype_child_text_focus));
				joinNumTextView2.setText("已满员");

				maxNumTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置点赞点击事件
	 * 
	 * @param context
	 * @param selfId
	 * @param handler
	 * @param shout
	 * @param praiseLayout
	 * @param praiseCheckBox
	 */
	public static void bindPraiseClick(final Context context,
			final long selfId, final Handler handler, final PlotShout shout,
			LinearLayout praiseLayout, final CheckBox praiseCheckBox) {
		if (shout == null || praiseLayout == null || praiseCheckBox == null) {
			return;
		}
		// setOnClickListener replaces any earlier listener on the layout, so a recycled row acts
		// only on its current shout.
		praiseLayout.setOnClickListener(new PraiseClickListener(praiseCheckBox,
				shout, context, selfId, handler));
	}

	public ArrayList<PlotShout> getShoutList() {
		// Returns a new empty list, not stored in the field, when shoutList is null.
		return shoutList == null ? new ArrayList<PlotShout>() : shoutList;
	}

	public void setShoutList(ArrayList<PlotShout> shoutList) {
		// Stores the caller's list itself, so later changes the caller makes show up here.
		// itemCount has to be set separately.
		this.shoutList = shoutList;
	}

	@Override
	public int getCount() {
		return itemCount;
	}

	@Override
	public Object getItem(int position) {
		return shoutList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads shoutList by position, so an itemCount larger than the list makes this throw
		// IndexOutOfBoundsException.
		final PlotShout shout = shoutList.get(position);

		PlotDetailViewHolder holder;
		// View-holder pattern: views are looked up once when a row is inflated and cached in its
		// tag, and recycled rows reuse them. For that reason every bind below sets each view's
		// state explicitly.
		if (convertView == null) {
			holder = new PlotDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.plot_detail_headerview,
					null);
			holder.emptyView = convertView.findViewById(R.id.view_empty);
			holder.historyCommentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_history_comment);

			holder.praiseText = (TextView) convertView
					.findViewById(R.id.tv_feed_praise);
			holder.praiseCountText = (TextView) convertView
					.findViewById(R.id.tv_feed_priase_count);

			holder.dividerMiddle = convertView
					.findViewById(R.id.vi_feed_cut_middle_line);
			holder.dividerComment = convertView
					.findViewById(R.id.vi_feed_cut_comment_line);
			holder.commentCountText = (TextView) convertView
					.findViewById(R.id.tv_feed_comment_count);
			holder.commentDivider = convertView
					.findViewById(R.id.view_comment_divide);
			holder.praiseLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_feed_praise);
			holder.createTimeText = (TextView) convertView
					.findViewById(R.id.tv_create_time);

			holder.commentLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_feed_comment);
			holder.praiseCheckBox = (CheckBox) convertView
					.findViewById(R.id.cb_feed_priase);
			// 头像旁边
			holder.logoView = (LXContactLogo) convertView
					.findViewById(R.id.vi_feed_logo);
			holder.genderView = (ImageView) convertView
					.findViewById(R.id.iv_gender);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_feed_name);
			holder.appNameText = (TextView) convertView
					.findViewById(R.id.tv_feed_app_name);
			holder.sourceText = (TextView) convertView
					.findViewById(R.id.tv_feed_source_from);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.tv_feed_distance);
			holder.contentNameText = (TextView) convertView
					.findViewById(R.id.tv_feed_content_name);
			holder.activityTimeText = (TextView) convertView
					.findViewById(R.id.tv_activity_time);
			holder.expiredText = (TextView) convertView
					.findViewById(R.id.tv_time_expired);
			holder.placeText = (TextView) convertView
					.findViewById(R.id.tv_activity_place);
			holder.activityStatusText = (TextView) convertView
					.findViewById(R.id.tv_activity_status);
			holder.joinNumText1 = (TextView) convertView
					.findViewById(R.id.tv_join_num1);
			holder.joinNumText2 = (TextView) convertView
					.findViewById(R.id.tv_join_num2);

			holder.statusLayout = (RelativeLayout) convertView
					.findViewById(R.id.activity_status);
			holder.statusTimeLayout = (RelativeLayout) convertView
					.findViewById(R.id.activity_status_time);
			holder.statusNumText = (TextView) convertView
					.findViewById(R.id.tv_activity_status_num);
			holder.statusTimeText = (TextView) convertView
					.findViewById(R.id.tv_activity_status_time);

			holder.joinedCrewLayout = (LinearLayout) convertView
					.findViewById(R.id.rl_joined_crew);
			holder.crewContainer = (LinearLayout) convertView
					.findViewById(R.id.ll_crew_container);

			holder.triangleView = (ImageView) convertView
					.findViewById(R.id.iv_trangle);

			holder.commentListLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_feed_comment_list);

			holder.remarkLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_activity_beizhu);

			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (PlotDetailViewHolder) convertView.getTag();
		}

		// The top spacer is hidden only for the first row, leaving a gap above every later row.
		if (position == 0) {
			holder.emptyView.setVisibility(View.GONE);
		} else {
			holder.emptyView.setVisibility(View.VISIBLE);
		}
		holder.historyCommentLayout.setVisibility(View.GONE);
		holder.logoView.bindContactWithClick(LXApplication.getInstance()
				.getCurrentOfficeId(), shout.getSenderAccId(),
				shout.getSenderLogo(), true, true);
		setGenderIcon(context, shout, holder.genderView);

		holder.nameText.setText("" + shout.getSenderName());
		String searchName = shout.getSearchName();
		if (TextUtil.isNotBlank(searchName)) {
			// Names longer than 6 characters are cut, so "abcdefgh" becomes "abcdef...".
			if (searchName.length() <= 6) {
				holder.sourceText.setText(searchName);
			} else {
				holder.sourceText.setText(searchName.subSequence(0, 6) + "...");
			}
		}

		// Keeps the first 11 characters of DateUtil's formatted string. substring throws if that
		// string is shorter.
		String createTime = DateUtil.formatDateTime(shout.getCreateTime())
				.substring(0, 11);
		if (TextUtil.isNotBlank(createTime)) {
			holder.createTimeText.setText(createTime);
		}

		holder.distanceText.setText(TextUtil
				.formatDistance(shout.getDistance()));
		holder.contentNameText.setText(shout.getTopic() + "（"
				+ PlotResources.getAgeGroupName(shout.getCrowdsType()) + "）");
		holder.remarkLayout.setVisibility(View.GONE);
		holder.contentText.setText(shout.getContent());

		// Start and end are each rendered as month-day followed by hour:minute, using the device's
		// default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Date startTime = new Date(shout.getStartTime());
		Date endTime = new Date(shout.getEndTime());
		String startT = sdf.format(startTime);
		String endT = sdf.format(endTime);

		SimpleDateFormat dayFormat = new SimpleDateFormat("MM月dd日");

		String startDay = dayFormat.format(startTime);
		String endDay = dayFormat.format(endTime);

		Date now = new Date(System.currentTimeMillis());
		holder.activityTimeText.setText(startDay + " " + startT + " - "
				+ endDay + " " + endT);
		holder.activityTimeText.setVisibility(View.VISIBLE);
		if (shout.getEndTime() > now.getTime()) {
			holder.expiredText.setVisibility(View.GONE);
		} else {
			holder.expiredText.setVisibility(View.GONE);
		}
		// An address longer than 10 characters after trimming is cut to its first 10 plus "..."
		// before the booked suffix, e.g. a 14-character address shows 10.
		if (PlotDataUtil.isMale(shout.getSiteStatus())) {
			if (shout.getAddress().trim().length() <= 10) {
				holder.placeText.setText(shout.getAddress() + "（已预定）");
			} else {
				holder.placeText.setText(shout.getAddress().trim()
						.substring(0, 10)
						+ "..." + "（已预定）");
			}
		} else {
			holder.placeText.setText("（未预定）");
		}
		setActivityStatus(context, shout, holder.statusTimeLayout,
				holder.statusNumText, holder.statusTimeText);
		holder.statusLayout.setVisibility(View.GONE);
		shout.getJoinCrewList();

		setDividerVisibility(context, shout, holder.dividerMiddle,
				holder.dividerComment);
		// Uses the logged-in account id, so the checkbox reflects whether this user has liked the
		// shout.
		bindPraiseState(context, LXApplication.getInstance().getAccountId(),
				this.praiseHandler, shout, holder.praiseLayout,
				holder.praiseCheckBox);
		setPraiseNames(context, shout, holder.praiseText);
		holder.praiseCountText.setVisibility(View.GONE);

		holder.commentDivider.setVisibility(View.VISIBLE);
		holder.commentCountText.setVisibility(View.GONE);

		// A new listener on each bind ties the arrow to this row's current shout.
		holder.triangleView.setOnClickListener(new CrewListClickListener(this,
				shout));

		holder.joinedCrewLayout.setVisibility(View.GONE);
		return convertView;

	}

}
