/*
 * Recipient of an online payment, held as a single account string.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OnlinePaymentRecipientAccount {

    @SerializedName("account") public String Account;
}
