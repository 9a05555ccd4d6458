/*
 * Batch size limits: Exact defaults to 1, while the boxed Max and Min stay null until set.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class BatchAcceptance extends BaseItem {
    @SerializedName("max")
    public Integer Max = null;
    @SerializedName("exact")
    public int Exact = 1;
    @SerializedName("min")
    public Integer Min = null;
}
