/*
 * Checks the JSON that MA_SdkInfo.getSDKInfoObject builds from stored preferences, and that it
 * passes the install id on to Adjust as a session callback parameter.
 */
package com.mob.sdk.objectsToPost;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.mob.sdk.utilities.MA_PreferenceData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MA_SdkInfoTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sdkInfoWithoutInstallId() throws Exception {
		JSONObject info = MA_SdkInfo.getSDKInfoObject(context);

		// Compares serialised strings, so key order and string-typed values such as '4' and
		// 'false' must match exactly; with nothing stored, the flags default to false and the
		// install id to -1.
		assertEquals(new JSONObject("{'versionCode': '4', 'subVersionCode': '4.003', 'platformName': 'android', 'platformId': '1',"
				+ " 'installDone': 'false', 'installId': '-1', 'broadcastDone': 'false', 'callSource': '0', 'addOnLibs': 'MA_AD'}").toString(),
				info.toString());
		// Reads the stub's map, which keeps whatever addSessionCallbackParameter was given.
		assertEquals("-1", Adjust.sessionCallbackParameters.get("Mob_To_Adjust_Install_Id"));
	}

	@Test
	public void sdkInfoCarriesTheStoredInstallState() throws Exception {
		// These preferences are what getSDKInfoObject reads; the booleans come out as the strings
		// true and false.
		MA_PreferenceData.setBooleanPref(MA_PreferenceData.KEY_IS_INSTALL_DONE, context, true);
		MA_PreferenceData.setBooleanPref(MA_PreferenceData.KEY_IS_BROADCAST_DONE, context, true);
		MA_PreferenceData.setStringPref(MA_PreferenceData.KEY_ID_INSTALL, context, "inst-42");

		JSONObject info = MA_SdkInfo.getSDKInfoObject(context);

		assertEquals("true", info.getString("installDone"));
		assertEquals("true", info.getString("broadcastDone"));
		assertEquals("inst-42", info.getString("installId"));
		assertEquals("inst-42", Adjust.sessionCallbackParameters.get("Mob_To_Adjust_Install_Id"));
	}
}
