// Stand-in for an SDK's event type.
package gj;

public class TabEvent {
}
