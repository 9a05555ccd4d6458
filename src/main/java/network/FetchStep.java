/*
 * One fetch stage that takes a request, context and continuation, and may throw EOFException.
 */
package network;

import java.io.EOFException;

public interface FetchStep {
    Object fetch(FetchRequest request, FetchContext context, FetchContinuation continuation) throws EOFException;
}
