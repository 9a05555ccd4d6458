/*
 * Categories a card may belong to; acceptance rules default to OTHER.
 */
package com.solnodex.posom.transaction.models;

public enum CardCategory {
    OTHER,
    LOYALTY,
    MONEY,
    KEY,
    IDENTITY,
    TRANSPORT,
}
