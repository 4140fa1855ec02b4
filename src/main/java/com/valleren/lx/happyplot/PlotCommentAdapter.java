/*
 * Binds each PlotComment to a row of the comment list. getView inflates or reuses a row, looks up
 * its views, and fills in the sender's logo, gender icon, name, relative time, comment text and a
 * five-star rating. setStars resets all five stars before checking the first n, so a recycled row
 * never keeps the stars of the comment it showed before. The list passed to the constructor backs
 * the adapter, so additions to it appear after notifyDataSetChanged.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.DateUtil;
import com.valleren.view.LXContactLogo;

import java.util.List;

public class PlotCommentAdapter extends ArrayAdapter<PlotComment> {

	/**
	 * Context used to inflate rows and to load the star drawables.
	 */
	private Context context;

	public PlotCommentAdapter(Context context, List<PlotComment> comments) {
		// Resource id 0 is passed because getView inflates its own row layout instead of relying
		// on ArrayAdapter's default view creation.
		super(context, 0, comments);
		this.context = context;
	}

	/**
	 * Shows a rating out of five using background drawables; for example, star 3 leaves stars 1 to
	 * 3 checked and stars 4 and 5 unchecked.
	 */
	private void setStars(int star, ImageView starView1,
			ImageView starView2, ImageView starView3, ImageView starView4,
			ImageView starView5) {
		// All five stars are reset first because rows are recycled; without this, a row that
		// showed 5 stars would keep them when reused for a 2-star comment.
		starView1.setBackgroundDrawable(context
				.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
		starView2.setBackgroundDrawable(context
				.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
		starView3.setBackgroundDrawable(context
				.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
		starView4.setBackgroundDrawable(context
				.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
		starView5.setBackgroundDrawable(context
				.getResources().getDrawable(R.drawable.happyplot_star_unchecked));

		// Only the values 0 to 5 are handled; any other value, such as 7 or -1, leaves all five
		// stars unchecked.
		if (star == 0) {
			return;
		} else if (star == 1) {
			starView1.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.happyplot_star_checked));

		} else if (star == 2) {
			starView1.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView2
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
		} else if (star == 3) {
			starView1.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView2
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView3
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
		} else if (star == 4) {
			starView1.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView2
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView3
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView4
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
		} else if (star == 5) {
			starView1.setBackgroundDrawable(context
					.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView2
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView3
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView4
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
			starView5
					.setBackgroundDrawable(context
							.getResources().getDrawable(R.drawable.happyplot_star_checked));
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means no recycled row is available, so a new one is inflated;
		// otherwise the old row is reused and every field below is overwritten.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.plot_comment_list_item_layout, null);
		}

		// The item at this position comes from the list given to the constructor, so the data must
		// already be in that list before the adapter is notified.
		PlotComment data = super.getItem(position);
		LXContactLogo vi_feed_logo = (LXContactLogo) convertView
				.findViewById(R.id.vi_feed_logo);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tv_feed_time = (TextView) convertView
				.findViewById(R.id.tv_feed_time);
		TextView tv_comment = (TextView) convertView
				.findViewById(R.id.tv_comment);

		ImageView image_pingfen_1 = (ImageView) convertView
				.findViewById(R.id.image_pingfen_1);
		ImageView image_pingfen_2 = (ImageView) convertView
				.findViewById(R.id.image_pingfen_2);
		ImageView image_pingfen_3 = (ImageView) convertView
				.findViewById(R.id.image_pingfen_3);
		ImageView image_pingfen_4 = (ImageView) convertView
				.findViewById(R.id.image_pingfen_4);
		ImageView image_pingfen_5 = (ImageView) convertView
				.findViewById(R.id.image_pingfen_5);
		ImageView icon = (ImageView) convertView
				.findViewById(R.id.iv_gender);

		// The sender's logo is bound using the current office id from LXApplication together with
		// the sender's account id and logo.
		vi_feed_logo.bindContactWithClick(LXApplication.getInstance()
				.getCurrentOfficeId(), data.getSenderAccId(),
				data.getSenderLogo(), true, true);

		PlotDataUtil.setGenderIcon(context,
				data.getSenderGender(), icon);

		tv_name.setText(data.getSenderName());
		tv_feed_time.setText(DateUtil.formatRelativeTime(data
				.getCreateTime()));
		tv_comment.setText(data.getComment());
		// The star count goes straight from the comment; setStars handles values outside 0 to 5 by
		// leaving every star unchecked.
		setStars(data.getStar(), image_pingfen_1, image_pingfen_2,
				image_pingfen_3, image_pingfen_4, image_pingfen_5);

		return convertView;
	}
}
