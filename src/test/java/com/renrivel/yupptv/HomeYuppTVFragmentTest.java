/*
 * Drives the home screen end to end: each test starts a PortalServer with a given catalogue,
 * launches MainActivity under Robolectric and checks the tabs, pager, static game and video lists,
 * progress dialog and toasts. setUp empties the static lists and makes paused AsyncTasks run
 * inline, so the portal request completes during launch and nothing leaks between tests. tearDown
 * stops the server so its port is free for the next test.
 */
package com.renrivel.yupptv;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;

import com.ma.flashsdk.objects.Flash_Constants;
import com.renrivel.yupptv.models.MyViewPager;
import com.renrivel.yupptv.objects.YuppTV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class HomeYuppTVFragmentTest {

	private PortalServer server;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void setUp() {
		// The lists are static on HomeYuppTVFragment and outlive each activity, so without
		// clearing, items from an earlier test would remain.
		HomeYuppTVFragment.mGamesList.clear();
		HomeYuppTVFragment.mVideosList.clear();
		// AsyncTask work then runs on the calling thread, so a single idle of the main looper is
		// enough to see its result.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private void launch(JSONObject catalogue) throws Exception {
		// A null catalogue starts no server, for tests where no request should be made.
		if (catalogue != null) {
			server = new PortalServer(Flash_Constants.FLASH_BASE_URL, catalogue);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs the main-thread work posted during launch, such as the task's result callback and
		// the pager setup.
		shadowOf(getMainLooper()).idle();
	}

	private TabLayout tabs() {
		return (TabLayout) activity.findViewById(R.id.tabs);
	}

	private MyViewPager pager() {
		return (MyViewPager) activity.findViewById(R.id.pager);
	}

	private boolean swipes() {
		// A synthetic down event at (10, 10); MyViewPager reports it consumed only while swiping
		// is on, so this tells whether swiping is enabled.
		return pager().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	private static List<String> titles(ArrayList<YuppTV> items) {
		List<String> titles = new ArrayList<>();
		for (YuppTV item : items) {
			titles.add(item.getTitle());
		}
		return titles;
	}

	@Test
	public void homeScreenShowsGamesAndVideosTabsFromThePortal() throws Exception {
		launch(PortalServer.readCatalogue("stubs/portal/catalogue.json"));

		// The progress dialog shown for the request has been dismissed by the time the content is
		// in.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.VISIBLE, tabs().getVisibility());
		assertEquals(2, tabs().getTabCount());
		assertEquals("Games", tabs().getTabAt(0).getText());
		assertEquals("Videos", tabs().getTabAt(1).getText());
		List<String> games = Arrays.asList("Block Drop", "Word Grid", "Space Run");
		List<String> videos = Arrays.asList("Office Pranks", "Top Sixes");
		assertEquals(games, titles(HomeYuppTVFragment.mGamesList));
		assertEquals(videos, titles(HomeYuppTVFragment.mVideosList));
		// The list pages show the same titles as the static lists, in catalogue order.
		assertEquals(games, HomeScreenLauncher.shownOnPage(activity, 0));
		assertEquals(videos, HomeScreenLauncher.shownOnPage(activity, 1));
		assertTrue(swipes());

		tabs().getTabAt(1).select();
		assertEquals(1, pager().getCurrentItem());

		// After recreation the lists hold the same items with no duplicates, and the restored
		// first page still shows the games.
		activity = controller.recreate().get();
		shadowOf(getMainLooper()).idle();
		assertEquals(games, titles(HomeYuppTVFragment.mGamesList));
		assertEquals(videos, titles(HomeYuppTVFragment.mVideosList));
		assertEquals(games, HomeScreenLauncher.shownOnPage(activity, 0));
	}

	@Test
	public void gamesServiceShowsOnlyTheGamesPageWithoutTabsOrSwiping() throws Exception {
		// A Games vertical makes the server reply with only GamesResult, so the videos list must
		// stay empty.
		launch(new JSONObject("{'101': {'Vertical': 'Games', 'Games': {'Puzzle': [{'ID': 1, 'Title': 'Chess'}]}}}"));

		// With a single vertical the tab bar is gone and swiping is off, so page 0 is the only
		// page reachable.
		assertEquals(View.GONE, tabs().getVisibility());
		assertEquals(0, tabs().getTabCount());
		assertEquals(0, pager().getCurrentItem());
		assertEquals(Arrays.asList("Chess"), titles(HomeYuppTVFragment.mGamesList));
		assertTrue(HomeYuppTVFragment.mVideosList.isEmpty());
		assertFalse(swipes());
	}

	@Test
	public void offlineShowsToastAndMakesNoRequest() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network makes the app see no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		launch(null);

		assertEquals("Internet connection not available", ShadowToast.getTextOfLatestToast());
		// No dialog was ever created, which shows the request was never started.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(pager().getAdapter());
		assertEquals(View.GONE, tabs().getVisibility());
	}

	@Test
	public void replyWithErrorFillsNoList() throws Exception {
		// An empty catalogue makes the server answer every service id with a non-zero Error, so
		// neither list is filled, yet the dialog is still dismissed.
		launch(new JSONObject());

		assertTrue(HomeYuppTVFragment.mGamesList.isEmpty());
		assertTrue(HomeYuppTVFragment.mVideosList.isEmpty());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
