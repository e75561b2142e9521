/*
 * Wraps a single private SharedPreferences file, named by PREFS_SETTINGS, with static typed
 * getters and setters keyed by caller-supplied strings. Every setter opens an editor and commits
 * synchronously, so the value is written when the call returns. Every getter supplies its own
 * default when the key is absent.
 */
package com.renrivel.yupptv.models;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared Preferences that are used by method of yupptv application
 * 
 */

public class PreferenceData {
	/**
	 * Keys written and read through Utility's deeplink and country-code helpers.
	 */
	public static final String KEY_IS_DEEPLINK_USER = "isDeeplinkUser";
	public static final String KEY_COUNTRY_CODE = "countryCode";
	
	public static final String PREFS_SETTINGS = "YuppTVAppPref";

	/**
	 * Removes every key in the file, including both keys above, not only the ones a given caller
	 * wrote.
	 */
	public static void clearPreference(Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
	}

	public static void setStringPrefs(String key, Context context, String value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Returns null when the key was never set or has been cleared.
	 */
	public static String getStringPrefs(String key, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		return sharedPreferences.getString(key, null);
	}

	/**
	 * value is unboxed for putBoolean, so passing null throws NullPointerException.
	 */
	public static void setBooleanPrefs(String key, Context context, Boolean value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * Absent keys read as false; getEnableBooleanPrefs reads the same key but defaults to true, so
	 * pick the getter by the default a feature needs.
	 */
	public static boolean getBooleanPrefs(String key, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, false);
	}

	public static boolean getEnableBooleanPrefs(String key, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, true);
	}

	public static void setLongPref(String key, Context context, long value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Absent keys read as 0, so a stored 0 and a missing key look the same; getIntPref behaves the
	 * same way.
	 */
	public static long getLongPref(String key, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		return sharedPreferences.getLong(key, 0);
	}

	public static void setIntPref(String key, Context context, int value) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Reading a key with a getter of a different type than it was stored with throws
	 * ClassCastException.
	 */
	public static int getIntPref(String key, Context context) {
		SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
		return sharedPreferences.getInt(key, 0);
	}
}
