// Stand-in for the premium/ads helper SDK's main object: nothing is bought, no ad or offer is shown.
package com.telriro.premiumhelper;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.melnenix.android.R;

public final class PremiumHelper {

    public static final PremiumHelper instance = new PremiumHelper();

    public final Preferences e = new Preferences();
    public final Consent q = new Consent();
    public final Offers J = new Offers();
    public final Share H = new Share();
    public final Support G = new Support();
    public final Object L = new Object();
    public final AdGate u = new AdGate();
    public final Events F = new Events();
    public final Preferences preferences = e;
    public final sp.c_2 configuration = G.b;
    public final Support supportMailer = G;
    public final OfferManager offerManager = new OfferManager(e);
    public final ExternalHelper externalHelper = new ExternalHelper();
    public final Flows v = new Flows();
    public final PaywallStates n = new PaywallStates();
    public final Links f = new Links();

    public static PremiumHelper getInstance() {
        return instance;
    }

    /** Skips the ad shown when the app comes back from another app; there are no ads. */
    public void f() {
    }

    /** Opens the privacy policy page that the app configures. */
    public void i(Activity activity) {
        f.i(activity, activity.getString(R.string.privacy_policy_url));
    }

    /** Opens the terms page that the app configures. */
    public void k(AppCompatActivity activity) {
        f.i(activity, activity.getString(R.string.terms_url));
    }

    /** Called when the premium screen closes; no ad follows it here. */
    public void onPremiumScreenClosed(Activity activity) {
    }

    /** Opens the premium offer: nothing is sold here, so nothing opens. */
    public void showOffer(Activity activity) {
    }

    public static final class Consent {
        /** Whether a personalized-ads consent form can be shown: there is none. */
        public boolean d() {
            return false;
        }
    }

    public static final class Offers {
        /** Opens the premium offer: nothing is sold here, so it answers that nothing was bought. */
        public void e(Activity activity, String source) {
            Toast.makeText(activity, "Nothing was bought: purchases are not available", Toast.LENGTH_LONG).show();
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

        public void send(Activity activity, String email, String vipEmail) {
            e(activity, email, vipEmail);
        }
    }

    public static final class OfferManager {
        public final Preferences preferences;

        OfferManager(Preferences preferences) {
            this.preferences = preferences;
        }

        /** The loaded offers; none are loaded, since nothing is sold here. */
        public Object getOfferState() {
            return null;
        }
    }

    public static final class ExternalHelper {
        /** Opens the app's store page. */
        public void sendToGooglePlay(Activity activity) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(activity.getString(R.string.app_google_store_link))));
        }
    }

    public static final class Flows {
        /** Runs the helper's flow (an ad) on the activity; there are no ads. */
        public void g(Activity activity, ui.ActivityInfo info, control.FlowCallback callback) {
        }
    }

    public static final class PaywallStates {
        /** Takes the state a paywall was opened for; no paywall opens here. */
        public void e(app.premium.action.PaywallHelper.PaywallState state) {
        }
    }

    public static final class Links {
        /** Opens the link in the browser or the store app. */
        public void i(android.content.Context context, String url) {
            Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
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
