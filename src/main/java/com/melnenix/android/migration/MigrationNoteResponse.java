/*
 * Holds one text note attached to a migrated card: its content and its added and modified dates,
 * all final and set by the constructor, with the dates kept as unparsed strings.
 */
package com.melnenix.android.migration;

import androidx.annotation.Keep;

@Keep
public final class MigrationNoteResponse {
    private final String AddedDate;
    private final String Content;
    private final String ModifiedDate;

    public MigrationNoteResponse(String Content, String AddedDate, String ModifiedDate) {
        super();
        this.Content = Content;
        this.AddedDate = AddedDate;
        this.ModifiedDate = ModifiedDate;
    }

    public String getAddedDate() {
        return AddedDate;
    }

    public String getContent() {
        return Content;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }
}
