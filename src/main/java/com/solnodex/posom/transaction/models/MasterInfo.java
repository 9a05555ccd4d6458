/*
 * Holds two envelope entity records, one for a card master and one for an organization, on top of
 * BaseItem.
 */
package com.solnodex.posom.transaction.models;

import com.solnodex.security.envelope.EnvelopeEntityRecord;

public class MasterInfo extends BaseItem {

    public EnvelopeEntityRecord CardMasterEntityRecord;

    public EnvelopeEntityRecord OrganizationEntityRecord;
}
