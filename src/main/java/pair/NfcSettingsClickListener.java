/*
 * Opens the system NFC settings on the first click only: the activity's scanned flag is set before
 * the screen starts, and later clicks return early while it stays true.
 */
package pair;

import android.content.Intent;
import android.view.View;

import com.melnenix.android.create.pair.CreateCardPairActivity;

import account.AccountService;
import app.util.AppUtils;
import app.util.PermissionUtils;

/**
 * Click listener that opens the system NFC settings once.
 */
public final class NfcSettingsClickListener implements View.OnClickListener {
  public final CreateCardPairActivity activity;

  public NfcSettingsClickListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    if (this.activity.scanned) {
      return;
    }

    final AccountService settings = AppUtils.settings;

    Intent intent = new Intent("android.settings.NFC_SETTINGS");
    // The flag is set before startActivity, so a start that throws still blocks further attempts.
    this.activity.scanned = true;
    PermissionUtils.refreshPremiumStatus();
    this.activity.startActivity(intent);
  }
}
