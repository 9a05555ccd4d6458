/*
 * Groups small static helpers that share no state. A clock reads elapsed time since boot, and two
 * lookups return the first or last element of a collection. A ranged removal works on a list, and
 * thin wrappers over the coroutine timeout functions also accept a Duration.
 */
package timeout

import android.os.SystemClock
import com.google.common.base.Predicate
import kotlinx.coroutines.CoroutineScope
import java.util.AbstractCollection
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class TimeoutUtils : Clock {

    override fun now(): Long {
        // Counts from boot, including deep sleep, and does not jump when the wall clock is
        // changed.
        return SystemClock.elapsedRealtime()
    }

    companion object {

        @JvmStatic
        fun firstOrDefault(collection: AbstractCollection<*>, fallback: String): Any? {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                return iterator.next()
            }
            // The fallback is returned only for an empty collection; a null first element comes
            // back as null.
            return fallback
        }

        @JvmStatic
        fun last(iterable: Iterable<*>): Any? {
            if (iterable is List<*>) {
                if (iterable.isEmpty()) {
                    // Lists are answered directly, and an empty one throws just as an empty
                    // iterator does below.
                    throw NoSuchElementException()
                }
                return iterable.last()
            }
            val iterator = iterable.iterator()
            var last: Any?
            do {
                // Walks the whole iterable; on an empty one, next() throws under the Iterator
                // contract.
                last = iterator.next()
            } while (iterator.hasNext())
            return last
        }

        // Removes the matching elements after index `from`, then every element from `from - 1` down to `to`.
        @JvmStatic
        fun <T> removeIfFrom(list: MutableList<T>, predicate: Predicate<in T>, to: Int, from: Int) {
            // Both loops run downward, so each removal only shifts indices already visited.
            // Example: for [a,b,c,d,e] with from=3 and to=1, only e is tested; then index 2 (c)
            // and index 1 (b) are removed, leaving [a,d] plus e if e did not match.
            for (index in list.size - 1 downTo from + 1) {
                if (predicate.apply(list[index])) {
                    list.removeAt(index)
                }
            }
            // If from - 1 is below to, this loop removes nothing, and an index outside the list
            // throws.
            for (index in from - 1 downTo to) {
                list.removeAt(index)
            }
        }

        @JvmStatic
        suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
            // Throws TimeoutCancellationException when the block outlasts the limit.
            return kotlinx.coroutines.withTimeout(timeMillis, block)
        }

        @JvmStatic
        suspend fun <T> withTimeout(timeout: Duration, block: suspend CoroutineScope.() -> T): T {
            // Rounds up to whole milliseconds; a non-positive timeout becomes 0.
            val timeMillis = if (timeout.isPositive()) {
                (timeout + 999_999L.toDuration(DurationUnit.NANOSECONDS)).inWholeMilliseconds
            } else {
                0L
            }
            // Example: 1.5 ms plus 999,999 ns gives 2,499,999 ns, which becomes 2 ms, while
            // exactly 2 ms stays at 2 ms.
            return withTimeout(timeMillis, block)
        }

        @JvmStatic
        suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
            // Returns null instead of throwing when the limit is reached.
            return kotlinx.coroutines.withTimeoutOrNull(timeMillis, block)
        }
    }
}
