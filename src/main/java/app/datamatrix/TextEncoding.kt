/*
 * Supplies look-ahead mode selection for Data Matrix encoding, together with a few unrelated
 * helpers for charsets, attribute sets and argument checks. chooseEncodation keeps a running
 * fractional codeword cost for each of six modes as it reads characters ahead. computeCosts rounds
 * those costs up and marks which modes share the minimum. The chosen index is returned to the
 * caller, which compares it with the mode in use.
 */
package app.datamatrix

import attributes.AnnotationsAttribute
import attributes.AttributeSet
import attributes.annotations
import attributes.customAttribute
import http.HeaderValue
import metadata.AnnotationGroup
import segment.StringSegment
import java.nio.charset.Charset
import java.util.Arrays
import kotlin.math.ceil

fun String.toStringSegment() = StringSegment(this)

/**
 * Returns null both when the charset parameter is missing and when the name is malformed or
 * unsupported, since both of those lookup failures are IllegalArgumentException subclasses.
 */
fun HeaderValue.getCharset(): Charset? {
    parameter("charset")?.let {
        return try {
            charset(it)
        }
        catch (e: IllegalArgumentException) {
            null
        }
    }
    return null
}

/**
 * Rounds each of the six costs up into intCharCosts and returns the minimum. charCounts ends with
 * 1 for each mode at that minimum and 0 elsewhere. For example, [2.5, 2.67, 3, 4, 3, 3.25] gives
 * [3,3,3,4,3,4], a minimum of 3 and counts [1,1,1,0,1,0].
 */
fun computeCosts(charCosts: FloatArray, intCharCosts: IntArray, charCounts: ByteArray): Int {
    Arrays.fill(charCounts, 0.toByte())
    var min = Int.MAX_VALUE
    for (i in 0 .. 5) {
        val intCost = ceil(charCosts[i].toDouble()).toInt()
        intCharCosts[i] = intCost
        if (min > intCost) {
            min = intCost
            // A new lower minimum clears the marks left by modes that tied the old one.
            Arrays.fill(charCounts, 0.toByte())
        }
        if (min == intCost) {
            charCounts[i]++
        }
    }
    return min
}

fun throwIllegalCharacter(ch: Char) {
    val hexCh = Integer.toHexString(ch.code)
    // Left-pads the hex code to four digits; for example, code 7 gives "0007".
    val hex = "0000".substring(0, 4 - hexCh.length) + hexCh
    throw IllegalArgumentException("Illegal character: $ch (0x$hex)")
}

fun isDigit(ch: Char) = ch in '0' .. '9'

fun isExtendedAscii(ch: Char) = (ch.code in 128 .. 255)

fun isStandardChar(ch: Char) = (ch == '\r') || (ch == '*') || (ch == '>') || (ch == ' ') || (ch in '0' .. '9') || (ch in 'A' .. 'Z')

// Cost indices: 0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256
fun chooseEncodation(
    msg: CharSequence,
    startPos: Int,
    current: Int
): Int {
    // With nothing left to read, the current mode is kept.
    if (startPos >= msg.length) {
        return current
    }
    // Initialize costs array.
    val charCosts: FloatArray
    // The current mode starts free and every other mode starts with the cost of latching to it.
    // From ASCII that is 1 codeword, or 1.25 for Base 256. From any other mode, returning to ASCII
    // costs 1.
    if (current == 0) {
        charCosts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
    }
    else {
        charCosts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
        charCosts[current] = 0.0f
    }

    var i = 0
    while (true) {
        if (startPos + i == msg.length) {
            // End of message reached
            val charCounts = ByteArray(6)
            val intCharCosts = IntArray(6)
            val min = computeCosts(charCosts, intCharCosts, charCounts)
            val totalCounts = charCounts.sum()

            // At the end of the message, ASCII wins any tie. Otherwise a mode wins only if it is
            // the sole minimum, checked in the order Base 256, EDIFACT, Text, X12, with C40 as the
            // fallback.
            if (intCharCosts[0] == min) {
                return 0
            }

            if (totalCounts == 1 && charCounts[5] > 0) {
                return 5
            }

            if (totalCounts == 1 && charCounts[4] > 0) {
                return 4
            }

            if (totalCounts == 1 && charCounts[2] > 0) {
                return 2
            }

            if (totalCounts == 1 && charCounts[3] > 0) {
                return 3
            }

            return 1
        }

        val c = msg[startPos + i]
        i++

        // ASCII
        if (isDigit(c)) {
            // Two digits share one ASCII codeword.
            charCosts[0] += 0.5f
        }
        else if (isExtendedAscii(c)) {
            // Rounding up first closes any pending half digit; for example, 0.5 + 2 becomes 3.
            charCosts[0] = ceil(charCosts[0].toDouble()).toFloat()
            charCosts[0] += 2.0f
        }
        else {
            charCosts[0] = ceil(charCosts[0].toDouble()).toFloat()
            charCosts[0] += 1.0f
        }

        // C40
        if ((c == ' ') || (c in '0'..'9') || (c in 'A'..'Z')) {
            // Three basic values fit in two codewords, so each costs 2/3. Shifted characters cost
            // 4/3 and extended ones 8/3.
            charCosts[1] += 2.0f / 3.0f
        }
        else if (isExtendedAscii(c)) {
            charCosts[1] += 8.0f / 3.0f
        }
        else {
            charCosts[1] += 4.0f / 3.0f
        }

        // Text
        if (((c == ' ') || (c in '0'..'9') || (c in 'a'..'z'))) {
            charCosts[2] += 2.0f / 3.0f
        }
        else if (isExtendedAscii(c)) {
            charCosts[2] += 8.0f / 3.0f
        }
        else {
            charCosts[2] += 4.0f / 3.0f
        }

        // X12
        if (isStandardChar(c)) {
            charCosts[3] += 2.0f / 3.0f
        }
        else if (isExtendedAscii(c)) {
            charCosts[3] += 13.0f / 3.0f
        }
        else {
            charCosts[3] += 10.0f / 3.0f
        }

        // EDIFACT
        if ((c in ' '..'^')) {
            // Four EDIFACT characters pack into three codewords.
            charCosts[4] += 3.0f / 4.0f
        }
        else if (isExtendedAscii(c)) {
            charCosts[4] += 17.0f / 4.0f
        }
        else {
            charCosts[4] += 13.0f / 4.0f
        }

        // Base 256
        charCosts[5]++

        if (i < 4) {
            // At least four characters are read before any decision unless the message ends first.
            continue
        }

        val intCharCosts = IntArray(6)
        val charCounts = ByteArray(6)
        computeCosts(charCosts, intCharCosts, charCounts)
        val totalCounts = charCounts.sum()

        val asciiCost = intCharCosts[0]
        val base256Cost = intCharCosts[5]

        // ASCII is chosen only when its rounded cost is strictly below every other mode.
        if (asciiCost < base256Cost
            && asciiCost < intCharCosts[1]
            && asciiCost < intCharCosts[2]
            && asciiCost < intCharCosts[3]
            && asciiCost < intCharCosts[4]
        ) {
            return 0
        }

        // Breaking out leads to the final return of 5.
        if (base256Cost < asciiCost) {
            break
        }

        // Base 256 is chosen here when none of C40, Text, X12 or EDIFACT shares the minimum.
        if (charCounts[1] + charCounts[2] + charCounts[3] + charCounts[4] == 0) {
            return 5
        }

        if (totalCounts == 1 && charCounts[4] > 0) {
            return 4
        }

        if (totalCounts == 1 && charCounts[2] > 0) {
            return 2
        }

        if (totalCounts == 1 && charCounts[3] > 0) {
            return 3
        }

        val c40Cost = intCharCosts[1]
        // C40 must beat ASCII, Base 256, EDIFACT and Text by more than one codeword. If none of
        // these checks returns, reading continues with the next character.
        if (c40Cost + 1 < asciiCost
            && c40Cost + 1 < base256Cost
            && c40Cost + 1 < intCharCosts[4]
            && c40Cost + 1 < intCharCosts[2]
        ) {
            val x12Cost = intCharCosts[3]
            if (c40Cost < x12Cost) {
                return 1
            }
            // On a tie with X12, X12 is chosen if '\r', '*' or '>' appears ahead before any
            // character outside the X12 set.
            if (c40Cost == x12Cost) {
                var p = startPos + i + 1
                while (p < msg.length) {
                    val tc = msg[p]
                    if (tc == '\r' || tc == '*' || tc == '>') {
                        return 3
                    }
                    if (!isStandardChar(tc)) {
                        break
                    }
                    p++
                }
                return 1
            }
        }
    }
    return 5
}

/**
 * Returns this unchanged when its annotations are already item. Otherwise the customAttribute
 * entry is removed, and an AnnotationsAttribute for item is added only when no entry holds its
 * type id. An existing entry under that id is kept, and item is then not stored.
 */
fun AttributeSet.withPrimaryItem(item: AnnotationGroup): AttributeSet {
    if (this.annotations === item) {
        return this
    }

    var set = this
    val current = set.customAttribute

    if (current != null) {
        if (!set.isEmpty()) {

            val vs = set.arrayMap.filterNot { it == current }

            // The set is rebuilt only when filtering removed something, so an unchanged set stays
            // the same instance.
            if (vs.size != set.arrayMap.size) {
                set = AttributeSet.create(vs)
            }
        }
    }

    // This returns early only when item has no next element and also reports itself empty.
    if (!(item.iterator().hasNext() || !item.isEmpty())) {
        return set
    }

    val tz = AnnotationsAttribute(item)
    // Look up the registry index for the attribute's type
    val key = tz.key.qualifiedName!!
    // A type seen for the first time gets the current registry size as its id, so ids count up
    // from 0.
    val id = AttributeSet.computeIdIfAbsent(AttributeSet.idPerType, key) { AttributeSet.idPerType.size }

    if (set.arrayMap[id] == null) {

        return if (set.isEmpty()) {
            AttributeSet(listOf(tz))
        }
        else {
            val vs = set.toList().plus(tz)
            AttributeSet.create(vs)
        }
    }

    return set
}

fun throwIfNull(value: Any?, message: String) {
    if (value == null) throw NullPointerException(message)
}

/**
 * An empty group maps to the shared EMPTY set; otherwise the set holds one AnnotationsAttribute.
 */
fun AnnotationGroup.fromSet(): AttributeSet {

    return if (this.isEmpty()) {
        AttributeSet.EMPTY
    }
    else {
        AttributeSet.create(listOf(AnnotationsAttribute(this)))
    }
}



fun requirePositive(value: Int, lazyMessage: String) {
    // Zero is rejected too; for example, ("count", 0) gives "count > 0 required but it was 0".
    if (value <= 0) throw IllegalArgumentException("${lazyMessage} > 0 required but it was $value")
}
