// Stand-in for the event type of the unidentified library app/events/EventHandler was copied from (no registry serves it); it only carries the type.
package db.statement;

public class Event {
}
