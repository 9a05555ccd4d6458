/*
 * Card key unlock action for tickets, with an IsMarkUsed flag that starts false.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class TicketKeyUnlockAction extends CardKeyUnlockAction {

    @SerializedName("isMarkUsed") public boolean IsMarkUsed = false;

}
