/*
 * Supplies the home pager with two list pages built from the static game and video lists on
 * HomeYuppTVFragment. getItem only records the page position in the arguments. Each page reads its
 * list when its activity is created, so the lists must be filled by then for the page to show
 * items.
 */
package com.renrivel.yupptv.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.widget.ArrayAdapter;

import com.renrivel.yupptv.HomeYuppTVFragment;
import com.renrivel.yupptv.objects.YuppTV;

import java.util.ArrayList;

/**
 * The home pager's two pages: 0 lists the games, 1 the videos.
 */
public class YuppTabsPagerAdapter extends FragmentPagerAdapter {

	public YuppTabsPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		// The position goes into the arguments rather than a field because arguments survive
		// fragment recreation; FragmentPagerAdapter calls getItem only when no fragment exists for
		// that position yet.
		Fragment page = new ItemsPage();
		Bundle args = new Bundle();
		args.putInt("position", position);
		page.setArguments(args);
		return page;
	}

	@Override
	public int getCount() {
		return 2;
	}

	/**
	 * One page: the titles of its items.
	 */
	public static class ItemsPage extends ListFragment {

		@Override
		public void onActivityCreated(Bundle savedInstanceState) {
			super.onActivityCreated(savedInstanceState);
			// Any position other than 0 shows the videos; titles are copied, so later changes to
			// the static list don't reach the shown adapter.
			ArrayList<YuppTV> items = getArguments().getInt("position") == 0
					? HomeYuppTVFragment.mGamesList : HomeYuppTVFragment.mVideosList;
			ArrayList<String> titles = new ArrayList<>();
			for (YuppTV item : items) {
				titles.add(item.getTitle());
			}
			setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, titles));
		}
	}
}
