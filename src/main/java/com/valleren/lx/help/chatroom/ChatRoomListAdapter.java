/*
 * Adapts a list of ChatRoom objects to list rows, inflating listitem_chatroom_room only when no
 * recycled row is given and caching its child views in a ChatRoomViewHolder stored as the row's
 * tag. getView fills the name, distance, logo strip, member counts and waiting counts from the
 * room at that position. It then calls bindRoom last, so that once enableCounts has been called
 * the meeting-room styling overrides what getView set. The rooms list is held by reference, and
 * setRooms swaps it without notifying the list view itself.
 */
package com.valleren.lx.help.chatroom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.im.MultiLogoView;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.lx.help.queenmeetingroom.QueenMeetingRoomApi;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CircularImage;
import com.valleren.view.TwoLinesLogoView;

import java.util.ArrayList;
import java.util.List;

public class ChatRoomListAdapter extends BaseAdapter {

	/**
	 * Backing list read by getCount, getItem and getView; it must be non-null, since getCount
	 * calls size() on it directly.
	 */
	private ArrayList<ChatRoom> rooms;

	private Context context;
	/**
	 * Switches rows to the meeting-room text and colours; it is set only through enableCounts and
	 * never cleared here.
	 */
	private boolean countsShown = false;

	public ChatRoomListAdapter(Context context, ArrayList<ChatRoom> rooms) {
		this.context = context;
		this.rooms = rooms;
	}

	/**
	 * The flag is read only while rows are bound, so rows already on screen change only when they
	 * are bound again.
	 */
	public void enableCounts() {
		countsShown = true;
	}

	/**
	 * Runs only when countsShown is set. It hides the waiting-count container, replaces the
	 * subtitle with an online or offline label chosen by whether getFemaleCount is above zero, and
	 * shows timeText with the male count plus male VIP count, e.g. 3 and 1 give 4 followed by the
	 * suffix. Because rows are recycled, both branches set every colour, icon and visibility they
	 * touch, so a row reused from the other branch keeps no leftover styling.
	 */
	protected void bindRoom(ChatRoomViewHolder holder, ChatRoom d) {
		if (countsShown) {
			final int femaleCount = d.getFemaleCount();
			holder.container.setVisibility(View.INVISIBLE);
			holder.subText.setText(femaleCount > 0 ? "女王在线" : "女王不在线");
			holder.timeText.setVisibility(View.VISIBLE);
			holder.timeText.setText(d.getMaleCount() + d.getMaleVipnum()
					+ "位男士正在会客厅");
			// The highlighted styling needs both the user's own queen room and a getDirectGender
			// of 2; this branch also hides row, overriding the hasLogo visibility set in getView.
			if (QueenMeetingRoomApi.isMyQueenRoom(d.getRoomId())
					&& LXApplication.getInstance().getDirectGender() == 2) {
				holder.footer.setVisibility(View.VISIBLE);
				holder.row.setVisibility(View.INVISIBLE);
				holder.arrowIcon
						.setImageResource(R.drawable.tap_item_trangle_white);
				holder.spacer.setBackgroundColor(0xfffdb9cd);
				holder.timeText.setTextColor(0xdfffffff);
				holder.subText.setTextColor(0xdfffffff);
				holder.nameText.setTextColor(0xffff7699);
			} else {
				holder.footer.setVisibility(View.INVISIBLE);
				holder.row.setVisibility(View.VISIBLE);
				holder.arrowIcon
						.setImageResource(R.drawable.tap_item_trangle);
				holder.spacer.setBackgroundColor(Color.TRANSPARENT);
				holder.timeText.setTextColor(context.getResources()
						.getColor(R.color.gray));
				holder.subText.setTextColor(context.getResources()
						.getColor(R.color.gray));
				holder.nameText.setTextColor(context.getResources()
						.getColor(R.color.black));
			}
		}
	}

	public void setRooms(ArrayList<ChatRoom> rooms) {
		this.rooms = rooms;
	}

	@Override
	public int getCount() {
		return rooms.size();
	}

	@Override
	public Object getItem(int position) {
		return rooms.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ChatRoom chatRoom = rooms.get(position);
		ChatRoomViewHolder holder;
		// A null convertView means there is no row to reuse, so the layout is inflated and every
		// child view looked up once; otherwise the cached holder comes back from the tag.
		if (convertView == null) {
			holder = new ChatRoomViewHolder(this);
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.listitem_chatroom_room,
					null);
			holder.avatar = ((ImageView) convertView.findViewById(R.id.logoView));
			holder.logoView = ((MultiLogoView) convertView
					.findViewById(R.id.groupLogo));
			holder.nameText = ((TextView) convertView.findViewById(R.id.item_name));
			holder.subText = ((TextView) convertView.findViewById(R.id.tx_all_count));
			holder.container = ((LinearLayout) convertView
					.findViewById(R.id.ll_people_count));
			holder.distanceText = ((TextView) convertView
					.findViewById(R.id.tx_seeside_count));
			holder.countText = ((TextView) convertView
					.findViewById(R.id.tx_lineup_count));
			holder.statusIcon = ((ImageView) convertView
					.findViewById(R.id.hasmmorgg));
			holder.timeText = ((TextView) convertView
					.findViewById(R.id.tx_people_num_for_queen_meeting_room));
			holder.tagText = ((TextView) convertView
					.findViewById(R.id.tv_chatroom_old_friend_location));
			// Setting the tag before the remaining lookups is fine because the same holder object
			// is filled in place.
			convertView.setTag(holder);

			holder.divider = convertView
					.findViewById(R.id.section_divier_line_2);
			holder.row = convertView.findViewById(R.id.divderLine);
			holder.footer = (convertView.findViewById(R.id.divderLine_my_queen_room));
			holder.arrowIcon = ((ImageView) convertView.findViewById(R.id.arrow));
			holder.spacer = convertView.findViewById(R.id.queen_bg);
			holder.twoLineLogo = (TwoLinesLogoView) convertView
					.findViewById(R.id.chatroom_list_two_lines_logo_view);
			holder.badgeIcon = ((ImageView) convertView.findViewById(R.id.small_rocket));
		} else {
			holder = (ChatRoomViewHolder) convertView.getTag();
		}

		// getDistance is multiplied by 1000 before formatting, e.g. 1.5 becomes 1500.0.
		String distance = TextUtil.formatDistanceMixed(chatRoom.getDistance()
				* 1000.0);
		holder.tagText.setText(distance);

		holder.twoLineLogo.setImages(chatRoom.getWomanLogosUrlArray(),
		        chatRoom.getManLogosUrlArray(),
				CircularImage.class);

		final List<String> w = chatRoom.getWomanLogosUrlArray();
		final List<String> m = chatRoom.getManLogosUrlArray();
		final boolean hasLogo;
		// hasLogo is false only when both the woman and the man logo lists are null or empty;
		// either list having an entry shows row.
		if (w == null || w.isEmpty()) {
			if (m == null || m.isEmpty()) {
				hasLogo = false;
			} else {
				hasLogo = true;
			}
		} else {
			hasLogo = true;
		}
		if (hasLogo) {
			holder.row.setVisibility(View.VISIBLE);
		} else {
			holder.row.setVisibility(View.INVISIBLE);
		}
		// The same countsShown flag that restyles the row in bindRoom also picks the name prefix
		// here.
		holder.nameText.setText(CommonHelper.joinUrl(
				countsShown ? "会客厅" : "聊天室", chatRoom.getRoomName()));
		// Totals include VIP members, e.g. 2 men plus 1 male VIP and 3 women give 3, the man
		// label, 3, the woman label, then the chatting label; bindRoom may later replace this
		// text.
		final int maleCount = chatRoom.getMaleCount()
				+ chatRoom.getMaleVipnum();
		final int femaleCount = chatRoom.getFemaleCount()
				+ chatRoom.getFemaleVipnum();
		holder.subText.setText(maleCount + context.getString(R.string.man)
				+ femaleCount + context.getString(R.string.woman) + " "
				+ context.getString(R.string.chatroom_on_chating));
		final int male = chatRoom.getMaleWaitnum();
		final int female = chatRoom.getFemaleWaitnum();
		final int allWait = male + female;
		holder.container.setVisibility(View.VISIBLE);
		// The waiting total is capped for display: 0 hides the container and leaves only the
		// suffix, 1 to 9 show the number, and 10 or more show 9+. The container is made visible
		// first so a recycled row that was hidden shows again.
		String waitText = "";
		if (allWait == 0) {
			holder.container.setVisibility(View.INVISIBLE);
		} else if (allWait > 9) {
			waitText = "9+";
		} else {
			waitText = "" + allWait;
		}
		holder.distanceText.setText(waitText + "人");
		holder.countText.setText(waitText + "人");
		if (position == rooms.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			holder.divider.setVisibility(View.GONE);
		}

		// Hidden by default so a recycled row never keeps the count text from bindRoom; bindRoom
		// shows it again only when countsShown is set.
		holder.timeText.setVisibility(View.GONE);

		// Must run last, because it overwrites subText, container and row visibility set above.
		bindRoom(holder, chatRoom);

		return convertView;
	}
}
