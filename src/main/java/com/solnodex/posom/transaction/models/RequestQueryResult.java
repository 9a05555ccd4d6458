/*
 * Outcome of one request query: an approval flag, a response-present flag, the query, its response
 * and the result cards.
 */
package com.solnodex.posom.transaction.models;

import java.util.List;

public class RequestQueryResult {
    public boolean isApproved;

    public boolean hasResponse;

    public RequestQuery requestQuery;
    public TransactionResponse transactionResponse;
    public List<Card> results;

    /**
     * hasResponse depends only on whether transactionResponse is non-null. For example,
     * build(true, null, q, cards) gives isApproved true and hasResponse false. The cards list is
     * stored as passed.
     */
    public static RequestQueryResult build(boolean result, TransactionResponse transactionResponse, RequestQuery requestQuery, List<Card> results) {
        RequestQueryResult requestQueryResult = new RequestQueryResult();

        requestQueryResult.isApproved = result;
        requestQueryResult.hasResponse = (transactionResponse != null);
        requestQueryResult.transactionResponse = transactionResponse;
        requestQueryResult.requestQuery = requestQuery;
        requestQueryResult.results = results;

        return requestQueryResult;
    }

}
