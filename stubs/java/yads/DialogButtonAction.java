// Stand-in for a Yandex Mobile Ads internal dialog button action (not served); the ad SDK is absent, so it does nothing.
package yads;

import io.reactivex.rxjava3.functions.Action;

public class DialogButtonAction implements Action {
    @Override
    public void run() {
    }
}
