/*
 * Sharing limits holding only an expiry date as a string.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

@Keep
public class EnvelopeSharingLimitations {
    public String ExpiryDate;
}
