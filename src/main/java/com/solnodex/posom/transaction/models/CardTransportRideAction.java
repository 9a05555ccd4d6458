/*
 * Adds no members to CardAction and differs from it only by type.
 */
package com.solnodex.posom.transaction.models;

public class CardTransportRideAction extends CardAction
{
}
