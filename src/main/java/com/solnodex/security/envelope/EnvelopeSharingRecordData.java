package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeSharingRecordData extends EnvelopeRecordData {
    /**
     * Default type tag, replaced by any $type in parsed JSON. Limits adds an expiry alongside the
     * Sharing flags.
     */
    @SerializedName("$type")
    public String _Type = "Core.Misc.EnvelopeSharingRecordData_v1, Core";

    // Envelop ID
    public String EnvelopeID;

    // Card Instance ID
    public String CardInstanceID;

    // LocalCardInstanceID
    public String LocalCardInstanceID;

    // Sharer ID
    public String SharerID;

    // Sharing Date
    public String SharingDate;

    // Sharing ID
    public String SharingID;

    // Holder ID
    public String HolderID;

    // Sharing
    public EnvelopeRecordDataSharing Sharing;

    // Limitation
    public EnvelopeSharingLimitations Limits;
}
