/*
 * Gson model of one invoice line: an id, float total, per-item price, discount and quantity, and
 * item metadata. AdditionalItems holds entries of the same type, so lines can nest into a tree.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvoiceItemEntry {

    @SerializedName("id") public String ID;

    @SerializedName("priceTotal") public float PriceTotal;

    @SerializedName("pricePerItem") public float PricePerItem;

    @SerializedName("discount") public float Discount;

    @SerializedName("quantity") public float Quantity;

    @SerializedName("additionalItems") public List<InvoiceItemEntry> AdditionalItems;

    @SerializedName("metaData") public PurchasedItemMetaData MetaData;

    public InvoiceItemEntry() {
    }


    /**
     * Assigns each argument to the same-named field as given; nothing is checked or computed, so
     * PriceTotal is not derived here from PricePerItem, Quantity or Discount.
     */
    public InvoiceItemEntry(
            String ID,
            float PriceTotal,
            float PricePerItem,
            float Discount,
            float Quantity,
            List<InvoiceItemEntry> AdditionalItems,
            PurchasedItemMetaData MetaData) {
        this.ID = ID;
        this.PriceTotal = PriceTotal;
        this.PricePerItem = PricePerItem;
        this.Discount = Discount;
        this.Quantity = Quantity;
        this.AdditionalItems = AdditionalItems;
        this.MetaData = MetaData;
    }

}
