/*
 * Adds no members to QueryResponse and, unlike CardResponse, holds no Card.
 */
package com.solnodex.posom.transaction.models;

public class CardReadQueryResponse extends QueryResponse
{
}
