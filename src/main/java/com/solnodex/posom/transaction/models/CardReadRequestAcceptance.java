/*
 * Read acceptance that adds batch limits, pre-filled with a default BatchAcceptance whose exact
 * count is 1.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardReadRequestAcceptance extends CardRequestAcceptance {
    @SerializedName("batch")
    public BatchAcceptance Batch = new BatchAcceptance();
}
