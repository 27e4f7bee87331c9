/*
 * Appends the current user's id and key, each passed through MD5Util.MD5, as userId and userkey
 * query parameters.
 */
package com.DalvaVo.campus.utils;

import com.DalvaVo.campus.utils.handler.UserStatusHandler;

public class UrlUtil {

	public static String fomartUrl(String url) {
		StringBuilder stringBuilder = new StringBuilder(url);
		// A URL that already ends in ? gets the parameters directly. Any other URL gets ? first,
		// so "h/api" becomes "h/api?userId=...&userkey=...".
		if (url.endsWith("?")) {
			stringBuilder.append("userId=")
					.append(MD5Util.MD5(UserStatusHandler.getInstence().getUser().getUserId()))
					.append("&userkey=").append(MD5Util.MD5(UserStatusHandler.getInstence().getUser().getUserKey()));
		} else {
			stringBuilder.append("?").append("userId=")
					.append(MD5Util.MD5(UserStatusHandler.getInstence().getUser().getUserId()))
					.append("&userkey=").append(MD5Util.MD5(UserStatusHandler.getInstence().getUser().getUserKey()));
		}
		return stringBuilder.toString();
	}
}
