/*
 * Request query holding a single card action under the JSON key "action".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardRequestQuery extends RequestQuery
{
    @SerializedName("action")
    public CardAction Action;
}
