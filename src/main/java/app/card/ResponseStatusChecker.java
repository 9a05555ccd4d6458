/*
 * Checks whether a card response ends in an expected status word, and at debug level logs the
 * trailing raw bytes with their detail text.
 */
package app.card;

import java.util.Arrays;

import apdu.StatusWord;

import format.HexFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ResponseStatusChecker {
    public static final Logger logger = LoggerFactory.getLogger(ResponseStatusChecker.class);

    public static boolean matchesStatus(byte[] data, StatusWord expectedStatus) {
        StatusWord status = StatusWord.getSW(data);
        if (logger.isDebugEnabled() && data != null) {
            // The status word is carried in the last two bytes of the response.
            StringBuilder message = new StringBuilder("Response Status <");
            // Math.max keeps the copy in range for responses shorter than two bytes, so a one-byte
            // array logs just that byte.
            message.append(HexFormatter.format("%02x", Arrays.copyOfRange(data, Math.max(0, data.length - 2), data.length)));
            message.append("> : ");
            message.append(status != null ? status.getDetail() : "Unknow");
            logger.debug(message.toString());
        }
        // A null status from StatusWord.getSW never matches; otherwise the constants are compared
        // by reference.
        return status != null && status == expectedStatus;
    }
}
