/*
 * Splits event text into an ordered list of text and picture entries by scanning for img tags that
 * carry src, w and h attributes.
 */
package com.DalvaVo.campus.utils;

import android.text.TextUtils;

import com.DalvaVo.campus.modle.EventContent;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EventDetailContentHandler {

	/**
	 * 將文本与图片分割开
	 * 
	 * @param originText
	 *            原始文段
	 * @return
	 */
	public static ArrayList<EventContent> praseConment(String originText) {
		ArrayList<EventContent> list = new ArrayList<EventContent>();
		// Each attribute value must contain no whitespace; groups 1 to 3 capture src, w and h.
		String rex = "<img src=\"([^\\s]+)\" w=\"([^\\s]+)\" h=\"([^\\s]+)\"/>";  // 正則匹配String
		Pattern pattern = Pattern.compile(rex);
		Matcher matcher = pattern.matcher(originText);

		while (matcher.find()) {   //"图片"    ("<img src=\"   a   \" w=\"  b  \" h=\"  c  \"/>");
			String pic = matcher.group(1);
			String allPaterns = matcher.group();
			int index = originText.indexOf(allPaterns);

			// Text before the tag in the already trimmed string: for "ab<img src=\"x\" w=\"10\"
			// h=\"20\"/>cd" this is "ab", the tag then becomes picture x sized 10 by 20, and "cd"
			// is added after the loop.
			String subString = originText.substring(0, index);

			if (!TextUtils.isEmpty(subString)) {
				// 加入文本
				EventContent content = new EventContent();
				content.setContent(subString);
				content.setIsPic(false);
				list.add(content);
				originText = originText.substring(index);
			}

			// 加入圖片
			EventContent content = new EventContent();
			content.setContent(pic);
			content.setIsPic(true);
			// A w or h value that is not a decimal integer makes parseInt throw
			// NumberFormatException.
			content.setW(Integer.parseInt(matcher.group(2)));
			content.setH(Integer.parseInt(matcher.group(3)));
			list.add(content);

			// 將這部分字符串從原字符串中刪除
			originText = originText.substring(allPaterns.length());
		}

		if (!TextUtils.isEmpty(originText)) {
			EventContent content = new EventContent();
			content.setContent(originText);
			content.setIsPic(false);
			list.add(content);
		}
		return list;
	}
}
