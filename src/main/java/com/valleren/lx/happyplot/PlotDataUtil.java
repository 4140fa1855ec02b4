/*
 * Static helpers for the plot screens. They read and write the chosen plot's name and xid in one
 * private SharedPreferences file, shorten names, show gender icons, check whether a PlotShout has
 * ended, and show toasts. The save and read methods share the same file name and keys, so those
 * strings must stay the same in all three methods.
 */
package com.valleren.lx.happyplot;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valleren.lx.help.R;
import com.valleren.util.TextUtil;

import java.util.Date;

public class PlotDataUtil {
	/**
	 * 从本地读取小区xid
	 */
	public static int getPlotXid(Context context, long userid) {
		// Reads the xid written by savePlotInfo, or 0 if nothing has been saved yet.
		SharedPreferences preferences = context.getSharedPreferences(
				"checked_plot_name.txt", Context.MODE_PRIVATE);
		return preferences.getInt("get_plot_xid", 0);
	}

	/**
	 * 简短字符超出后以"..."显示
	 * 
	 * @param content
	 * @return
	 */
	public static String shortenName(String content) {
		// Content longer than four characters keeps its first four characters plus "...", so
		// "abcdef" becomes "abcd..."; content of four or fewer characters, and content that
		// TextUtil.isNotBlank rejects, comes back unchanged.
		if (TextUtil.isNotBlank(content) && content.length() > 4) {
			content = content.substring(0, 4) + "...";
		}
		return content;
	}

	/**
	 * 帖子列表性别显示
	 * 
	 * @param context
	 * @param gender
	 * @param iv
	 */
	public static void setGenderIcon(Context context, int gender, ImageView iv) {
		// Only the values 1 and 2 show an icon; any other value hides the view, so a recycled row
		// never shows a stale icon.
		if (gender == 1) {// 男
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.icon_public_gender_boy);
		} else if (gender == 2) {// 女
			iv.setVisibility(View.VISIBLE);
			iv.setImageResource(R.drawable.icon_public_gender_girl);
		} else {
			iv.setVisibility(View.GONE);
		}
	}

	/**
	 * @param gender
	 * @return
	 */
	public static boolean isBoy(int gender) {
		// Only the value 1 gives true; 2 and every other value give false.
		return gender == 1;
	}

	/**
	 * @param gender
	 * @return
	 */
	public static boolean isMale(int gender) {
		return gender == 1;
	}

	/**
	 * 判断微公众是否已结束
	 * 
	 * @param shout
	 *            微公众信息
	 * @return 已结束：true 未结束：false
	 */
	public static boolean isPlotEnded(PlotShout shout) {
		// A missing shout is treated as ended.
		if (shout == null) {
			return true;
		}
		// The current time in epoch milliseconds; an end time equal to it already counts as ended.
		long now = new Date(System.currentTimeMillis()).getTime();
		return now >= shout.getEndTime();
	}

	/**
	 * 显示提示
	 */
	public static void showToast(Context context, String tip) {
		Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 保存小区信息
	 * 
	 * @param passportId
	 * @param plotName
	 * @param plotXid
	 */
	public static void savePlotInfo(Context context, long passportId,
			String plotName, int plotXid) {
		// Name and xid go into one edit and one synchronous commit, so getPlotName and getPlotXid
		// read them back as a pair.
		SharedPreferences.Editor sharedata = context.getSharedPreferences(
				"checked_plot_name.txt", Context.MODE_PRIVATE).edit();
		sharedata.putString("get_plot_name", plotName);
		sharedata.putInt("get_plot_xid", plotXid);
		sharedata.commit();
	}

	/**
	 * 从本地读取小区名称
	 * 
	 * @param userId
	 * @return
	 */
	public static String getPlotName(Context context, long userId) {
		SharedPreferences preferences = context.getSharedPreferences(
				"checked_plot_name.txt", Context.MODE_PRIVATE);
		// Returns an empty string when no name has been saved.
		return preferences.getString("get_plot_name", "");
	}
}
