/*
 * Identity action that adds auditor and reason strings to the inherited authority field.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardIdentityIdentifyAction extends CardIdentityAction
{
    @SerializedName("auditor")
    public String Auditor;
    @SerializedName("reason")
    public String Reason;
}
