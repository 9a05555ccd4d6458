/*
 * Receiver lambda that links the scope to the captured anchor and one entry of references, then
 * sets the delegated dimension to "spread".
 */
package feature

import java.util.ArrayList

import tz.x_2

class ConstrainSpreadLambda(
    val anchor: tz.d_2,
    val references: ArrayList<tz.d_2>,
    val index: Int,
    val startMargin: Float,
    val endMargin: Float
) : tz.c_2.() -> Unit {

    override fun invoke(
        scope: tz.c_2
    ) {
        scope.apply {
            x_2.a_2.a(d, c.c)
            x_2.a_2.a(f, anchor.c)
            // Only index 0 takes startMargin, and every later index takes endMargin. For example,
            // index 2 passes endMargin with flag 4. The index must lie within references.
            tz.r_2.a_2.a(e, references[index].f, if(index == 0) startMargin else endMargin, 4)
            // Sets the delegated dimension property to "spread"
            h.setValue(this, tz.c_2.i[0], tz.p_2("spread"))
        }
    }

}
