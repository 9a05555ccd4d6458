/*
 * Order for taking queued work: first-in-first-out or last-in-first-out.
 */
package app.imageload;

public enum QueueOrder {
    FIFO,
    LIFO
}
