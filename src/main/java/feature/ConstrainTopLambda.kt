/*
 * Receiver lambda making a single call that passes scope.f with the captured anchor's c.
 */
package feature

import tz.x_2

internal class ConstrainTopLambda(
    val anchor: tz.d_2
) : tz.c_2.() -> Unit {

    override fun invoke(
            scope: tz.c_2
    ) {
        x_2.a_2.a(scope.f, anchor.c)
    }

}
