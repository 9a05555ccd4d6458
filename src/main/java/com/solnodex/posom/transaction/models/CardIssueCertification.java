/*
 * Issue certification holding a list of certificate strings and one signature string, both null
 * until set.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CardIssueCertification
{
    @SerializedName("certificates")
    public List<String> Certificates;
    @SerializedName("signature")
    public String Signature;
}
