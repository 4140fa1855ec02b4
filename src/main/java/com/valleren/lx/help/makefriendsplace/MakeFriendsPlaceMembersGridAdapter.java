/*
 * Supplies one avatar per member to the members grid, reading the list passed to setMembers by
 * reference, so the activity's in-place edits appear after notifyDataSetChanged. Each cell shows a
 * thumbnail of the member's icon URL, with a girl or boy placeholder chosen by gender.
 */
package com.valleren.lx.help.makefriendsplace;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleren.lx.config.EnumConstants.GENDER;
import com.valleren.lx.help.R;
import com.valleren.util.AppImageLoader;
import com.valleren.util.CommonHelper;

import java.util.List;

public class MakeFriendsPlaceMembersGridAdapter extends BaseAdapter {

    private List<MakeFriendsPlaceMember> members;

    /**
     * Used for every gender except WOMAN; it is built with the default boy icon for all three
     * arguments, while the next field uses the girl icon the same way.
     */
    private AppImageLoader defaultImageOptions;
    private AppImageLoader womanImageOptions;

    private LayoutInflater inflater;

    public MakeFriendsPlaceMembersGridAdapter(Activity activity) {
        this.inflater = LayoutInflater.from(activity);
        this.defaultImageOptions = new AppImageLoader(
                CommonHelper.getDefaultBoyIcon(),
                CommonHelper.getDefaultBoyIcon(),
                CommonHelper.getDefaultBoyIcon());

        this.womanImageOptions = new AppImageLoader(
                CommonHelper.getDefaultGirlIcon(),
                CommonHelper.getDefaultGirlIcon(),
                CommonHelper.getDefaultGirlIcon());
    }

    public void setMembers(List<MakeFriendsPlaceMember> members) {
        this.members = members;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView index the list directly, so they
        // require that setMembers has been given a list.
        return members == null ? 0 : members.size();
    }

    @Override
    public Object getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0; the activity finds the clicked member by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MakeFriendsPlaceMembersGridHolder holder = null;

        // A cell is inflated and its ImageView cached in a new holder only when no recycled view
        // is supplied; a recycled view reuses the holder stored in its tag.
        if (convertView == null) {
            holder = new MakeFriendsPlaceMembersGridHolder(this);
            convertView = inflater.inflate(
                    R.layout.listitem_make_friends_place_member_grid, null);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.iv_make_friends_place_icon);
            convertView.setTag(holder);
        } else {
            holder = (MakeFriendsPlaceMembersGridHolder) convertView.getTag();
        }

        // A member whose gender equals GENDER.WOMAN's value gets the girl placeholder; any other
        // value gets the boy placeholder.
        AppImageLoader imageOptions = members.get(position).getGender() == GENDER.WOMAN
                .getValue() ? this.womanImageOptions : this.defaultImageOptions;

        String icon = CommonHelper.getThumbUrl(members.get(position).getIcon(),
                1);

        CommonHelper.displayImageWithCallback(holder.iconView, icon,
                imageOptions);
        return convertView;
    }
}
