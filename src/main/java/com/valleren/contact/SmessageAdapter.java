/*
 * Feeds a list of Smessage items to a list view as rows showing a formatted time, the text and a
 * logo image. getItemViewType returns typeReceive for every position, so getView inflates
 * details_contact_sendmessage_item2 and stores a ReceiveViewHolder as the row's tag. Recycled rows
 * get their holder back from that tag instead of looking the views up again. setMessages swaps the
 * backing list without calling notifyDataSetChanged.
 */
package com.valleren.contact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.R;
import com.valleren.model.Smessage;
import com.valleren.util.CommonHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class SmessageAdapter extends BaseAdapter {
	/** Number of view types. */
	private final int viewTypeCount = 2;
 
	private final int typeSend = 0;
	private final int typeReceive = 1;
	
	/**
	 * Set by getItemViewType to 0 for even positions and 1 for odd ones.
	 */
	private int parity;

	private Context context;
	LayoutInflater inflater;
	ArrayList<Smessage> messages;

	/**
	 * 5 * 60 * 1000 = 300,000 ms, five minutes.
	 */
	private long timeWindowMillis = 5 * 60 * 1000;
	
	public SmessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		messages = new ArrayList<Smessage>();
	}
	
	public void setMessages(ArrayList<Smessage> Messages){
		this.messages = Messages;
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
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public int getItemViewType(int position) {
		// Records the position parity, but the returned type is typeReceive whatever the position.
		if (position >= 0) {
			if (position % 2 == 0) {
				parity = 0;
			}
			else {
				parity = 1;
			}
		}
		return typeReceive;
	}
	
	/**
	 * Overwritten at the start of each getView call, so it only holds the type of the row being
	 * drawn.
	 */
	int currentViewType;
    
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReceiveViewHolder receiveHolder = null;
		SendViewHolder sendHolder = null;
		
		String message = messages.get(position).getMsg();
		String headImage =messages.get(position).getLogo();
		// "HH" is the 24-hour clock, and the pattern includes the day of month.
		SimpleDateFormat sdf= new SimpleDateFormat("yy-MM-dd  HH:mm");
		// Multiplying by 1L widens the value to long, so SimpleDateFormat treats it as epoch
		// milliseconds.
		String date = sdf.format(messages.get(position).getTime()*1L);
		currentViewType = getItemViewType(position);
		// A null convertView means a fresh row needs inflating. Otherwise the holder comes from
		// the tag set when that row was first built, which works because recycled views share the
		// same view type.
		if(convertView==null){
			switch (currentViewType){
			case typeReceive: {
				convertView = inflater.inflate(R.layout.details_contact_sendmessage_item2, null);
				receiveHolder=new ReceiveViewHolder(this);
				receiveHolder.timeView =(TextView)convertView.findViewById(R.id.tv_time2);
				receiveHolder.messageView=(TextView)convertView.findViewById(R.id.tv_message2);
				receiveHolder.logoView=(ImageView)convertView.findViewById(R.id.iv_logo2);
				convertView.setTag(receiveHolder);
				
				
				break;
			}
			case typeSend:{
				convertView = inflater.inflate(R.layout.details_contact_sendmessage_item, null);
				sendHolder=new SendViewHolder(this);
				sendHolder.timeView=(TextView)convertView.findViewById(R.id.tv_time);
				sendHolder.messageView=(TextView)convertView.findViewById(R.id.tv_message);
				sendHolder.logoView=(ImageView)convertView.findViewById(R.id.iv_logo);
				convertView.setTag(sendHolder);
				
				break;
				}
			}
		}else{
			switch (currentViewType) {
			case typeReceive:
				receiveHolder = (ReceiveViewHolder) convertView.getTag();
				break;
			case typeSend:
				sendHolder= (SendViewHolder) convertView.getTag();
				break;
			}
		}

		switch (currentViewType) {
		case typeReceive:
			receiveHolder.timeView.setText(date);
			receiveHolder.messageView.setText(message);
			if(messages.size() != 0){
				CommonHelper.displayImage(receiveHolder.logoView, headImage);
			}

			break;
		}

		return convertView;
	}
	
}
