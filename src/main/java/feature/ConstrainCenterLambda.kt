/*
 * Stateless singleton receiver lambda that links the scope's f and e to fields of the scope's own
 * c reference.
 */
package feature

import tz.x_2

internal object ConstrainCenterLambda : tz.c_2.() -> Unit {

    override fun invoke(
        scope: tz.c_2
    ) {
        scope.apply {
            // No anchor is captured: the reference is read from the scope itself, so one shared
            // object serves every call.
            val reference = c
            x_2.a_2.a(f, reference.e)
            tz.r_2.a_2.a(e, reference.d, 0.0f, 6)
        }
    }

}
