/*
 * Card payment action for open banking that adds a recipient account under "recipient".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OpenBankingPaymentChargeAction extends CardPaymentAction {

    @SerializedName("recipient") public OpenBankingRecipientAccount Recipient;
}
