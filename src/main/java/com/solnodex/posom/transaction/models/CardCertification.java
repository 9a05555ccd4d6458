/*
 * Wraps the issue certification, mapped from the JSON key "issue".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardCertification
{
    @SerializedName("issue")
    public CardIssueCertification Issue;
}
