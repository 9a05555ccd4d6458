/*
 * Online payment request query that adds nothing to RequestQuery, so it holds only the inherited
 * id.
 */
package com.solnodex.posom.transaction.models;

public class OnlinePaymentRequestQuery extends RequestQuery {
}
