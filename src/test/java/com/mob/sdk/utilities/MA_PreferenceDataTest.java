/*
 * Round-trips each kind of value MA_PreferenceData stores through Robolectric's shared
 * preferences, then checks that clearPreference resets every kind to its default.
 */
package com.mob.sdk.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mob.sdk.objects.SenderId;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MA_PreferenceDataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void valuesArraysAndSenderIdsReadBackUntilCleared() {
		// Defaults on an empty store: an empty array, an empty sender id list and an empty string,
		// never null.
		assertEquals(0, MA_PreferenceData.getArrayPref(MA_PreferenceData.KEY_KEYWORDS, context).length);
		assertTrue(MA_PreferenceData.getSenderIdsArrayListPref(MA_PreferenceData.KEY_SENDER_IDS, context).isEmpty());
		assertEquals("", MA_PreferenceData.getStringPref(MA_PreferenceData.KEY_SESSION_ID, context));

		// One of each kind is written before any is read back, so a write to one key that
		// disturbed another would show.
		MA_PreferenceData.setBooleanPref(MA_PreferenceData.KEY_IS_INSTALL_DONE, context, true);
		MA_PreferenceData.setIntPref(MA_PreferenceData.KEY_OTP_COUNTER, context, 3);
		MA_PreferenceData.setStringPref(MA_PreferenceData.KEY_SESSION_ID, context, "s1");
		assertTrue(MA_PreferenceData.setArrayPref(MA_PreferenceData.KEY_KEYWORDS, context, new String[] {"a", "b", "c"}));
		// Storing a shorter array over a longer one must leave only the new items, with no stale
		// third element.
		assertTrue(MA_PreferenceData.setArrayPref(MA_PreferenceData.KEY_KEYWORDS, context, new String[] {"x", "y"}));
		MA_PreferenceData.setSenderIdsArrayListPref(MA_PreferenceData.KEY_SENDER_IDS, context,
				new ArrayList<>(Arrays.asList(new SenderId("AD-ONE"), new SenderId("AD-TWO"))));

		assertTrue(MA_PreferenceData.getBooleanPref(MA_PreferenceData.KEY_IS_INSTALL_DONE, context));
		assertEquals(3, MA_PreferenceData.getIntPref(MA_PreferenceData.KEY_OTP_COUNTER, context));
		assertEquals("s1", MA_PreferenceData.getStringPref(MA_PreferenceData.KEY_SESSION_ID, context));
		assertArrayEquals(new String[] {"x", "y"}, MA_PreferenceData.getArrayPref(MA_PreferenceData.KEY_KEYWORDS, context));
		// Sender ids come back as new objects in insertion order and are compared by their string,
		// since SenderId defines no equals.
		ArrayList<SenderId> senderIds = MA_PreferenceData.getSenderIdsArrayListPref(MA_PreferenceData.KEY_SENDER_IDS, context);
		assertEquals(2, senderIds.size());
		assertEquals("AD-ONE", senderIds.get(0).getSenderId());
		assertEquals("AD-TWO", senderIds.get(1).getSenderId());

		// After clearing, booleans read false, ints 0, and the array and list are empty, the same
		// as for keys never written.
		MA_PreferenceData.clearPreference(context);
		assertFalse(MA_PreferenceData.getBooleanPref(MA_PreferenceData.KEY_IS_INSTALL_DONE, context));
		assertEquals(0, MA_PreferenceData.getIntPref(MA_PreferenceData.KEY_OTP_COUNTER, context));
		assertEquals(0, MA_PreferenceData.getArrayPref(MA_PreferenceData.KEY_KEYWORDS, context).length);
		assertTrue(MA_PreferenceData.getSenderIdsArrayListPref(MA_PreferenceData.KEY_SENDER_IDS, context).isEmpty());
	}
}
