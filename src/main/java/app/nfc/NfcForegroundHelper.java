/*
 * Prepares the pieces CreateCardPairActivity needs for NFC foreground dispatch. These are the
 * default NfcAdapter, a TECH_DISCOVERED filter, a tech list that requires IsoDep, and a
 * PendingIntent that reopens the same activity with the extra "notification" set to true. Nothing
 * here enables dispatch; the class only builds these values for whoever uses them.
 */
package app.nfc;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.os.Build;

import com.melnenix.android.create.pair.CreateCardPairActivity;

public final class NfcForegroundHelper {
    public static final IntentFilter[] TECH_FILTERS = new IntentFilter[]{new IntentFilter("android.nfc.action.TECH_DISCOVERED")};
    /**
     * Each inner array lists techs that a tag must support all together; the single entry here
     * matches any tag that supports IsoDep.
     */
    public static final String[][] TECH_LISTS = {new String[]{IsoDep.class.getName()}};
    public final CreateCardPairActivity activity;
    public final NfcAdapter adapter;
    public final PendingIntent pendingIntent;

    public NfcForegroundHelper(CreateCardPairActivity createCardPairActivity) {
        this.activity = createCardPairActivity;
        // getDefaultAdapter returns null on a device without NFC, so adapter can be null.
        this.adapter = NfcAdapter.getDefaultAdapter(createCardPairActivity);
        new Intent(createCardPairActivity, createCardPairActivity.getClass()).addFlags(536870912);
        Intent intent = new Intent(createCardPairActivity, createCardPairActivity.getClass());
        // Limits the intent to this app's package as well as naming the activity class.
        intent.setPackage(createCardPairActivity.getPackageName());
        intent.putExtra("notification", true);
        // Android 12+ requires an explicit mutability flag
        if (Build.VERSION.SDK_INT >= 31) {
            // With FLAG_ACTIVITY_SINGLE_TOP a running instance receives the tag intent instead of a
            // new one starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // FLAG_MUTABLE lets the system add tag extras.
            this.pendingIntent = PendingIntent.getActivity(createCardPairActivity, 0, intent, PendingIntent.FLAG_MUTABLE);
            return;
        }
        // Below API 31 the same intent is wrapped with flags 0, and such a PendingIntent is
        // mutable by default, so tag extras can still be added.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.pendingIntent = PendingIntent.getActivity(createCardPairActivity, 0, intent, 0);
    }
}
