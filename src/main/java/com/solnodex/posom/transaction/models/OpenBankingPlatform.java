/*
 * Open banking platform choices a request can name: OTHER, UPI and PSD2.
 */
package com.solnodex.posom.transaction.models;

public enum OpenBankingPlatform {
    OTHER,
    UPI,
    PSD2,
}
