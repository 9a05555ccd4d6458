/*
 * Entry-set membership and removal are answered by the map builder behind the set, not by the set
 * itself.
 */
package app.collections

import ct.j

abstract class AbstractEntrySet<E : Map.Entry<K, V>, K, V> : j<E>(0) {

    // Entries are resolved against the map builder that backs this set.
    final override fun contains(element: E): Boolean {
        val entry: Map.Entry<K, V> = element
        return (this as dt.e_2<K, V>).b.j(entry)
    }

    final override fun remove(element: E): Boolean {
        val entry: Map.Entry<K, V> = element
        val builder = (this as dt.e_2<K, V>).b
        builder.f()
        val index = builder.m(entry.key)
        // The entry is removed only when its key exists and the stored value equals the entry's
        // value. A matching key with a different value leaves the map unchanged and returns false.
        if (index >= 0 && builder.c!![index] == entry.value) {
            builder.q(index)
            return true
        } else {
            return false
        }
    }
}
