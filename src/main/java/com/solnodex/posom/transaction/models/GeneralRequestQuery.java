/*
 * Request query that adds nothing to RequestQuery beyond a public no-argument constructor.
 */
package com.solnodex.posom.transaction.models;

public class GeneralRequestQuery extends RequestQuery {

    public GeneralRequestQuery() {
    }
}
