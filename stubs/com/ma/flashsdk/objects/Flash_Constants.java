/*
 * Stand-in for the Flash SDK's constants, which are not to be had here: only the portal's base
 * URL, a setting read from the system property flash.base.url (this machine by default).
 */
package com.ma.flashsdk.objects;

public class Flash_Constants {

    public static final String FLASH_BASE_URL = System.getProperty("flash.base.url", "http://localhost:8080/");
}
