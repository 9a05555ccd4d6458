/*
 * Gson-mapped envelope holding a protocol and typed records, alongside raw JSON and string forms;
 * @Keep preserves the field names that reflective mapping relies on.
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Envelope {
    public String ID;

    @SerializedName("Protocol")
    public EnvelopeProtocol Protocol;

    public JsonElement rawJson;
    public String rawString;

    @SerializedName("Records")
    public List<EnvelopeRecord> Records;

    public List<String> RecordsStrings;
}
