/*
 * Adds no members to CardAction; the punch action builds on it.
 */
package com.solnodex.posom.transaction.models;

public class CardLoyaltyAction extends CardAction
{
}
