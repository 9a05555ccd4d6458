/*
 * Identifier representation that adds nothing to TransmissionSettings, so it carries the data,
 * channel, protocol and class name.
 */
package com.solnodex.posom.transaction.models;

public class IdentifierRepresentation extends TransmissionSettings {
}
