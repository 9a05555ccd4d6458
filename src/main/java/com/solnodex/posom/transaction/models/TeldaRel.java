/*
 * Adds no members to TransmissionSettings and differs from it only by type.
 */
package com.solnodex.posom.transaction.models;

public class TeldaRel extends TransmissionSettings {

}
