/*
 * Encodes message characters as C40 values and packs each group of three into two codewords.
 * encode reads characters from the EncoderContext, appends their values to a local buffer and,
 * after each complete triplet, asks chooseEncodation whether C40 should still be used. When input
 * runs out, encode drops trailing characters that would not fit the symbol. finishEncoding then
 * pads or flushes the buffer, writes the unlatch codeword when needed and sets newEncoding back to
 * 0. A companion helper tests a Play Billing result.
 */
package app.datamatrix

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/**
 * Compares mode (1) with chooseEncodation's answer to decide whether to keep encoding; a subclass
 * can override mode and encodeChar to reuse this loop.
 */
open class DataMatrixAsciiEncoder : Encoder {
    // C40 encodation
    open val mode: Int
        get() = 1

    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters) {
            val c = context.currentChar
            context.pos++
            var n = encodeChar(c, buffer)
            // Only complete triplets count, at two codewords each; for example, 7 buffered values
            // give 2 triplets and 4 codewords, and the seventh value is not yet counted.
            val bytes = buffer.length / 3 * 2

            val availableBytes = context.codewords.length + bytes;
            context.updateSymbolInfo(availableBytes)
            // This is the number of data codewords the chosen symbol still has free after the
            // codewords already written plus the buffered triplets.
            val maxAvailable = context.symbolInfo!!.dataCapacity - availableBytes

            if (!context.hasMoreCharacters) {
                // Backtrack characters that do not fit into the remaining capacity
                val removed = StringBuilder()
                // With two leftover values, the last character is dropped unless exactly two
                // codewords remain. pos steps back so that character is read again, and n is
                // recomputed into a throwaway buffer so the real buffer is untouched. Clearing
                // symbolInfo makes finishEncoding choose the symbol again.
                if (buffer.length % 3 == 2 && (maxAvailable < 2 || maxAvailable > 2)) {
                    val length = buffer.length
                    buffer.delete(length - n, length)
                    context.pos--;
                    n = encodeChar(context.currentChar, removed)
                    context.symbolInfo = null
                }
                // maxAvailable is not recomputed inside this loop. Removal repeats while one value
                // is left over, unless the last character took at most three values and exactly
                // one codeword remains.
                while (buffer.length % 3 == 1 && (n <= 3 && maxAvailable != 1 || n > 3)) {
                    val length = buffer.length
                    buffer.delete(length - n, length)
                    context.pos--;
                    n = encodeChar(context.currentChar, removed)
                    context.symbolInfo = null
                }
                break
            }

            // A switch is only considered at a triplet boundary, so no partial triplet is left in
            // the buffer when leaving C40.
            if (buffer.length % 3 == 0) {
                if (chooseEncodation(context.msg, context.pos, mode) != mode) {
                    // Switch back to ASCII
                    context.newEncoding = 0
                    break
                }
            }
        }
        // This runs on every exit: at the end of input, after a switch or after backtracking.
        finishEncoding(context, buffer)

    }

    /**
     * Returns how many values were appended. Basic set: space 3, '0' 48-44=4, 'A' 65-51=14.
     * Shifted sets start again at 0: '!' 33-33=0, ':' 58-43=15, '[' 91-69=22, '`' 96-96=0.
     * Characters above 127 get Shift 2 and value 30, then char minus 128; for example, 193 gives
     * 1, 30, 14, for a count of 3.
     */
    open fun encodeChar(c: Char, sb: StringBuilder): Int {
        if (c == ' ') {
            sb.append(3.toChar())
            return 1
        }
        if (c in '0'..'9') {
            sb.append((c.code - 44).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            sb.append((c.code - 51).toChar())
            return 1
        }
        if (c < ' ') {
            sb.append(0.toChar()) //Shift 1 set
            sb.append(c)
            return 2
        }
        if (c <= '/') {
            sb.append(1.toChar()) //Shift 2 set
            sb.append((c.code - 33).toChar())
            return 2
        }
        if (c <= '@') {
            sb.append(1.toChar()) //Shift 2 set
            sb.append((c.code - 43).toChar())
            return 2
        }
        if (c <= '_') {
            sb.append(1.toChar()) //Shift 2 set
            sb.append((c.code - 69).toChar())
            return 2
        }
        if (c <= 127.toChar()) {
            sb.append(2.toChar()) //Shift 3 set
            sb.append((c.code - 96).toChar())
            return 2
        }
        sb.append("" + 1.toChar() + 30.toChar()) // Shift 2, Upper Shift
        return 2 + encodeChar((c.code - 128).toChar(), sb)
    }

    open fun finishEncoding(context: EncoderContext, buffer: StringBuilder) {
        val availableBytes = buffer.length / 3 * 2;
        val remainder = buffer.length % 3;

        val availableBytesB = context.codewords.length + availableBytes
        context.updateSymbolInfo(availableBytesB);
        val maxAvailable = context.symbolInfo!!.dataCapacity - availableBytesB;

        when (remainder) {
            2 -> {
                // Two leftover values are padded with value 0 to form a full triplet; for example,
                // [14,15] becomes [14,15,0].
                buffer.append(0.toChar()) //Shift 1
                while (buffer.length >= 3) {
                    writeTriplet(context, buffer);
                }
                if (context.hasMoreCharacters) {
                    context.writeCodeword('\u00fe') // Unlatch
                }
            }
            1 -> {
                // One leftover value is accepted only when exactly one codeword remains; any other
                // capacity throws. The single value is never written, and pos steps back so its
                // character is read again.
                if ((maxAvailable == 1 && remainder == 1)) {
                    while (buffer.length >= 3) {
                        writeTriplet(context, buffer);
                    }
                    if (context.hasMoreCharacters) {
                        context.writeCodeword('\u00fe') // Unlatch
                    }
                    context.pos--;
                } else {
                    throw IllegalStateException("Unexpected case. Please report!")
                }
            }
            else -> {
                while (buffer.isNotEmpty()) {
                    writeTriplet(context, buffer)
                }
                // With no leftover values, unlatch is written if there is spare capacity or more
                // input follows.
                if ((maxAvailable > 0) || context.hasMoreCharacters) {
                    context.writeCodeword('\u00fe') // Unlatch
                }
            }
        }
        context.newEncoding = 0
    }

    // Packs three C40 values into two codewords
    fun writeTriplet(context: EncoderContext, buffer: StringBuilder) {
        // Computes 1600*a + 40*b + c + 1, which is at most 64000 and fits in two bytes. For
        // example, [14,15,0] gives 23001, which becomes the codewords 89 and 217.
        val v1 = (buffer[0].code * 1600
                + buffer[1].code * 40
                + buffer[2].code + 1)

        var chars = charArrayOf(
            (v1 / 256).toChar(),
            (v1 % 256).toChar()
        )
        context.codewords.appendRange(String(chars), 0, chars.size)
        buffer.delete(0, 3)
    }

    companion object {
        @JvmStatic
        fun isResponseOk(result: BillingResult): Boolean =
            result.responseCode == BillingClient.BillingResponseCode.OK
    }
}
