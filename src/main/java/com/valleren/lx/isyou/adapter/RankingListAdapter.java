/*
 * Binds ranked match candidates to rows showing avatar, name, a gender/age badge and four labelled
 * star ratings. setItems and setSortType each refresh the list. The sort type decides which score
 * takes slot 1, and the other three keep a fixed order after it. Rows alternate background colors
 * and reuse their views through a RankingViewHolder kept in the row tag.
 */
package com.valleren.lx.isyou.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.isyou.DrawableIds;
import com.valleren.lx.isyou.ColorRes;
import com.valleren.lx.isyou.Layout;
import com.valleren.lx.isyou.ViewIdConstants;
import com.valleren.lx.isyou.model.MatchCandidate;
import com.valleren.lx.isyou.widget.MyRatingBar;
import com.valleren.util.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends BaseAdapter {

    private List<MatchCandidate> items;
    private Context context;
    /**
     * Expected values are 1 to 4, matching the popup's position + 1. It starts at 1, so
     * getZongheScore leads until the sort changes.
     */
    private int sortType = 1;
    /**
     * Computed once in the constructor; when true, the age badge is hidden on every row.
     */
    private boolean narrowScreen;
    protected int[] icons = { DrawableIds.iv_listitem_right1,
            DrawableIds.iv_listitem_right2, DrawableIds.iv_listitem_right3 };

    public RankingListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();

        // The context is cast to Activity to read the display size, so this adapter needs an
        // Activity context. A width of 719 pixels counts as narrow, while 720 does not.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        narrowScreen = dm.widthPixels < 720;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    /**
     * The list is kept as given and must be non-null, since getCount calls size on it.
     */
    public void setItems(List<MatchCandidate> items) {
        this.items = items;
        notifyDataSetChanged();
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
        RankingViewHolder viewHolder = new RankingViewHolder();
        MatchCandidate item = items.get(position);

        // Only a freshly inflated row looks up its views; a recycled row takes its holder from the
        // tag.
        if (convertView == null) {
            convertView = View.inflate(context, Layout.listitem, null);
            viewHolder.avatar = (ImageView) convertView
                    .findViewById(ViewIdConstants.iv_item_user);
            viewHolder.nameView = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item_name);
            viewHolder.ageView = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item_age);
            viewHolder.tag1View = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item1);
            viewHolder.tag2View = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item2);
            viewHolder.tag3View = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item3);
            viewHolder.tag4View = (TextView) convertView
                    .findViewById(ViewIdConstants.tv_item4);
            viewHolder.ratingBar1 = (MyRatingBar) convertView
                    .findViewById(ViewIdConstants.ratingBar1);
            viewHolder.ratingBar2 = (MyRatingBar) convertView
                    .findViewById(ViewIdConstants.ratingBar2);
            viewHolder.ratingBar3 = (MyRatingBar) convertView
                    .findViewById(ViewIdConstants.ratingBar3);
            viewHolder.ratingBar4 = (MyRatingBar) convertView
                    .findViewById(ViewIdConstants.ratingBar4);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RankingViewHolder) convertView.getTag();
        }
        // Rows 0, 2 and 4 use the background color and odd rows use white, set on every bind
        // because recycled views keep their last color.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(context.getResources().getColor(ColorRes.background));
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(ColorRes.white));
        }
        CommonHelper.displayImage(viewHolder.avatar, CommonHelper.getMediumThumb(CommonHelper.getSmallThumbUrl(item.getLogo())));
        viewHolder.nameView.setText(item.getName());
        // Gender 1 and 2 pick the man and woman badges, and a birthday flag of 1 adds the age as
        // text while any other flag clears it. Any other gender leaves the badge as it was.
        if (item.getGender() == 1) {
            if (item.getBirthdayFlag() == 1) {
                viewHolder.ageView.setBackgroundResource(DrawableIds.icon_public_gender_man_age);
                viewHolder.ageView.setText("" + item.getAge());
            } else {
                viewHolder.ageView.setBackgroundResource(DrawableIds.icon_public_gender_man_no_age);
                viewHolder.ageView.setText("");
            }
        } else if (item.getGender() == 2) {
            if (item.getBirthdayFlag() == 1) {
                viewHolder.ageView.setBackgroundResource(DrawableIds.icon_public_gender_woman_age);
                viewHolder.ageView.setText("" + item.getAge());
            } else {
                viewHolder.ageView.setBackgroundResource(DrawableIds.icon_public_gender_woman_no_age);
                viewHolder.ageView.setText("");
            }
        }
        viewHolder.ageView.setVisibility(narrowScreen ? View.GONE : View.VISIBLE);

        viewHolder.ratingBar1.setSize(0);
        // the column sorted by comes first; scores are out of 100, stars out of 5
        switch (sortType) {
            // Default order: getZongheScore, getShiyeScore, getGanqingScore and getCaiyunScore
            // fill slots 1 to 4. A score of 90 gives 4.5 stars, and 45 gives 2.25.
            case 1:
                viewHolder.tag1View.setText("综合");
                viewHolder.tag2View.setText("事业");
                viewHolder.tag3View.setText("感情");
                viewHolder.tag4View.setText("财运");
                viewHolder.ratingBar1.setStar(item.getZongheScore() / 20D);
                viewHolder.ratingBar2.setStar(item.getShiyeScore() / 20D);
                viewHolder.ratingBar3.setStar(item.getGanqingScore() / 20D);
                viewHolder.ratingBar4.setStar(item.getCaiyunScore() / 20D);
                break;
            // Sort 2 moves getShiyeScore to slot 1 and getZongheScore to slot 2, swapping label
            // and stars together so each label stays over its own score.
            case 2:
                viewHolder.tag2View.setText("综合");
                viewHolder.tag1View.setText("事业");
                viewHolder.tag3View.setText("感情");
                viewHolder.tag4View.setText("财运");
                viewHolder.ratingBar2.setStar(item.getZongheScore() / 20D);
                viewHolder.ratingBar1.setStar(item.getShiyeScore() / 20D);
                viewHolder.ratingBar3.setStar(item.getGanqingScore() / 20D);
                viewHolder.ratingBar4.setStar(item.getCaiyunScore() / 20D);
                break;
            // Sort 3 puts getGanqingScore in slot 1 and shifts getZongheScore and getShiyeScore to
            // slots 2 and 3.
            case 3:
                viewHolder.tag2View.setText("综合");
                viewHolder.tag3View.setText("事业");
                viewHolder.tag1View.setText("感情");
                viewHolder.tag4View.setText("财运");
                viewHolder.ratingBar2.setStar(item.getZongheScore() / 20D);
                viewHolder.ratingBar3.setStar(item.getShiyeScore() / 20D);
                viewHolder.ratingBar1.setStar(item.getGanqingScore() / 20D);
                viewHolder.ratingBar4.setStar(item.getCaiyunScore() / 20D);
                break;
            // Sort 4 puts getCaiyunScore in slot 1 and moves the other three down one slot each.
            case 4:
                viewHolder.tag2View.setText("综合");
                viewHolder.tag3View.setText("事业");
                viewHolder.tag4View.setText("感情");
                viewHolder.tag1View.setText("财运");
                viewHolder.ratingBar2.setStar(item.getZongheScore() / 20D);
                viewHolder.ratingBar3.setStar(item.getShiyeScore() / 20D);
                viewHolder.ratingBar4.setStar(item.getGanqingScore() / 20D);
                viewHolder.ratingBar1.setStar(item.getCaiyunScore() / 20D);
                break;
            // Any other sort type sets no labels or stars, so the row shows whatever it already
            // held.
            default:
                break;
        }

        return convertView;
    }
}
