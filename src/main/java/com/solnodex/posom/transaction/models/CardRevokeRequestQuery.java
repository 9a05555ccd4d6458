/*
 * Revoke request naming the card instance by id under the JSON key "CardInstanceID".
 */
package com.solnodex.posom.transaction.models;

public class CardRevokeRequestQuery extends CardRequestQuery {
    public String CardInstanceID;
}
