/*
 * Adds nothing to CardResponse, so it carries the same default Card instance.
 */
package com.solnodex.posom.transaction.models;

public class CardLoadQueryResponse extends CardResponse {
}
