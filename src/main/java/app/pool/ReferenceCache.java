package app.pool;

import app.concurrent.ThreadPool;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * Holds either a pool or a list of references together with their reference queue.
 */
public final class ReferenceCache
{
	/**
	 * Holds either the pool passed in or a reference list. The reference queue stays null in the
	 * pool case.
	 */
	public final Object entries;
	public Object referenceQueue;

	/**
	 * Wraps the given pool.
	 */
	public ReferenceCache( final ThreadPool pool )
	{
		entries = pool;
	}

	/**
	 * Creates a reference list with an initial capacity of 16 and an empty reference queue.
	 */
	public ReferenceCache()
	{

		entries = new q0.c_2<>( new Reference[ 0x10 ] );
		referenceQueue = new ReferenceQueue<Object>();
	}
}
