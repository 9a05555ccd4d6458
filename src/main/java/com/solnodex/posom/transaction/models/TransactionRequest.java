/*
 * Transaction request: an id, a certificate and a list of queries, plus a local ready flag.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransactionRequest {
    @SerializedName("id") public String ID;

    @SerializedName("certificate") public String Certificate;

    @SerializedName("queries") public List<RequestQuery> Queries;

    /**
     * Transient, so Gson skips it; requests built by the no-argument constructor start with it set
     * to true.
     */
    public transient boolean isReady;

    public TransactionRequest() {
        Queries = new ArrayList<>();
        isReady = true;
    }
}
