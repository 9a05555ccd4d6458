/*
 * Host card emulation service for NFC that answers every command APDU with null and ignores
 * deactivation.
 */
package com.melnenix.android.nfc;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

public class NfcHceService extends HostApduService {
    @Override
    public final byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        return null;
    }

    @Override
    public final void onDeactivated(int reason) {
    }
}
