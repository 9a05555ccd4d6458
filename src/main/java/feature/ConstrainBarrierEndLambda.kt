/*
 * Receiver lambda for a tz.c_2 scope that passes scope fields d and f with anchor's c and e, and
 * scope fields e and g with otherAnchor's d and f.
 */
package feature

import tz.x_2

internal class ConstrainBarrierEndLambda(
    val anchor: tz.d_2,
    val otherAnchor: tz.d_2
) : tz.c_2.() -> Unit {

    override fun invoke(
        scope: tz.c_2
    ) {
        x_2.a_2.a(scope.d, anchor.c)
        x_2.a_2.a(scope.f, anchor.e)
        tz.r_2.a_2.a(scope.e, otherAnchor.d, 0.0f, 6)
        tz.r_2.a_2.a(scope.g, otherAnchor.f, 0.0f, 6)
    }

}
