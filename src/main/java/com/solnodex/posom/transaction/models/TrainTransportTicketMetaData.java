/*
 * Train transport ticket metadata that adds nothing to TransportTicketMetaData.
 */
package com.solnodex.posom.transaction.models;

public class TrainTransportTicketMetaData extends TransportTicketMetaData {
}
