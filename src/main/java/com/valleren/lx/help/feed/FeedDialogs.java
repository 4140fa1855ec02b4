/*
 * Builds shared pieces for the feed screens: a picker dialog that writes the chosen string into a
 * TextView, and a row that pairs a text view with a right arrow. The open picker is kept in the
 * static field dialog, so ListDialogItemClickListener can dismiss it after a pick. Each
 * showListDialog call replaces that reference, so only the latest picker can be reached.
 */
package com.valleren.lx.help.feed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleren.lx.help.R;
import com.valleren.util.DensityUtil;
import com.valleren.view.PushListView;

public class FeedDialogs {
    /**
     * Static, so it keeps the last dialog, and the activity behind it, reachable until it is
     * replaced.
     */
    static Dialog dialog;

    public static void showListDialog(Activity act, TextView view, String[] values) {
        View layout = LayoutInflater.from(act).inflate(R.layout.listview_listdialog, null);
        PushListView listView = (PushListView) layout.findViewById(R.id.list);
        listView.setAdapter(new StringListAdapter(act, values));
        // The listener receives the list to subtract header rows and the values array to turn a
        // position into text.
        listView.setOnItemClickListener(new ListDialogItemClickListener(listView, view, values));

        dialog = new Dialog(act, R.style.transparentFrameWindowStyle);
        // The first width is the display width minus 10 px, with content height.
        dialog.setContentView(layout,
                new WindowManager.LayoutParams(act.getWindowManager().getDefaultDisplay().getWidth() - 10,
                        WindowManager.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // y is set to the display height in pixels, offsetting the window downward before it is
        // shown.
        wl.y = act.getWindowManager().getDefaultDisplay().getHeight();
        dialog.onWindowAttributesChanged(wl);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // After show, the width is reset to the full display width, overriding the minus-10 width
        // set at creation.
        Display display = act.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = display.getWidth();
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Builds a horizontal row with the given text view on the left and a right-arrow image, then
     * attaches it to rootLayout when that is non-null. The text view must not already have a
     * parent, because addView then throws IllegalStateException.
     */
    public static void setupArrowItem(Context context, LinearLayout rootLayout, TextView textView) {
        LinearLayout linearLayout = new LinearLayout(context);
        // Weight 1 lets the text take the spare width, which pushes the arrow to the right end.
        LinearLayout.LayoutParams parm = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.app_create_textsize));
        textView.setTextColor(context.getResources().getColor(R.color.app_create_textcolor));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DensityUtil.dpToPx(context, 20), DensityUtil.dpToPx(context, 10),
                0, DensityUtil.dpToPx(context, 10));
        textView.setLayoutParams(parm);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.bg_right_arrow);
        imageView.setPadding(0, 0, DensityUtil.dpToPx(context, 15), 0);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(textView);
        linearLayout.addView(imageView);
        if (rootLayout != null) {
            rootLayout.addView(linearLayout);
            rootLayout.setGravity(Gravity.CENTER_VERTICAL);
            rootLayout.setBackgroundResource(R.drawable.bg_round_item_down);
        }
    }
}
