/*
 * Separate helpers: a factory that picks between two types by a flag, a remembered Compose scroll
 * state, a scroll modifier built from that state, a sum over a view's ancestors pushed into a
 * drawable's state, and string encoding with a UTF-8 path.
 */
package app.io.buffers

import a0.e1_2

import android.view.View
import android.view.ViewParent

import androidx.compose.foundation.ScrollingLayoutElement
import androidx.compose.foundation.f_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

import mh.d_2
import mh.e_2
import mh.g_2
import mh.i_2

import v3.j0_2

import z.l1_2
import z.q1_2

fun CurrentValueOf(offset: Int): d_2 {
    // Only 1 gives e_2. Any other value, including 0, gives i_2.
    return if (offset == 1) e_2() else i_2()
}

fun rememberScrollState(composer: Composer): q1_2 {
    val inputs = arrayOf<Any?>()
    // The factory for the initial state is remembered in the composition.
    val changed = composer.d(0)
    var factory = composer.w()
    // A new factory is created and remembered when composer.d(0) reports a change or the slot
    // still holds Composer.a_2.a.
    if (changed || factory === Composer.a_2.a) {
        factory = l1_2()
        composer.r(factory)
    }
    return dt.c_2.e(inputs, q1_2.i, factory as Function0<*>, composer, 0) as q1_2
}

fun StyledText(state: q1_2, isVertical: Boolean): Modifier {
    // true gives Vertical and false gives Horizontal. The same flag is passed to
    // ScrollingLayoutElement.
    val orientation = when {
        isVertical -> e1_2.Vertical
        else -> e1_2.Horizontal
    }
    val interactionSource = state.c
    return f_2.a(Modifier.a_2.b, state, orientation, true, null, interactionSource, true, null, null)
        .l(ScrollingLayoutElement(state, isVertical))
}

fun CastRoot(view: View, drawable: g_2) {
    val overlay = drawable.b.b
    if (overlay != null && overlay.a) {
        var parent: ViewParent? = view.parent
        var offset = 0.0f
        // Adds j0_2.d_2.f for every View ancestor. For example, ancestors giving 2f and 3f make
        // offset 5f.
        while (parent is View) {
            val ancestor: View = parent
            j0_2.a
            offset += j0_2.d_2.f(ancestor)
            parent = parent.parent
        }

        val state = drawable.b
        // The drawable is refreshed through n only when the sum differs from the stored value, so
        // an unchanged hierarchy triggers no refresh.
        if (state.l != offset) {
            state.l = offset
            drawable.n()
        }
    }
}

fun String.encodeToBytes(charset: Charset): ByteArray {
    val utf8 = jw.a_2.b
    if (charset == utf8) {
        val end = this.length
        ct.d_2.a_2.a(0, end, this.length)
        val encoder = utf8.newEncoder()
        // REPORT makes malformed or unmappable input throw instead of being replaced.
        val action = CodingErrorAction.REPORT
        val buffer = encoder.onMalformedInput(action).onUnmappableCharacter(action)
            .encode(CharBuffer.wrap(this, 0, end))
        // The backing array is returned as is when it holds exactly the encoded bytes.
        if (buffer.hasArray() && buffer.arrayOffset() == 0) {
            val remaining = buffer.remaining()
            val bytes = buffer.array()
            // For example, 10 encoded bytes in a backing array of 16 fail this check, so those 10
            // bytes are copied into a new array.
            if (remaining == bytes.size) {
                return buffer.array()
            }
        }
        val bytes = ByteArray(buffer.remaining())
        buffer.get(bytes)
        return bytes
    }
    // Any charset other than utf8 is encoded through cs.a_2.a over the whole string.
    return cs.a_2.a(charset.newEncoder(), this, 0, this.length)
}
