/*
 * Adds no members to QueryResponse and differs from it only by type.
 */
package com.solnodex.posom.transaction.models;

public class CardValidateRequestResponse extends QueryResponse {
}
