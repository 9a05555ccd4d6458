// Stand-in for an SDK's "pending" listener state.
package gj;

public abstract class PendingState implements TabListener {
}
