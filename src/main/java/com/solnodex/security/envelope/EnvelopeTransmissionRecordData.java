/*
 * Transmission payload with envelope, card master and card instance IDs, each with a local
 * variant, a PAN string and a list of transmission settings; _Type's default tag is replaced by
 * any "$type" in the JSON.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EnvelopeTransmissionRecordData extends EnvelopeRecordData {
    @SerializedName("$type")
    public String _Type = "Core.Misc.EnvelopeTransmissionRecordData_v1, Core";

    public String EnvelopeID;

    public String CardMasterID;

    public String LocalCardMasterID;

    public String CardInstanceID;

    public String LocalCardInstanceID;

    public String PAN;

    public List<EnvelopeTransmissionDataModel> TransmissionSettings;
}
