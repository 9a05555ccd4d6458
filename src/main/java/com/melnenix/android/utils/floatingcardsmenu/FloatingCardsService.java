/*
 * Hosts the FloatingMenu as a sticky service. Each start shows the CardMenuState notifier, then
 * either leaves the foreground (stopping itself on older APIs) when the app is disabled, or
 * creates the menu once. setPendingCard records a card and an action. When the service is
 * destroyed, the menu is dismissed and, after a 200 ms delay, the card opens in CardActivity or
 * ShowCardTransparentActivity before the state is cleared and the service stops.
 */
package com.melnenix.android.utils.floatingcardsmenu;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.melnenix.android.activities.card.CardActivity;
import com.melnenix.android.managers.AppState;
import com.melnenix.android.managers.AppearancePrefs;
import com.melnenix.android.models.Card;
import com.melnenix.android.utils.AppStatus;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.views.showcard.ShowCardTransparentActivity;

public class FloatingCardsService extends Service {

    private static String TAG = "FloatingCardsService";
    private FloatingMenu floatingMenu;
    Card card;

    // 0 = nothing pending, 1 = open the card, 2 = show the card in the transparent viewer
    int pendingAction = 0;
    @Override
    public void onCreate() {

        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The notifier is shown on every start command, before the disabled check.
        CardMenuState.notifier.show(this);

        if(AppStatus.isDisabled()) {

            // On API 26 and above the service only leaves the foreground. Below 26 it also stops
            // itself.
            if(Build.VERSION.SDK_INT >= 26) {
                stopForeground(true);
            }
            else {
                stopForeground(true);
                stopSelf();
            }
        }
        else {
            showFloatingMenu();
        }

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Resets the pending action, card and menu, then leaves the foreground and stops.
     */
    private void destroyAllAndStopSelf() {
        Logger.log("FloatingCardsService.destroyAllAndStopSelf");

        pendingAction = 0;
        card = null;
        floatingMenu = null;

        stopForeground(true);
        this.stopSelf();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        Logger.log("FloatingCardsService.onDestroy");


        // With no menu, nothing further runs, so the pending card is neither launched nor cleared
        // here.
        if(floatingMenu != null) {

            floatingMenu.dismiss(new FloatingMenu.OnDismissListener() {
                @Override
                public void onDismissed() {

                    if(pendingAction != 0) {
                        // Each launch waits 200 ms after the menu reports it has been dismissed.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // The front and back images are set to null before the card is
                                // serialized into the intent, so the launched activity gets the
                                // card without its bitmaps.
                                card.setFrontImage((Bitmap) null);
                                card.setBackImage((Bitmap) null);

                                if(pendingAction == 1) {

                                    // For action 1, the card is also published on AppState, in
                                    // addition to going into the intent.
                                    AppState.getInstance().card = card;

                                    Intent intent = new Intent(FloatingCardsService.this, CardActivity.class);
                                    // A service context needs FLAG_ACTIVITY_NEW_TASK to start an
                                    // activity. CLEAR_TOP removes any activities above an existing
                                    // CardActivity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("QUICK_CARDS_EXTERNAL_LAUNCH", true);
                                    intent.putExtra("card", DeviceUtils.serializeCard(card));

                                    startActivity(intent);
                                }

                                else if(pendingAction == 2) {

                                    Intent intent = new Intent(FloatingCardsService.this, ShowCardTransparentActivity.class);
                                    intent.putExtra("card", DeviceUtils.serializeCard(card));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                                    startActivity(intent);
                                }

                                destroyAllAndStopSelf();
                            }
                        }, 200);
                    }
                    else {
                        destroyAllAndStopSelf();

                    }

                }
            });
        }
    }


    /**
     * Repeated start commands reuse the existing menu rather than building a second one.
     */
    private void showFloatingMenu() {

        if (floatingMenu == null) {
            floatingMenu = new FloatingMenu(this);
        }
    }

    /**
     * The action code follows the pendingAction values. It is only read when onDestroy dismisses
     * the menu.
     */
    public void setPendingCard(int pendingAction, Card _card) {
        this.pendingAction = pendingAction;
        card = _card;
    }

    /**
     * Writes false under "FLOATING_CARDS_STATUS" in AppearancePrefs, and doesn't touch the service
     * itself.
     */
    public void clearFloatingStatus() {

        AppearancePrefs.putBoolean("FLOATING_CARDS_STATUS", false);
    }
}
