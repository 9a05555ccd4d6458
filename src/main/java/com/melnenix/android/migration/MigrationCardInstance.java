/*
 * Carries one card instance read from an old backup: its instance, card master and organization
 * IDs, two raw JsonObject entity records, an envelope string, BackB64 and FrontB64, the card's
 * notes and its MigrationRepresentationResponse. Every field except OrganizationID is final; only
 * OrganizationID can be replaced after construction, through setOrganizationID.
 */
package com.melnenix.android.migration;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

import java.util.Collection;

@Keep
public final class MigrationCardInstance {
    private final String InstanceID;
    private final String BackB64;
    private final String Envelope;
    private final String FrontB64;
    private final JsonObject CardMasterEntityRecord;
    private final String CardMasterID;
    private final JsonObject OrganizationEntityRecord;
    private final Collection<MigrationNoteResponse> Notes;
    private final MigrationRepresentationResponse Representation;

    /**
     * Not final because setOrganizationID can overwrite the value passed to the constructor.
     */
    private String OrganizationID;

    public MigrationCardInstance(
            String instanceId,
            String CardMasterId,
            String OrganizationId,
            JsonObject CardMasterEntityRecord,
            JsonObject OrganizationEntityRecord,
            String envelope,
            String BackB64,
            String FrontB64,
            Collection<MigrationNoteResponse> notes,
            MigrationRepresentationResponse Representation) {
        super();
        this.InstanceID = instanceId;
        this.CardMasterID = CardMasterId;
        OrganizationID = OrganizationId;
        this.CardMasterEntityRecord = CardMasterEntityRecord;
        this.OrganizationEntityRecord = OrganizationEntityRecord;
        Envelope = envelope;
        this.BackB64 = BackB64;
        this.FrontB64 = FrontB64;
        Notes = notes;
        this.Representation = Representation;
    }

    public String getBackB64() {
        return BackB64;
    }

    public JsonObject getCardMasterEntityRecord() {
        return CardMasterEntityRecord;
    }

    public String getCardMasterID() {
        return CardMasterID;
    }

    public String getEnvelope() {
        return Envelope;
    }

    public String getFrontB64() {
        return FrontB64;
    }

    public String getInstanceID() {
        return InstanceID;
    }

    /**
     * Returns the stored collection itself, so a caller that modifies it changes this object's
     * notes.
     */
    public Collection<MigrationNoteResponse> getNotes() {
        return Notes;
    }

    public JsonObject getOrganizationEntityRecord() {
        return OrganizationEntityRecord;
    }

    public String getOrganizationID() {
        return OrganizationID;
    }

    public MigrationRepresentationResponse getRepresentation() {
        return Representation;
    }

    public void setOrganizationID(String OrganizationId) {
        OrganizationID = OrganizationId;
    }
}
