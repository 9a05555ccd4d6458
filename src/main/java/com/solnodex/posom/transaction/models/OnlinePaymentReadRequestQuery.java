/*
 * Request query for online payment reads, carrying a card read acceptance under "acceptance".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OnlinePaymentReadRequestQuery extends RequestQuery {

    @SerializedName("acceptance") public CardReadRequestAcceptance Acceptance;
}
