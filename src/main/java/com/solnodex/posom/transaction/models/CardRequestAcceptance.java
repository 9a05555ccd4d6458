/*
 * Base acceptance rules for card requests: type CARD, category OTHER and a new MastersAcceptance
 * by default.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardRequestAcceptance extends BaseItem
{
    /**
     * The qualified name is needed because the field named CardType shadows the type inside this
     * initializer.
     */
    @SerializedName("cardType")
    public CardType CardType = com.solnodex.posom.transaction.models.CardType.CARD;

    @SerializedName("cardCategory")
    public CardCategory CardCategory = com.solnodex.posom.transaction.models.CardCategory.OTHER;

    @SerializedName("masters")
    public MastersAcceptance Masters = new MastersAcceptance();
}
