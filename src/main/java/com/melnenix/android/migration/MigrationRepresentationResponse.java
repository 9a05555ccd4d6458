/*
 * Holds a card's representation data for migration as three final strings,
 * Migration_Representation, Migration_Protocol and Migration_PAN, each set once by the
 * constructor.
 */
package com.melnenix.android.migration;

import androidx.annotation.Keep;

@Keep
public final class MigrationRepresentationResponse {
    private final String Migration_Representation;
    private final String Migration_Protocol;
    private final String Migration_PAN;

    public MigrationRepresentationResponse(String Migration_Representation, String Migration_Protocol, String Migration_PAN) {
        super();
        this.Migration_Representation = Migration_Representation;
        this.Migration_Protocol = Migration_Protocol;
        this.Migration_PAN = Migration_PAN;
    }

    public String getMigration_PAN() {
        return Migration_PAN;
    }

    public String getMigration_Protocol() {
        return Migration_Protocol;
    }

    public String getMigration_Representation() {
        return Migration_Representation;
    }
}
