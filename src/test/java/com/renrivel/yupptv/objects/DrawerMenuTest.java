/*
 * Checks the drawer menus DrawerMenu builds: two fixed entries, the menu for organic users, and
 * the menu parsed from server JSON, where the two flash items merge into one. FLASH_TYPE is static
 * state set as a side effect of building a menu, so setUp resets it to -1 before each test.
 */
package com.renrivel.yupptv.objects;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.renrivel.yupptv.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawerMenuTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		DrawerMenu.FLASH_TYPE = -1;
	}

	private static List<String> described(List<DrawerMenu> menu) {
		List<String> entries = new ArrayList<>();
		for (DrawerMenu entry : menu) {
			// Each entry becomes id, title and icon resource id, so order and icon mapping are
			// checked together.
			entries.add(entry.getId() + " " + entry.getTitle() + " " + entry.getIconResource());
		}
		return entries;
	}

	@Test
	public void fixedEntriesAndOrganicMenu() {
		assertEquals(Arrays.asList("0 Home " + R.drawable.ic_home, "9999999 Upgrade to Premium " + R.drawable.ic_btn_premium),
				described(Arrays.asList(DrawerMenu.getHomeDrawerMenu(context), DrawerMenu.getUpgradeDrawerMenu(context))));
		assertEquals(Arrays.asList("-1 Flash " + R.drawable.ic_menu_flash, "6 Photo Editor " + R.drawable.ic_menu_photoeditor,
				"18 Translator " + R.drawable.ic_menu_transletor), described(DrawerMenu.getOrganicUserMenu(context)));
		// Building the organic menu changes FLASH_TYPE from the -1 set in setUp to 0.
		assertEquals(0, DrawerMenu.FLASH_TYPE);
	}

	@Test
	public void serverMenuMergesFlashKeyboardAndScreenIntoOneEntry() throws Exception {
		// IDs 4 and 5 merge into one Flash entry with id -1, placed where the first of them stood;
		// their names match regardless of case.
		JSONArray json = new JSONArray("[{'ID': 1, 'Name': 'Horoscope'}, {'ID': 4, 'Name': 'FlashKeyboard'},"
				+ " {'ID': 5, 'Name': 'flashscreen'}, {'ID': 6, 'Name': 'Photo Editor'}, {'ID': 18, 'Name': 'Translator'},"
				+ " {'ID': 7, 'Name': 'Quiz'}]");

		// An unknown name keeps its id and title, with icon 0.
		assertEquals(Arrays.asList("1 Horoscope " + R.drawable.ic_menu_horoscope, "-1 Flash " + R.drawable.ic_menu_flash,
				"6 Photo Editor " + R.drawable.ic_menu_photoeditor, "18 Translator " + R.drawable.ic_menu_transletor, "7 Quiz 0"),
				described(DrawerMenu.getDrawerMenuList(json)));
	}

	@Test
	public void serverMenuKeepsEntriesBeforeOneThatIsNotAnObject() throws Exception {
		// A non-object element stops parsing: the entries before it are returned, those after are
		// lost, and FLASH_TYPE stays at FLASH_SCREEN from the first entry.
		JSONArray json = new JSONArray("[{'ID': 5, 'Name': 'FlashScreen'}, 'broken', {'ID': 6, 'Name': 'Photo Editor'}]");

		assertEquals(Arrays.asList("-1 Flash " + R.drawable.ic_menu_flash), described(DrawerMenu.getDrawerMenuList(json)));
		assertEquals(DrawerMenu.FLASH_SCREEN, DrawerMenu.FLASH_TYPE);
	}
}
