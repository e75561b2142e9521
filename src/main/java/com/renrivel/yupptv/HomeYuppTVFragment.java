/*
 * Fragment that fetches a content catalogue on a background AsyncTask while a dialog is shown. The
 * JSON response is parsed into the two static lists of YuppTV items, and a view pager is then set
 * up according to the response's "Vertical" value. Control runs from onCreateView through
 * initialize and loadData to GetDataView, whose onPostExecute fills the lists, sets
 * Utility.CONTENT_TYPE and calls setupTabs. Utility.CONTENT_TYPE is global state: onPostExecute
 * writes it and setupTabs reads it. Adjust session tracking follows onResume and onPause.
 */
package com.renrivel.yupptv;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.renrivel.yupptv.adapter.YuppTabsPagerAdapter;
import com.renrivel.yupptv.models.JSONParser;
import com.renrivel.yupptv.models.MyViewPager;
import com.renrivel.yupptv.models.Utility;
import com.renrivel.yupptv.objects.YuppTV;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeYuppTVFragment extends Fragment {

	// log tag
	public static final String tag = "HomeYuppTVFragment";
	/**
	 * These lists are static and shared by every instance. Each successful load clears them and
	 * then appends to them with addAll.
	 */
	public static ArrayList<YuppTV> mGamesList= new ArrayList<>();
	public static ArrayList<YuppTV> mVideosList= new ArrayList<>();

	private View mView;
	private TabLayout mTabLayout;
	private MyViewPager viewPager;
	private YuppTabsPagerAdapter mAdapter;
	private Context mContext;
	private Dialog dialog;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment is not recreated on configuration changes, so onCreate runs once.
		// onCreateView still runs again, so each new view triggers another fetch.
		this.setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.fragment_yupptv_home, container, false);
		// The host activity serves as the context for the dialog, the URL string resource and the
		// JSON parser in GetDataView.
		mContext = getActivity();

		initialize();
		loadData();

		return mView;
	}

	private void loadData() {
		// When offline, only a toast is shown. No task runs, so setupTabs is not called and the
		// pager is left without an adapter.
		if (Utility.isNetworkAvailable(mContext)) {
			new GetDataView().execute();
		} else {
			Toast.makeText(mContext, "Internet connection not available", Toast.LENGTH_SHORT).show();
		}
	}

	public void initialize(){
		mTabLayout = mView.findViewById(R.id.tabs);
		viewPager = mView.findViewById(R.id.pager);
		// The tab strip stays hidden unless setupTabs finds the OTHER content type.
		mTabLayout.setVisibility(View.GONE);
	}


	@Override
	public void onResume() {
		super.onResume();
		Adjust.onResume();

	}
	
	@Override
	public void onPause() {
		super.onPause();
		Adjust.onPause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Utility.removeDialog(dialog);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Chooses the pager layout from Utility.CONTENT_TYPE. Single-type modes pin the pager to one
	 * page and disable swiping. The OTHER mode enables swiping and shows two tabs.
	 */
	public void setupTabs(){

		mAdapter = new YuppTabsPagerAdapter(getFragmentManager());
		viewPager.setAdapter(mAdapter);
		
		// CONTENT_TYPE is set in onPostExecute: "Games" gives GAMES (page 0), "Videos" gives VIDEOS
		// (page 1), and "Others" gives OTHER (both pages, with tabs).
		if (Utility.CONTENT_TYPE == Utility.GAMES){
			viewPager.setSwipeable(false);
			viewPager.setCurrentItem(0);
		} else if (Utility.CONTENT_TYPE == Utility.VIDEOS){
			viewPager.setSwipeable(false);
			viewPager.setCurrentItem(1);
		} else {
			viewPager.setSwipeable(true);
			mTabLayout.setVisibility(View.VISIBLE);

			// The tab order, Games then Videos, matches page indices 0 and 1 used above. The page
			// listener and the tab listener keep tab and page in sync in both directions.
			mTabLayout.addTab(mTabLayout.newTab().setText("Games"));
			mTabLayout.addTab(mTabLayout.newTab().setText("Videos"));
			viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
			mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

				@Override
				public void onTabUnselected(final TabLayout.Tab tab) {
				}

				@Override
				public void onTabSelected(final TabLayout.Tab tab) {
					viewPager.setCurrentItem(tab.getPosition());
				}

				@Override
				public void onTabReselected(final TabLayout.Tab tab) {
				}
			});
		}
	}

	/**
	 * onPreExecute and onPostExecute run on the UI thread and doInBackground runs on a worker
	 * thread, so the dialog field is shown before the request starts and removed after it ends.
	 */
	public class GetDataView extends AsyncTask<Void, Integer, JSONObject> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = Utility.createDialog(mContext);
			dialog.show();
		}
		@Override
		protected JSONObject doInBackground(Void... params) {
			try {
				// The URL is a plain concatenation with no separator added, so CONTENT_URL must
				// end exactly where the service id belongs.
				String url = Utility.CONTENT_URL+mContext.getString(R.string.serviceId);
				return new JSONParser(mContext).
						getJSONFromUrl(url, JSONParser.GET, null);
			} catch (Exception e) {
				// Any failure becomes null, which onPostExecute treats like an error response.
				return null;
			}
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			super.onPostExecute(result);
			try {
				if (dialog != null)
					Utility.removeDialog(dialog);

				// The lists are cleared only when the response reports Error 0. A failed or null
				// response therefore leaves the previous lists in place.
				if (result != null && result.has("Error") && result.getInt("Error") == 0) {
					mGamesList.clear();
					mVideosList.clear();
					if (result.has("Vertical")) {
						String contentType = result.getString("Vertical");
						if (contentType.equalsIgnoreCase("Others")) {
							Utility.CONTENT_TYPE = Utility.OTHER;
							if (result.has("GamesResult")) {
								// This inner try means a malformed GamesResult still lets
								// VideosResult be parsed. The videos block has no such guard, so
								// an error there jumps to the outer catch, keeping any games
								// already added.
								try {
									// GamesResult is JSON stored as a string inside the response,
									// so it is parsed a second time. Only Content[0].HTML5 is
									// read. Each HTML5 entry's own Content array is converted by
									// YuppTV.getLoungeList and appended.
									JSONObject obj = new JSONObject(result.getString("GamesResult"));
									if (obj.has("Content") && !obj.isNull("Content")) {
										JSONArray array = obj.getJSONArray("Content");

										if (array != null && array.length() > 0) {
											if (array.getJSONObject(0).has("HTML5")) {
												JSONArray html5 = array.getJSONObject(0).getJSONArray("HTML5");
												if (html5 != null && html5.length() > 0) {
													for (int i = 0; i < html5.length(); i++) {
														JSONArray content = html5.getJSONObject(i).getJSONArray("Content");
														mGamesList.addAll(YuppTV.getLoungeList(content));
													}
												}
											}
										}
									}
								} catch (Exception e) {
								}
							}

							if (result.has("VideosResult")) {
								JSONObject obj = new JSONObject(result.getString("VideosResult"));
								if (obj.has("Content") && !obj.isNull("Content")) {
									JSONArray array = obj.getJSONArray("Content");

									if (array != null && array.length() > 0) {
										if (array.getJSONObject(0).has("Videos")) {
											// Same shape as the games path, except that the items
											// sit under Content[0].Videos[i].Content.
											JSONArray videos = array.getJSONObject(0).getJSONArray("Videos");
											if (videos != null && videos.length() > 0) {
												for (int i = 0; i < videos.length(); i++) {
													JSONArray content = videos.getJSONObject(i).getJSONArray("Content");
													mVideosList.addAll(YuppTV.getLoungeList(content));
												}
											}
										}
									}
								}
							}
						} else if (contentType.equalsIgnoreCase("Games")) {
							// Only the games list is filled in this mode, so mVideosList stays
							// empty after the clear above.
							Utility.CONTENT_TYPE = Utility.GAMES;
							if (result.has("GamesResult")) {
								JSONObject obj = new JSONObject(result.getString("GamesResult"));
								if (obj.has("Content") && !obj.isNull("Content")) {
									JSONArray array = obj.getJSONArray("Content");
									if (array != null && array.length() > 0) {
										if (array.getJSONObject(0).has("HTML5")) {
											JSONArray html5 = array.getJSONObject(0).getJSONArray("HTML5");
											if (html5 != null && html5.length() > 0) {
												for (int i = 0; i < html5.length(); i++) {
													JSONArray content = html5.getJSONObject(i).getJSONArray("Content");
													mGamesList.addAll(YuppTV.getLoungeList(content));
												}
											}
										}
									}
								}
							}
						} else if (contentType.equalsIgnoreCase("Videos")) {
							// Only the videos list is filled in this mode, so mGamesList stays
							// empty after the clear above.
							Utility.CONTENT_TYPE = Utility.VIDEOS;
							if (result.has("VideosResult")) {
								JSONObject obj = new JSONObject(result.getString("VideosResult"));
								if (obj.has("Content") && !obj.isNull("Content")) {
									JSONArray array = obj.getJSONArray("Content");

									if (array != null && array.length() > 0) {
										if (array.getJSONObject(0).has("Videos")) {
											JSONArray videos = array.getJSONObject(0).getJSONArray("Videos");
											if (videos != null && videos.length() > 0) {
												for (int i = 0; i < videos.length(); i++) {
													JSONArray content = videos.getJSONObject(i).getJSONArray("Content");
													mVideosList.addAll(YuppTV.getLoungeList(content));
												}
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
			}
			// Runs after every outcome, including a null result or a parse error. If "Vertical" is
			// absent or unmatched, CONTENT_TYPE keeps whatever value it had before.
			setupTabs();

		}

	}
}
