/*
 * Kinds of calculation; Gson writes each one as its constant name, e.g. TAX.
 */
package com.solnodex.posom.transaction.models;

public enum AdditionalCalculationType {
    OTHER,
    TAX,
    DISCOUNT,
    SHIPPING,
}
