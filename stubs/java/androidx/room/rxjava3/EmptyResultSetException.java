// Stands in for androidx.room:room-rxjava3 2.6.1 EmptyResultSetException (not served here).
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
