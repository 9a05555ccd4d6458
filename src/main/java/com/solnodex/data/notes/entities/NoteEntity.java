package com.solnodex.data.notes.entities;

/**
 * The id is a String here, while UserEntity keeps an Integer version. A null timestamp means
 * no time was set.
 */
public class NoteEntity {

    public String id = "1";

    public String text, cardUid;
    public Long timestamp;
    public String metadata;

}
