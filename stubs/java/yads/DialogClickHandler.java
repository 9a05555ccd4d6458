// Stand-in for a Yandex Mobile Ads internal dialog click handler (not served); the ad SDK is absent, so a click does nothing.
package yads;

import android.content.DialogInterface;

import io.reactivex.rxjava3.functions.Action;

public final class DialogClickHandler {
    public static void handleActionClick(Action action, DialogInterface dialog, int which) {
    }

    public static void handleClick(DialogInterface dialog, int which) {
    }
}
