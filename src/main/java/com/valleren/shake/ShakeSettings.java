/*
 * Keeps a per-id on/off map for shake, saved in preferences as one comma-separated string of id
 * and 1-or-0 pairs; ids never set count as enabled. The constructor loads the saved string, and
 * each setEnabled rewrites the whole string.
 */
package com.valleren.shake;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.valleren.util.TextUtil;

import java.util.HashMap;
import java.util.Map;

public class ShakeSettings {
	private HashMap<Long, Boolean> enabledMap = new HashMap<Long, Boolean>();
	private Context context;
	
	protected ShakeSettings(Context context) {
		this.context = context;
		SharedPreferences sp = context.getSharedPreferences("SP_SHAKE_IN_IM", Context.MODE_PRIVATE);
		// 加载保存的开关设置
		String str = sp.getString("KEY_SHAKE_IN_IM", "");
		if (!TextUtils.isEmpty(str)) {
			loadFromPrefs(str);
		}
	}
	
	private void saveToPrefs() {
		StringBuffer sb = new StringBuffer();
		for (Map.Entry<Long, Boolean> en : enabledMap.entrySet()) {
			String who = en.getKey() + "";
			String enabled = en.getValue() ? "1" : "0";
			// Example: id 5 on and id 9 off give "5,1,9,0," in map iteration order, ending with a
			// trailing comma.
			sb.append(who).append(",").append(enabled).append(",");
		}
		SharedPreferences sp = context.getSharedPreferences("SP_SHAKE_IN_IM", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("KEY_SHAKE_IN_IM", sb.toString());
		editor.commit();
	}
	
	private void loadFromPrefs(String str) {
		str = TextUtil.removeTrailingComma(str);
		String[] param = str.split(",");
		// Entries are read two at a time, so a leftover odd entry is ignored, and any non-numeric
		// entry throws NumberFormatException.
		for (int i = 0; i < param.length / 2; ++i) {
			long who = Long.parseLong(param[2 * i]);
			boolean enabled = Integer.parseInt(param[2 * i + 1]) == 0 ? false : true;
			enabledMap.put(who, enabled);
		}
	}
	
	public void setEnabled(long who, boolean enabled) {
		enabledMap.put(who, enabled);
		saveToPrefs();
	}
	
	public boolean isEnabled(long who) {
		return enabledMap.get(who) == null ? true : enabledMap.get(who);
	}
}
