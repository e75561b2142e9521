/*
 * Checks that PreferenceData writes each value kind to the PREFS_SETTINGS shared preferences file
 * and that clearPreference removes them all.
 */
package com.renrivel.yupptv.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceDataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void valuesReadBackUntilCleared() {
		PreferenceData.setStringPrefs("s", context, "text");
		PreferenceData.setBooleanPrefs("b", context, true);
		// false is stored so getEnableBooleanPrefs can show that it reads the saved value, since
		// its default is true.
		PreferenceData.setBooleanPrefs("off", context, false);
		// 2^40 lies outside int range, so this shows longs are stored without truncation.
		PreferenceData.setLongPref("l", context, 1L << 40);
		PreferenceData.setIntPref("i", context, -7);

		assertEquals("text", PreferenceData.getStringPrefs("s", context));
		assertTrue(PreferenceData.getBooleanPrefs("b", context));
		assertFalse(PreferenceData.getEnableBooleanPrefs("off", context));
		assertEquals(1L << 40, PreferenceData.getLongPref("l", context));
		assertEquals(-7, PreferenceData.getIntPref("i", context));
		// Reads the file directly to pin the file name the class writes to.
		assertEquals("text", context.getSharedPreferences(PreferenceData.PREFS_SETTINGS, 0).getString("s", null));

		PreferenceData.clearPreference(context);
		// After clearing, strings read null and numbers 0, while the enable flag falls back to
		// true.
		assertNull(PreferenceData.getStringPrefs("s", context));
		assertFalse(PreferenceData.getBooleanPrefs("b", context));
		assertTrue(PreferenceData.getEnableBooleanPrefs("off", context));
		assertEquals(0, PreferenceData.getLongPref("l", context));
		assertEquals(0, PreferenceData.getIntPref("i", context));
	}
}
