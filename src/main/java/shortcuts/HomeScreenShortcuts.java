package shortcuts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.melnenix.android.R;

import account.AccountService;

import locator.ServiceLocator;

import model.Card;

import java.util.Collections;

/**
 * Home-screen shortcut settings; preferences holds the "HomeScreen_Icons_Status" switch.
 */
public final class HomeScreenShortcuts {
    public static final AccountService preferences = (AccountService) ServiceLocator.get(AccountService.class);

    /**
     * Asks the launcher to pin a shortcut named after the card that opens the app. Its id is the
     * card's local ID, which DeleteCardInstanceUseCase disables when the card is removed.
     */
    public static void addShortcut(Activity activity, Card card) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(activity, card.ID)
                .setShortLabel(card.getName())
                .setIcon(IconCompat.createWithResource(activity, R.drawable.home_screen_icon))
                .setIntent(intent)
                .build();
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null);
    }

    /**
     * Refreshes the label and icon of the card's shortcut if the launcher already holds one.
     */
    public static void update(Context context, Card card) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ShortcutManagerCompat.updateShortcuts(context, Collections.singletonList(new ShortcutInfoCompat.Builder(context, card.ID)
                .setShortLabel(card.getName())
                .setIcon(IconCompat.createWithResource(context, R.drawable.home_screen_icon))
                .setIntent(intent)
                .build()));
    }
}
