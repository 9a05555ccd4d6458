// Stand-in for the premium/ads helper SDK's main object: nothing is bought, no ad or offer is shown.
package com.telriro.premiumhelper;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class PremiumHelper {

    private static final PremiumHelper instance = new PremiumHelper();

    public final Preferences e = new Preferences();
    public final Consent q = new Consent();
    public final Offers J = new Offers();
    public final Share H = new Share();
    public final Support G = new Support();
    public final Object L = new Object();
    public final AdGate u = new AdGate();
    public final Events F = new Events();

    public static PremiumHelper getInstance() {
        return instance;
    }

    /** Skips the ad shown when the app comes back from another app; there are no ads. */
    public void f() {
    }

    /** Privacy policy page; its address belongs to the SDK's configuration, which is absent. */
    public void i(Activity activity) {
    }

    /** Terms page; its address belongs to the SDK's configuration, which is absent. */
    public void k(AppCompatActivity activity) {
    }

    public static final class Consent {
        /** Whether a personalized-ads consent form can be shown: there is none. */
        public boolean d() {
            return false;
        }
    }

    public static final class Offers {
        /** Opens the premium offer: nothing is sold here, so nothing opens. */
        public void e(Activity activity, String source) {
        }
    }

    public static final class Share {
        /** Shares the app's store page. */
        public void a(Activity activity) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static final class Support {
        /** The SDK's configuration; no value is configured. */
        public final sp.c_2 b = new sp.c_2();

        /** Writes a support e-mail to the given address. */
        public void e(Activity activity, String email, String vipEmail) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:" + email));
            activity.startActivity(intent);
        }
    }

    public static final class AdGate {
        /** Set to hold back ads while the user is away in a system screen. */
        public boolean h;
    }

    public static final class Events {
        public final Source a = new Source();

        public static final class Source {
            public void m(LifecycleOwner owner, Observer observer) {
            }
        }
    }
}
