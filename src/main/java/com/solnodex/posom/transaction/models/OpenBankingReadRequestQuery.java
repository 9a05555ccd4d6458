/*
 * Card request query for open banking reads, carrying a card read acceptance under "acceptance".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OpenBankingReadRequestQuery extends CardRequestQuery {

    @SerializedName("acceptance") public CardReadRequestAcceptance Acceptance;

}
