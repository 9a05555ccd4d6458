/*
 * Card action carrying the invoice that both charge and refund actions inherit.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardPaymentAction extends CardAction
{
    @SerializedName("invoice")
    public PaymentInvoice Invoice;
}
