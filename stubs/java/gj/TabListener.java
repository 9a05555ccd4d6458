// Stand-in for an SDK's event listener interface.
package gj;

public interface TabListener {
    void handle(TabEvent event);
}
