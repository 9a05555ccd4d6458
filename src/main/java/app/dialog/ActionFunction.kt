package app.dialog

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Kind 0 requires target to be an EditFieldViewModel. Any other kind formats value as a
 * KTypeProjection.
 */
class ActionFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (target as EditFieldViewModel).loading.value = false
                return Unit
            }
            else -> {
                val projection = value as KTypeProjection
                // A null variance formats as "*". OUT with name T gives "out T".
                val variance = projection.variance ?: return "*"
                val name = "${projection.type}"
                return when (variance) {
                    KVariance.INVARIANT -> name
                    KVariance.IN -> "in $name"
                    KVariance.OUT -> "out $name"
                }
            }
        }
    }
}
