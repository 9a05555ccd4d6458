/*
 * Card read acceptance extended with the online payment platform to accept, stored under the key
 * "platform".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OnlinePaymentRequestAcceptance extends CardReadRequestAcceptance {

    @SerializedName("platform") public OnlinePaymentPlatform Platform;

}
