/*
 * Adds no members to Action; the card action subclasses all extend it.
 */
package com.solnodex.posom.transaction.models;

public class CardAction extends Action {
}
