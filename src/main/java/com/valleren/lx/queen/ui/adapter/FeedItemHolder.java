/*
 * Holds the views of one feed row. initViews fills them once per inflated row, and bind refills
 * them each time the adapter reuses the row for another Exposure. initViews must run before bind,
 * because bind writes to the views it looks up. bind also stores the item in a field that onClick
 * later reads, so a tap opens the profile of whichever item was bound last.
 */
package com.valleren.lx.queen.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleren.lianxi.AppHelper;
import com.valleren.lx.queen.model.Exposure;
import com.valleren.lx.queen.ui.ProfileActivity;
import com.valleren.lx.servant.ColorResources;
import com.valleren.lx.servant.DrawableRes;
import com.valleren.lx.servant.ServantIds;
import com.valleren.lx.servant.StringIds;
import com.valleren.lx.servant.common.ServantUtils;
import com.valleren.lx.servant.common.core.TimeFormatter;
import com.valleren.lx.servant.common.view.RoundedImageView;
import com.valleren.lx.servant.model.User;

class FeedItemHolder implements OnClickListener {

    final ExposureAdapter adapter;
    private View rootView;

    private ImageView newIcon;
    private RoundedImageView avatar;
    private TextView locationText;
    private TextView contentText;
    private TextView timeText;
    private TextView peopleNumText;
    private TextView genderAgeText;
    private ImageView followIcon;
    private Exposure exposure;

    FeedItemHolder(ExposureAdapter adapter) {
        this.adapter = adapter;
    }

    final void initViews(View rootView) {
        this.rootView = rootView;
        locationText = (TextView) rootView.findViewById(ServantIds.location_text);
        contentText = (TextView) rootView.findViewById(ServantIds.content_text);
        avatar = (RoundedImageView) rootView.findViewById(ServantIds.avatar);
        newIcon = (ImageView) rootView.findViewById(ServantIds.new_icon);
        peopleNumText = (TextView) rootView.findViewById(ServantIds.servant_num_text);
        timeText = (TextView) rootView.findViewById(ServantIds.time_text);
        genderAgeText = (TextView) rootView.findViewById(ServantIds.tv_gender);
        followIcon = (ImageView) rootView.findViewById(ServantIds.iv_isFouse);
        // The whole row is the click target, with this holder as its listener.
        this.rootView.setOnClickListener(this);
        // The fans count styling is applied once per inflated row, not on each bind.
        AppHelper.setFansBg(adapter.getAppId(), peopleNumText);
    }

    final void bind(final Exposure exposure, int position) {
        this.exposure = exposure;
        // The stored item is what onClick reads on a later tap.
        followIcon.setVisibility(this.exposure.getIsFocus() ? View.VISIBLE : View.GONE);
        // Stamps the adapter's appId onto the item itself, changing the entry held in the
        // adapter's list.
        exposure.setAppId(adapter.appId);
        rootView.setBackgroundColor(adapter.getContext().getResources().getColor(ColorResources.queen_odd_item_bg));
        User user = exposure.getUser();
        ServantUtils.loadAvatar(avatar, user);
        // Only the hour and minute of the creation time are shown, for example 09:05.
        timeText.setText(TimeFormatter.format(exposure.getCreated(), "HH:mm"));
        String dfStr = exposure.getDistance();
        // This branch runs unless both distance and city are non-null and equal to the literal 未知.
        // In that case the city text is shown unchanged.
        if (dfStr == null || exposure.getCity() == null || !exposure.getDistance().equals("未知")
                || !exposure.getCity().equals("未知")) {
            // A missing distance, or the text null, becomes empty. City A with distance 2km gives
            // "A | 2km", while city A with no distance gives "A | ". An empty city shows the
            // unknown-city string and drops the distance.
            if (TextUtils.isEmpty(dfStr) || dfStr.equals("null") || dfStr == "null")
                dfStr = "";
            String city = exposure.getCity();
            if (TextUtils.isEmpty(city)) {
                city = adapter.getContext().getString(StringIds.queen_city_unknown) + " ";
            } else {
                city += " | " + dfStr;
            }
            locationText.setText(city);
        } else
            locationText.setText(exposure.getCity());
        if (user != null) {
            // Age 0 clears the number and shows the age-unknown badge; any other age is shown as
            // text on a badge chosen by gender.
            if (user.age == 0) {
                genderAgeText.setText("");
                if (user.isFemale()) {
                    genderAgeText.setBackgroundResource(DrawableRes.female_age_unknown);
                } else {
                    genderAgeText.setBackgroundResource(DrawableRes.male_age_unknown);
                }
            } else {
                if (user.isFemale()) {
                    genderAgeText.setBackgroundResource(DrawableRes.female_age);
                } else {
                    genderAgeText.setBackgroundResource(DrawableRes.male_age);
                }
                genderAgeText.setText(user.age + "");
            }
            genderAgeText.setVisibility(View.VISIBLE);
        } else {
            // Without a user, the gender and age badge is hidden entirely.
            genderAgeText.setText("");
            genderAgeText.setVisibility(View.GONE);
        }

        contentText.setText(exposure.getContent());
        peopleNumText.setText(String.valueOf(exposure.getPeopleNum()));
        // Counts below 1 are made INVISIBLE rather than GONE, so the view keeps its space in the
        // layout.
        if (exposure.getPeopleNum() < 1) {
            peopleNumText.setVisibility(View.INVISIBLE);
        } else {
            peopleNumText.setVisibility(View.VISIBLE);
        }

        // Only EXPOSURE_TYPE_NEW items show the new icon; the icon is hidden invisibly otherwise.
        if (exposure.getType() == Exposure.EXPOSURE_TYPE_NEW) {
            newIcon.setVisibility(View.VISIBLE);
        } else {
            newIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before any bind, or on an item without a user, does nothing.
        if (exposure != null) {
            Intent intent = new Intent(adapter.getContext(), ProfileActivity.class);
            User u = exposure.getUser();
            if (u != null) {
                intent.putExtra("user", u);
                // The result returns to the hosting activity with request code 2. The cast
                // requires the adapter's context to be an Activity.
                intent.putExtra("follow_source", 3);
                ((Activity) adapter.getContext()).startActivityForResult(intent, 2);
            }
        }
    }

}
