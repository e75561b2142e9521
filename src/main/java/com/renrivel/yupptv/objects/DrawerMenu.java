/*
 * Models a navigation drawer entry (id, title, icon resource) and builds lists of them, either a
 * fixed set for organic users or from a JSON array. The static FLASH_TYPE is state shared by
 * getOrganicUserMenu, getDrawerMenu and getDrawerMenuList. Parsing an entry with id FLASH_KEYBOARD
 * or FLASH_SCREEN rewrites its id to FLASH_FEATURES and updates FLASH_TYPE. The list builder then
 * reads FLASH_TYPE after each entry to decide whether to keep it.
 */
package com.renrivel.yupptv.objects;

import android.content.Context;
import android.util.Log;

import com.renrivel.yupptv.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrawerMenu {

	/**
	 * Static list shared through its getter and setter; null until set.
	 */
	public static ArrayList<DrawerMenu> sDrawerMenuList;
	private int id;

	private String title;
	private int iconResource;

	// Static Drawer Items
	public static final int HOME = 0;
	public static final int HOROSCOPE = 1;
	public static final int UPGRADE_TO_PREMIUM = 9999999;

	public static final int FLASH_KEYBOARD = 4;
	public static final int FLASH_SCREEN = 5;
	public static final int PHOTO_EDITOR = 6;
	public static final int TRANSLATION = 18;

	/**
	 * FLASH_FEATURES is the id every flash entry ends up with. FLASH_TYPE starts at -1, becomes 4
	 * or 5 once one flash kind has been parsed, and becomes 0 when the other kind follows.
	 */
	public static final int FLASH_FEATURES = -1;
	public static int FLASH_TYPE = -1;

	public static ArrayList<DrawerMenu> getsDrawerMenuList() {
		return sDrawerMenuList;
	}

	public static void setsDrawerMenuList(ArrayList<DrawerMenu> sDrawerMenuList) {
		DrawerMenu.sDrawerMenuList = sDrawerMenuList;
	}

	public DrawerMenu() {

	}

	public DrawerMenu(int id, String title, int iconResource) {
		this.id = id;
		this.title = title;
		this.iconResource = iconResource;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public static DrawerMenu getHomeDrawerMenu(Context context) {
		try {
			return new DrawerMenu(HOME, context.getResources().getString(R.string.home), R.drawable.ic_home);
		} catch (Exception e) {
			return null;
		}
	}

	public static DrawerMenu getUpgradeDrawerMenu(Context context) {
		try {
			return new DrawerMenu(UPGRADE_TO_PREMIUM, context.getResources().getString(R.string.upgrade_to_premium), R.drawable.ic_btn_premium);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Sets FLASH_TYPE to 0 and returns three fixed entries; if a resource lookup throws, the
	 * entries added so far are returned.
	 */
	public static ArrayList<DrawerMenu> getOrganicUserMenu(Context context) {
		ArrayList<DrawerMenu> menuList = new ArrayList<DrawerMenu>();
		try {
			FLASH_TYPE = 0;

			menuList.add(new DrawerMenu(FLASH_FEATURES, context.getResources().getString(R.string.flash), R.drawable.ic_menu_flash));
			menuList.add(new DrawerMenu(PHOTO_EDITOR, context.getResources().getString(R.string.photo_editor), R.drawable.ic_menu_photoeditor));
			menuList.add(new DrawerMenu(TRANSLATION, context.getResources().getString(R.string.translator), R.drawable.ic_menu_transletor));

		} catch (Exception e) {

		}

		return menuList;
	}

	/***** DRAWER MENU *****/
	public static DrawerMenu getDrawerMenu(JSONObject jObj) {
		// Fills an entry from ID and Name. Without ID the id stays 0, the same value as HOME, and
		// ids outside the matched set keep icon 0. Exceptions are logged and the partly filled
		// entry is returned.
		DrawerMenu drawerMenu = new DrawerMenu();
		try {
			if (jObj.has("ID") && !jObj.isNull("ID")) {
				drawerMenu.setId(jObj.getInt("ID"));
				try {
					if (drawerMenu.getId() == HOROSCOPE) {
						drawerMenu.setIconResource(R.drawable.ic_menu_horoscope);
					} else if (drawerMenu.getId() == FLASH_KEYBOARD) {
						drawerMenu.setId(FLASH_FEATURES);
						// A screen entry seen earlier means both kinds are now present, so
						// FLASH_TYPE becomes 0; a second keyboard entry after a keyboard entry
						// leaves it at 4.
						if (FLASH_TYPE == FLASH_SCREEN) {
							FLASH_TYPE = 0;
						} else {
							FLASH_TYPE = FLASH_KEYBOARD;
						}
						drawerMenu.setIconResource(R.drawable.ic_menu_flash);

					} else if (drawerMenu.getId() == FLASH_SCREEN) {
						drawerMenu.setId(FLASH_FEATURES);
						if (FLASH_TYPE == FLASH_KEYBOARD) {
							FLASH_TYPE = 0;
						} else {
							FLASH_TYPE = FLASH_SCREEN;
						}
						drawerMenu.setIconResource(R.drawable.ic_menu_flash);
					} else if (drawerMenu.getId() == PHOTO_EDITOR) {
						drawerMenu.setIconResource(R.drawable.ic_menu_photoeditor);
					} else if (drawerMenu.getId() == TRANSLATION) {
						drawerMenu.setIconResource(R.drawable.ic_menu_transletor);
					}
				} catch (Exception e) {

				}
			}
			if (jObj.has("Name") && !jObj.isNull("Name")) {

				// Both flash names get the title Flash, so the entry that survives reads the same
				// whichever kind it came from.
				if (jObj.getString("Name").equalsIgnoreCase("FlashKeyboard") || jObj.getString("Name").equalsIgnoreCase("FlashScreen")) {
					drawerMenu.setTitle("Flash");
				} else {
					drawerMenu.setTitle(jObj.getString("Name"));
				}

			}
		} catch (Exception e) {
			Log.e("getDrawerMenu", "Exception: " + e.toString());
		}
		return drawerMenu;
	}

	public static ArrayList<DrawerMenu> getDrawerMenuList(JSONArray jsonArray) {
		ArrayList<DrawerMenu> drawerMenuArrayList = new ArrayList<DrawerMenu>();
		// Reset before the loop so a value left by an earlier call or by getOrganicUserMenu can't
		// drop flash entries from this list.
		FLASH_TYPE = -1;
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					DrawerMenu drawerMenu = getDrawerMenu(jsonArray.getJSONObject(i));
					// Starting from -1, keyboard then screen gives FLASH_TYPE 4 (kept) and then 0
					// (dropped), leaving one flash entry.
					if (FLASH_TYPE == 0) {
						// Only a flash entry parsed while FLASH_TYPE is 0 is dropped; other
						// entries are always kept. An element that isn't a JSON object throws,
						// ending the loop with the entries added so far.
						if (drawerMenu.getId() != FLASH_FEATURES) {
							drawerMenuArrayList.add(drawerMenu);
						}
					} else {
						drawerMenuArrayList.add(drawerMenu);
					}

				}
			}
		} catch (Exception e) {

		}
		Log.e("getDrawerMenuList", "drawerMenuArrayList: " + drawerMenuArrayList.size());
		return drawerMenuArrayList;
	}
}
