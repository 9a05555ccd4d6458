package app.dialog

import kotlin.jvm.internal.l0_2
import yt.q_2
import yt.r_2

/**
 * Kind 0 requires target to be an EditFieldViewModel. Any other kind formats value as a q_2
 * projection.
 */
class ActionFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (target as EditFieldViewModel).loading.i(false)
                return Unit
            }
            else -> {
                val projection = value as q_2
                // A null a formats as "*". OUT with name T gives "out T".
                val variance = projection.a ?: return "*"
                val name = (projection.b as? l0_2)?.d(true) ?: "${projection.b}"
                return when (variance) {
                    r_2.INVARIANT -> name
                    r_2.IN -> "in $name"
                    r_2.OUT -> "out $name"
                }
            }
        }
    }
}
