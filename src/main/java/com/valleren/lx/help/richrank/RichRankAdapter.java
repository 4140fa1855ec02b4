/*
 * Binds RichRankContact rows to the rich-rank list layout. setContacts copies the given list into
 * the adapter's own list. getView inflates a row once, keeps its child views in a ViewHolder tag,
 * then refills each field for the position: rank badge or NO.n label, avatar, name, consumption
 * line, gender and age badge, and distance. The setters only change fields that getView reads, so
 * their effect shows after notifyDataSetChanged.
 */
package com.valleren.lx.help.richrank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.TextUtil;

import java.util.ArrayList;

public class RichRankAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;

    protected ArrayList<RichRankContact> contacts = new ArrayList<RichRankContact>();

    private boolean showTopNumbers = true;
    
    /**
     * Passed to the contact's getConsumeByType and getConsumeTitleTextByType to choose which
     * figure and label each row shows.
     */
    private int consumeType = 1;
    
    /**
     * True hides the distance and allows rank badges; false shows the distance and hides both
     * badge views.
     */
    private boolean hideDistance = true;
    /**
     * When true, adds the unit suffix to the consumption line and hides the diamond icon;
     * hideCoinUnit can only turn it off.
     */
    private boolean showCoinUnit = true;
    
    /**
     * Null or empty lets each row use its contact's own title; any other text replaces the title
     * on every row.
     */
    private String consumeTitle="";

    public RichRankAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void hideCoinUnit(){
    	showCoinUnit = false;
    }
    
    public void setConsumeType(int consumeType){
    	this.consumeType = consumeType;
    }
    
    /**
     * Runs last in getView and sets both branches each time, so a recycled row never keeps a color
     * or diamond state from its previous position; positions 0 to 2 get one color and later
     * positions another.
     */
    protected void updateRankStyle(ViewHolder holder,int position){
    	if(position<3){
            holder.consumeView.setTextColor(0xFFFFA101);
    	}else{
            holder.consumeView.setTextColor(0xFF999999);
    	}
    	if(showCoinUnit==false){
            holder.diamondView.setVisibility(View.VISIBLE);
    	}else{
            holder.diamondView.setVisibility(View.GONE);
    	}
    	
    }
    
    public void setConsumeTitle(String consumeTitle){
    	this.consumeTitle = consumeTitle;
    }
    
    /**
     * Null or empty input leaves the adapter empty; the elements are copied, so later changes to
     * the caller's list are not seen until the next call.
     */
    public void setContacts(ArrayList<RichRankContact> contacts) {
        this.contacts.clear();

        if (contacts != null && !contacts.isEmpty()) {
            this.contacts.addAll(contacts);
        }
    }

    public void setHideDistance(boolean hideDistance) {
        this.hideDistance = hideDistance;
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row brings the ViewHolder stored in its tag, so every view state below must
        // be set on each path.
        if (convertView == null) {
            holder = new ViewHolder(this);

            convertView = inflater.inflate(R.layout.listview_item_for_rich_rank, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.nearbyListItemLogo);
            holder.nameView = (TextView) convertView.findViewById(R.id.nearbyListItemName);
            holder.ageView = (TextView) convertView.findViewById(R.id.nearby_list_item_age);
            holder.distanceView = (TextView) convertView.findViewById(R.id.nearby_list_item_distance);
            holder.consumeView = (TextView) convertView.findViewById(R.id.nearbyListDesc);
            holder.sortMoreView = (TextView) convertView.findViewById(R.id.tv_sort_more);
            holder.topNumberImage = (ImageView) convertView.findViewById(R.id.iv_nearby_top_number_image);
            holder.topNumberParent = convertView.findViewById(R.id.iv_nearby_top_number_image_parent);
            holder.diamondView = (ImageView) convertView.findViewById(R.id.diamond_img);
            	

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set back to visible first, because a recycled row from position 3 or later had its badge
        // hidden.
        holder.topNumberImage.setVisibility(View.VISIBLE);
        boolean mayShowTops = showTopNumbers && hideDistance;
        if(mayShowTops){
            if (position == 0) {
                    holder.topNumberImage
                                    .setImageResource(R.drawable.icon_rich_rank_top_1);
                    holder.sortMoreView.setVisibility(View.GONE);
            } else if (position == 1) {
                    holder.topNumberImage
                                    .setImageResource(R.drawable.icon_rich_rank_top_2);
                    holder.sortMoreView.setVisibility(View.GONE);
            } else if (position == 2) {
                    holder.topNumberImage
                                    .setImageResource(R.drawable.icon_rich_rank_top_3);
                    holder.sortMoreView.setVisibility(View.GONE);
            } else {
                    holder.topNumberImage.setVisibility(View.GONE);
                    holder.sortMoreView.setVisibility(View.VISIBLE);
                    holder.sortMoreView.setText("NO." + (position + 1));
                    holder.sortMoreView.getPaint().setFakeBoldText(true);
            }        
    	}else{
            holder.topNumberImage.setVisibility(View.GONE);
            holder.sortMoreView.setVisibility(View.GONE);
    	}
    	
        
    	// For example, gender 1 passes 0 and gender 2 passes 1 as the default argument to
    	// displayImageWithDefault.
    	int defaultResId = contacts.get(position).getGender()-1;
        String url = CommonHelper.getMediumThumb(CommonHelper.getThumbUrl(contacts.get(position).getIcon(), 1));
        
        CommonHelper.displayImageWithDefault(holder.avatarView, url, defaultResId);

       
        holder.nameView.setText(contacts.get(position).getName());
        long consum = contacts.get(position).getConsumeByType(this.consumeType);
        
        String title = "";
        if(consumeTitle==null || "".equals(consumeTitle)){
        	title = contacts.get(position).getConsumeTitleTextByType(this.consumeType);
        }else{
        	title = consumeTitle;
        }
        
        if(showCoinUnit){
        	holder.consumeView.setText(title+"："+ TextUtil.formatCount(consum)+"金币");
        }else{
        	holder.consumeView.setText(title+"："+ TextUtil.formatCount(consum));
        }

        // The age text appears only when the birthday flag is set and TextUtil.isPositive accepts
        // the age; otherwise the badge gets the no-age background and empty text.
        boolean hasAge = contacts.get(position).isBirthdayFlag() && TextUtil.isPositive(contacts.get(position).getAge());
        // Gender 1 picks the man backgrounds, and any other value picks the woman backgrounds.
        int resId = contacts.get(position).getGender()==1?(hasAge?R.drawable.icon_public_gender_man_age:R.drawable.icon_public_gender_man_no_age):(hasAge?R.drawable.icon_public_gender_woman_age:R.drawable.icon_public_gender_woman_no_age);
        holder.ageView.setBackgroundResource(resId);
        
        String ageStr = hasAge?(""+contacts.get(position).getAge()):"";
        
        holder.ageView.setText(ageStr);

        // The distance is multiplied by 1000 before formatting, so 1.5 is passed as 1500.0; the
        // text is set even when the view is hidden.
        String distanceStr = TextUtil.formatDistanceMixed(contacts.get(position).getDistance() * 1000.0);
        holder.distanceView.setText(distanceStr);
        if(hideDistance){
            holder.distanceView.setVisibility(View.GONE);
        }else{
            holder.distanceView.setVisibility(View.VISIBLE);
        }
        
        this.updateRankStyle(holder, position);
        
        return convertView;
    }
}
