package app.pool;

import app.factory.EntryFactory;

import graphics.ResultCache;

/**
 * Factory that creates new result cache entries.
 */
public final class ReferenceCacheFactory
	implements EntryFactory 
{
	/**
	 * Creates a new entry.
	 *
	 * @return A new entry.
	 */
	@Override
	public final ResultCache.Entry newEntry()
	{
		// Every call allocates a separate entry. Entries are never shared or reused.
		return new ResultCache.Entry( 0 );
	}
}
