/*
 * Card read acceptance extended with the open banking platform to accept, stored under "platform".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class OpenBankingRequestAcceptance extends CardReadRequestAcceptance {

    @SerializedName("platform") public OpenBankingPlatform Platform;

}
