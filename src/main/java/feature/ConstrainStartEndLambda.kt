/*
 * Receiver lambda making two of the barrier lambdas' four calls: scope.f with anchor.c, and
 * scope.e with otherAnchor.d.
 */
package feature

import tz.x_2

internal class ConstrainStartEndLambda(
    val anchor: tz.d_2,
    val otherAnchor: tz.d_2
) : tz.c_2.() -> Unit {

    override fun invoke(
        scope: tz.c_2
    ) {
        x_2.a_2.a(scope.f, anchor.c)
        tz.r_2.a_2.a(scope.e, otherAnchor.d, 0.0f, 6)
    }

}
