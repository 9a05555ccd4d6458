// Stand-in for Google's data-transport start-up task (used by Firebase): hands every stored transport to the upload scheduler.
package dg;

import xf.Transmission;

public class BatchDispatcher {
    public Store queue;
    public Scheduler dispatcher;

    public interface Store {
        Iterable<Transmission> items();
    }

    public interface Scheduler {
        void dispatch(Transmission transmission, int attempt);
    }
}
