package app.notes.model;

/**
 * A note the user wrote on a card: its id, text, the card's id and when it was written (epoch
 * milliseconds), with its stored metadata.
 */
public class Note {
    public String id;
    public String text;
    public String cardUid;
    public long timestamp;
    public String metadata;
}
