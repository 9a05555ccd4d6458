/*
 * Runs the add-card screen. onCreate reads a Card through ActivityBitmapReader and an
 * OpenCardRequest from the launch intent. On a fresh start it builds and attaches an
 * AddCardFragment. On recreation it takes back the fragment the support fragment manager already
 * holds. The fragment is kept in contentFragment, which receives the card and signInApp before it
 * is attached, and setTitle forwards titles to it. The toolbar home button is routed to the normal
 * back handling.
 */
package com.melnenix.android.activities.card;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.fragments.card.AddCardFragment;
import com.melnenix.android.fragments.card.FragmentCallbacks;
import com.melnenix.android.models.Card;
import com.melnenix.android.models.apps.OpenCardRequest;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.DeviceUtils;

public class AddActivity extends BaseActivity implements FragmentCallbacks.TitleListener {
    Card card;
    OpenCardRequest signInApp;

    AddCardFragment contentFragment;

    @Override
    protected void onCreate(
            Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add);

        // The card must be read before showContentFragment runs, because getOrCreateFragment
        // copies it into the new fragment.
        card = (Card)ActivityBitmapReader.getInstance().deserialize(getIntent());
        signInApp = (OpenCardRequest)getIntent().getSerializableExtra("OpenSignInApp");

        if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // A null bundle means a fresh start, so a fragment is attached. When the activity is
        // recreated, the fragment restored from saved state is reused instead of attaching a
        // second one.
        if (savedInstanceState == null) {
            showContentFragment();
        } else {
            setContentFragment((AddCardFragment)getSupportFragmentManager().c().get(0));
        }
    }

    private void showContentFragment() {
        try {
            getSupportFragmentManager().a()
                    .b(R.id.root_activity_container,
                            getOrCreateFragment())
                    .d();
        } catch(Exception ignored){}
    }

    private void setContentFragment(
             AddCardFragment fragment) {
        contentFragment = fragment;
    }

    private AddCardFragment getOrCreateFragment() {
        // The fragment is created once. Later calls return the same instance, so card and
        // signInApp are copied into it only on the first call.
        if (contentFragment == null) {
            contentFragment = new AddCardFragment(card);
            contentFragment.card = card;
            contentFragment.signInApp = signInApp;
        }
        return contentFragment;
    }

    @Override
    public void setTitle(String title) {
        // Titles that arrive before any fragment exists are dropped.
        if (contentFragment != null) {
            contentFragment.setTitle(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
