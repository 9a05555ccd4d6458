/*
 * Interface for a frame that can report the frame that called it.
 */
package app.coroutine;

public interface CoroutineStackFrame {
    CoroutineStackFrame getCallerFrame();
}
