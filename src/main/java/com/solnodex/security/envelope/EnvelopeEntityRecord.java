/*
 * Record shape whose Data is typed as EnvelopeEntityRecordData rather than the base class, so Gson
 * fills entity fields directly.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeEntityRecord {
    @SerializedName("$type")
    public String _Type;

    public EnvelopeRecord.EnvelopeRecordType Type;

    public EnvelopeEntityRecordData Data;

    public EnvelopeRecordVerification Verification;
}
