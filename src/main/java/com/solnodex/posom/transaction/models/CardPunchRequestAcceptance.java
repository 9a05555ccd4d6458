/*
 * Adds no members; it inherits the default card type, category and masters rules.
 */
package com.solnodex.posom.transaction.models;

public class CardPunchRequestAcceptance extends CardRequestAcceptance {
}
