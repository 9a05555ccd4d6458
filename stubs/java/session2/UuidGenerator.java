// Stand-in for Firebase Sessions' UUID generator (not served): next() gives a new random UUID.
package session2;

import java.util.UUID;

public interface UuidGenerator {
    UUID next();
}
