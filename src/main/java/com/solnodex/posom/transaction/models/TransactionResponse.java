/*
 * Transaction response: both constructors create a fresh ResponseMessage, and the second also
 * keeps the raw JSON object.
 */
package com.solnodex.posom.transaction.models;

import org.json.JSONObject;

public class TransactionResponse {

    public TransactionResponse() {
        this.Message = new ResponseMessage();
    }

    public TransactionResponse(JSONObject response) {
        this.Message = new ResponseMessage();
        this.response = response;
    }

    public JSONObject response;

    public ResponseMessage Message;
}
