/*
 * Shows the home fragment as the whole content view of the launcher activity.
 */
package com.renrivel.yupptv;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher activity: its content is the home screen.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after recreation the fragment manager restores the fragment
		// itself, so adding it again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new HomeYuppTVFragment(), HomeYuppTVFragment.tag).commit();
		}
	}
}
