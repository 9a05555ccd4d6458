/*
 * Checks the PIN and fingerprint lock that AppStartTest.start shows when PIN_CODE_STATUS is on.
 * Setup clears the database and the static unlocked and foreground flags. Teardown turns the PIN
 * off, resets the access status and removes the AndroidKeyStore provider, since these outlive a
 * test. The PIN tests store the hash of 2468 from AppUtils.buildDeviceHash and set text in
 * pinEditText, where the typed PIN takes effect without a button press. The fingerprint test sets
 * up hardware, an enrolled print and a secure keyguard on Robolectric's shadows, and registers
 * FakeAndroidKeyStore so the keys the lock creates are kept in memory.
 */
package com.melnenix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.melnenix.android.lock.fingerprint.FingerprintActivity;
import com.melnenix.android.lock.pin.PinActivity;
import com.melnenix.android.main.MainActivity;
import com.solnodex.data.database.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadow.api.Shadow;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import analytics.Analytics;
import app.util.AppUtils;

/** With a PIN set, the app opens on the PIN screen, and the right PIN (or a fingerprint) unlocks it. */
@RunWith(RobolectricTestRunner.class)
public class PinLockTest {

  @Before
  public void locked() {
    // Drops the cached database so the test does not reach one opened for an earlier test's
    // application.
    AppDatabase.INSTANCE = null;
    // These live in statics, which outlast a test.
    Analytics.getInstance().unlocked = false;
    PinActivity.isForeground = false;
    FingerprintActivity.isForeground = false;
  }

  @After
  public void unlockedAgain() {
    // The lock setting lives in a static store that outlasts the test, and so does the key store.
    Analytics.preferences.putBoolean("PIN_CODE_STATUS", false);
    // putLong takes the value first and the key second here: -1 is written under
    // PIN_CODE_ACCESS_STATUS.
    Analytics.preferences.putLong(-1, "PIN_CODE_ACCESS_STATUS");
    // Only the fingerprint test adds this provider; removing a name that is not installed returns
    // without error.
    Security.removeProvider("AndroidKeyStore");
  }

  @Test
  public void withAPinTheAppOpensOnThePinScreenAndTheRightPinUnlocksIt() throws Exception {
    Analytics.preferences.putBoolean("PIN_CODE_STATUS", true);
    // Only 2468 matches the stored hash, so 1357 below is a wrong PIN.
    Analytics.preferences.putString("PIN_CODE_HASH", AppUtils.buildDeviceHash("2468"));
    Activity shown = AppStartTest.start();
    // If start lands on another screen, its class name becomes the failure message.
    assertTrue(shown.getClass().getName(), shown instanceof PinActivity);
    EditText pin = shown.findViewById(R.id.pinEditText);
    pin.setText("1357");
    // A wrong PIN neither unlocks the app nor closes the screen.
    assertFalse(Analytics.getInstance().unlocked);
    assertFalse(shown.isFinishing());
    pin.setText("2468");
    // Lets any work posted by the match run before the flag and the finishing state are checked.
    ShadowLooper.idleMainLooper();
    assertTrue(Analytics.getInstance().unlocked);
    assertTrue(shown.isFinishing());
  }

  @Test
  public void theFifthWrongPinLocksTheInputAlsoWhenTheScreenIsMadeAgainBetween() throws Exception {
    Analytics.preferences.putBoolean("PIN_CODE_STATUS", true);
    Analytics.preferences.putString("PIN_CODE_HASH", AppUtils.buildDeviceHash("2468"));
    // The start's intent is reused to build a PinActivity under a controller, so the test can
    // recreate it in the middle of the sequence.
    ActivityController<PinActivity> lock = Robolectric.buildActivity(PinActivity.class, AppStartTest.start().getIntent()).setup();
    // Four wrong PINs before the recreate and a fifth after it; the count must survive the new
    // instance.
    for (int i = 0; i < 4; i++) {
      ((EditText) lock.get().findViewById(R.id.pinEditText)).setText("1357");
    }
    // recreate destroys the activity and builds a new one from its saved state, as on a
    // configuration change.
    lock.recreate();
    EditText pin = lock.get().findViewById(R.id.pinEditText);
    pin.setText("1357");
    ShadowLooper.idleMainLooper();
    // After the fifth wrong PIN the field is GONE, so no more PINs can be typed.
    assertEquals(View.GONE, pin.getVisibility());
  }

  @Test
  public void aFingerprintUnlockLastsForTheNextMainScreen() throws Exception {
    Analytics.preferences.putBoolean("PIN_CODE_STATUS", true);
    // With both settings on, start must show FingerprintActivity rather than the PIN screen.
    Analytics.preferences.putBoolean("FINGERPRINT_STATUS", true);
    Context context = RuntimeEnvironment.getApplication();
    // The shadow reports a sensor and one enrolled print.
    ShadowFingerprintManager sensor = Shadow.extract(context.getSystemService(FingerprintManager.class));
    sensor.setIsHardwareDetected(true);
    sensor.setDefaultFingerprints(1);
    Shadows.shadowOf(context.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
    // The secure keyguard and the in-memory key store are in place before the start, so the lock
    // screen finds them.
    Security.addProvider(new FakeAndroidKeyStore());
    Activity shown = AppStartTest.start();
    assertTrue(shown.getClass().getName(), shown instanceof FingerprintActivity);
    // Reports a matching print to the pending authentication; idling runs the callback, which
    // finishes the screen.
    sensor.authenticationSucceeds();
    ShadowLooper.idleMainLooper();
    assertTrue(shown.isFinishing());
    // The lock screen has finished: the system stops it, as it would on a phone.
    InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);

    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next;
    // Takes every intent the new main screen started; each must lack a component, so neither lock
    // screen was started again.
    while ((next = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
      assertNull(next.getComponent());   // only the runtime-permission request
    }
  }

  /** The phone's key store, which the host lacks: keeps the generated keys in memory. */
  static final class FakeAndroidKeyStore extends Provider {
    /**
     * The generator and the store share this map, keyed by alias, so a key generated under an
     * alias is what engineGetKey returns later; being static, it also outlives the test.
     */
    static final Map<String, Key> keys = new HashMap<>();

    FakeAndroidKeyStore() {
      // Registers under the name AndroidKeyStore, so KeyStore and KeyGenerator lookups for that
      // provider resolve to the classes below.
      super("AndroidKeyStore", "1", "in-memory key store for tests");
      // Services are mapped to class names, and the JCA builds them by reflection, so the nested
      // classes are public static with implicit no-argument constructors.
      put("KeyStore.AndroidKeyStore", Store.class.getName());
      put("KeyGenerator.AES", Generator.class.getName());
    }

    public static final class Generator extends KeyGeneratorSpi {
      /**
       * Set only by the spec-taking init; if only the other inits are called, it stays null.
       */
      private String alias;
      @Override protected void engineInit(SecureRandom random) { }
      /**
       * The cast expects an Android KeyGenParameterSpec, whose keystore alias names the key.
       */
      @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) { alias = ((KeyGenParameterSpec) spec).getKeystoreAlias(); }
      @Override protected void engineInit(int keySize, SecureRandom random) { }
      @Override protected SecretKey engineGenerateKey() {
        // 16 random bytes make an AES-128 key, which is stored under the alias and returned.
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        SecretKey key = new SecretKeySpec(bytes, "AES");
        keys.put(alias, key);
        return key;
      }
    }

    /**
     * Keeps only keys set with a Key object, in the shared map; certificates, dates and byte-array
     * entries are not kept, and load and store do nothing, so the map is the only state.
     */
    public static final class Store extends KeyStoreSpi {
      @Override public Key engineGetKey(String alias, char[] password) { return keys.get(alias); }
      @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
      @Override public Certificate engineGetCertificate(String alias) { return null; }
      @Override public Date engineGetCreationDate(String alias) { return null; }
      @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { keys.put(alias, key); }
      @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { }
      @Override public void engineSetCertificateEntry(String alias, Certificate cert) { }
      @Override public void engineDeleteEntry(String alias) { keys.remove(alias); }
      @Override public Enumeration<String> engineAliases() { return Collections.enumeration(keys.keySet()); }
      @Override public boolean engineContainsAlias(String alias) { return keys.containsKey(alias); }
      @Override public int engineSize() { return keys.size(); }
      @Override public boolean engineIsKeyEntry(String alias) { return keys.containsKey(alias); }
      @Override public boolean engineIsCertificateEntry(String alias) { return false; }
      @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
      @Override public void engineStore(OutputStream stream, char[] password) { }
      @Override public void engineLoad(InputStream stream, char[] password) { }
    }
  }
}
