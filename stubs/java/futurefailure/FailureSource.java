// Stand-in for Guava's InternalFutureFailureAccess (its failure getter is protected in the served Guava): a future that can report its failure without get().
package futurefailure;

public interface FailureSource {
    Throwable getFailure();
}
