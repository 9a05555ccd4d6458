/*
 * Recipient of an open banking payment, held as one account string.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OpenBankingRecipientAccount {

    @SerializedName("account") public String Account;
}
