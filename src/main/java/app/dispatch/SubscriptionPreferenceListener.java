package app.dispatch;

import android.content.Context;

import androidx.preference.Preference;

import com.telriro.premiumhelper.PremiumHelper;

import yads.EventDispatch;
import yads.EventPayload;
import yads.EventTarget;
import yads.ValueCallback;

/**
 * Listener for the manage-subscriptions preference.
 * Also serves as a {@link ValueCallback} that forwards values to an {@link EventTarget}.
 */
public final class SubscriptionPreferenceListener implements ValueCallback, Preference.OnPreferenceClickListener {
    public final Object context;

    public SubscriptionPreferenceListener(Object context) {
        this.context = context;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Open the store's subscription management page for this app.
        Context androidContext = (Context) context;
        PremiumHelper.getInstance().L.getClass();
        // The link is the store subscriptions URL with this app's package name appended.
        String deepLink = com.google.android.gms.ads.internal.util.client.a_2.d("https://play.google.com/store/account/subscriptions?package=",
                androidContext.getPackageName());
        PremiumHelper.getInstance().f.i(androidContext, deepLink);
        // Returning true marks the click as handled, so the preference's default click handling
        // does not run.
        return true;
    }

    @Override
    public void invoke(Object purchaseResult) {
        // The same field is cast to Context above and to EventTarget here. An instance therefore
        // only works for the role that matches what it was built with.
        EventDispatch.deliver((EventTarget) context, (EventPayload) purchaseResult);
    }
}
