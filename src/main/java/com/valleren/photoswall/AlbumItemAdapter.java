/*
 * Feeds a list of FunItem rows to a list view, inflating a new row for each plain item and
 * returning a blank, disabled TextView for each divider. A plain row shows either an editable text
 * field or a read-only text with an arrow. Row 1 holds the album title and row 2 the subtitle.
 * updateAlbumName writes their text into both the item list and the PhotosWallAlbumManager
 * singleton, and title changes also go to the TextCallback set with setListener. After
 * setEditable(false), row 1's field takes all touches and shows a warning toast instead of
 * editing. Row backgrounds depend on whether the neighbouring rows are dividers.
 */
package com.valleren.photoswall;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleren.model.FunItem;

import java.util.ArrayList;

public class AlbumItemAdapter extends BaseAdapter {
	private ArrayList<com.valleren.model.FunItem> items;
	/**
	 * Starts true, so the title row stays editable until setEditable(false) is called.
	 */
	private boolean editable = true;
	private TextCallback listener;
	private LayoutInflater inflater;
	private Context context;

	public AlbumItemAdapter(Context context, ArrayList<com.valleren.model.FunItem> itemList) {
		inflater = LayoutInflater.from(context);
		items = itemList;
		this.context = context;
	}

	final void showDefaultAlbumWarning() {
		Toast.makeText(context, "该相册是默认相册，不能修改名称", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Only indexes 1 and 2 are acted on; any other index is ignored. Index 1 updates the manager
	 * title, the item and the listener (if set). Index 2 updates the item and the manager
	 * subtitle, with no listener call.
	 */
	final void updateAlbumName(int index, CharSequence text) {
		if (index == 1) {
			PhotosWallAlbumManager.getInstance().setTitle(text.toString());
			items.get(index).setText(text.toString());

			if (listener != null) {
				listener.onTextChanged(text.toString());
			}
		} else if (index == 2) {
			items.get(index).setText(text.toString());
			PhotosWallAlbumManager.getInstance().setSubtitle(text.toString());
		}
	}

	public void setListener(TextCallback textListener) {
		listener = textListener;
	}

	public void setEditable(boolean isEditable) {
		editable = isEditable;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return items.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public boolean isEnabled(int position) {
		// Divider rows cannot be clicked or selected.
		if (items.get(position).isDivide()) {
			return false;
		} else {
			return super.isEnabled(position);
		}
	}

	@Override
	public View getView(int index, View v, ViewGroup vGroup) {
		FunItem funItem = items.get(index);
		ItemViewHolder holder;

		// A new empty TextView is created on every call; divider views are never recycled.
		if (funItem.isDivide()) {
			return new TextView(context);
		}

		// Only item types 0 and 3 are drawn here. Any other type gets back the recycled view the
		// list passed in, unchanged.
		if (funItem.getType() != 0
				&& funItem.getType() != 3) {
			return v;
		}

		// A fresh row is inflated on every call, and the passed convert view is not reused.
		View convertview = inflater.inflate(com.valleren.lx.res.Layout.view_photos_wall_funitem, null);
		holder = new ItemViewHolder(this);
		holder.desEditText = (EditText) convertview.findViewById(com.valleren.lx.res.ViewIds.item_des_edit_text);
		holder.nameView = (TextView) convertview.findViewById(com.valleren.lx.res.ViewIds.item_name);
		holder.arrowDesView = (TextView) convertview.findViewById(com.valleren.lx.res.ViewIds.item_arrow_des_text);
		holder.layoutView = convertview.findViewById(com.valleren.lx.res.ViewIds.itemLayout);
		holder.arrowView = (ImageView) convertview.findViewById(com.valleren.lx.res.ViewIds.item_arrow);

		// Arrow rows show the read-only text and hide the edit field; all other rows do the
		// reverse.
		if (items.get(index).isEnableArrow()) {
			holder.arrowView.setVisibility(View.VISIBLE);
			holder.desEditText.setVisibility(View.GONE);
			holder.arrowDesView.setVisibility(View.VISIBLE);
		} else {
			holder.arrowView.setVisibility(View.GONE);
			holder.desEditText.setVisibility(View.VISIBLE);
			holder.arrowDesView.setVisibility(View.GONE);
		}

		// Every row except row 1 is enabled. Row 1 is also enabled while editable is true. When
		// editable is false, row 1 keeps its layout's enabled state and gets the touch-blocking
		// listener.
		if (index != 1 || editable) {
			holder.desEditText.setEnabled(true);
		} else {
			holder.desEditText.setOnTouchListener(new NameEditTouchListener(
					this));
		}

		holder.nameView.setText(items.get(index).getName());

		String text = items.get(index).getText();

		// Empty text shows a hint built from the item's name. Non-empty text fills the field and
		// is also copied into the item through setEditText.
		if (TextUtils.isEmpty(text)) {
			String hint = "请输入相册" + items.get(index).getName();
			holder.desEditText.setHint(hint);
		} else {
			holder.desEditText.setText(text);
			items.get(index).setEditText(text);
		}

		// A new watcher bound to this row index is added on every getView call.
		holder.desEditText.addTextChangedListener(new AlbumNameTextWatcher(this,
				index));
		holder.arrowDesView.setText(items.get(index).getText());

		v = convertview;

		// Row 0 keeps the background from the layout.
		if (index == 0) {
			return convertview;
		}

		// Pick the row background from whether the neighbouring rows are dividers
		if (index + 1 < items.size()) {
			// Example for index 3: row 2 is a divider and row 4 is not, so the row gets the
			// "first" background. If row 4 is the divider instead, it gets "last". If neither is a
			// divider, it gets "middle". If both are dividers, it gets "one". The last row in the
			// list skips this block and keeps the layout background.
			if (items.get(index - 1).isDivide()
					&& !items.get(index + 1).isDivide()) {
				holder.layoutView
						.setBackgroundResource(com.valleren.lx.res.DrawableResources.ic_preference_first);

			} else if (!items.get(index - 1).isDivide()
					&& items.get(index + 1).isDivide()) {
				holder.layoutView
						.setBackgroundResource(com.valleren.lx.res.DrawableResources.ic_preference_last);

			} else if (!items.get(index - 1).isDivide()
					&& !items.get(index + 1).isDivide()) {
				holder.layoutView
						.setBackgroundResource(com.valleren.lx.res.DrawableResources.ic_preference_middle_for_photos_wall);

			} else {
				holder.layoutView
						.setBackgroundResource(com.valleren.lx.res.DrawableResources.ic_preference_one);
			}
		}

		return v;
	}
}
