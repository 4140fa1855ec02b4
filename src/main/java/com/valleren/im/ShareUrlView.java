/*
 * Custom LinearLayout that shows a list of shared links using one of three layouts. A single link
 * gets a card with a date or a card without one. More links get a list whose first entry becomes
 * an image header when it has an image. The four-argument constructor stamps createTime on the
 * entries, measures the screen width and builds the view at once; the XML constructor builds
 * nothing. Each visible part gets its own click listener carrying the ShareUrl it shows.
 */
package com.valleren.im;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.ShareUrl;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

/**
 * 
 * 说明：链接分享view
 */
public class ShareUrlView extends LinearLayout {

	Context context;
	/**
	 * Chooses between the dated and undated single-link layouts; it has no effect when there is
	 * more than one link.
	 */
	private boolean useSingleStyle = true; // 是否使用单独分享样式
	private LayoutInflater inflater;
	private ArrayList<ShareUrl> shareUrls;
	private int itemWidth;// 单个item宽度

	public ShareUrlView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * 分享链接view
	 * 
	 * @param context
	 * @param shareUrls
	 * @param createTime
	 *            分享创建时间
	 * @param useSingleStyle
	 *            是否使用单独样式
	 */
	public ShareUrlView(Context context, ArrayList<ShareUrl> shareUrls,
			long createTime, boolean useSingleStyle) {
		super(context);
		this.useSingleStyle = useSingleStyle;
		this.context = context;
		this.shareUrls = shareUrls;
		// A non-positive createTime keeps each entry's own time. The entries are changed in place,
		// so the caller's ShareUrl objects change too.
		if (createTime > 0 && shareUrls != null) {
			for (int i = 0; i < shareUrls.size(); i++) {
				this.shareUrls.get(i).setCreateTime(createTime);
			}
		}
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		// For example, a screen 1080 pixels wide gives 1030.
		itemWidth = dm.widthPixels - 50;
		buildLayout();
	}

	/**
	 * 标题、时间、图文
	 */
	private void bindSingleView() {// 组装
		// Inflates into this view itself and then looks up ids on it. It reads entry 0, which
		// buildLayout only does when the list has exactly one entry.
		inflater.inflate(R.layout.shareurl_layout_single, this);
		ShareUrl url = shareUrls.get(0);
		/**
		 * 标题
		 */
		TextView title = (TextView) findViewById(R.id.title);
		/**
		 * 时间
		 */
		TextView time = (TextView) findViewById(R.id.time);
		/**
		 * 图标
		 */
		ImageView contentImg = (ImageView) findViewById(R.id.contentImg);
		/**
		 * 描述
		 */
		TextView content = (TextView) findViewById(R.id.content);

		title.setText(url.getTitle());
		content.setText(url.getContent());
		time.setVisibility(View.VISIBLE);
		// An empty label hides the time row rather than showing blank text.
		String socialTime = DateUtil.formatDayLabel(url.getCreateTime());
		if (!TextUtils.isEmpty(socialTime)) {
			time.setText(socialTime);
		} else {
			time.setVisibility(View.GONE);
		}

		if (TextUtil.isNotBlank(url.getImage())) {
			CommonHelper.displayImage(contentImg, url.getImage());
			contentImg.setVisibility(View.VISIBLE);
		} else {
			contentImg.setVisibility(View.GONE);
		}
		setOnClickListener(new ShareUrlSingleClickListener(this, url));
	}

	/**
	 * 标题 图文
	 */
	private void bindSingleNormalView() {// 组装
		inflater.inflate(R.layout.shareurl_layout_single_normal, this);
		ShareUrl url = shareUrls.get(0);
		/**
		 * 标题
		 */
		TextView title = (TextView) findViewById(R.id.title);
		/**
		 * 图标
		 */
		ImageView contentImg = (ImageView) findViewById(R.id.contentImg);
		/**
		 * 描述
		 */
		TextView content = (TextView) findViewById(R.id.content);

		title.setText(url.getTitle());
		content.setText(url.getContent());
		if (TextUtil.isNotBlank(url.getImage())) {
			CommonHelper.displayImage(contentImg, url.getImage());
			contentImg.setVisibility(View.VISIBLE);
		} else {
			contentImg.setVisibility(View.GONE);
		}
		setOnClickListener(new ShareUrlSingleNormalClickListener(this, url));
	}

	private void buildLayout() {
		Log.i("",
				shareUrls != null ? "Share size = " + shareUrls.size() : "null");
		// A null list leaves the view empty.
		if (shareUrls == null) {
			return;
		}
		/**
		 * 分享链接只有一条的情况
		 */
		if (shareUrls.size() == 1) {
			if (this.useSingleStyle) {
				bindSingleView();
			} else {
				bindSingleNormalView();
			}
		} else {
			inflater.inflate(R.layout.shareurl_layout_mul, this);
			/**
			 * 第一个图文链接
			 */
			ShareUrl url = shareUrls.get(0);

			/**
			 * 中间容器
			 */
			LinearLayout container = (LinearLayout) findViewById(R.id.contentContainer);
			/**
			 * 标题容器
			 */
			FrameLayout topFrame = (FrameLayout) findViewById(R.id.topframe);
			View topLine = findViewById(R.id.topframe);
			// startIndex stops the first link from appearing twice. When that link has an image it
			// becomes the header and the loop starts at 1; otherwise it is listed as a normal row.
			// For example, three links whose first has an image give a header plus two rows.
			int startIndex = 0;
			if (TextUtil.isNotBlank(url.getImage())) {
				topFrame.setVisibility(View.VISIBLE);
				topLine.setVisibility(View.VISIBLE);
				TextView title = (TextView) findViewById(R.id.topTitle);
				ImageView titleImage = (ImageView) findViewById(R.id.titleImg);
				title.setText(url.getTitle());
				CommonHelper.displayImage(titleImage, url.getImage());
				titleImage.setVisibility(View.VISIBLE);
				title.setBackgroundResource(R.drawable.trangle_black_bgd);
				title.setTextColor(context.getResources().getColor(
						R.color.white));
				title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

				topFrame.setOnClickListener(new ShareUrlTopClickListener(this,
						url));
				startIndex = 1;
			} else {
				topFrame.setVisibility(View.GONE);
				topLine.setVisibility(View.GONE);
				startIndex = 0;
			}
			for (int i = startIndex; i < shareUrls.size(); i++) {
				ShareUrl subUrl = shareUrls.get(i);
				View item = inflater.inflate(
						R.layout.shareurl_layout_mul_item, null);
				// The last row hides its divider line.
				if (i == shareUrls.size() - 1) {
					item.findViewById(R.id.item_divier_line)
							.setVisibility(View.GONE);
				} else {
					item.findViewById(R.id.item_divier_line)
							.setVisibility(View.VISIBLE);
				}
				TextView title = (TextView) item
						.findViewById(R.id.text);
				title.setText(subUrl.getTitle());
				ImageView imgView = (ImageView) item
						.findViewById(R.id.img);
				if (TextUtil.isNotBlank(subUrl.getImage())) {
					// List thumbnails are fetched through getSizedImageUrl with the size argument
					// 40, not the full image URL.
					CommonHelper.displayImage(imgView,
							CommonHelper.getSizedImageUrl(context,
									subUrl.getImage(), 40));
					imgView.setVisibility(View.VISIBLE);
				} else {
					imgView.setVisibility(View.GONE);
				}
				container.addView(item);
				item.setOnClickListener(new ShareUrlItemClickListener(this,
						subUrl));
			}
		}
	}
}
