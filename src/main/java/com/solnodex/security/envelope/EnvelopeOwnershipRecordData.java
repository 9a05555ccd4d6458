/*
 * Ownership payload linking an envelope and card instance, with its local ID, to an owner ID;
 * _Type holds a default tag that a "$type" value in the JSON replaces.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeOwnershipRecordData extends EnvelopeRecordData {
    @SerializedName("$type")
    public String _Type = "Core.Misc.EnvelopeOwnershipRecordData_v1, Core";

    // Envelop ID
    public String EnvelopeID;

    // Card Instance ID
    public String CardInstanceID;

    // LocalCardInstanceID
    public String LocalCardInstanceID;

    // Owner ID
    public String OwnerID;
}
