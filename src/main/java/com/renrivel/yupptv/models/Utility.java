/*
 * Static helpers: endpoint URL prefixes, a network check, a progress dialog that blocks the user,
 * preference-backed deeplink and country-code values, and a reader for a JSON ad flag.
 */
package com.renrivel.yupptv.models;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.Window;

import com.ma.flashsdk.objects.Flash_Constants;
import com.renrivel.yupptv.R;

import org.json.JSONObject;

public class Utility {
	/**
	 * Ends in '?' so callers append query parameters; CONTENT_URL ends at IDService= so the
	 * service id is appended directly.
	 */
	public static String Widget_URL = Flash_Constants.FLASH_BASE_URL + "getwidgets?";

	public static String CONTENT_URL = Flash_Constants.FLASH_BASE_URL + "getportalcontent/?IDService=";
	public static int CONTENT_TYPE = 0;

	public static final int GAMES = 0;
	public static final int VIDEOS = 1;
	public static final int OTHER = 2;

	/**
	 * Returns false when there is no ConnectivityManager or no active network; otherwise reports
	 * whether that network is connected or still connecting.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null) {
			return cm.getActiveNetworkInfo().isConnectedOrConnecting();
		} else return false;
	}

	/**
	 * The dialog can't be dismissed by back presses or outside taps, so whoever shows it must also
	 * close it, for example with removeDialog.
	 */
	public static Dialog createDialog(Context context) {
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.view_progress);
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * Does nothing for null or for a dialog that isn't showing, and swallows any exception thrown
	 * by dismiss.
	 */
	public static void removeDialog(Dialog dialog) {
		try {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
		}
	}

	public static void setDeeplinkUser(Context context, boolean isDeeplinkUser) {
		PreferenceData.setBooleanPrefs(PreferenceData.KEY_IS_DEEPLINK_USER, context, isDeeplinkUser);
	}

	public static boolean isDeeplinkUser(Context context) {
		return PreferenceData.getBooleanPrefs(PreferenceData.KEY_IS_DEEPLINK_USER, context);
	}

	public static void setCountryCode(Context context, String countryCode) {
		PreferenceData.setStringPrefs(PreferenceData.KEY_COUNTRY_CODE, context, countryCode);
	}

	public static String getCountryCode(Context context) {
		return PreferenceData.getStringPrefs(PreferenceData.KEY_COUNTRY_CODE, context);
	}

	/**
	 * Defaults to true; only a firead value whose text equals false, ignoring case, turns it off.
	 * For example, false or "FALSE" give false, while 0, "no", JSON null or a missing key give
	 * true.
	 */
	public static boolean getFireAD(JSONObject obj) {
		boolean fireAD = true;
		try {
			if (obj != null && obj.has("firead")) {

				if (obj.get("firead").toString().equalsIgnoreCase("false")) {
					fireAD = false;
				}
			}
		} catch (Exception e) {

		}
		return fireAD;
	}
}
