/*
 * Sets up and runs the fingerprint check. initKeys fills the static keyStore, keyGenerator and
 * cipher and makes sure an AES key exists under the alias fingerprint_lock. authenticate loads
 * that key into the cipher and starts a FingerprintManager request whose results go to
 * FingerprintAuthCallback. The static fields are shared with FingerprintActivity, which cancels
 * cancellationSignal and nulls the rest on destroy, so authenticate then re-runs initKeys. A path
 * that cannot produce a usable cipher ends on the PIN screen.
 */
package com.melnenix.android.lock.fingerprint;

import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.fragment.app.FragmentActivity;

import com.melnenix.android.lock.pin.PinActivity;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public final class FingerprintHelper {
    public static Cipher cipher;
    public static CancellationSignal cancellationSignal;
    public static KeyGenerator keyGenerator;
    public static KeyStore keyStore;
    /**
     * Fetched by authenticate on first use and reused until FingerprintActivity.onDestroy clears
     * it.
     */
    public static FingerprintManager fingerprintManager;

    public static class AuthListener {
    }

    /**
     * If the service is unavailable, the null manager throws inside the try and the method reports
     * no enrolment.
     */
    public static boolean isFingerprintEnrolled(FragmentActivity activity) {
        FingerprintManager manager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            return manager.hasEnrolledFingerprints();
        } catch (Exception unused) {
            return false;
        }
    }

    public static void initKeys(FingerprintActivity fingerprintActivity) {
        boolean hardwareDetected = false;
        try {
            // Any failure, such as a missing service, counts as no hardware.
            hardwareDetected = ((FingerprintManager) fingerprintActivity.getSystemService(Context.FINGERPRINT_SERVICE)).isHardwareDetected();
        } catch (Exception unused) {
        }
        // Without hardware, an enrolled finger and a secure lock screen, initKeys sets nothing.
        // After onDestroy has cleared the fields, authenticate then finds cipher null and falls
        // back to PIN.
        if (hardwareDetected && isFingerprintEnrolled(fingerprintActivity) && fingerprintActivity.getSystemService(KeyguardManager.class).isKeyguardSecure()) {
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
                // Each setup failure is rethrown unchecked, which FingerprintActivity.onCreate
                // catches as RuntimeException before switching to PIN.
                throw new RuntimeException("Failed to get an instance of KeyStore", e);
            }
            try {
                keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            } catch (NoSuchAlgorithmException | NoSuchProviderException e2) {
                throw new RuntimeException("Failed to get an instance of KeyGenerator", e2);
            }
            try {
                cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e3) {
                throw new RuntimeException("Failed to get an instance of Cipher", e3);
            }
            try {
                // The AndroidKeyStore must be loaded, with null, before its entries are read.
                keyStore.load(null);
                // Requiring user authentication means the cipher only works after a fingerprint
                // match.
                KeyGenParameterSpec.Builder keySpec = new KeyGenParameterSpec.Builder("fingerprint_lock", KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{"CBC"}).setUserAuthenticationRequired(true).setEncryptionPaddings("PKCS7Padding");
                // Enrolling a new finger permanently invalidates this key.
                keySpec.setInvalidatedByBiometricEnrollment(true);
                keyGenerator.init(keySpec.build());
                // A key is generated only when none exists under the alias, so an existing one is kept.
                if (!keyStore.containsAlias("fingerprint_lock")) {
                    keyGenerator.generateKey();
                }
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException | KeyStoreException e4) {
                throw new RuntimeException(e4);
            }
        }
    }

    /**
     * Drops the fingerprint key after a correct PIN, so the next fingerprint screen makes a fresh
     * one that the current enrolments can use.
     */
    public static void resetKey() {
        try {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            store.load(null);
            // Any failure is ignored.
            store.deleteEntry("fingerprint_lock");
        } catch (Exception ignored) {
        }
    }

    @TargetApi(23)
    public static void authenticate(FingerprintActivity fingerprintActivity, FingerprintActivity.FingerprintActivityHolder fingerprintActivityHolder) {
        // A cleared keyStore means setup is redone here. A RuntimeException from initKeys is not
        // caught in this method and goes to the caller.
        if (keyStore == null) {
            initKeys(fingerprintActivity);
        }
        if (cipher != null) {
            try {
                keyStore.load(null);
                // A key invalidated by a new enrolment makes init throw
                // KeyPermanentlyInvalidatedException, a subtype of InvalidKeyException, which
                // leads to the PIN fallback below.
                cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey("fingerprint_lock", null));
                FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(cipher);
                // A fresh signal for each request, kept static so FingerprintActivity can cancel
                // it in onStop and onDestroy.
                cancellationSignal = new CancellationSignal();
                if (fingerprintManager == null) {
                    fingerprintManager = fingerprintActivity.getSystemService(FingerprintManager.class);
                }
                // Each request gets its own FingerprintAuthCallback wrapping the holder, with
                // flags 0 and a null handler.
                fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, new FingerprintAuthCallback(fingerprintActivityHolder), null);
                // Only a cipher that initialised reaches here, and returning skips the PIN
                // fallback.
                return;
            } catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException | InvalidKeyException unused) {
            }
        }
        // No usable key: fall back to the PIN screen.
        FingerprintActivity activity = fingerprintActivityHolder.activity;
        PinActivity.launch(activity);
        activity.finish();
    }
}
