// Stand-in for the settable future of the unidentified library whose lambda R8 merged into messaging/task/MessagingTask (no registry serves it): completes once with a value.
package worker;

public class WorkerFuture {
    public Object value;
    public boolean done;

    public boolean complete(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        done = true;
        return true;
    }
}
