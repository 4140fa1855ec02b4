/*
 * Turns comment headers and message text into SpannableStrings for TextViews. buildCommentText
 * makes the sender name, and the receiver name when there is one, clickable. The buildRichText
 * path unescapes two HTML entities and turns <br> into newlines. It then resolves @<digits>
 * mentions against a persons map into clickable names, converts emoticons through
 * FaceConversionUtil, and links URLs last. The public builders funnel into buildRichText or
 * addUrlLinks with fixed flag choices.
 */
package com.valleren.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.valleren.feed.Comment;
import com.valleren.lx.res.DrawableResources;

import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextHelper {
	static int counter;
	
	/**
	 * Chooses one of three layouts. A blank receiver name, or a receiver equal to the sender,
	 * shows only the sender name, each case with its own click action. Otherwise the text is
	 * "sender 回复 receiver" with one span per name. senderName must be non-null, since its length
	 * is read.
	 */
	public static SpannableString buildCommentText(Context context,Comment comment,TextView txt){
		if(comment == null){
			return new SpannableString("");
		}
		
		long senderid = comment.getSenderAccid();
		long receiverid = comment.gettReceiveAccid();
		String senderName = comment.getSenderName();
		String receiverName = comment.gettReceiveName();		
		if(TextUtil.isBlank(receiverName)){
			//只有发送者
			int span_end = senderName.length();
			SpannableString str = new SpannableString(senderName);
			str.setSpan(new ClickSpan(context, new SenderOnlyClickAction(
					context, senderid)), 0, span_end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return addLinks(addLinksForView(str, context,txt),context);
		}else{
			//存在接受者
			if(senderName.equals(receiverName)){//同名
				int span_end = senderName.length();
				SpannableString str = new SpannableString(senderName);
				str.setSpan(new ClickSpan(context, new SameNameClickAction(
						context, senderid)), 0, span_end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return addLinks(addLinksForView(str, context,txt),context);
			}else{//不同名
				String content = senderName + " 回复 "  + receiverName;
				int span_end = senderName.length();
				SpannableString str = new SpannableString(content);
				ClickSpan sender = new ClickSpan(context, 
						new ReplySenderClickAction(context, senderid));
				str.setSpan(sender, 0, span_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				// Example: with sender "Ann" and receiver "Bo", " 回复 " is 4 characters, so the
				// receiver span runs from 7 to 9 and covers exactly "Bo" in the 9-character text.
				int start = senderName.length() + " 回复 ".length();
				int end = senderName.length() + " 回复 ".length() + receiverName.length();
				ClickSpan receiver = new ClickSpan(context, 
						new ReplyReceiverClickAction(context, receiverid));
				str.setSpan(receiver, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);	
				return addLinks(addLinksForView(str, context,txt),context);
			}
		}
	}
	
	public static SpannableString addLinks(SpannableString str, Context context) {
		return addLinksOptional(str, context, true);
	}

	public static SpannableString addLinksForView(SpannableString content,
			Context mContext, TextView txt) {
		return addLinksWithLimit(content, mContext, txt, -1);
	}

	public static SpannableString addLinksWithLimit(SpannableString content,
			Context mContext, TextView txt, int limit) {
		return FaceConversionUtil.getInstance().replaceFacesWithSize(mContext,
				content, txt, limit);
	}


	public static SpannableString addLinksOptional(SpannableString str, Context context,
			boolean images) {
		return addUrlLinks(str, context, images, null);
	}

	public static SpannableString addUrlLinks(SpannableString str, Context context, boolean images,TextLinkCallback callback) {
		String patternString = "([a-zA-Z]+)://([\\w\\-_]+)+([\\w\\-\\.,@?^=%&amp;:/~\\+#]*[\\w\\-\\@?^=%&amp;/~\\+#])?[^\u2e80-\u9FFF]";	
		Pattern pa = Pattern.compile(patternString);
		Matcher ma = pa.matcher(str);
		while (ma.find()) {
			String url = ma.group();
			int start = ma.start();
			int end = ma.end();
			// With images on, an ImageSpan with the small URL drawable covers the match, so the
			// text is drawn as that icon. The URLSpan set next on the same range keeps it
			// clickable.
			if (images) {
				ImageSpan span = new ImageSpan(context,
						DrawableResources.timeline_smal_url,
						ImageSpan.ALIGN_BOTTOM);
				str.setSpan(span, start, end,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			str.setSpan(new URLSpan(url), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return str;
	}
	
	public static SpannableString parseMentions(String text,
			Context context, HashMap<Long, String> persons) {
		Pattern reg_at = Pattern.compile("(@(\\d+))");// @123456
		Pattern reg_4s = Pattern.compile(" [\\u4e00-\\u9fa5\\w\\-]+ ");// " XXXX "

		Matcher matcher = reg_at.matcher(text);
		while (matcher.find()) {
			String user = matcher.group(2);// 获取用户accountId
			if (persons != null
					&& TextUtil.isNotBlank(persons.get(Long.parseLong(user)))) {
				try {
					// Example: "hi @42 ok" with 42→"Lee" becomes "hi  Lee  ok", and the second
					// pass links its " Lee " token to 42. The padding keeps adjacent mentions as
					// separate tokens, because each match uses up both bounding spaces.
					// quoteReplacement keeps $ and \ in names literal.
					text = text.replaceFirst(matcher.group(),
							Matcher.quoteReplacement(" " + persons.get(Long.parseLong(user)).trim() + " "));// 将@123456替换成 xxxx 
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}

		SpannableString str = new SpannableString(text);
		Matcher m = reg_4s.matcher(text);
		while (m.find()) {
			String match = m.group().replace("@", "").trim();// 获取匹配到的用户名；
			int span_start = m.start();
			int span_end = m.end();

			// 0 means no match, so a persons entry with id 0 can never be linked.
			long accountId = 0;
			Iterator<Long> it = persons.keySet().iterator();
			while (it.hasNext()) {
				long aid = it.next();
				if (persons.get(aid).equals(match)) {
					accountId = aid;
					break;
				}
			}
			if (accountId != 0) {
				str.setSpan(new ClickSpan(context, new MentionClickAction(
						context, accountId)), span_start, span_end,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return str;
	}

	/**
	 * «@用户»的文本转换
	 * 
	 * @param content
	 *            内容
	 * @param context
	 *            上下文
	 * @return
	 */
	public static SpannableString buildRichTextWithMentions(String content,
			Context context, HashMap<Long, String> persons,TextView tv) {
		return buildRichTextWithLinks(content, context, persons, false, true,tv);
	}

	/**
	 * «@用户»+url的文本转换
	 * 
	 * @param content
	 *            内容
	 * @param context
	 *            上下文
	 * @return
	 */
	public static SpannableString buildRichTextWithLinks(String content,
			Context context, HashMap<Long, String> persons, boolean linkify,
			boolean images,TextView tv) {
		return buildRichText(content, context, persons, linkify, images,tv,null);
	}
	
	public static SpannableString buildRichText(String content, Context context,
			HashMap<Long, String> persons, boolean linkify, boolean images,TextView tv,TextLinkCallback callback) {
		if (TextUtil.isBlank(content)) {
			return new SpannableString("");
		}
		content = TextUtil.unescapeHtml(content);
		// Only the exact lowercase <br> becomes a newline, and only &quot; and &prime; are
		// unescaped.
		content = content.replaceAll("<br>", "\n");

		SpannableString text = new SpannableString(content);
		if (persons != null && persons.size() > 0) {
			text = parseMentions(content, context, persons);
		}
		text = addLinksForView(text, context,tv);
		text = addUrlLinks(text, context, images,callback);
		return text;	
	}

	/*
	 * 内容的的«@用户»+url的文本转换
	 */
	public static SpannableString buildPlainRichText(String content,
			Context context,TextView tv) {
		return buildRichTextWithLinks(content, context, null, false, true,tv);
	}

	public static SpannableString buildRichTextLinked(String content,
			Context context, boolean images,TextView tv) {
		return buildRichTextLinkedWithCallback(content, context, images,tv,null);
	}
	
	public static SpannableString buildRichTextLinkedWithCallback(String content,
			Context context, boolean images,TextView tv,TextLinkCallback callback) {
		return buildRichText(content, context, null, false, images,tv,callback);
	}

	/*
	 * 内容是否是表情(SpannableString)
	 */
	public static boolean isImageOnly(SpannableString text) {
		// True only when the ImageSpans, in the order getSpans returns them, tile the whole text
		// without gaps: the first starts at 0, each starts where the previous one ended, and the
		// last ends at the text's end. Example: spans 0–3 and 3–6 on a 6-character text give true.
		// A gap, no spans or any exception give false.
		try {
			ImageSpan[] imgs = text.getSpans(0, text.length(),
					ImageSpan.class);
			if (imgs.length != 0) {
				int previousEnd = 0;
				for (int i = 0; i < imgs.length; i++) {
					if (text.getSpanStart(imgs[i]) != previousEnd) {
						return false;
					}
					previousEnd = text.getSpanEnd(imgs[i]);
					if (i == imgs.length - 1
							&& previousEnd == text.length()) {
						return true;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}
}
