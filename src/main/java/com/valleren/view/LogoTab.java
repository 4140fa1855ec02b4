/*
 * A compound RelativeLayout that inflates logo_tab into itself and shows a logo image, a name, a
 * count badge and a triangle indicator. The Contact-based constructor fills the name and logo from
 * the contact and, when both width and height are non-zero, resizes the logo and its frame from
 * those values. Each setter checks its child view for null before touching it. getContact returns
 * only what was passed to setContact.
 */
package com.valleren.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.model.Contact;
import com.valleren.util.CommonHelper;
import com.valleren.util.DensityUtil;

public class LogoTab extends RelativeLayout
{

	private LogoTabClickListener clickListener;
	private ImageView logoImage;
	private ImageView triangleImage;
	private TextView nameView;
	private TextView countView;
	private Contact contact;
	private Context context;
	/**
	 * Requested logo size before conversion by DensityUtil.toPixels; 0 in either field keeps the
	 * sizes from the XML layout.
	 */
	int logoWidth = 0;
	int logoHeight = 0;

	public LogoTab(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public LogoTab(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		// Inflating with this as root makes the layout's views children of the tab, so the
		// findViewById calls below resolve immediately.
		LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.logo_tab, this);
		logoImage = (ImageView) findViewById(R.id.image);
		triangleImage = (ImageView) findViewById(R.id.triangle);
		nameView = (TextView) findViewById(R.id.name);
		countView = (TextView) findViewById(R.id.textCount);
	}

	public LogoTab(Context context, Contact contact, int width, int height)
	{
		// Runs the attribute constructor first with null attributes, so every child view exists
		// before contact data is applied.
		this(context, null);
		if (contact != null)
		{
			setNameText(contact.getName());
			CommonHelper.displayImage(logoImage, contact.getcLogo());
		}
		logoWidth = width;
		logoHeight = height;
		// Resizing happens only when both values are non-zero; for example, 40 by 0 leaves the
		// layout untouched.
		if (!(width == 0 || height == 0))
		{
			layoutViews();
		}
	}

	private void layoutViews()
	{
		ImageView cornerMask = (ImageView) findViewById(R.id.corner);
		FrameLayout logoFrame = (FrameLayout) findViewById(R.id.logoFrame);
		int logoW = DensityUtil.toPixels(context , logoWidth);
		int logoH = DensityUtil.toPixels(context , logoHeight);
		// The frame is 4 units wider and taller than the logo before conversion; a 40 by 40 logo
		// gets a 44 by 44 frame, and centering the logo leaves 2 units on each side.
		int frameW = DensityUtil.toPixels(context, logoWidth + 4);
		int frameH = DensityUtil.toPixels(context, logoHeight + 4);

		FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(logoW, logoH);
		flp.gravity = Gravity.CENTER;
		logoImage.setLayoutParams(flp);
		// The corner mask takes the full frame size so it overlays the whole frame, border
		// included.
		cornerMask.setLayoutParams(new FrameLayout.LayoutParams(frameW, frameH));
		logoFrame.setLayoutParams(new RelativeLayout.LayoutParams(frameW, frameH));
	}

	public Contact getContact()
	{
		return contact;
	}

	public LogoTabClickListener getmClickListener()
	{
		return clickListener;
	}

	public void setContact(Contact contact)
	{
		this.contact = contact;
	}

	public void setIcon(int resId)
	{
		if (logoImage != null)
			logoImage.setImageResource(resId);
	}

	public void setIcon(Drawable d)
	{
		if (logoImage != null)
			logoImage.setImageDrawable(d);
	}

	public void setNameText(String name)
	{
		if (nameView != null)
			nameView.setText(name);
	}

	public void setNameVisible(int visibility)
	{
		if (nameView != null)
			nameView.setVisibility(visibility);
	}

	public void setTextCount(int count)
	{
		if (countView != null)
		{
			// The text is always updated, but the badge is shown only for positive counts: 3 shows
			// "3", while 0 or a negative value hides it.
			countView.setText("" + count);
			if (count > 0)
				countView.setVisibility(View.VISIBLE);
			else
				countView.setVisibility(View.GONE);
		}
	}

	public void setTraggleVisible(int visibility)
	{
		if (triangleImage != null)
			triangleImage.setVisibility(visibility);
	}

	public void setTragle(int index)
	{
		if (triangleImage != null)
		{
			// Always makes the triangle visible; index 0 selects triangle_1 and every other value,
			// negatives included, selects triangle_2.
			triangleImage.setVisibility(VISIBLE);
			if (index == 0)
			{
				triangleImage.setImageResource(R.drawable.triangle_1);
			}
			else
			{
				triangleImage.setImageResource(R.drawable.triangle_2);
			}
		}
	}

	public void setmClickListener(LogoTabClickListener mClickListener)
	{
		this.clickListener = mClickListener;
	}
}
