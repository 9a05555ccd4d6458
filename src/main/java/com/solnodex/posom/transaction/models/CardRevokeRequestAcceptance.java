/*
 * Adds no members; it inherits the default card acceptance rules.
 */
package com.solnodex.posom.transaction.models;

public class CardRevokeRequestAcceptance extends CardRequestAcceptance {
}
