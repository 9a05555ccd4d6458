package cardmodel;

/**
 * Marks a card whose feed is managed by its issuer; the card feed gives it the manage-feed toolbar.
 */
public interface ManagedFeedCard {
}
