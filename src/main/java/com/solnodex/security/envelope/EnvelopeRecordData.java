/*
 * Base class for record payloads, holding only a raw string; kind-specific payload classes extend
 * it.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

@Keep
public class EnvelopeRecordData {
    public String rawString;
}
