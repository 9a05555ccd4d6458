package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class BaseItem {
    /**
     * Set from the runtime class, so each subclass records its own name, e.g.
     * "com.solnodex.posom.transaction.models.Card" for Card.
     */
    @SerializedName("_className")
    public String className = this.getClass().getName();

    /**
     * Package-private, so only classes in this package can extend or construct it directly.
     */
    BaseItem() {
    }
}
