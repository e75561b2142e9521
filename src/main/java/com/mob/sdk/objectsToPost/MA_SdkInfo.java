/*
 * Builds a flat JSON object that describes the SDK and its install state. The constructor fills
 * string fields from fixed values, and from flags and an install id that it reads through
 * MA_PreferenceData. getSDKInfoObject then copies those fields into a JSONObject under fixed keys.
 * Each build also passes the install id to Adjust as a session callback parameter.
 */
package com.mob.sdk.objectsToPost;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.mob.sdk.utilities.Logcat;
import com.mob.sdk.utilities.MA_PreferenceData;

import org.json.JSONObject;

public class MA_SdkInfo {
    private static String TAG = "MA_SdkInfo";
    String versionCode = "";
    String versionName = "";
    String platformName = "";
    String platformId = "";
    String installDone = "";
    String installId = "";
    String broadcastDone = "";
    String callSource = "";
    String addOnLibs = "";

    /**
     * Every field holds a String, including the two flags, which String.valueOf turns into "true"
     * or "false". The outer catch swallows any exception, so a failure partway leaves the later
     * fields at their empty-string defaults.
     */
    MA_SdkInfo(Context context) {
        try {
            versionCode = "4";

            versionName = "4.003";

            platformName = "android";
            platformId = "1";

            broadcastDone = String.valueOf(MA_PreferenceData.getBooleanPref(MA_PreferenceData.KEY_IS_BROADCAST_DONE, context));

            installDone = String.valueOf(MA_PreferenceData.getBooleanPref(MA_PreferenceData.KEY_IS_INSTALL_DONE, context));

            // A missing or empty KEY_ID_INSTALL value is reported as "-1".
            String storedInstallId = MA_PreferenceData.getStringPref(MA_PreferenceData.KEY_ID_INSTALL, context);
            if (storedInstallId.isEmpty())
                installId = "-1";
            else
                installId = storedInstallId;
            // This call has its own catch, so an Adjust failure still lets callSource and
            // addOnLibs be set.
            try {
                Adjust.addSessionCallbackParameter("Mob_To_Adjust_Install_Id", installId);
            } catch (Exception e) {
            }

            callSource = "0";
            addOnLibs = "MA_AD";
        } catch (Exception e) {

        }

    }

    /**
     * The key "subVersionCode" carries versionName, not versionCode. If a put fails, the error is
     * logged and the partly filled object is returned, so the caller always gets a non-null
     * JSONObject.
     */
    public static JSONObject getSDKInfoObject(Context context) {
        JSONObject sdkInfoObj = new JSONObject();
        try {
            MA_SdkInfo sdkInfo = new MA_SdkInfo(context);

            sdkInfoObj.put("versionCode", sdkInfo.versionCode);
            sdkInfoObj.put("subVersionCode", sdkInfo.versionName);
            sdkInfoObj.put("platformName", sdkInfo.platformName);
            sdkInfoObj.put("platformId", sdkInfo.platformId);
            sdkInfoObj.put("installDone", sdkInfo.installDone);
            sdkInfoObj.put("installId", sdkInfo.installId);
            sdkInfoObj.put("broadcastDone", sdkInfo.broadcastDone);
            sdkInfoObj.put("callSource", sdkInfo.callSource);
            sdkInfoObj.put("addOnLibs", sdkInfo.addOnLibs);

        } catch (Exception e) {
            Logcat.e(TAG, e.getMessage());
        }
        return sdkInfoObj;
    }
}
