/*
 * Reads and writes SDK settings in one private SharedPreferences file named by PREFS_SETTINGS. The
 * string constants are the keys that other SDK code uses in that file. Each typed setter commits
 * its change synchronously, and each getter returns a fixed default when the key is absent: false,
 * 0 or "". String arrays are stored as a size entry plus one entry per index. SenderId lists are
 * stored as a single Gson JSON string. clearPreference wipes the whole file at once.
 */
package com.mob.sdk.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mob.sdk.objects.SenderId;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MA_PreferenceData {

    /**
     * KEY_CLIENT_KEY = the key to get or set in PREFS_SETTINGS
     */
    public static final String KEY_CLIENT_KEY = "client_key";
    public static final String KEY_CLIENT_GUID = "client_guid";
    public static final String KEY_INSC = "insc";
    public static final String KEY_OUSC = "ousc";
    public static final String KEY_SENDER_IDS = "senderIds";

    public static final String KEY_MIDDLE_INFO = "middleInfo";
    public static final String KEY_HEADER_INFO = "headerInfo";
    public static final String KEY_FOOTER_INFO = "footerInfo";

    public static final String KEY_IS_FROM_COMPOSER = "isFromComposer";
    public static final String KEY_REFERRER_STRING = "referrerString";
    public static final String KEY_REFERRER_SOURCE = "referrerSource";
    public static final String KEY_KEYWORDS = "keywords";
    public static final String KEY_IS_HASH_KEY_UPDATED = "isHashKeyUpdated";
    public static final String KEY_OPEN_VKEYWORD = "openVKeyword";
    public static final String KEY_IS_ALREADY_S = "alrady_s";
    public static final String KEY_SESSION_ID = "sessionId";
    public static final String KEY_DEEPLINK_REFERRER = "deeplinkReferrer";


    public static final String KEY_STARTUP_MODE = "StartupMode";
    public static final String KEY_KEYWORD = "keyword";
    public static final String KEY_CONSENT_GATEWAY = "consentGateway";
    public static final String KEY_HOST_APP_ADDITIONAL_PARAMS = "hostAppAdditionalParams";
    public static final String KEY_VCODE_ADDITIONAL_PARAMS = "vcodeAdditionalParams";
    public static final String KEY_OTP_ADDITIONAL_PARAMS = "otpAdditionalParams";
    public static final String KEY_LOOKUP_ADDITIONAL_PARAMS = "lookupAdditionalParams";
    public static final String KEY_SMS_COMPOSER_TYPE = "smsComposerTypeKey";

    //themes variables
    public static final String KEY_THEME_JSON = "themejson";
    public static final String KEY_VCODE_THEME_JSON = "vcodeThemejson";
    public static final String KEY_SDK_TEXTS_JSON = "sdktextsjson";

    public static final String KEY_PLMN = "key_plmn";
    public static final String KEY_USER_COUNTRY = "userCountry";
    public static final String KEY_LANG_CODE = "langCode";
    public static final String KEY_OP = "op";
    public static final String KEY_ID_OP = "idOp";
    public static final String KEY_ID_B_CHANNEL = "idBChannel";
    public static final String KEY_ID_P_PROVIDER = "idPProvider";
    public static final String KEY_CG_TYPE = "cgType";
    public static final String KEY_IS_LIMITED_LINK = "isLimitedLink";
    public static final String KEY_REDIRECTION_URL = "redirectionUrl";
    public static final String KEY_REDIRECT_CG = "redirectCg";

    /**
     * PREFS_SETTINGS = name of the shared preferences file
     */
    public static final String PREFS_SETTINGS = "BSettings";

    public static final String KEY_IS_WAITING_FOR_PINCODE = "isWaitingForPincode";
    public static final String KEY_P_STATUS = "pStatus";
    public static final String KEY_INITIATE_CORRECTED_NUMBER = "initiateCorrectedNumber";

    public static final String KEY_LAYOUT_ID = "layout_id";
    public static final String KEY_SHOW_MY_ACCOUNT_DETAILS = "showMyAccountDetails";
    public static final String KEY_SERVICE_ID = "service_id";
    public static final String KEY_PACKAGE_ID = "package_id";
    public static final String KEY_DEVICE_ID = "device_id";

    public static final String KEY_IMSI = "imsi_id";
    public static final String KEY_CG_PARAMS = "cgParams";
    public static final String KEY_S_FLOW_ID = "s_flow_id";

    public static final String KEY_ANDROID_HASH = "androidHashKey";
    public static final String KEY_APP_NEEDS_UPDATE = "appNeedsUpdate";

    //for sdkinfo
    public static final String KEY_IS_INSTALL_DONE = "isInstallDone";
    /**
     * MA_SdkInfo reads this key with getBooleanPref, so it must be written with setBooleanPref. A
     * value of another type under this key makes getBoolean throw ClassCastException.
     */
    public static final String KEY_IS_BROADCAST_DONE = "isBroadcastDone";
    public static final String KEY_IS_GET_OLD_USER_DATA_DONE = "isGetOldUserDataDone";
    public static final String KEY_IS_KEY_RECEIVER_CONFIRMED = "isKeyReceiverConfirmed";
    /**
     * The key that MA_SdkInfo reads for the install id.
     */
    public static final String KEY_ID_INSTALL = "idInstall";

    public static final String KEY_IS_VERIFY_MSISDN = "isVerifyMSISDN";

    public static final String KEY_NUMERIC_PINCODE = "numericPincode";

    public static final String KEY_B_NUMBER = "BNumber";
    
    //one click
    public static final String KEY_COUNTRY_CODE = "CountryCode";
    public static final String KEY_ONE_CLICK_FLOW = "oneClickFlow";
    
    //AutoRetrivalOfPincode
    public static final String KEY_AUTO_PINCODE_DETECTION = "autopincodedetection";
    public static final String KEY_AUTO_PINCODE_VERIFICATION = "autopincodeverification";
    
    public static final String KEY_PINCODE_LENGTH = "pinCodeLength";
    public static final String KEY_PINCODE = "pincode";

    public static final String KEY_SHOW_SECONDARY_B_MODE = "showSecondaryBMode";
    
    public static final String KEY_B_MODE = "bMode";

    public static final String KEY_DO_WE_HAVE_B = "doWeHaveB";
    public static final String KEY_SHOW_U = "showU";
    public static final String KEY_U_WAY = "Uway";
    public static final String KEY_B_CHANNEL_ID_TYPE = "bChannelIdType"; 
    
    public static final String KEY_OTP_COUNTER = "otpCounter";
    public static final String KEY_PRIMARY_B_MODE = "primaryBMode";
    public static final String KEY_SECONDARY_B_MODE = "secondaryBMode";

    public static final String KEY_SENDER_IDS_ARRAY = "senderIdsArray";
    public static final String KEY_SECONDARY_B_MODE_MSG = "secondaryBModeMsg";


    /**
     * commit() writes to disk on the calling thread before returning, and its success flag is
     * discarded here. Every setter in this class behaves the same way.
     */
    public static void setBooleanPref(String key, Context mContext,
                                      boolean value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        // getSharedPreferences returns the same instance for the same name within a process, so a
        // value written by any setter here is seen at once by every getter.
        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * An absent key gives false, so "never set" cannot be told apart from "set to false".
     * MA_SdkInfo therefore reports such flags as "false".
     */
    public static boolean getBooleanPref(String key, Context mContext) {
        SharedPreferences settings;

        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, false);
    }

    public static void setIntPref(String key, Context mContext, int value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * An absent key gives 0. A counter stored under KEY_OTP_COUNTER therefore starts from 0
     * without needing an explicit setup.
     */
    public static int getIntPref(String key, Context mContext) {
        SharedPreferences settings;

        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static void setStringPref(String key, Context mContext,
                                     String value) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        editor = settings.edit();

        // Per the SharedPreferences contract, putting a null value removes the key, so a later
        // getStringPref returns "".
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * An absent key gives "", not null. That is why MA_SdkInfo tests isEmpty() to detect a missing
     * install id.
     */
    public static String getStringPref(String key, Context mContext) {
        SharedPreferences settings;

        settings = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * Removes every key in the file, including the install and broadcast flags, array entries and
     * the stored SenderId JSON, not just a single setting.
     */
    public static void clearPreference(Context mContext) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_SETTINGS,
                Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Writes one entry per element plus a count. For example, key "k" with values {"x","y"} writes
     * k_size=2, k_0="x" and k_1="y". If an earlier array was longer, its extra entries such as k_2
     * stay in the file, but getArrayPref never reads them because it stops at k_size. A null
     * values array throws before anything is committed.
     */
    public static boolean setArrayPref(String key, Context mContext, String[] values) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + "_size", values.length);
        for (int i = 0; i < values.length; i++) {
            editor.putString(key + "_" + i, values[i]);
        }
        return editor.commit();
    }

    /**
     * A missing size entry gives 0, so the result is an empty array, never null. An index whose
     * entry is missing comes back as a null element.
     */
    public static String[] getArrayPref(String key, Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
        int size = prefs.getInt(key + "_size", 0);
        String array[] = new String[size];
        for (int i = 0; i < size; i++)
            array[i] = prefs.getString(key + "_" + i, null);
        return array;
    }

    /**
     * Gson serializes the whole list into one JSON string under the given key. Reading it back
     * requires getSenderIdsArrayListPref with the same key.
     */
    public static void setSenderIdsArrayListPref(String key, Context context, ArrayList<SenderId> senderIds) {
        SharedPreferences settings;
        SharedPreferences.Editor editor;

        settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
        editor = settings.edit();
        Gson gson = new Gson();
        String jsonSenderIds = gson.toJson(senderIds);
        editor.putString(key, jsonSenderIds);
        editor.commit();
    }


    /**
     * An empty or absent value returns a fresh empty list. Otherwise the stored JSON is parsed
     * into SenderId objects. Malformed JSON makes Gson throw, and that exception is not caught
     * here.
     */
    public static ArrayList<SenderId> getSenderIdsArrayListPref(String key, Context context) {
        ArrayList<SenderId> senderIds = new ArrayList<SenderId>();
        SharedPreferences settings = context.getSharedPreferences(PREFS_SETTINGS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = settings.getString(key, "");

        if (json.isEmpty()) {
            return new ArrayList<SenderId>();
        } else {
            // The anonymous TypeToken subclass captures the full generic type ArrayList<SenderId>,
            // so Gson builds SenderId instances rather than generic maps.
            Type type = new TypeToken<ArrayList<SenderId>>() {
            }.getType();
            senderIds = gson.fromJson(json, type);
        }
        return senderIds;
    }

}
