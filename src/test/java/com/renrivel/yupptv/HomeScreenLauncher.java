/*
 * Boots MainActivity against a PortalServer serving a catalogue file, waits for the home pager to
 * get its adapter, then prints the tabs, the current page and each page's list to standard output.
 * It asserts nothing, so it passes whenever the app starts. shownOnPage is also used by
 * HomeYuppTVFragmentTest to read what a page lists.
 */
package com.renrivel.yupptv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;

import com.ma.flashsdk.objects.Flash_Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import portal.PortalServer;

/**
 * The README's start command, not part of the test run: starts the stand-in portal server at
 * Flash_Constants.FLASH_BASE_URL, launches the app under Robolectric and prints its home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenLauncher {

	@Test
	public void launch() throws Exception {
		// The system property portal.catalogue overrides the catalogue path; the server binds to
		// the host and port of the base URL, so that port must be free.
		PortalServer server = new PortalServer(Flash_Constants.FLASH_BASE_URL,
				PortalServer.readCatalogue(System.getProperty("portal.catalogue", "stubs/portal/catalogue.json")));
		// The finally stops the server even when launching fails, so the port is released for the
		// next run.
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
			// Polls up to 600 times with 50 ms sleeps, about 30 seconds, running queued
			// main-looper work each time; on timeout it carries on and prints whatever is there.
			for (int i = 0; i < 600 && pager.getAdapter() == null; i++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idle();
			}
			TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
			StringBuilder screen = new StringBuilder("Home screen of service " + activity.getString(R.string.serviceId) + "\nTabs:");
			// Tab texts are printed only while the tab bar is visible; a hidden bar prints none
			// instead.
			for (int i = 0; tabs.getVisibility() == View.VISIBLE && i < tabs.getTabCount(); i++) {
				screen.append(" [").append(tabs.getTabAt(i).getText()).append(']');
			}
			screen.append(tabs.getVisibility() == View.VISIBLE ? "" : " none").append("\nShowing page ").append(pager.getCurrentItem());
			// Positions 0 and 1 match the adapter's two pages; a page with no fragment yet is
			// skipped.
			for (int position = 0; position < 2; position++) {
				List<Object> shown = shownOnPage(activity, position);
				if (shown != null) {
					screen.append("\nPage ").append(position).append(':');
					for (Object item : shown) {
						screen.append("\n  ").append(item);
					}
				}
			}
			System.out.println(screen);
		} finally {
			server.stop();
		}
	}

	/** The items that the pager's page at this position lists, or null when it has no such page. */
	static List<Object> shownOnPage(FragmentActivity activity, int position) {
		// Searches the attached fragments rather than asking the pager; the first ListFragment
		// whose position argument matches wins.
		for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
			if (page instanceof ListFragment && page.getArguments().getInt("position") == position) {
				ListAdapter items = ((ListFragment) page).getListAdapter();
				List<Object> shown = new ArrayList<>();
				for (int i = 0; i < items.getCount(); i++) {
					// The items are whatever the page's adapter holds, title strings for the home
					// pages, so the result compares equal to a list of String.
					shown.add(items.getItem(i));
				}
				return shown;
			}
		}
		return null;
	}
}
