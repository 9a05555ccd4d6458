/*
 * Builds the real app screen by screen and checks where each settings row leads. openSettings
 * starts the app through AppStartTest.start, fires the toolbar's settings menu item, then builds
 * FragmentActivity from the intent the main screen recorded and settles it against a check for the
 * terms title. tap finds a row by its title text, clicks it, drains the main looper and returns
 * the one intent that click started. The tests compare each intent's action and data with string
 * resources, so any change to those resources changes what is expected.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.widget.Toolbar;

import com.melnenix.android.base.FragmentActivity;
import com.solnodex.data.database.AppDatabase;
import com.telriro.premiumhelper.PremiumHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Settings, opened from the main screen's menu: each row starts what it names; Remove ads sells nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")   // tall enough for every settings row
public class SettingsRowsTest {

  @Before
  public void freshDatabase() {
    // Clears the static singleton so the next access builds a database for this test's application
    // instead of reusing one cached by an earlier test.
    AppDatabase.INSTANCE = null;
  }

  static Activity openSettings() throws Exception {
    Activity main = AppStartTest.start();
    ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().performIdentifierAction(R.id.menu_item_settings, 0);
    // setup() takes the activity through create, start and resume, so its rows exist before
    // settling; the class is given explicitly, whatever component the recorded intent names.
    Activity settings = Robolectric.buildActivity(FragmentActivity.class, Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
    CardsOnHomeTest.settle(settings, t -> t.contains(settings.getString(R.string.terms_and_conditions)));
    return settings;
  }

  /** Taps the settings row with that title and returns the activity it starts, if any. */
  static Intent tap(Activity settings, int title) {
    // The click goes to the row's rootLinearLayout, not to the matched text view.
    CardsOnHomeTest.row(CardsOnHomeTest.viewWithText(settings.getWindow().getDecorView(), settings.getString(title)))
        .findViewById(R.id.rootLinearLayout).performClick();
    // Runs work posted by the click, so a started activity is recorded before it is read.
    ShadowLooper.idleMainLooper();
    // Returns null when nothing was started, and removes the intent it returns, so each tap sees
    // only its own.
    return Shadows.shadowOf(settings).getNextStartedActivity();
  }

  @Test
  public void shareAndHelpRowsStartWhatTheyName() throws Exception {
    Activity settings = openSettings();
    String storePage = settings.getString(R.string.app_google_store_link);

    Intent share = tap(settings, R.string.account_settings_share_app);
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // The chooser wraps the real share intent in EXTRA_INTENT, and the store link travels as that
    // inner intent's text.
    assertEquals(storePage, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

    Intent privacy = tap(settings, R.string.privacy_policy_text);
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    assertEquals(settings.getString(R.string.privacy_policy_url), privacy.getDataString());

    Intent terms = tap(settings, R.string.terms_and_conditions);
    assertEquals(Intent.ACTION_VIEW, terms.getAction());
    assertEquals(settings.getString(R.string.terms_url), terms.getDataString());

    Intent support = tap(settings, R.string.customer_support);
    assertEquals(Intent.ACTION_SENDTO, support.getAction());
    // Support goes out as a mailto URI, so only email apps answer it.
    assertEquals("mailto:" + settings.getString(R.string.support_email), support.getDataString());

    // Rate opens the rating dialog; five stars and its button open the app's store page.
    assertNull(tap(settings, R.string.rate_us));
    // The tap started no activity, so the dialog it opened is the most recent one.
    Dialog rate = ShadowDialog.getLatestDialog();
    // Five stars enable the positive button; in RateStars, 4 or more do, 1 to 3 offer feedback
    // instead.
    rate.findViewById(R.id.ivReaction5).performClick();
    ShadowLooper.idleMainLooper();
    rate.findViewById(R.id.rate_dialog_positive_button).performClick();
    // Drains the looper so the store request emitted by the click is handled before the intent is
    // read.
    ShadowLooper.idleMainLooper();
    Intent store = Shadows.shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals(storePage, store.getDataString());
  }

  @Test
  public void removeAdsAnswersThatNothingWasBought() throws Exception {
    Activity settings = openSettings();
    assertNull(tap(settings, R.string.remove_ads));
    // Instead of a purchase, the tap shows this toast, matched word for word.
    assertEquals("Nothing was bought: purchases are not available", ShadowToast.getTextOfLatestToast());
    // PremiumHelper's e.h() stays false after the tap.
    assertFalse(PremiumHelper.getInstance().e.h());
    // The Remove ads row is still on screen after the tap.
    assertNotNull(CardsOnHomeTest.viewWithText(settings.getWindow().getDecorView(), settings.getString(R.string.remove_ads)));
  }
}
