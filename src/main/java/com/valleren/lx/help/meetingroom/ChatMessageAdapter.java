/*
 * Renders IM objects into one recycled row layout for the room's main chat. The message type picks
 * the note or member layout, and the file type picks the text or the voice label. The fragment
 * sets showAvatars, playing and selectedPosition directly; rows redraw only after the adapter is
 * notified.
 */
package com.valleren.lx.help.meetingroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.im.IM;
import com.valleren.lx.help.R;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;

/**
 * The main screen's messages: the room's own lines (type -99) as notes, members' messages with
 * their avatar (when shown) and name; a voice message shows its length, marked while it plays.
 */
public class ChatMessageAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Never null, because setMessages swaps in an empty list for null, so getCount returns 0
	 * instead of throwing.
	 */
	private ArrayList<IM> messages = new ArrayList<IM>();
	boolean showAvatars = true;
	boolean playing = false;
	/**
	 * -1 means no row is selected, so no voice row reads as playing.
	 */
	int selectedPosition = -1;

	public ChatMessageAdapter(Context context) {
		this.context = context;
	}

	public void setMessages(ArrayList<IM> messages) {
		// The list is kept by reference, not copied, so later changes to the caller's list show
		// after the next notify.
		this.messages = messages == null ? new ArrayList<IM>() : messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, and every field below is set on each call, so values from a reused
		// row do not carry over.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_meetingroom_message, parent, false);
		}
		IM im = messages.get(position);
		ImageView logo = (ImageView) convertView.findViewById(R.id.iv_logo);
		TextView name = (TextView) convertView.findViewById(R.id.tv_name);
		TextView text = (TextView) convertView.findViewById(R.id.tv_msg);
		boolean note = im.getType() == -99;
		// Notes hide both the avatar and the name; member rows always show the name and show the
		// avatar only while showAvatars is true.
		logo.setVisibility(!note && showAvatars ? View.VISIBLE : View.GONE);
		name.setVisibility(note ? View.GONE : View.VISIBLE);
		if (!note) {
			ViewUtils.loadImage(logo, im.getFromAccountLogo());
			// A null or empty sender name shows as an empty string.
			name.setText(TextUtils.isEmpty(im.getFromAccountName()) ? "" : im.getFromAccountName());
		}
		if (im.getFileType() == 3) {
			// Example: a 5-second voice message at the selected position reads 正在播放 5" while
			// playing; any other voice row reads 语音 5".
			text.setText((playing && position == selectedPosition ? "正在播放 " : "语音 ") + im.getFileTime() + "\"");
		} else {
			text.setText(im.getMsg());
		}
		return convertView;
	}
}
