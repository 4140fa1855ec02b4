/*
 * Groups consecutive photos into ListView rows of up to four, with a date header on each row that
 * starts a new day, plus an optional blank footer row. setPhotos stores the list and rebuilds the
 * PhotosTimeSection rows. getCount and getView read those rows, and getView binds each one through
 * a PhotosGridViewHolder cached in the row view's tag. Each bound slot gets a
 * PhotosGridItemClickListener that reports the row's first photo index and the slot to the
 * PhotosSelectionListener. Rows are rebuilt only in setPhotos, so call it again whenever the photo
 * list changes.
 */
package com.valleren.photoswall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.res.ColorIds;
import com.valleren.lx.res.DrawableResources;
import com.valleren.lx.res.Layout;
import com.valleren.lx.res.ViewIds;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.StorageUtil;
import com.valleren.util.TimeUtil;

import java.util.ArrayList;

public class PhotosGridAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Package-private so PhotosGridItemClickListener can read it at click time; while it is null,
	 * taps do nothing.
	 */
	PhotosSelectionListener listener;

	private ArrayList<Photo> photos;
	/**
	 * Rows built by buildSections; entry i is rendered at list position i in getView.
	 */
	private ArrayList<PhotosTimeSection> sections;

	/**
	 * When true, getCount adds one position past the last row, and that position is rendered as
	 * emptyView.
	 */
	private boolean showFooter = true;
	private boolean refreshing = false;

	/**
	 * Footer view, created on first use and returned for every footer position after that.
	 */
	private View emptyView;

	private AppImageLoader imageLoader;

	public PhotosGridAdapter(Activity activity) {
		sections = new ArrayList<PhotosTimeSection>();
		this.activity = activity;

		imageLoader = new AppImageLoader(DrawableResources.default_search_logo,
				DrawableResources.default_search_logo_false, DrawableResources.default_search_logo_false);
		imageLoader.initLoader(activity);
	}

	/**
	 * True when l2 lies in the same day as l1, where days start at multiples of 86,400,000 ms from
	 * zero. oldestDayTs is how far l1 sits into its day. An earlier l2 qualifies if it is no
	 * further back than that offset; a later one qualifies if the offset plus the gap stays within
	 * one day, with the exact end instant counting. Example: l1 = 90,000,000 gives an offset of
	 * 3,600,000, so l2 = 88,000,000 (2,000,000 back) is true and l2 = 86,000,000 (4,000,000 back)
	 * is false.
	 */
	private boolean isWithinOneDay(long l1, long l2) {
		long dayTs = 1000l * 60l * 60l * 24l;
		long oldestDayTs = l1 % dayTs;
		if (l2 < l1) {
			return l1 - l2 <= oldestDayTs;
		}

		long newDayTs = oldestDayTs + (l2 - l1);
		return newDayTs <= dayTs;
	}

	/**
	 * Starts a new row when a photo is on a different day from the photo before it (header shown)
	 * or when the current row already holds four photos (no header). startPosition keeps the list
	 * index of the row's first photo. Example: six photos on one day followed by one on the next
	 * day give rows starting at 0 (header), 4 (no header) and 6 (header).
	 */
	private void buildSections() {
		sections.clear();

		if (photos == null || photos.isEmpty()) {
			return;
		}

		PhotosTimeSection section = null;

		long oldTs = 0;
		for (int i = 0; i < photos.size(); i++) {

			Photo photo = photos.get(i);

			boolean isWithinOneDay = false;
			// oldTs is 0 before the first photo and after any photo whose create time is 0, so the
			// photo that follows opens a new headed row.
			if (oldTs == 0) {
				isWithinOneDay = false;
			} else {
				isWithinOneDay = this.isWithinOneDay(oldTs, photo.getCreateTime());
			}

			oldTs = photo.getCreateTime();

			// section is null at the start or after a row filled up; in the second case a same-day
			// photo opens a headerless continuation row.
			if (section == null || !isWithinOneDay) {
				boolean isShowTime = !isWithinOneDay;

				String timeString = isShowTime ? TimeUtil.formatDate(photo.getCreateTime()) : "";

				section = new PhotosTimeSection(this);
				section.showTime = isShowTime;
				section.timeLabel = timeString;
				section.startPosition = i;
				sections.add(section);
			}

			section.photos.add(photo);
			// Clearing section caps each row at the four slots the row layout provides.
			if (section.photos.size() == 4) {
				section = null;
			}
		}
	}

	/**
	 * Clears the application-wide loader's memory cache, not the imageLoader built in the
	 * constructor.
	 */
	public void clearImageCache() {
		LXApplication app = LXApplication.getInstance();
		app.getImageLoader().clearMemoryCache();
	}

	public void setOnPhotoActionListener(PhotosSelectionListener listener) {
		this.listener = listener;
	}

	/**
	 * The list is kept by reference, and later edits to it reach the rows only when setPhotos runs
	 * again.
	 */
	public void setPhotos(ArrayList<Photo> photos) {
		this.photos = photos;
		buildSections();
	}

	public void setShowFooter(boolean showFooter) {
		this.showFooter = showFooter;

		this.showFooter = true;
	}

	@Override
	public int getCount() {
		int count = sections == null ? 0 : sections.size();
		return count + (showFooter ? 1 : 0);
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (showFooter && position >= sections.size()) {
			if (emptyView == null) {
				emptyView = new View(activity);
				emptyView.setClickable(false);
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(StorageUtil.getScreenWidth(activity),
						DensityUtil.dpToPx(activity, 62.0F));
				emptyView.setLayoutParams(params);
				emptyView.setBackgroundColor(activity.getResources().getColor(ColorIds.transparent));
			}
			return emptyView;
		}

		PhotosGridViewHolder holder = null;
		// The footer view has no holder in its tag, so a recycled footer is never reused as a row;
		// a fresh row is inflated instead.
		if (convertView == null || (convertView != null && convertView == this.emptyView)) {
			convertView = LayoutInflater.from(activity).inflate(Layout.griditem_layout_photos_grid_item, null);
			holder = new PhotosGridViewHolder(this);

			holder.photoViews[0] = (ImageView) convertView.findViewById(ViewIds.photos_image_0);
			holder.selectedViews[0] = (ImageView) convertView.findViewById(ViewIds.selected_image_0);
			holder.backgrounds[0] = convertView.findViewById(ViewIds.photos_bg_0);

			holder.photoViews[1] = (ImageView) convertView.findViewById(ViewIds.photos_image_1);
			holder.selectedViews[1] = (ImageView) convertView.findViewById(ViewIds.selected_image_1);
			holder.backgrounds[1] = convertView.findViewById(ViewIds.photos_bg_1);

			holder.photoViews[2] = (ImageView) convertView.findViewById(ViewIds.photos_image_2);
			holder.selectedViews[2] = (ImageView) convertView.findViewById(ViewIds.selected_image_2);
			holder.backgrounds[2] = convertView.findViewById(ViewIds.photos_bg_2);

			holder.photoViews[3] = (ImageView) convertView.findViewById(ViewIds.photos_image_3);
			holder.selectedViews[3] = (ImageView) convertView.findViewById(ViewIds.selected_image_3);
			holder.backgrounds[3] = convertView.findViewById(ViewIds.photos_bg_3);

			holder.timeLayout = convertView.findViewById(ViewIds.photos_time_layout);
			holder.timeText = (TextView) convertView.findViewById(ViewIds.photos_time);

			convertView.setTag(holder);
		} else {
			holder = (PhotosGridViewHolder) convertView.getTag();
		}

		PhotosTimeSection section = sections.get(position);

		if (section.showTime) {
			holder.timeLayout.setVisibility(View.VISIBLE);
			holder.timeText.setText(section.timeLabel);
		} else {
			holder.timeLayout.setVisibility(View.GONE);
		}

		// Slots beyond the row's photo count are hidden and disabled, so a view recycled from a
		// fuller row shows no stale photo and takes no clicks.
		for (int i = 0; i < 4; i++) {
			if (i >= section.photos.size()) {
				holder.photoViews[i].setVisibility(View.INVISIBLE);
				holder.selectedViews[i].setVisibility(View.GONE);
				holder.photoViews[i].setEnabled(false);
				holder.backgrounds[i].setVisibility(View.INVISIBLE);
				continue;
			}

			holder.photoViews[i].setEnabled(true);
			holder.photoViews[i].setVisibility(View.VISIBLE);
			holder.backgrounds[i].setVisibility(View.VISIBLE);

			// A new listener on each bind ties the slot to this row's section rather than to the
			// row the recycled view showed before.
			holder.photoViews[i].setOnClickListener(new PhotosGridItemClickListener(this, section, i));

			Photo photo = section.photos.get(i);
			if (!TextUtils.isEmpty(photo.getImageURL())) {
				String smallURL = photo.getImageURL();
				smallURL = CommonHelper.getImageUrlByWidth(smallURL, DensityUtil.dpToPx(activity, 100.0F));
				CommonHelper.displayImage(holder.photoViews[i], smallURL);
			} else if (!TextUtils.isEmpty(photo.getThumbPath())) {
				String smallURL = photo.getThumbPath();
				CommonHelper.displayImage(holder.photoViews[i], smallURL);
			} else if (!TextUtils.isEmpty(photo.getFilePath())) {
				String smallURL = photo.getFilePath();
				if (!smallURL.startsWith("file://")) {
					smallURL = "file://" + smallURL;
				}
				CommonHelper.displayImage(holder.photoViews[i], smallURL);
			} else if (photo.getSrcId() != 0) {
				holder.photoViews[i].setImageResource(photo.getSrcId());
			}

			// Reset before the check so a recycled slot does not keep an earlier photo's selection
			// mark.
			holder.selectedViews[i].setVisibility(View.GONE);
			if (photo.isSelected()) {
				holder.selectedViews[i].setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

}
