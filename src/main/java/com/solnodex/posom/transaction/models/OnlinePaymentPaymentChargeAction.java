/*
 * Card payment action for online payments that adds a recipient account under the JSON key
 * "recipient".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OnlinePaymentPaymentChargeAction extends CardPaymentAction {

    @SerializedName("recipient") public OnlinePaymentRecipientAccount Recipient;
}
