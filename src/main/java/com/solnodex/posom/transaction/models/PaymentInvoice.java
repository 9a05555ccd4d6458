/*
 * Invoice for a payment: line items, a currency string, a float subtotal and total, and extra
 * calculations, plus the id and "_className" inherited from Invoice.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentInvoice extends Invoice {

    @SerializedName("items") public List<InvoiceItemEntry> Items;

    @SerializedName("currency") public String Currency;

    @SerializedName("subtotal") public float SubTotal;

    @SerializedName("total") public float Total;

    @SerializedName("additionalCalculations") public List<AdditionalCalculation> AdditionalCalculations;
}
