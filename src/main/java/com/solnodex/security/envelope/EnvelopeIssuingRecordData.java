package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class EnvelopeIssuingRecordData extends EnvelopeRecordData {
    /**
     * Default type tag; any $type present in parsed JSON replaces it. Sharing is Parcelable, so it
     * can be put into a Parcel on its own.
     */
    @SerializedName("$type")
    public String _Type = "Core.Misc.EnvelopeIssuingRecordData_v1, Core";

    // Envelop ID
    public String EnvelopeID;

    // Organization ID
    public String OrganizationID;

    // LocalOrganizationID
    public String LocalOrganizationID;

    // Card ID
    public String CardMasterID;

    // LocalCardMasterID
    public String LocalCardMasterID;

    // Card Instance ID
    public String CardInstanceID;

    // LocalCardInstanceID
    public String LocalCardInstanceID;

    // Expiry Date
    public String ExpiryDate;

    // Sharing
    public EnvelopeRecordDataSharing Sharing;
}
