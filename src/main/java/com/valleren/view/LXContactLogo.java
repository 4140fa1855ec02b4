/*
 * A contact avatar view that inflates its layout into itself and holds a circular logo image with
 * a circular corner image. Every bind variant delegates to bindContactFull with fixed defaults.
 * That method loads a medium thumbnail of the URL into the logo, colours or hides the corner by a
 * sex code, installs click handlers, and resizes the view when a size is given. The callbacks from
 * the setters are read only at bind time, so they must be set before binding.
 */
package com.valleren.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;
import com.valleren.util.TextUtil;

public class LXContactLogo extends RelativeLayout {
	
	protected CircularImage cornerImage;
	protected CircularImage logoImage;
	private RelativeLayout contentLayout;
	protected Context context;
	ActionCallback clickListener;
	ConfirmCallback longClickListener;
	
	/**
	 * Both shorter constructors chain to the three-argument one, so inflation and view lookup
	 * happen once for any creation path.
	 */
	public LXContactLogo(Context context){
		this(context, null);
	}
	
	public LXContactLogo(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public LXContactLogo(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context=context;
		LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated children directly to this view, which is
		// why findViewById on this finds them.
		mInflater.inflate(R.layout.public_contact_logo, this);
		
		// contentLayout is this view itself, so applySizes resizes the whole avatar and not an
		// inner child.
		contentLayout=(RelativeLayout) this;
		logoImage=(CircularImage) findViewById(R.id.img_contact_logo);
		cornerImage=(CircularImage)findViewById(R.id.img_contact_corner);
	}
	
	/**
	 * Arguments are in dp. The corner is 4dp larger than the logo, and the layout is 4dp larger
	 * than the corner.
	 */
	private void applySizes(int width,int height){
		// Example: size 40 gives a 40dp logo, a 44dp corner and a 48dp layout, each converted to
		// pixels by DensityUtil.
		int wlogo=DensityUtil.dpToPx(context,width);
		int hlogo=DensityUtil.dpToPx(context,height);
		int wcorner=DensityUtil.dpToPx(context,width+4);
		int hcorner=DensityUtil.dpToPx(context,height+4);
		int wlayout=DensityUtil.dpToPx(context,width+8);
		int hlayout=DensityUtil.dpToPx(context,height+8);
		
		FrameLayout.LayoutParams logoParams=new FrameLayout.LayoutParams(wlogo, hlogo);
		logoParams.gravity=Gravity.CENTER;
		logoImage.setLayoutParams(logoParams);
		cornerImage.setLayoutParams(new FrameLayout.LayoutParams(wcorner, hcorner));
		contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(wlayout, hlayout));
	}
	
	public void bindContact(long officeId,long id,String url){
		bindContactFull(officeId, id, url, true, 0, true,0);
	}
	
	public void bindContactWithCorner(long officeId,long id,String url,boolean bcorner){
		bindContactFull(officeId, id, url, bcorner, 0, true,0);
	};
	
	public void bindContactFull(long officeId,long id,String url,boolean showCorner,int size,boolean bclick,int sex){
		// With a blank URL no image call is made, so the logo keeps whatever drawable it already
		// has.
		if(TextUtil.isNotBlank(url)){
			CommonHelper.displayImage(logoImage, CommonHelper.getMediumThumb(url));
		}
		if(showCorner){
			// Codes 1 and 2 pick the two sex colours; any other value, including the 0 passed by
			// every wrapper, gives white.
			if(sex==1){
				cornerImage.setImageResource(R.color.public_sex_corner_boy);
			}else if(sex==2){
				cornerImage.setImageResource(R.color.public_sex_corner_girl);
			}else{
				cornerImage.setImageResource(R.color.white);
			}
			cornerImage.setVisibility(View.VISIBLE);
		}else{
			cornerImage.setVisibility(View.GONE);
		}
		if(bclick){
			// The contact's own click and long-click handlers are installed only for positive ids
			// and only when no callback was set through the setters; else a set callback is used.
			if(id>0&&this.clickListener==null){
				this.setOnClickListener(new LogoClickListener(this, id));
			}else if(this.clickListener!=null){
				this.setOnClickListener(new LogoClickCallListener(this));
			}
			if(id>0&&this.longClickListener==null){
				this.setOnLongClickListener(new LogoChatLongClickListener(this, id, url));
			}else{
				this.setOnLongClickListener(new LogoLongClickListener(this));
				this.setOnClickListener(new LogoClickCallListener(this));
			}
		}
		// A size of 0 or less keeps the sizes from the inflated layout.
		if(size>0){
			this.applySizes(size, size);
		}
	}
	
	public void bindContactWithClick(long officeId,long id,String url,boolean bcorner,boolean bclick){
		bindContactFull(officeId, id, url, bcorner, 0, bclick,0);
	}
	
	public void bindContactWithSize(long officeId,long id,String url,boolean bcorner,boolean bclick,int size){
		// size is passed as size and 0 as sex, so the corner is white.
		bindContactFull(officeId, id, url, bcorner, size, bclick,0);
	}
	
	public void bindSelfContact(long officeId,String url){
		// The argument named officeId goes in as the contact id, while the office id comes from
		// LXApplication's current office.
		bindContactFull(LXApplication.getInstance().getCurrentOfficeId(), officeId, url, true, 0, true,0);
	}
	
	public void bindSelfContactWithCorner(long officeId,String url,boolean bcorner){
		bindContactFull(LXApplication.getInstance().getCurrentOfficeId(), officeId, url, bcorner, 0, true,0);
	};

	public ActionCallback getmClickListener() {
		return clickListener;
	}

	public ConfirmCallback getmLongClickListener() {
		return longClickListener;
	}

	/**
	 * Setting a callback after a bind does not change handlers already installed; call a bind
	 * method again for it to take effect.
	 */
	public void setmClickListener(ActionCallback mClickListener) {
		this.clickListener = mClickListener;
	}

	public void setmLongClickListener(ConfirmCallback mLongClickListener) {
		this.longClickListener = mLongClickListener;
	}
	

	// The name that callers use for the method above.
	public void setContact(long officeId, long id, String url, boolean bcorner, boolean bclick) { bindContactWithClick(officeId, id, url, bcorner, bclick); }
}
