/*
 * Grid adapter that shows a list of Emoji in one of two cell styles chosen by mode: modes 0 and 3
 * inflate a static ImageView cell, and any other mode inflates a GifView cell. getView reuses
 * cells through a SmileyViewHolder stored as the view tag, sets the picture, then sizes the cell
 * with applyLayout. refreshSize recomputes the static cell height from the panel height. It must
 * run before cells are bound for the new height to appear.
 */
package com.valleren.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.ViewIds;
import com.valleren.lx.res.Layout;
import com.valleren.util.DensityUtil;

import java.util.List;

public class EmojiGridAdapter extends BaseAdapter {
	public EmojiGridAdapter(Context context, List<Emoji> emojis) {
		this(context, emojis, 0);
	}

	/**
	 * mode never changes after construction, so a recycled convertView always carries the holder
	 * field (image or gif) that this mode reads.
	 */
	public EmojiGridAdapter(Context context, List<Emoji> emojis, int mode) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = emojis;
		this.mode = mode;
	}

	/**
	 * The static-mode sizes (modes 0 and 3) come first and the GIF-mode sizes follow. All of them
	 * are in dp and go through DensityUtil.dipToPx. refreshSize overwrites itemHeight and
	 * gridSpacing.
	 */
	private int mode = 0;
	private int faceSize = 45;
	private int itemHeight = 55;
	private int gridSpacing = 4;
	private int itemPadding = 10;
	private int smallItemHeight = 58;
	private int largeItemHeight = 65;
	private int smallSpacing = 4;

	private Context context;
	private LayoutInflater inflater;
	private List<Emoji> items;

	/**
	 * Sets the cell height from the mode's height value, e.g. mode 0 with the default itemHeight
	 * of 55 gives dipToPx(55). Only static modes also get a top margin of itemPadding. The child's
	 * layout params must already be RelativeLayout.LayoutParams, or the cast throws.
	 */
	private void applyLayout(RelativeLayout parent, View child, int mode) {
		int size;
		int height;
		int spacing;
		int padding;

		if (mode == 0 || mode == 3) {
			// 静态图片模式
			size = faceSize;
			height = itemHeight;
			spacing = gridSpacing;
			padding = itemPadding;
		} else {
			// gif 模式
			size = smallItemHeight;
			height = largeItemHeight;
			spacing = smallSpacing;
			padding = 0;
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) child
				.getLayoutParams();
		layoutParams.height = DensityUtil.dipToPx(context, height);

		if (mode == 0 || mode == 3) {
			layoutParams.setMargins(0, DensityUtil.dipToPx(context, padding), 0, 0);
		}

		child.setLayoutParams(layoutParams);
	}

	/**
	 * Works in dp: the panel's shortfall from 298 is taken off 241 to give the usable height,
	 * which is split into 3 rows (2 in mode 3), and 1 plus itemPadding is removed from each. E.g.
	 * a 298 dp panel gives 241/3 = 80, so itemHeight = 80 - 1 - 10 = 69, or 120 - 11 = 109 in mode
	 * 3. A 268 dp panel gives 211/3 = 70, so itemHeight = 59.
	 */
	private void computeItemSize(int emotionHeight) {
		// 换算为 dp 后得到表情区域可用高度
		int height = 241
				- (298 - DensityUtil.pxToDip(context,
						emotionHeight));

		int rows = 3;

		if (mode == 3) {
			rows = 2;
		}
		gridSpacing = 2;

		itemHeight = (height / rows) - 1 - itemPadding;
	}

	/**
	 * 根据面板高度刷新表情项高度
	 */
	public void refreshSize(int height) {
		// Only itemHeight feeds later layouts, so this changes the cell height in modes 0 and 3
		// only. Cells already bound keep their old size until getView binds them again.
		computeItemSize(height);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Emoji smiley = items.get(position);

		View view = null;
		SmileyViewHolder holder = null;
		// On a new cell, inflate the mode's layout and keep its picture view and parent in a
		// holder. The holder goes in the view tag so that reuse skips findViewById.
		if (convertView == null) {
			holder = new SmileyViewHolder(this);
			if (mode == 0) {
				view = inflater.inflate(Layout.im_smiley_item_2,
						null);
				holder.image = (ImageView) view
						.findViewById(ViewIds.item_iv_face);
			} else if (mode == 3) {
				view = inflater.inflate(Layout.im_smiley_item_2,
						null);
				holder.image = (ImageView) view
						.findViewById(ViewIds.item_iv_face);
			} else {
				view = inflater.inflate(Layout.im_smiley_item_3,
						null);
				holder.gif = (GifView) view
						.findViewById(ViewIds.item_iv_face);
			}
			holder.parent = (RelativeLayout) view
					.findViewById(ViewIds.item_iv_face_parent);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SmileyViewHolder) view.getTag();
		}
		if (mode == 0 || mode == 3) {
			// An imageId of 0, e.g. from an Emoji whose drawable name did not resolve, shows the
			// null_pic placeholder. The delete icon and any other id are shown as given.
			if (smiley.getImageId() == DrawableResources.bg_face_delete) {
				holder.image.setImageResource(smiley.getImageId());
			} else if (smiley.getImageId() == 0) {
				holder.image
						.setImageResource(DrawableResources.null_pic);
			} else {
				holder.image.setImageResource(smiley.getImageId());
			}
		} else if (mode != 3) {
			if (smiley.getImageId() == 0) {
				holder.gif.setBackgroundDrawable(null);
			} else {
				// GIF cells resolve the drawable again from the emoji's name rather than from
				// imageId and show it as the GifView background. An imageId of 0 clears the
				// background instead.
				holder.gif.setBackgroundResource(context.getResources().getIdentifier(smiley.getName(),
						"drawable", context.getPackageName()));
			}
		}
		// Layout is applied on every bind, not only on inflate, so a recycled cell picks up the
		// current itemHeight after refreshSize.
		if (mode == 0 || mode == 3) {
			applyLayout(holder.parent, holder.image, mode);
		} else {
			applyLayout(holder.parent, holder.gif, mode);
			int width = holder.gif.getLayoutParams().width;
			int height = holder.gif.getLayoutParams().height;
		}
		return view;
	}
}
