/*
 * Shows one gift entry by inflating one of two row layouts, chosen by the viewType passed at
 * construction, and caching its image and two text views so setTitle, setDetail and setImg can
 * fill them; image URLs are resolved and loaded through CommonHelper.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;

public class GiftItemLayout extends RelativeLayout{
	/*item容器*/
	private ViewGroup container;
	private Context context;
	private TextView titleText;
	private TextView detailText;
	private ImageView image;
	/*view内容的显示情景有差别*/
	private int viewType = 0;
	/**
	 * viewType is stored before init because init reads it to pick the layout.
	 */
	public GiftItemLayout(Context context, int viewType) {
		super(context);
		this.viewType = viewType;
		init(context);
	}
	public GiftItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public GiftItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/*显示收到的礼物*/
	private void inflateForMe(){
		 container = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.item_gift_view_for_im_for_me, null);
		 addView(container);

		 // Both layouts must define gift_view_img, gift_view_title and gift_view_detail, or the
		 // matching field stays null.
		 image = (ImageView) container.findViewById(R.id.gift_view_img);
		 titleText = (TextView) container.findViewById(R.id.gift_view_title);
		 detailText = (TextView) container.findViewById(R.id.gift_view_detail);
	}
	/*显示送出的礼物*/
	private void inflateForOther(){
		 container = (ViewGroup) LayoutInflater.from(context).inflate(
					R.layout.item_gift_view_for_im_for_other, null);
		 addView(container);
		 
		 image = (ImageView) container.findViewById(R.id.gift_view_img);
		 titleText = (TextView) container.findViewById(R.id.gift_view_title);
		 detailText = (TextView) container.findViewById(R.id.gift_view_detail);
	}
	
	private void init(Context context) {
		this.context = context;
		// 0 selects the received-gift layout; any other value, e.g. 1 or -1, selects the sent-gift
		// layout.
		if(viewType == 0){
			inflateForMe();
		}else{
			//显示送出的礼物
			inflateForOther();
		}
		
	}
	
	
	
	public void loadImage(String imgUrl, boolean imFlag) {
		
		// With imFlag false the full URL is used unchanged.
		String fullUrl = CommonHelper.getImageFullUrl(imgUrl);
		String bigImgUrl = fullUrl;
		if (imFlag) {
			// This uses fullUrl, and String.replace changes every ".png" it
			// finds, e.g. "g/rose.png" becomes "g/rose_im.png".
			bigImgUrl = fullUrl.replace(".png","_im.png");
		}
		
		CommonHelper.displayImageSimple(image, bigImgUrl);
	}
	
	public void setDetail(String detailText){
		this.detailText.setText(detailText);
	}

	public void setImg(String imgUrl){
		// Always requests the _im image variant.
		this.loadImage(imgUrl, true);

	}
	
	public void setTitle(String title){
		this.titleText.setText(title);

	}
}
