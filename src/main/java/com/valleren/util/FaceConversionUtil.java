/*
 * Turns bracketed text codes such as "[呲牙]" into inline emoji images, and groups the known emoji
 * into keyboard pages. A lazily created singleton fills an insertion-ordered map from code to
 * drawable when it is constructed. It then splits that map into pages of 17 entries, each closed
 * by a delete-button entry, and callers read the pages from the public faceGroups list.
 * replaceFaces and replaceFacesWithSize scan a SpannableString with a regex, look each match up in
 * the same map and attach scaled ImageSpans in place. createFaceSpan covers a whole string with
 * one image.
 */
package com.valleren.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.valleren.lianxi.LXApplication;
import com.valleren.lx.help.R;
import com.valleren.model.Emoji;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceConversionUtil {

	/**
	 * Faces per page, not counting the delete button appended after them, so each page holds
	 * pageSize + 1 entries.
	 */
	private int pageSize = 17;
	/** 保存于内存中的表情HashMap */
	private LinkedHashMap<String, Emoji> faceMap = new LinkedHashMap<String, Emoji>();

	private static FaceConversionUtil instance = null;

	/**
	 * Lazy singleton; synchronized so that concurrent first calls construct it, and so load the
	 * map and pages, only once.
	 */
	public static synchronized FaceConversionUtil getInstance() {
		if (instance == null) {
			instance = new FaceConversionUtil();
		}
		return instance;
	}

	private FaceConversionUtil() {
		LogUtil.logDebug("IM","FaceConversionUtil structrue!!!");
		// Builds the pages eagerly, so the map is loaded and faceGroups is filled before
		// getInstance returns.
		buildPages(); // 构建分页
	}

	/**
	 * 把表情按页分组，每页末尾放一个删除按钮
	 * */
	private void buildPages() {
		// Runs only while faceGroups is empty; with an empty face map pageCount is 0 and the list
		// stays empty.
		if (faceGroups == null || faceGroups.size() <= 0) {
			// faceMap starts out as an empty map, so this branch loads the faces on the first
			// build.
			if (faceMap == null || faceMap.isEmpty()) {
				Context context = LXApplication.getInstance();
				loadFaces(context);
			}
			int faceSize = 0;
			faceSize += faceMap.size();
			faceSize += 0;
			// The division is done in floating point before Math.ceil, so a partial last page is
			// kept. With 85 faces and pageSize 17 there are exactly 5 pages, and with 86 faces
			// there are 6.
			int pageCount = (int) Math.ceil((double) (faceSize) / pageSize);
			int group = 1;
			// Upper bound only: the loop below ends through the break at i == pageCount *
			// pageSize, before it reaches this count.
			int maxCount = pageCount * (pageSize + 1);
			LogUtil.logDebug("IM","maxCount = " + maxCount);
			faceGroups.clear();
			try {
				// Pre-creates every page list so that faceGroups.get(group - 1) below always finds
				// one.
				for (int i = 0; i < pageCount; i++) {
					ArrayList<Emoji> expressionList = new ArrayList<Emoji>();
					faceGroups.add(expressionList);

				}
				Set<Map.Entry<String, Emoji>> faces = faceMap.entrySet();
				Iterator<Map.Entry<String, Emoji>> iter = faces.iterator();
				// i counts face slots only, and once the map runs out, blank Emoji objects pad the
				// last page. With 20 faces pageCount is 2: i 0-16 fill page 1, and at i 17 the
				// delete entry closes page 1 and face 18 opens page 2. i 20-33 then add blanks,
				// and at i 34 page 2 gets its delete entry and the loop breaks, leaving 18 entries
				// on each page.
				for (int i = 0; i < maxCount; i++) {
					Map.Entry<String, Emoji> entry = iter.hasNext() ? iter.next() : null;
					Emoji facer = entry != null ? entry.getValue() : new Emoji();
					// The bracketed code becomes the entry's description; blank padding entries
					// get none.
					if (entry != null)
						facer.setDesc(entry.getKey());
					// Reached at i = 17, 34, ...: the delete entry goes to the page being closed
					// before the current face moves on to the next page.
					if (i == group * pageSize) {
						Emoji empty = new Emoji();
						int delFaceRes = R.drawable.del_btn_face_2;
						empty.setResId(delFaceRes);
						faceGroups.get(group - 1).add(empty);
						group++;
					}
					// After the last page's delete entry, the item fetched at this i is dropped;
					// by then i is past the last face, so it is a blank.
					if (group > pageCount) {
						break;
					}
					faceGroups.get(group - 1).add(facer);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Declared after the constructor, but like every field initializer it is assigned before the
	 * constructor body runs, so buildPages sees an empty list rather than null. Each inner list is
	 * one page of pageSize faces plus a trailing delete entry.
	 */
	public ArrayList<ArrayList<Emoji>> faceGroups = new ArrayList<ArrayList<Emoji>>();

	/**
	 * Returns null for null or empty content. Otherwise the drawable is scaled to a square sized
	 * from the view's text size: plus 24 px above 29, otherwise plus 15 px. Text size 40 gives
	 * 64x64 and 20 gives 35x35, and with no view the square is 25dp. One ImageSpan covers the
	 * whole content, and EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside it.
	 */
	public SpannableString createFaceSpan(Context context, int resId,
			String content, TextView view) {

		if (TextUtils.isEmpty(content)) {
			return null;
		}
		SpannableString spannableString = null;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				resId);
		int width;
		int height;
		if (view != null) {
			int f = (int) view.getTextSize();
			if(f > 29){
				width = f + 9 + 15;
				height = f + 9 + 15;
			} else {
				width = f + 15;
				height = f + 15;
			}
		} else {
			width = DensityUtil.dip2px(context, 25f);
			height = DensityUtil.dip2px(context, 25f);
		}

		Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height,
				true);
		ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
		spannableString = new SpannableString(content);
		spannableString.setSpan(imageSpan, 0, content.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * Same as replaceFacesWithSize with size -1, which keeps the size derived from the view or the
	 * 30dp default.
	 */
	public SpannableString replaceFaces(Context context,
			SpannableString spannableString, TextView view) {
		return replaceFacesWithSize(context, spannableString, view, -1);
	}
	
	

	/**
	 * Marks each bracketed code found in the map with an image span on the passed string itself,
	 * and returns that same object. A size other than -1 forces a size x size square. Failures are
	 * only logged, so spans attached before an exception stay on the string.
	 */
	public SpannableString replaceFacesWithSize(Context context,
			SpannableString spannableString, TextView view,int size) {
		// An opening bracket, one or more characters that are not a closing bracket, then a
		// closing bracket. "[a][b]" yields two matches, while "[[a]" yields the single match
		// "[[a]", which finds no face.
		String regularArg = "\\[[^\\]]+\\]";
		// Offset of the scanned region, which applySpans adds back when placing spans; kept at 0
		// here, so the whole string is scanned.
		int start = 0;
		// 正则表达式比较强大，用于处理复杂和高级的字符串查找、替换等操作，此处是匹配表情的文字
		Pattern pattern = Pattern.compile(regularArg, Pattern.CASE_INSENSITIVE);
		// Matcher类的构造方法也是私有的,不能随意创建,只能通过Pattern.matcher(CharSequence
		// input)方法得到该类的实例.
		try {
			this.applySpans(context, spannableString, pattern, start, view,size);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return spannableString;
	}

	public void loadFaces(Context context) {
		// Replaces the map rather than adding to it, and the insertion order set here is the page
		// order. Putting a key that is already present keeps its first position but takes the
		// later drawable.
		faceMap = new LinkedHashMap<String, Emoji>() {
			{
				put("[呲牙]", new Emoji(
						R.drawable.d_ciyawuliaochan1));
				put("[调皮]",
						new Emoji(R.drawable.d_tiaopidaimao));
				put("[惊讶]",
						new Emoji(R.drawable.d_jingyaqinle));
				put("[大哭]",
						new Emoji(R.drawable.d_daku));
				put("[爱心]",
						new Emoji(R.drawable.d_aixin));
				put("[擦汗]",
						new Emoji(R.drawable.d_cahan));
				put("[衰]",
						new Emoji(R.drawable.d_shuai));
				
				put("[心碎]",
						new Emoji(R.drawable.d_xinsui));
				put("[害羞]",
						new Emoji(R.drawable.d_haixiu));
				put("[晕]",
						new Emoji(R.drawable.d_yun));
				put("[不高兴]",
						new Emoji(R.drawable.d_buhaoyisi));
				put("[发怒]",
						new Emoji(R.drawable.d_fanu));
				put("[兔子]",
						new Emoji(R.drawable.d_tuzi));
				put("[闭嘴]",
						new Emoji(R.drawable.d_bizui));
				put("[鬼脸]", new Emoji(
						R.drawable.d_guilian));
				put("[色]",
						new Emoji(R.drawable.d_se));
				put("[哭]",
						new Emoji(R.drawable.d_ku));
				put("[强]",
						new Emoji(R.drawable.d_qiang));
				put("[嘘]", new Emoji(R.drawable.d_xu));
				put("[吐]",
						new Emoji(R.drawable.d_tu));
				put("[菜刀]",
						new Emoji(R.drawable.d_caidao));
				put("[弱]", new Emoji(R.drawable.d_ruo));
				put("[酷]", new Emoji(R.drawable.d_ku_2));
				put("[大笑]",
						new Emoji(R.drawable.d_dashale));
				put("[饥饿]",
						new Emoji(R.drawable.d_jinewo));
				put("[糗]", new Emoji(R.drawable.d_qiu));
				put("[困哭]", new Emoji(
						R.drawable.d_kunjingkundaiku));
				put("[委屈]", new Emoji(
						R.drawable.d_weiqu));
				put("[流泪]", new Emoji(
						R.drawable.d_liulei));
				put("[快哭了]", new Emoji(
						R.drawable.d_kuailleyaoku));
				put("[撇嘴]", new Emoji(
						R.drawable.d_pieyaoku));
				put("[保卫]", new Emoji(
						R.drawable.d_baowei));
				put("[霸气]", new Emoji(
						R.drawable.d_baqi));
				put("[闭眼]",
						new Emoji(R.drawable.d_biyan));
				put("[抽烟]", new Emoji(
						R.drawable.d_chouyan_2));
				put("[大叫]",
						new Emoji(R.drawable.d_dajiao));
				put("[呆]",
						new Emoji(R.drawable.d_dai));
				put("[得意]",
						new Emoji(R.drawable.d_deyi));
				put("[低头哭泣]", new Emoji(
						R.drawable.d_diatoukuqi));
				put("[掉]",
						new Emoji(R.drawable.d_diao));
				put("[呆了]",
						new Emoji(R.drawable.d_dileguei));
				put("[二愣子]",
						new Emoji(R.drawable.d_dileguei2));
				put("[发呆]",
						new Emoji(R.drawable.d_fadai));
				put("[钱]", new Emoji(
						R.drawable.d_faquaneryingnengguaipiao));
				put("[愤怒]",
						new Emoji(R.drawable.d_fenu));
				put("[感动]",
						new Emoji(R.drawable.d_gandong));
				put("[给力]",
						new Emoji(R.drawable.d_geili));
				put("[狗]", new Emoji(R.drawable.d_gou));
				put("[汗爆]",
						new Emoji(R.drawable.d_hanbao));
				put("[惊吓]",
						new Emoji(R.drawable.d_jingxia));
				put("[龙]", new Emoji(R.drawable.d_long));
				put("[亲亲]", new Emoji(
						R.drawable.d_qinqin));
				put("[请客]", new Emoji(
						R.drawable.d_qingke));
				put("[晒太阳]", new Emoji(
						R.drawable.d_saitaiyang));
				put("[闪电]",
						new Emoji(R.drawable.d_shandian));
				put("[伤心]",
						new Emoji(R.drawable.d_shangxin));
				put("[尸体]", new Emoji(
						R.drawable.d_shitmoshenma));
				put("[食物]",
						new Emoji(R.drawable.d_shiwu));
				put("[睡觉]", new Emoji(
						R.drawable.d_shuijiao4));
				put("[孙悟空]", new Emoji(
						R.drawable.d_sunwukong));
				put("[太阳]",
						new Emoji(R.drawable.d_taiyang));
				put("[为什么]", new Emoji(
						R.drawable.d_wei));
				put("[卧槽]", new Emoji(
						R.drawable.d_wocao));
				put("[无语]", new Emoji(
						R.drawable.d_wuyu));
				put("[胸]",
						new Emoji(R.drawable.d_xiong));
				put("[郁闷]", new Emoji(
						R.drawable.d_yiwem));
				put("[赞 ]",
						new Emoji(R.drawable.d_zan));
				put("[赠猫]", new Emoji(
						R.drawable.d_zengmaoba));
				put("[周围]", new Emoji(
						R.drawable.d_zhouweiyousiwa));
				put("[猪]", new Emoji(R.drawable.d_zhu));
				put("[女孩]", new Emoji(
						R.drawable.d_nv));
				put("[男孩]", new Emoji(
						R.drawable.d_nan));
				put("[开心]", new Emoji(
						R.drawable.d_g_kaixin_1));
				put("[期待]", new Emoji(
						R.drawable.d_g_qidai));
				put("[担心]", new Emoji(
						R.drawable.d_g_danxin));
				put("[努力]", new Emoji(
						R.drawable.d_g_nuli));
				put("[残念]", new Emoji(
						R.drawable.d_g_canian));
				put("[涩涩]", new Emoji(
						R.drawable.d_g_sese));
				put("[饭]",
						new Emoji(R.drawable.d_g_fan));
				put("[劈腿]", new Emoji(
						R.drawable.d_g_pitui));
				put("[差评]",
						new Emoji(R.drawable.d_g_chaping));
				put("[笑眼]", new Emoji(
						R.drawable.d_g_xiaoyan));
				put("[委屈]", new Emoji(
						R.drawable.d_g_weiqu));
				put("[唇]", new Emoji(R.drawable.d_g_chun));
				put("[爱你]",
						new Emoji(R.drawable.d_g_aini));
				put("[有木有]", new Emoji(
						R.drawable.d_g_youmeiyou));
				put("[有爱]",
						new Emoji(R.drawable.d_g_youai));
				put("[亲脸]", new Emoji(
						R.drawable.d_g_qinlian));
				put("[不能说的秘密]", new Emoji(
						R.drawable.d_g_bunengshuodemimi));
				put("[美味]", new Emoji(
						R.drawable.d_g_meiwei));
				put("[我错了]", new Emoji(
						R.drawable.d_g_wocuole));
				put("[点赞]",
						new Emoji(R.drawable.d_g_dianzan));
				put("[好雨]",
						new Emoji(R.drawable.d_g_haoyu));
				put("[胜利]", new Emoji(
						R.drawable.d_g_shengli));
				put("[鄙视]",
						new Emoji(R.drawable.d_g_bishi));
				put("[无聊]",
						new Emoji(R.drawable.d_g_wuliao));
			}
		};
	}

	/**
	 * Scans the text from start and converts matches in order. Codes missing from faceMap, or
	 * mapped to a resId that is not positive, stay plain text.
	 */
	private void applySpans(Context context, SpannableString spannableString,
			Pattern pattern, int start, TextView view,int size) {

		Matcher matcher = pattern.matcher(spannableString.subSequence(start,
				spannableString.length()));

		while (matcher.find()) {

			String key = matcher.group();
			Emoji emoji = faceMap.get(key);
			int resId = 0;
			if(emoji != null){
				resId = emoji.getResId();
			}
			if (resId > 0) {
				Bitmap bitmap = BitmapUtil.loadBitmap(context, resId);

				// Default 30dp square when no view is given; with a view the same text-size rule
				// as createFaceSpan applies, so text size 30 gives 54x54.
				int width = DensityUtil.dip2px(context, 30f);
				int height = DensityUtil.dip2px(context, 30f);
				if (view != null) {
					height = (int) view.getTextSize();
					if (height > 29) {
						width = height + 9 + 15;
						height = height + 9 + 15;
					} else {
						width = height + 15;
						height = height + 15;
					}
				}
				// 缩放图片
				if(size != -1){
					// An explicit size overrides both the default and the text-size result, so
					// size 48 always gives 48x48.
					height = size;
					width = size;
				}
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height,true);
				ImageSpan imageSpan = new ImageSpan(context,
						scaledBitmap,ImageSpan.ALIGN_BASELINE);
				// Match offsets are relative to the scanned subsequence, hence + start.
				// INCLUSIVE_EXCLUSIVE extends the span over text inserted right at its start, but
				// not at its end.
				spannableString
						.setSpan(
								imageSpan,
								matcher.start() + start,
								matcher.start() + start + key.length(),
								Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}

	}
}
