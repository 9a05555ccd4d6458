// Stand-in for the cache of the unidentified library app/pool/ReferenceCacheFactory was copied from (no registry serves it): an entry keeps its initial count.
package graphics;

public class ResultCache {

    public static class Entry {
        public int count;

        public Entry(int count) {
            this.count = count;
        }
    }
}
