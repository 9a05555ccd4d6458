/*
 * Load request carrying an instance id, a load type and a raw JSON envelope; Gson leaves the
 * transient fields out of its output.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.JsonElement;

import java.util.List;

public class CardLoadRequestQuery extends CardRequestQuery {
    public String CardInstanceID;
    public Integer LoadType;
    public JsonElement Envelope;
    public transient String ExpiryTimestamp;
    public transient List<TransmissionSettings> TransmissionSettings;
}
