// Stand-in for the pool type of the unidentified library app/pool/ReferenceCache was copied from (no registry serves it); it only carries the type.
package app.concurrent;

public class ThreadPool {
}
