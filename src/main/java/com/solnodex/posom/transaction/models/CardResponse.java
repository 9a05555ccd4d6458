/*
 * Query response holding a Card created empty; with no annotation, Gson uses the JSON key "Card".
 */
package com.solnodex.posom.transaction.models;

public class CardResponse extends QueryResponse
{
    public Card Card = new Card();
}
