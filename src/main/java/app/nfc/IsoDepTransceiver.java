/*
 * Sends one command through isoDep and returns the raw response bytes. An IOException from the tag
 * is rethrown as a CommunicationException carrying the same message.
 */
package app.nfc;

import android.nfc.tech.IsoDep;

import com.github.devnied.emvnfccard.exception.CommunicationException;

import apdu.StatusWord;

import java.io.IOException;

public final class IsoDepTransceiver {
    /**
     * Not set by any constructor and must be assigned before transceive. A null value raises a
     * NullPointerException, which the IOException handler does not catch.
     */
    public IsoDep isoDep;
    public final StringBuffer log = new StringBuffer();

    public final byte[] transceive(byte[] bArr) throws CommunicationException {
        try {
            byte[] transceive = this.isoDep.transceive(bArr);
            // The status word is only checked; failures are ignored.
            try {
                StatusWord.getSW(transceive);
                return transceive;
            } catch (Exception e) {
                return transceive;
            }
        } catch (IOException ioe) {
            throw new CommunicationException(ioe.getMessage());
        }
    }
}
