/*
 * Card kinds; CardRequestAcceptance starts with CARD rather than OTHER.
 */
package com.solnodex.posom.transaction.models;

public enum CardType {
    OTHER,
    CARD,
    TICKET,
}
