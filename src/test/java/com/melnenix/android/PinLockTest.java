package com.melnenix.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melnenix.android.lock.fingerprint.FingerprintActivity;
import com.melnenix.android.lock.pin.PinActivity;
import com.solnodex.data.database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import analytics.Analytics;
import app.util.AppUtils;

/** With a PIN set, the app opens on the PIN screen, and the right PIN unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

  @Before
  public void locked() {
    AppDatabase.INSTANCE = null;
    // These live in statics, which outlast a test.
    Analytics.getInstance().unlocked = false;
    PinActivity.isForeground = false;
    FingerprintActivity.isForeground = false;
  }

  @Test
  public void withAPinTheAppOpensOnThePinScreenAndTheRightPinUnlocksIt() throws Exception {
    Analytics.preferences.putBoolean("PIN_CODE_STATUS", true);
    Analytics.preferences.putString("PIN_CODE_HASH", AppUtils.buildDeviceHash("2468"));
    Activity shown = AppStartTest.start();
    assertTrue(shown.getClass().getName(), shown instanceof PinActivity);
    EditText pin = shown.findViewById(R.id.pinEditText);
    pin.setText("1357");
    assertFalse(Analytics.getInstance().unlocked);
    assertFalse(shown.isFinishing());
    pin.setText("2468");
    ShadowLooper.idleMainLooper();
    assertTrue(Analytics.getInstance().unlocked);
    assertTrue(shown.isFinishing());
  }
}
