/*
 * Shows shouts as a grid on top of ShoutAdapter, three cells to a row. The flat list is regrouped
 * into rows in the constructor and in setShouts. Each list item is one horizontal row, built fresh
 * in getView. A short last row is padded with blank shouts whose cells are hidden, so every column
 * keeps its width. Each cell's click goes through GridItemClickListener to the listener field.
 */
package com.valleren.lx.help.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.feed.CShout;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.RoundRectImage;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ShoutGridAdapter extends ShoutAdapter {

	private Context context2;
	private ArrayList<CShout> shouts2;
	private LayoutInflater inflater2;

	private android.widget.AbsListView.LayoutParams itemLayoutParams;
	private LinearLayout.LayoutParams rowLayoutParams;
	/**
	 * Holds rows of up to three shouts; getCount and getItem index this list, not the flat one.
	 */
	private ArrayList<ArrayList<CShout>> rows;

	/**
	 * Package-private and read at click time by GridItemClickListener; while it is null, clicks do
	 * nothing.
	 */
	ShoutItemClickListener listener;

	public ShoutGridAdapter(Context context, ArrayList<CShout> shouts,
			ShoutItemClickListener listener) {
		super(context, shouts);
		this.context2 = context;
		this.shouts2 = shouts;
		this.listener = listener;
		rows = ShoutGridAdapter.groupIntoRows(shouts);

		// 初始化那些没有改变的对象，节约之
		itemLayoutParams = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		// A weight of 1 on every cell splits the row width equally among the three cells.
		rowLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		inflater2 = LayoutInflater.from(context);

	}

	/**
	 * 把一个数组拆成每三个一行一行
	 */
	public static ArrayList<ArrayList<CShout>> groupIntoRows(
			ArrayList<CShout> shouts) {
		// Shout i goes into row i / 3, and a row is added the first time its index comes up. For
		// example, seven shouts give rows of 3, 3 and 1, and an empty list gives no rows.
		ArrayList<ArrayList<CShout>> rows = new ArrayList<ArrayList<CShout>>();
		for (int i = 0; i < shouts.size(); i++) {
			int rowPosition = i / 3;
			if (rows.size() - 1 < rowPosition) {
				rows.add(new ArrayList<CShout>());
			}
			ArrayList<CShout> row = rows.get(rowPosition);
			row.add(shouts.get(i));
		}

		return rows;
	}

	@Override
	public void setShouts(ArrayList<CShout> shouts) {
		this.shouts2 = shouts;
		rows = ShoutGridAdapter.groupIntoRows(shouts);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the whole row list, not a single shout.
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call makes a new row layout and inflates three new
		// cells.
		LinearLayout rowLayout = new LinearLayout(context2);
		rowLayout.setLayoutParams(itemLayoutParams);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		ArrayList<CShout> rowShouts = rows.get(position);

		int rowShoutsSize = rowShouts.size();
		// Pads the stored row itself to three entries. A row of one gets two blanks and a row of
		// two gets one. The padding stays in rows until the next regroup, so later calls find the
		// row already full.
		if (rowShoutsSize < 3) {
			if (rowShoutsSize == 1) {
				rowShouts.add(new CShout());
				rowShouts.add(new CShout());
			} else {
				rowShouts.add(new CShout());
			}
		}
		for (int i = 0; i < rowShouts.size(); i++) {

			View itemView = inflater2.inflate(R.layout.item_grid_newest,
					null);
			itemView.setLayoutParams(rowLayoutParams);

			try {

				RoundRectImage sendLogo = (RoundRectImage) itemView
						.findViewById(R.id.logo_img);
				TextView time = (TextView) itemView.findViewById(R.id.item_time);
				TextView distance = (TextView) itemView
						.findViewById(R.id.item_distance);
				ImageView gender = (ImageView) itemView.findViewById(R.id.item_gender);

				CShout shout = rowShouts.get(i);
				itemView.setOnClickListener(new GridItemClickListener(this,
						shout));

				// 如果有logo并且不是默认图片，在中间绘制取回的logo
				if (TextUtil.isNotBlank(shout.getSenderLogo())
						&& (!CommonHelper.isDefaultImage(shout.getSenderLogo()))) {

					CommonHelper.displayImage(sendLogo, CommonHelper
							.getSizedImageUrl(context2, shout.getSenderLogo(),
									200));

				} else {
					// 根据性别在中间绘制默认logo
					if (shout.getSenderGender() == 2) {
						// Gender 2 gets a girl placeholder and any other value a boy one. The
						// office default setting switches either one to the second drawable set.
						if (LXApplication.getInstance().isDefaultOffice()) {
							sendLogo.setImageResource(R.drawable.default_girl_2);
						} else {
							sendLogo.setImageResource(R.drawable.default_girl);
						}
					} else {
						if (LXApplication.getInstance().isDefaultOffice()) {
							sendLogo.setImageResource(R.drawable.default_boy_2);
						} else {
							sendLogo.setImageResource(R.drawable.default_boy);
						}
					}
				}



				// 根据性别绘制右上角的标志
				if (shout.getSenderGender() == 1) {
					// Only gender 1 gets the boy badge; every other value, including that of a
					// blank shout, shows the girl badge.
					gender.setImageResource(R.drawable.icon_newest_grid_boy);
				} else {
					gender.setImageResource(R.drawable.icon_newest_grid_girl);
				}

				// 绘制时间和距离
				time.setText(formatTime(shout));
				distance.setText(TextUtil.formatDistance(shout.getDistance()));

				// 当是最后一个空的时候，不用绘制
				if (shout.getId() <= 0) {
					// Ids of zero or below are made INVISIBLE rather than GONE, so the cell keeps
					// its slot in the row.
					itemView.setVisibility(View.INVISIBLE);
				} else {
					itemView.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// If binding throws, the cell is still added and shown with whatever had been set
				// before the failure.
				itemView.setVisibility(View.VISIBLE);
			}

			rowLayout.addView(itemView);
		}

		return rowLayout;
	}

	private String formatTime(CShout shout) {
		Calendar curTime = Calendar.getInstance();
		curTime.setTimeInMillis(shout.getCreateTime());
		curTime.setTimeInMillis(System.currentTimeMillis());

		// Formats the creation time, given in milliseconds, as time of day in the default time
		// zone, e.g. 14:05:09, with no date.
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");// 设置日期格式
		Date date = new Date(shout.getCreateTime());
		return df.format(date);
	}

}
