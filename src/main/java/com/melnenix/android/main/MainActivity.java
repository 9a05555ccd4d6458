/*
 * Main screen hosting the tabbed RootFragment. On creation it starts app initialization and, when
 * the PIN is on and Analytics' unlocked flag is still false, puts up a fingerprint or PIN screen.
 * It also asks for a runtime permission on API 33 and later. The options menu opens the profile,
 * card creation in add mode, or account settings. createFragment and restoreFragment share the
 * inherited fragment field, so a fragment set either way is reused rather than rebuilt.
 */
package com.melnenix.android.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.fragment.app.Fragment;

import app.activity.FragmentHostActivity;
import analytics.Analytics;
import com.melnenix.android.R;
import com.melnenix.android.base.fragments.BaseTabsFragment;
import com.melnenix.android.create.CreateCardActivity;
import com.melnenix.android.lock.fingerprint.FingerprintActivity;
import com.melnenix.android.lock.fingerprint.FingerprintHelper;
import com.melnenix.android.lock.pin.PinActivity;
import com.melnenix.android.loader.LoadingDialog;
import com.melnenix.android.profile.ProfileActivity;
import com.melnenix.android.settings.AccountSettingsFragment;
import com.melnenix.android.utils.MelneNix;
import com.google.android.gms.activity;
import app.cards.entry.CardInputMode;
import home.AdStateObserver;
import home.FlagViewModel;
import home.RootFragment;
import injection.InjectionHelper;
import permissions.PermissionCheck;
import permissions.PermissionRequester;
import app.cards.TabsPagerAdapter;
import app.util.AppUtils;
import providers.ViewModelLocator;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class MainActivity extends FragmentHostActivity {

	public static final int DEFAULT_POSITION = 0;

	public LoadingDialog loader2      = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		activity.onCreate(this);
		InjectionHelper.inject(this);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_root);

		AppUtils.applyWindowInsets(this);

		((FlagViewModel) ViewModelLocator.get(this, FlagViewModel.class))
                .flagData.observe(this, new AdStateObserver(this));

		MelneNix.instance.startInitialization();

		//	pin code if enabled
		if(Analytics.preferences.getBoolean("PIN_CODE_STATUS", false) && !Analytics.getInstance().unlocked){
			//	Open fingerprint activity if fingerprint enabled
			if(Analytics.preferences.getBoolean("FINGERPRINT_STATUS", false) && FingerprintHelper.isFingerprintEnrolled(MainActivity.this)){
				// The fingerprint screen is used only when its setting is on and a fingerprint is
				// enrolled. Its isForeground flag is set before starting, as in
				// PinActivity.launch, so a repeated onCreate opens no second copy.
				if(!FingerprintActivity.isForeground) {
					try {
						FingerprintActivity.isForeground = true;
						startActivity(new Intent(MainActivity.this, FingerprintActivity.class));
					} catch (Exception e) {
					}
				}
			}
			else {
				// Otherwise the PIN screen opens in check mode.
				PinActivity.launch(MainActivity.this);
			}
		}
		//	Ask for the runtime permission on API 33+ if it is not granted yet
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			PermissionRequester requester = new PermissionRequester(this);
			// The request is made only while the permission is still missing.
			if (!PermissionCheck.isGranted(this, requester.permission))
				requester.request();
		}
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.root_options_menu, menu);
		return true;
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this new intent rather than the one that
		// started the activity.
		setIntent(intent);

		if(fragment instanceof RootFragment){
			RootFragment rootFragment = (RootFragment) fragment;
			TabsPagerAdapter tabsAdapter = rootFragment.adapter;
			int position = rootFragment.toAdapterIndex(0);
			Hashtable<Integer, WeakReference<Fragment>> fragments = tabsAdapter.fragmentRefs;
			if (fragments != null) {
				// Entries are weak references keyed by adapter index, so a missing key or a
				// collected fragment gives null and the lookup stops.
				WeakReference<Fragment> reference = fragments.get(position);
				if (reference != null) {
					Fragment fragment = reference.get();
				}
			}
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if(id == R.id.menu_item_my_profile){
			startActivity(new Intent(MainActivity.this, ProfileActivity.class));
		} else if(id == R.id.menu_item_add){
			CardInputMode type = CardInputMode.ADD_CARD;
			type.toString();
			Intent intent = new Intent(this, CreateCardActivity.class);
			// The enum value travels as a Serializable extra under the DataItem key.
			intent.putExtra("DataItem", type);
			startActivity(intent);
		} else if(id == R.id.menu_item_settings) {
			AccountSettingsFragment.Companion.open(MainActivity.this);
		}


		// The superclass result is returned even for the items handled above.
		return super.onOptionsItemSelected(item);
	}
	public static void launchClearTask(Context context) {
		Intent intent = new Intent(context, MainActivity.class);

		// flags to get out of existing task
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		context.startActivity(intent);
	}


	@Override
	public final BaseTabsFragment createFragment() {
		// Reuses a fragment that is already set, for example by restoreFragment, and builds a new
		// RootFragment only when none exists.
		if(fragment == null) {
			fragment = new RootFragment();
		}
		return fragment;
	}

	@Override
	public final void restoreFragment(BaseTabsFragment fragment) {
		this.fragment = fragment;
	}
}
