/*
 * Base request query: a BaseItem with an id, extended by the specific query types.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class RequestQuery extends BaseItem {
    @SerializedName("id") public String ID;
}
