/*
 * Pairs a query id with its response message.
 */
package com.solnodex.posom.transaction.models;

public class QueryResponse {

    public String ID;

    public ResponseMessage Message;
}
