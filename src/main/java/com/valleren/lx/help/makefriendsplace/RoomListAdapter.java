/*
 * List adapter shared by the nearby and recent room tabs: SelectionBarListener swaps the
 * NearbyPlace list it reads and toggles highlightEnabled. Each row shows a name, member count,
 * star rating, distance, and a flag marker for a flagged room or the current room. Row views are
 * cached in a RoomViewHolder stored as the view tag, and the first bound row supplies the layout's
 * default colors and text size.
 */
package com.valleren.lx.help.makefriendsplace;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class RoomListAdapter extends BaseAdapter {
    /**
     * The colors and text size start at 0 and are read from a row's views on first use; 0 doubles
     * as "not read yet", so a real value of 0 is read again on each row.
     */
    private int countTextColor;
    private Context context;
    /**
     * Set true on the recent tab, where partner rooms lose their blue name color.
     */
    private boolean highlightEnabled = false;

    private int normalTextColor;

    /**
     * Starts as an empty list so getCount works before setRooms; setRooms replaces it by
     * reference, so the adapter reads the caller's list directly.
     */
    private ArrayList<NearbyPlace> rooms = new ArrayList<NearbyPlace>();

    private float textSize;

    public RoomListAdapter(Context context) {
        this.context = context;
    }

    public void setRooms(ArrayList<NearbyPlace> rooms) {
        this.rooms = rooms;
    }

    public void setHighlightEnabled(boolean enabled) {
        this.highlightEnabled = enabled;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public Object getItem(int arg0) {
        return rooms.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RoomViewHolder holder = null;
        if (convertView == null) {
            holder = new RoomViewHolder(this);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(
                    R.layout.listitem_make_friends_room_list, null);
            holder.parentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.parent);
            holder.ratingBar = (RatingBar) convertView
                    .findViewById(R.id.rb_make_friends_current_room_rating);
            holder.flagParent = convertView
                    .findViewById(R.id.iv_make_friends_current_room_flag_parent);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.tv_make_friends_current_room_name);
            holder.countText = (TextView) convertView
                    .findViewById(R.id.tv_make_friends_current_room_number_count);
            holder.distanceText = (TextView) convertView
                    .findViewById(R.id.tv_make_friends_current_room_distance);
            convertView.setTag(holder);
        } else {
            holder = (RoomViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old state, so every property below is set again on each call.
        CommonHelper.setStripedBackground(holder.parentLayout, position);

        if (normalTextColor == 0)
            normalTextColor = holder.nameText.getCurrentTextColor();

        if (countTextColor == 0)
            countTextColor = holder.countText.getCurrentTextColor();

        if (textSize == 0)
            textSize = holder.nameText.getTextSize();
        NearbyPlace item = rooms.get(position);
        // The flag shows for a flagged place or for one whose id matches MakeFriendsChatRoomApi's
        // current room id.
        if (item.isFlagged()
                || item.getId() == MakeFriendsChatRoomApi
                        .getCurrentRoomId()) {
            holder.flagParent.setVisibility(View.VISIBLE);
        } else {
            holder.flagParent.setVisibility(View.GONE);
        }
        // Name color priority: partner rooms are blue unless highlighting is on; otherwise a room
        // with 0 members is gray and any other uses the captured default color. For example, a
        // partner room with 0 members on the nearby tab is blue.
        if (rooms.get(position).isPartner() && !highlightEnabled) {
            holder.nameText.setTextColor(context.getResources().getColor(
                    R.color.blue_for_selection_bar));
        } else {
            if (rooms.get(position).getNum() == 0) {
                holder.nameText.setTextColor(context.getResources().getColor(
                        R.color.Tans_gray));
            } else {
                holder.nameText.setTextColor(normalTextColor);
            }

        }

         holder.nameText.setText(item.getName());
        // The count text appends 人在聊 to the number, e.g. 5 gives 5人在聊.
        holder.countText.setText(item.getNum() + "人在聊");
        holder.ratingBar.setRating(item.getScore());
        // A distance of -1 shows 未知; other values are multiplied by 1000 before formatting, e.g.
        // 0.8 becomes 800.
        if (rooms.get(position).getDistance() != -1) {
            String dis = TextUtil.formatDistanceMixed(rooms.get(position)
                    .getDistance() * 1000);
            holder.distanceText.setText(dis);
        } else {
            holder.distanceText.setText("未知");
        }

        return convertView;
    }

}
