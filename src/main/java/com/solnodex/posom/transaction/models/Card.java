/*
 * Card identified by a string id, plus BaseItem's runtime class tag.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class Card extends BaseItem {
    @SerializedName("id")
    public String ID;
}
