/*
 * Wraps an optional JSON summary of a transaction; the no-argument constructor leaves summary
 * null.
 */
package com.solnodex.posom.transaction.models;

import org.json.JSONObject;

public class TransactionSummary {

    public TransactionSummary() {
    }

    public TransactionSummary(JSONObject summary) {
        this.summary = summary;
    }

    public JSONObject summary;

}
