/*
 * Supplies the rows for a comment list. When praise is shown and its count is above zero, row 0 is
 * a praise summary and each later row is a comment shifted down by one; otherwise rows map
 * straight onto comments. The row count is cached in count and recomputed by setComments and
 * setPraise, while setCount overwrites it directly. getView builds the praise row fresh on each
 * call and reuses comment rows through a view holder tag. The app id, app type and friends-only
 * flag travel from here to PraiseClickListener when the owner taps the praise row.
 */
package com.valleren.feed;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.view.LXContactLogo;

import java.util.ArrayList;

/**
 * 评论列表
 * 
 */
public class CommentAdapter extends BaseAdapter {

	private int count = 0;// 列表行数
	private Praise praise;
	Context context;
	private LayoutInflater inflater;
	private ArrayList<Comment> comments;
	private long ownerId;
	private boolean praiseShown;// 是否显示赞消息
	long appId;
	long appType;
	int onlyFriendFlag;
	private boolean expanded = true;
	private long viewerId;

	/**
	 * The short constructor passes expanded=false and praiseShown=true.
	 */
	public CommentAdapter(long viewerId, Context context, long ownerId, ArrayList<Comment> comments, Praise praise) {
		this(viewerId, context, ownerId, comments, praise, false, true);
	}

	public CommentAdapter(long viewerId, Context context, long ownerId, ArrayList<Comment> comments, Praise praise, boolean expanded, boolean praiseShown) {
		this.context = context;
		this.viewerId = viewerId;
		this.ownerId = ownerId;
		this.comments = comments;
		this.praise = praise;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		this.expanded = expanded;
		this.praiseShown = praiseShown;

		recalculateCount();
	}

	private void recalculateCount() {
		// Example: 3 comments plus a visible praise row gives 4; null comments with no praise
		// gives 0.
		this.count = (comments == null ? 0 : comments.size()) + (hasPraise() ? 1 : 0);
	}

	/**
	 * Replaces the cached count without looking at comments or praise; the next setComments or
	 * setPraise recomputes it from the data.
	 */
	public void setCount(int count) {
		this.count = count;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public void setPraise(Praise praise) {
		this.praise = praise;
		recalculateCount();
	}

	public void setComments(ArrayList<Comment> comments) {
		this.comments = comments;
		recalculateCount();
	}

	public boolean hasPraise() {
		// True only when praise display is on, a Praise object is set and its count is above zero;
		// every row-to-comment mapping in this adapter depends on it.
		return praiseShown && praise != null && praise.getCount() > 0;
	}

	/**
	 * Turns a list row into a comment index. With praise shown, row 3 becomes 2 and row 0 stays 0;
	 * without praise the row comes back unchanged.
	 */
	public int toCommentIndex(int index) {

		if (!hasPraise()) {
			return index;
		}

		if (index == 0) {
			return index;
		}
		return index > 0 ? index - 1 : index;
	}

	@Override
	public int getCount() {
		return count;
	}

	public final Praise getPraise() {
		return this.praise;
	}

	public void setAppId(long appId) {
		this.appId = appId;
	}

	public void setOnlyFriendFlag(int onlyFriendFlag) {
		this.onlyFriendFlag = onlyFriendFlag;
	}

	public void setAppType(long appType) {
		this.appType = appType;
	}

	@Override
	public Object getItem(int position) {

		// With praise shown, row 0 returns the Praise object, so callers must check the type
		// before casting to Comment.
		if (hasPraise()) {
			if (position == 0) {
				return praise;
			}
			else if (position > 0) {
				position = position - 1;
			}
		}

		// A position outside the list makes ArrayList.get throw IndexOutOfBoundsException, and a
		// null list throws NullPointerException.
		return comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Gender 1 and 2 pick the two icons and show the view; any other value hides it. A null
	 * comment or view leaves everything untouched.
	 */
	public static void setGenderIcon(Context context, Comment comment, TextView genderImgView) {
		if (comment == null) {
			return;
		}

		if (genderImgView == null) {
			return;
		}

		if (comment.getSenderGender() == 1) {// 男
			genderImgView.setBackgroundResource(R.drawable.icon_public_gender_boy);
			genderImgView.setVisibility(View.VISIBLE);
		}
		else if (comment.getSenderGender() == 2) { // 女
			genderImgView.setBackgroundResource(R.drawable.icon_public_gender_girl);
			genderImgView.setVisibility(View.VISIBLE);
		}
		else {
			genderImgView.setVisibility(View.GONE);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		CommentViewHolder viewHolder = null;
		// The praise row is inflated anew on every call and is never recycled through convertView.
		if (position == 0 && hasPraise() && praise != null) {
			convertView = inflater.inflate(R.layout.feed_layout_praise_item, null);

			convertView.setBackgroundResource(R.drawable.list_selector_blue);
			TextView praiseContentView = (TextView) convertView.findViewById(R.id.tv_praise);
			ImageView triangleView = (ImageView) convertView.findViewById(R.id.iv_triangle);
			CharSequence praiseContent = praise.getPraiseAccountAtIdStr(context);
			praiseContentView.setText(praiseContent);
			praiseContentView.setTextColor(context.getResources().getColor(R.color.nameColor));

			praiseContentView.setMovementMethod(LinkMovementMethod.getInstance());
			// Only when the viewer is the owner does the row show the triangle and open the praise
			// list on click.
			if (viewerId == ownerId) {
				triangleView.setVisibility(View.VISIBLE);
				convertView.setOnClickListener(new PraiseClickListener(this));
			}
			else {
				triangleView.setVisibility(View.GONE);
			}
		}
		else {
			// A recycled LinearLayout is taken to carry the CommentViewHolder tag set when comment
			// rows are inflated; any other view is replaced by a newly inflated comment row.
			if (convertView != null && convertView instanceof LinearLayout) {
				viewHolder = (CommentViewHolder) convertView.getTag();
			}
			else {
				convertView = inflater.inflate(R.layout.feed_layout_comment_item, null);
				convertView.setBackgroundResource(R.drawable.list_selector_blue);
				viewHolder = new CommentViewHolder(this);
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.nameView);
				// 超链接可点击
				viewHolder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.timeView);
				viewHolder.timeView.setMovementMethod(LinkMovementMethod.getInstance());
				viewHolder.countView = (TextView) convertView.findViewById(R.id.contentView);

				viewHolder.avatarView = (LXContactLogo) convertView.findViewById(R.id.vi_feed_logo);
				viewHolder.moreView = (ImageView) convertView.findViewById(R.id.iv_gender);
				viewHolder.nameView = (TextView) convertView.findViewById(R.id.commentView);
				viewHolder.replyView = (TextView) convertView.findViewById(R.id.tv_gender_age);

				convertView.setTag(viewHolder);
			}

			if (viewHolder != null) {
				// This branch runs for rows after 0, or for row 0 when there is no praise, so
				// getItem returns a Comment in both cases.
				final Comment comment = (Comment) getItem(position);

				viewHolder.avatarView.bindContactWithClick(LXApplication.getInstance().getCurrentOfficeId(), comment.getSenderAccid(), comment.getSenderLogo(),
				        true, true);
				setGenderIcon(context, comment, viewHolder.replyView);
				viewHolder.contentView.setText(RichTextHelper.buildCommentText(context, comment, viewHolder.contentView));
				viewHolder.timeView.setText(DateUtil.formatRelativeTime(comment.getCreateTime()));
				viewHolder.countView.setText(RichTextHelper.buildPlainRichText(comment.getContent(), context, viewHolder.countView));
				// INVISIBLE hides this view but keeps its space in the layout, unlike GONE.
				viewHolder.nameView.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}
}
