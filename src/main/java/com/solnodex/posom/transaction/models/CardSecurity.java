/*
 * Groups card security data: a certification, a hand signature, and security codes read from the
 * singular JSON key "securityCode".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardSecurity
{
    @SerializedName("certification")
    public CardCertification Certification;
    @SerializedName("handSignature")
    public HandSignature HandSignature;
    @SerializedName("securityCode")
    public CardSecurityCodes SecurityCodes;
}
