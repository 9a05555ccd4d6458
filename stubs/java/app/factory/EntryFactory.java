// Stand-in for the factory interface of the unidentified library app/pool/ReferenceCacheFactory was copied from (no registry serves it).
package app.factory;

import graphics.ResultCache;

public interface EntryFactory {
    ResultCache.Entry newEntry();
}
