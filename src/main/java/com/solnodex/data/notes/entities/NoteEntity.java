package com.solnodex.data.notes.entities;

/**
 * The version is a String here, while UserEntity keeps an Integer version. A null timestamp means
 * no time was set.
 */
public class NoteEntity {

    public String version = "1";

    public String cardId, title, text;
    public Long timestamp;

}
