/*
 * Kinds of charge; CardPaymentChargeTerms starts its type at NORMAL.
 */
package com.solnodex.posom.transaction.models;

public enum CardPaymentChargeType {
    OTHER,
    NORMAL,
    PAYMENTS,
    CREDIT,
}
