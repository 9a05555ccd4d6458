/*
 * Card metadata holding an issue date as a long, plus the class tag.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class CardMetaData extends BaseItem
{
    @SerializedName("issueDate")
    public long IssueDate;
}
