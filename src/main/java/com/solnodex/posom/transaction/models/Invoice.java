/*
 * Base invoice with an id; each instance serializes its runtime class name under "_className", so
 * a PaymentInvoice reports its own subclass.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class Invoice {

    @SerializedName("id") public String ID;

    @SerializedName("_className") private String className = getClass().getName();

    Invoice() {
    }
}
