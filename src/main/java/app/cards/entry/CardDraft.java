/*
 * Plain mutable holder for a card's count, photo bytes, name and selected IDs.
 */
package app.cards.entry;

import java.util.HashSet;

public final class CardDraft {
    public int count;
    public byte[] photoBytes;
    public String name;
    public HashSet<Integer> selectedIds;
}
