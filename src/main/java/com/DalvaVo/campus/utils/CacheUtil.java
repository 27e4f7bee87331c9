/*
 * Stores objects as JSON strings in named private SharedPreferences files through one shared
 * instance. init must receive a Context before put is called, and the first getInstance call sets
 * the shared Gson.
 */
package com.DalvaVo.campus.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.DalvaVo.campus.utils.json.GsonFactory;
import com.google.gson.Gson;

public class CacheUtil {
	private static CacheUtil cacheUtil;
	private static Gson gson;
	private static Context context;

	private CacheUtil() {
		gson = GsonFactory.getInstance();
	}

	/**
	 * 只需要init一次
	 * 
	 * @param c
	 */
	public static void init(Context c) {
		context = c;
	}

	public static CacheUtil getInstance() {
		if (cacheUtil == null) {
			cacheUtil = new CacheUtil();
		}
		return cacheUtil;
	}

	/**
	 * Serializes Value with Gson and writes it under key in file filrName; commit writes
	 * synchronously, so the call blocks until the file is saved.
	 */
	public void put(String filrName, String key, Object Value) {
		SharedPreferences settings = context.getSharedPreferences(filrName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		String valueJson = gson.toJson(Value);
		editor.putString(key, valueJson);
		editor.commit();
	}

	public void get(Context context, String filrName, String key) {
		SharedPreferences settings = context.getSharedPreferences(filrName, Context.MODE_PRIVATE);
		String save = settings.getString(key, "");

	}

}
