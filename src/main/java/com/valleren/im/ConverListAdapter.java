package com.valleren.im;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.db.ConversationTable;
import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.ChatGroup;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.DateUtil;
import com.valleren.util.RichTextHelper;
import com.valleren.util.TextUtil;
import com.valleren.view.CircularImage;

/**
 * Cursor adapter for the conversation list; rows are built in getView from the adapter's own
 * cursor field instead of newView/bindView.
 */
public class ConverListAdapter extends CursorAdapter implements Filterable {
	public static String systemNoticeTitle = "消息";
	private Context context;
	private LayoutInflater inflater;
	private long userId;
	public com.valleren.util.ContactLoader contactCache;
	public com.valleren.util.ChatGroupManager groupCache;
	private long accountId;
	/**
	 * Holds the cursor given at construction and is replaced by runQueryOnBackgroundThread, so
	 * getView reads whichever cursor the last filter query returned.
	 */
	private Cursor cursor;

	public ConverListAdapter(Context context, long userId, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
		this.inflater = LayoutInflater.from(context);
		this.userId = userId;
		this.context = context;
		this.groupCache = com.valleren.util.ChatGroupManager.getInstance();
		this.contactCache = com.valleren.util.ContactLoader.getInstance();
		accountId = LXApplication.getInstance().getAccountId();
		cursor = c;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

	}

	@Override
	public Object getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Positions the stored cursor before IMConver reads the row; without this every row would
		// read whatever row the cursor was last on.
		cursor.moveToPosition(position);
		IMConver conver = new IMConver(cursor);
		String summary = conver.getMsg();
		long date = conver.getDate();
		long rids = conver.getRids();
		int unreadCount = conver.getUnreadCount();

		ConverViewHolder holder;
		// Views are inflated once and then reused; every field set below must also be reset on the
		// other branch, or a recycled row keeps old content.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.im_conv_list_item,
					null);
			CommonHelper.setHardwareLayer(convertView, true);
			holder = new ConverViewHolder(this);
			holder.logoView = (CircularImage) convertView
					.findViewById(R.id.logoView);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.nameView);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.contentView);
			holder.groupLogo = (MultiLogoView) convertView.findViewById(R.id.groupLogo);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.dateView);
			holder.dividerLine = convertView
					.findViewById(R.id.divderLine);
			holder.unreadCountView = (TextView) convertView
					.findViewById(R.id.itemNewNotiCount);
			holder.ringIcon = (ImageView)convertView.findViewById(R.id.ring_icon);
			holder.coverView = convertView.findViewById(R.id.im_circular_cover);
			convertView.setTag(holder);
		} else {
			holder = (ConverViewHolder) convertView.getTag();
		}

		//隐藏最后一个item的分割线
		if (position == getCount() -1) {
			holder.dividerLine.setVisibility(View.GONE);
		} else {
			holder.dividerLine.setVisibility(View.VISIBLE);
		}
		
		//设置摘要
		if(TextUtil.isNotBlank(summary)){
		    holder.contentView.setText(RichTextHelper.buildRichTextLinked(summary, context, false,holder.contentView));
		}

		//设置日期
		holder.dateView
				.setText(DateUtil.formatRelativeTime(date));
		//设置logo与title
		holder.coverView.setVisibility(View.GONE);
		// A nonzero imgroupid means a group row; the group is shown as soon as it is cached,
		// otherwise the callback binds it when it loads.
		if (conver.getImgroupid() != 0) {
			holder.logoView.setVisibility(View.GONE);
			holder.groupLogo.setVisibility(View.VISIBLE);
			ChatGroup chatGroup = groupCache.getChatGroup(accountId, conver.getImgroupid(),
					new ChatGroupLoadCallback(this, holder, conver));
			if (chatGroup != null){
				bindGroupInfo(chatGroup, holder, conver);
			}
		} else if (rids > 0) {
			holder.logoView.setVisibility(View.VISIBLE);
			holder.groupLogo.setVisibility(View.GONE);
			Contact contact = contactCache.requestContact(rids, userId,
					new ContactLoadCallback(this, holder));
			if (contact != null) {
				CommonHelper.displayImage(holder.logoView, CommonHelper.getMediumThumb(contact.getcLogo()));
				holder.nameView.setText(contact.getName());
			} 
		}else if (rids < 0){
		    holder.logoView.setImageResource(R.drawable.default_notification);
		    holder.nameView.setText(systemNoticeTitle);
		}

		// Zero or negative counts hide the badge.
		if (unreadCount > 0) {
			holder.unreadCountView.setVisibility(View.VISIBLE);
			holder.unreadCountView.setText(unreadCount + "");
		} else {
			holder.unreadCountView.setVisibility(View.GONE);
		}

		// Status -2 draws the summary in the new-message colour; every other status uses gray.
		if (conver.getStatus() == -2) {
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.message_new));
		} else {
			holder.contentView.setTextColor(context.getResources().getColor(
					R.color.text_color_gray));
		}

		return convertView;
	}

	/**
	 * Shared by the cached path and ChatGroupLoadCallback; a blank group name falls back to the
	 * members' names.
	 */
	final void bindGroupInfo(ChatGroup chatGroup, ConverViewHolder holder,
                         IMConver conver) {
	    String name = chatGroup.getName();
	    if(TextUtil.isBlank(name)){
	    	name = chatGroup.getChatGroupNames(context);
	    }
		
		holder.nameView.setText(name);
		holder.groupLogo.setImage(chatGroup.getChatGroupLogos());
		
		// The ring icon is only ever shown here and never hidden again.
		if (chatGroup.isMute()){
			holder.ringIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	@Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        String where = null;
        String[] selectionArgs = null;
        // A blank constraint skips the name match and returns every matching conversation row.
        if (TextUtil.isNotBlank(constraint.toString())) {
            where = "accountid = " + accountId + " AND rids >0 AND imgroupname LIKE ?";
            selectionArgs = new String[] { "%" + constraint + "%" };
        }else{
            where = "accountid = " + accountId + " AND rids >0 ";
        }
        // Replaces the stored cursor so that getView reads the filtered rows.
        cursor = context.getContentResolver().query(ConversationTable.getConversationUri(context), 
                null, where, selectionArgs, null);
        return cursor;
    }
}
