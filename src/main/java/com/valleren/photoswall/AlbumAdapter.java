/*
 * Supplies the rows of the album list. getView inflates a row, or reuses a recycled one, and keeps
 * its child views in an AlbumViewHolder stored as the row's tag. It fills the title, privacy
 * label, self-created flag, cover and photo count from the PhotosWallAlbum at that position. How
 * the cover and label are chosen depends on whether PhotosWallApi reports that the albums belong
 * to the current user. isEnabled disables the current album's row when the manager's selected
 * index is 1, and getView gives that row its own background and a fixed label.
 */
package com.valleren.photoswall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;

public class AlbumAdapter extends BaseAdapter {

	private ArrayList<PhotosWallAlbum> albums;
	private Activity activity;

	public AlbumAdapter(Activity activity) {
		this.activity = activity;
	}

	public void setAlbums(ArrayList<PhotosWallAlbum> albums) {
		this.albums = albums;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list view asks for no items until setAlbums has
		// supplied one.
		return albums == null ? 0 : albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so nothing keyed on item ids can tell the rows apart.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumViewHolder holder = null;
		// A row is inflated only when there is no recycled view, and its holder is kept as the tag
		// so that reused rows skip the findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.layout_photos_wall_list_item, null);
			holder = new AlbumViewHolder(this);
			holder.coverView = (ImageView) convertView.findViewById(R.id.photos_wall_album_cover);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.privacyView = (TextView) convertView.findViewById(R.id.privacy_name);
			holder.itemLayout = convertView.findViewById(R.id.itemLayout);
			holder.countView = (TextView) convertView.findViewById(R.id.photos_album_pic_count);
			holder.selfCreatedFlag = (ImageView) convertView.findViewById(R.id.album_self_creation_flag);
			convertView.setTag(holder);
		} else {
			holder = (AlbumViewHolder) convertView.getTag();
		}

		PhotosWallAlbum album = albums.get(position);
		holder.titleView.setText(album.getName());
		holder.privacyView.setText(album.getPrivacyTypeName());

		// The privacy label is shown only for the current user's own albums.
		if (PhotosWallApi.isCurrentUserAlbum()) {
			holder.privacyView.setVisibility(View.VISIBLE);
		} else {
			holder.privacyView.setVisibility(View.GONE);
		}

		// The default album hides the self-created flag, and every other album shows it.
		if (album.isDefaultAlbum()) {
			holder.selfCreatedFlag.setVisibility(View.GONE);
		} else {
			holder.selfCreatedFlag.setVisibility(View.VISIBLE);
		}
		// For another user's albums, black-list, white-list and password albums get a fixed
		// placeholder cover instead of their real cover. In both branches an album with an empty
		// cover URL gets no_pictures_cover.
		if (!PhotosWallApi.isCurrentUserAlbum()) {
			if (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_BLACK_LIST || album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_WHITE_LIST) {
				holder.coverView.setImageResource(R.drawable.bg_photos_wall_blosk_cover);
			} else if (album.getPrivacyType() == PhotosWallAlbum.PRIVACY_TYPE_PASSWORD) {
				holder.coverView.setImageResource(R.drawable.bg_photos_wall_need_password);
			} else {
				if (!TextUtils.isEmpty(album.getCoverImageURL())) {
					CommonHelper.displayImage(holder.coverView, album.getCoverImageURL());
				} else {
					holder.coverView.setImageResource(R.drawable.no_pictures_cover);
				}
			}
		} else {
			if (!TextUtils.isEmpty(album.getCoverImageURL())) {
				CommonHelper.displayImage(holder.coverView, album.getCoverImageURL());
			} else {
				holder.coverView.setImageResource(R.drawable.no_pictures_cover);
			}
		}
		// Reads back the label set from getPrivacyTypeName above. The enabled branch writes that
		// same text back, while the disabled branch replaces it with a fixed label.
		String privacyName = holder.privacyView.getText().toString();
		if (isEnabled(position)) {
			holder.itemLayout.setBackgroundResource(R.drawable.photoswall_album_selector);
			holder.privacyView.setText(privacyName);
		} else {
			holder.itemLayout.setBackgroundResource(R.color.public_photoswall_current_album_bg);
			holder.privacyView.setText("当前相册");
		}
		// For another user's albums the label stays hidden, so the fixed label set on a disabled
		// row is not visible there.
		if (PhotosWallApi.isCurrentUserAlbum()) {
			holder.titleView.setText(album.getName());
		} else {
			holder.privacyView.setVisibility(View.GONE);
		}
		// The count is joined to "" to make it text, because passing an int straight to setText
		// would be read as a resource id.
		holder.countView.setText(album.getPicNum() + "");
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		// The current album's row is disabled only when the selected index is 1. Otherwise
		// BaseAdapter's default applies, and it enables every row.
		if (PhotosWallAlbumManager.getInstance().getSelectedIndex() == 1) {
			if (position == PhotosWallAlbumManager.getInstance().indexOfCurrentAlbum()) {// 当前选中的正是当前相册
				return false;
			}
		}
		return super.isEnabled(position);
	}
}
