/*
 * Response message: a code that starts as Other, plus envelope and content strings.
 */
package com.solnodex.posom.transaction.models;

public class ResponseMessage {

    public QueryResponseResponseCode Code = QueryResponseResponseCode.Other;

    public String Envelope;

    public String Content;
}
