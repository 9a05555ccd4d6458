/*
 * Online payment platform choices: OTHER plus one named platform.
 */
package com.solnodex.posom.transaction.models;

public enum OnlinePaymentPlatform {
    OTHER,
    PAYPAL,
}
