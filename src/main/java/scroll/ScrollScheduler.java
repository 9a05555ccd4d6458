package scroll;

/**
 * A screen that can schedule its list to scroll back to the top.
 */
public interface ScrollScheduler {
    void scheduleScroll();
}
