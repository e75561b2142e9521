/*
 * Holds one content item (id, title, thumbnail, content, duration) and parses a JSON array of such
 * items into a list. getLoungeList walks the array, and getLoungeFromJson copies each known key
 * that is present and non-null, leaving the rest at null or 0.
 */
package com.renrivel.yupptv.objects;

import com.mob.sdk.utilities.Logcat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This Class used for getting the details of yupptv content,thumbnail,duration etc
 * 
 */

public class YuppTV {

	private int id;
	private String title;
	private String thumbnail;
	private String content;
	private String duration;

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

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Returns an empty list for null or empty input; if an element isn't a JSON object,
	 * getJSONObject throws and the list holds only the items before it.
	 */
	public static ArrayList<YuppTV> getLoungeList(JSONArray jsonArray) {
		ArrayList<YuppTV> loungeArrayList = new ArrayList<YuppTV>();
		try {
			if (jsonArray != null && jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					loungeArrayList.add(getLoungeFromJson(jsonArray.getJSONObject(i)));
				}
			}
		} catch (Exception e) {
			Logcat.e("GamesList", "Error : " + e.toString());
		}
		return loungeArrayList;
	}

	/**
	 * A JSONException, for example from an ID that is neither a number nor a numeric string, is
	 * logged and stops the copy, returning the item with only the fields set before it.
	 */
	private static YuppTV getLoungeFromJson(JSONObject jObj) {
		YuppTV lounge = new YuppTV();
		try {

			/* Id */
			if (jObj.has("ID") && !jObj.isNull("ID")) {
				lounge.setId(jObj.getInt("ID"));
			}

			/* Title */
			if (jObj.has("Title") && !jObj.isNull("Title")) {
				lounge.setTitle(jObj.getString("Title"));
			}

			/* Thumbnail */
			if (jObj.has("Thumbnail") && !jObj.isNull("Thumbnail")) {
				lounge.setThumbnail(jObj.getString("Thumbnail"));
			}
			// Checked after Thumbnail, so when both keys are present the large image wins.
			if (jObj.has("Thumbnail_Large") && !jObj.isNull("Thumbnail_Large")) {
				lounge.setThumbnail(jObj.getString("Thumbnail_Large"));
			}

			/* Content */
			if (jObj.has("Content") && !jObj.isNull("Content")) {
				lounge.setContent(jObj.getString("Content"));
			}

			/* Duration */
			if (jObj.has("Duration") && !jObj.isNull("Duration")) {
				lounge.setDuration(jObj.getString("Duration"));
			}

		} catch (JSONException e) {
			Logcat.e("Game", "Error : " + e.toString());
		}
		return lounge;
	}
}
