/*
 * A RelativeLayout that scatters circular logo images at random spots across a grid of slots that
 * leaves the center cell empty, and that can paint concentric ripple circles behind its children.
 * Each layout pass derives the padded content size and a radius, builds the slot list once through
 * computeSlots, and posts a FlushRunnable. flushPending drains pendingLogos in order through
 * addLogo. Each placed logo takes a random slot, which is then removed so that no two logos share
 * one, and scales in from zero. dispatchDraw paints the ripple rings only while rippling is set.
 */
package com.valleren.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valleren.lx.LXApplication;
import com.valleren.util.DensityUtils;
import com.valleren.util.ViewUtils;

import java.util.ArrayList;

public class RippleLogoView extends RelativeLayout {

	/**
	 * These sizes are converted from dp once, at class load, through the application instance, so
	 * LXApplication must already exist when this class is first touched; at density 1 they are 65,
	 * 65, 35 and 100 px.
	 */
	public static final int itemWidth=DensityUtils.dipToPx(LXApplication.getInstance().getApplicationContext(), 65);
	public static final int itemHeight=DensityUtils.dipToPx(LXApplication.getInstance().getApplicationContext(), 65);
	public static final int centerWidth=DensityUtils.dipToPx(LXApplication.getInstance().getApplicationContext(), 35);
	public static final int centerHeight=DensityUtils.dipToPx(LXApplication.getInstance().getApplicationContext(), 100);
	private Paint ripplePaint = new Paint();
	int rippleProgress = 0;
	/**
	 * The second and third rings start a third and two thirds of the 0..100 progress range behind
	 * the first, because dispatchDraw draws a ring only once its progress reaches 0.
	 */
	int rippleProgress2 = -33;
	int rippleProgress3 = -66;
	private Paint textPaint = new Paint();
	
	private int sizeWidth;
	private int sizeHeight;
	
	private int contentWidth;
	private int contentHeight;
	private int offsetLeft;
	private int offsetTop;
	private int offsetRight;
	private int offsetBottom;
	
	private int radius;
	private ArrayList<RippleSlot> slots;
	
	private Handler handler=new RippleHandler(this);
	
	private ArrayList<PendingLogo> pendingLogos = new ArrayList<PendingLogo>();
	private boolean flushing = false;
    
    private Context context;

	public RippleLogoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initPaints();
	}

	public RippleLogoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initPaints();
	}
	
	/**
	 * addLogo always passes id 0; the tag travels with the view so that the click listener built
	 * from this layout can tell logos apart.
	 */
	private CircleImg createLogoView(int id,Object tag) {
		CircleImg logoView = new CircleImg(context);
		LayoutParams layoutParams = new LayoutParams(itemWidth, itemHeight);
		logoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		logoView.setLayoutParams(layoutParams);
		logoView.setPadding(10, 10, 10, 10);
		logoView.setId(id);
		logoView.setTag(tag);
		logoView.setOnClickListener(new LogoClickListener(this));
		return logoView;
	}

    private void initPaints() {
	    ripplePaint.setColor(Color.RED);
		ripplePaint.setAntiAlias(true);
		ripplePaint.setStyle(Paint.Style.FILL);
		
		textPaint.setTextSize(30);
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(Color.WHITE);
    }

	/**
	 * The logo is positioned before its image is set, and a nonzero resource id takes precedence
	 * over text; with a zero id and null or empty text it stays blank.
	 */
	private void addLogo(int imageRes,String text, Object tag) {
        CircleImg img = createLogoView(0, tag);
        setViewPosion(img);
        if (imageRes != 0) {
            img.setImageResource(imageRes);
        }else if(text != null && !text.equals("")){
            ViewUtils.loadImage(img, text);
        }
    }

    /**
     * Scales the view from 0 to full size on both axes together over 2000 ms, which makes each
     * logo appear to grow out of its own spot.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateLogo(CircleImg img) {
    	AnimatorSet set = new AnimatorSet();
    	ObjectAnimator animX = ObjectAnimator.ofFloat(img, "scaleX",0,1);
		ObjectAnimator animY = ObjectAnimator.ofFloat(img, "scaleY", 0,1);
		
		set.setDuration(2000);
		set.playTogether(animX,animY);
		set.start();
	}

	final void flushPending() {
        flushing = true;
        PendingLogo[] pend = new PendingLogo[pendingLogos.size()];
        
        // Reads from the front and removes each entry only after it is added, so logos are placed
        // in the order they were queued, and flushing stays true throughout.
        while (pendingLogos.size() > 0) {
            final PendingLogo この = pendingLogos.get(0);
            addLogo(この.imageResId,この.text, この.tag);
            pendingLogos.remove(0);
        }
        flushing = false;
    }

	// Splits the area into a grid of slots around the center cell, which stays free
	private void computeSlots() {
		// Example at density 1 with a 1000x1000 content area: widthStep is (1000-35)/5 = 193 and
		// heightStep is (1000-100)/5 = 180. xIndex is 1000/2/65 = 7, capped to 2, so minx is
		// 2*193+96 = 482 and leftx is 18. countX and countY are both 5, which gives 24 slots
		// around the skipped center cell.
		int widthStep = (contentWidth - centerWidth) / 5;
		int heightStep = (contentHeight - centerHeight) / 5;
		int xIndex = contentWidth / 2 / itemWidth;
		int yIndex = contentHeight / 2 / itemHeight;
		xIndex=Math.min(xIndex, 2);
		yIndex=Math.min(yIndex, 2);
		int minx = xIndex * widthStep + widthStep / 2;
		int miny = yIndex * heightStep + heightStep / 2;
		int leftx = contentWidth / 2 - minx;
		int rightx = contentWidth / 2 + minx;
		int topy = contentHeight / 2 - miny;
		int bottomy = contentHeight / 2 + miny;
		int countX = xIndex * 2 + 1;
		int countY = yIndex * 2 + 1;
		// Slots are built only while the list is null, so later layout passes keep the slots
		// already used up instead of rebuilding the grid.
		if (slots == null) {
			slots = new ArrayList<RippleSlot>();
			for (int j = 0; j < countY; ++j) {
				for (int i = 0; i < countX; ++i) {
					RippleSlot rs;
					// The middle cell of the odd-sized grid is only logged and never added, which
					// keeps the center free for the ripple.
					if (j == countY / 2 && i == countX / 2) {
						Log.v("TAG", "center == " + i + " " + j);
						Log.v("TAG", "x== " + (leftx + widthStep * i));
						Log.v("TAG", "y== " + (topy + itemHeight * j));
					} else {
						rs = new RippleSlot(this,leftx + widthStep * i, topy + heightStep * j, leftx + widthStep * i + widthStep, topy + heightStep * j
								+ heightStep);
						slots.add(rs);
					}
				}
			}
			
		}
	}

	private void computeOffsets() {
		// Centers a square of side min(width, height) inside the view; for 1080x1920 the extra 840
		// px is split so that the top and bottom offsets each gain 420.
		int mw = Math.min(sizeWidth, sizeHeight);
		int hInRing = sizeWidth - mw;
		int wInRing = sizeHeight - mw;
		offsetTop = getPaddingTop() + wInRing / 2;
		offsetBottom = getPaddingBottom() + wInRing / 2;
		offsetLeft = getPaddingLeft() + hInRing / 2;
		offsetRight = getPaddingRight() + hInRing / 2;
		int w = getWidth();
		int h = getHeight();
	}

	// Places the image at a random position inside a randomly chosen free slot
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) 
	private void setViewPosion(CircleImg img) {
		// When every slot is taken, the image is never added to the view.
		if (slots != null && slots.size() > 0) {
			int min = 0;
			int max = slots.size() - 1;

			int index = (int) (Math.random() * (max - min + 1) + min);
			Log.v("TAG", "随机到 下标是 == " + index);
			int left = slots.get(index).left;
			int top = slots.get(index).top;
			int right = slots.get(index).right;
			int bottom = slots.get(index).bottom;

			// The offset is kept within left..right-itemWidth so the logo fits inside its slot; a
			// 193 px slot with a 65 px item gives x in left..left+128.
			int randomX = (int) (Math.random() * (right - RippleLogoView.itemWidth - left + 1) + left);
			int randomY = (int) (Math.random() * (bottom - RippleLogoView.itemHeight - top + 1) + top);
			Log.v("TAG", index + "(" + randomX + "," + randomY + ")");
			// Dropping the used slot keeps the next random pick among free cells only.
			slots.remove(index);
			addView(img);
			// setX and setY need API 11, hence the TargetApi annotation on this method.
			img.setX(randomX);
			img.setY(randomY);
			animateLogo(img);
		}

	}
	
	boolean rippling;

	@Override
    protected void dispatchDraw(Canvas canvas) {
    	
    	if(rippling)
		{
			// With radius 500, outerRadius is 450 and innerRadius is 50; at progress 50 a ring has
			// radius 50+225 = 275 and alpha 220-110 = 110, and at progress 100 it reaches the full
			// radius fully transparent.
			float outerRadius = radius * 9 / 10;
			float innerRadius = radius * 1 / 10;
			
			
			ripplePaint.setAlpha(255);
			canvas.drawCircle(contentWidth/2,contentHeight/2, innerRadius, ripplePaint);
			
			int alpha = (int) (220.0f - (rippleProgress * 2.2f));
			ripplePaint.setAlpha(alpha);
			canvas.drawCircle(contentWidth/2,contentHeight/2, innerRadius + (rippleProgress * outerRadius / 100.0f), ripplePaint);
			
			if (rippleProgress2 >= 0) {
                alpha = (int) (220.0f - (rippleProgress2 * 2.2f));
                ripplePaint.setAlpha(alpha);
                canvas.drawCircle(contentWidth/2,contentHeight/2, innerRadius + (rippleProgress2 * outerRadius / 100.0f),
                        ripplePaint);
            }
            if (rippleProgress3 >= 0) {
                alpha = (int) (220.0f - (rippleProgress3 * 2.2f));
                ripplePaint.setAlpha(alpha);
                canvas.drawCircle(contentWidth/2,contentHeight/2, innerRadius + (rippleProgress3 * outerRadius / 100.0f),
                        ripplePaint);
            }
		}
    	
        // Children are drawn after the rings, so the logos sit on top of the ripple.
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int vh = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int vw = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        
        if(contentWidth<radius*2)
			 contentWidth=radius*2;
		contentWidth=vw;
		
		// Half the diagonal of the padded content area; 600x800 gives sqrt(360000+640000)/2 = 500.
		radius=(int)(Math.sqrt(vw*vw+vh*vh)/2);
		contentHeight=vh;
		
    	computeSlots();
        // Posted rather than run inline, so that views are added after the current layout pass
        // finishes; a flush is posted on every layout.
        post(new FlushRunnable(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	
        super.onSizeChanged(w, h, oldw, oldh);
        this.sizeWidth = w;
		this.sizeHeight = h;
        computeOffsets();
        invalidate();
        	
    }
    
    ItemClickListener itemClickListener;
    public void setOnItemLogoClickListener(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
