/*
 * Covers Utility's progress dialog helpers, its stored deeplink flag and country code, and how
 * getFireAD reads the firead field of a JSON reply.
 */
package com.renrivel.yupptv.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void progressDialogShowsItsLayoutAndGoes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Dialog dialog = Utility.createDialog(activity);
		dialog.show();

		assertTrue(dialog.isShowing());
		// The dialog's content is a single ProgressBar, and the user cannot cancel it.
		assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);
		assertFalse(shadowOf(dialog).isCancelable());
		Utility.removeDialog(dialog);
		assertFalse(dialog.isShowing());
		// Null is accepted, so callers may remove a dialog that was never created.
		Utility.removeDialog(null);
	}

	@Test
	public void deeplinkFlagAndCountryCodeAreKept() {
		// Defaults before anything is stored: not a deeplink user, and no country code.
		assertFalse(Utility.isDeeplinkUser(context));
		assertNull(Utility.getCountryCode(context));
		Utility.setDeeplinkUser(context, true);
		Utility.setCountryCode(context, "IN");
		assertTrue(Utility.isDeeplinkUser(context));
		assertEquals("IN", Utility.getCountryCode(context));
	}

	@Test
	public void fireAdIsOffOnlyForFalse() throws Exception {
		// getFireAD is true for null, an empty object or any value but false; false turns it off
		// as a boolean or as a string in any case.
		assertTrue(Utility.getFireAD(null));
		assertTrue(Utility.getFireAD(new JSONObject()));
		assertTrue(Utility.getFireAD(new JSONObject("{'firead': 'no'}")));
		assertFalse(Utility.getFireAD(new JSONObject("{'firead': false}")));
		assertFalse(Utility.getFireAD(new JSONObject("{'firead': 'FALSE'}")));
	}
}
