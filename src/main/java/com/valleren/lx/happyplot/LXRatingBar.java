/*
 * A five-star rating row. The constructor inflates a layout with five star images and makes this
 * view the click handler for each one. A click on a star sets the rating to that star's rank.
 * setRating stores the value, resets every star to unchecked, then checks stars from the first up
 * to the rating. The rating starts at 0 with no star checked, and clicks are ignored while the
 * view is not clickable.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleren.lx.help.R;

/**
 * 评分控件
 */

public class LXRatingBar extends LinearLayout implements View.OnClickListener {
    /**
     * Used both for inflating the layout and for loading star drawables.
     */
    private Context context;

    private ImageView star1;

    private ImageView star2;

    private ImageView star3;

    private ImageView star4;

    private ImageView star5;

    /**
     * The last value passed to setRating, and 0 until then. It is not limited to 1 to 5.
     */
    private int rating;

    /**
     * The only constructor takes an AttributeSet, so the bar is created from a layout file or with
     * explicit attributes.
     */
    public LXRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setContentView(context);
    }

    private void setStarListeners() {
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    /**
     * Must run before stars are checked in setRating, because the checked branches only turn stars
     * on. Without it, going from 5 to 2 would leave stars three to five lit.
     */
    private void resetStars() {
        star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
        star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
        star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
        star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
        star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_unchecked));
    }

    private void setContentView(Context context) {
        // Inflating with this as the root attaches the star views to this layout, so the ids are
        // found in the returned root.
        View view = LayoutInflater.from(context).inflate(R.layout.plot_ratingbar_layout, this);
        star1 = (ImageView) view.findViewById(R.id.rating_bar_1);
        star2 = (ImageView) view.findViewById(R.id.rating_bar_2);
        star3 = (ImageView) view.findViewById(R.id.rating_bar_3);
        star4 = (ImageView) view.findViewById(R.id.rating_bar_4);
        star5 = (ImageView) view.findViewById(R.id.rating_bar_5);
        // Clickable by default so that onClick's isClickable check passes; setClickable(false)
        // turns the bar display-only.
        setClickable(true);
        setStarListeners();
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the five stars change nothing.
        if (isClickable()) {
            if (v.getId() == R.id.rating_bar_1) {
                setRating(1);
            } else if (v.getId() == R.id.rating_bar_2) {
                setRating(2);
            } else if (v.getId() == R.id.rating_bar_3) {
                setRating(3);
            } else if (v.getId() == R.id.rating_bar_4) {
                setRating(4);
            } else if (v.getId() == R.id.rating_bar_5) {
                setRating(5);
            }
        }
    }

    /**
     * Values outside 1 to 5, such as 0, are stored but leave every star unchecked. For example,
     * setRating(3) checks stars one to three and unchecks four and five.
     */
    public void setRating(int ratingValue) {
        rating = ratingValue;
        resetStars();

        if (ratingValue == 1) {
            star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
        } else if (ratingValue == 2) {
            star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
        } else if (ratingValue == 3) {
            star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
        } else if (ratingValue == 4) {
            star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
        } else if (ratingValue == 5) {
            star1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star3.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star4.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
            star5.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.happyplot_star_checked));
        }
    }
}
