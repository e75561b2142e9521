package com.renrivel.yupptv;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;

import com.ma.flashsdk.objects.Flash_Constants;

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
		PortalServer server = new PortalServer(Flash_Constants.FLASH_BASE_URL,
				PortalServer.readCatalogue(System.getProperty("portal.catalogue", "stubs/portal/catalogue.json")));
		try {
			MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
			ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
			for (int i = 0; i < 600 && pager.getAdapter() == null; i++) {
				Thread.sleep(50);
				shadowOf(getMainLooper()).idle();
			}
			TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
			StringBuilder screen = new StringBuilder("Home screen of service " + activity.getString(R.string.serviceId) + "\nTabs:");
			for (int i = 0; tabs.getVisibility() == View.VISIBLE && i < tabs.getTabCount(); i++) {
				screen.append(" [").append(tabs.getTabAt(i).getText()).append(']');
			}
			screen.append(tabs.getVisibility() == View.VISIBLE ? "" : " none").append("\nShowing page ").append(pager.getCurrentItem());
			for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
				if (page instanceof ListFragment) {
					ListAdapter items = ((ListFragment) page).getListAdapter();
					screen.append("\nPage ").append(page.getArguments().getInt("position")).append(':');
					for (int i = 0; i < items.getCount(); i++) {
						screen.append("\n  ").append(items.getItem(i));
					}
				}
			}
			System.out.println(screen);
		} finally {
			server.stop();
		}
	}
}
