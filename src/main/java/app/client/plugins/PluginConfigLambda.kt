/*
 * One Function1 acts according to size. Case 0 only checks the argument's type. Case 1 adds an
 * interceptor to a pipeline reached through the builder. Any other size hands the cast argument to
 * fz.a_2.a.
 */
package app.client.plugins

import ir.c1_2

class PluginConfigLambda(
    val size: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (size) {
            0 -> {
                p1 as gr.i_2
                return Unit
            }

            1 -> {
                val builder = p1 as jr.c_2<*>
                // Only the type of the plugin configuration is checked.
                builder.b as c1_2
                val pipeline = builder.a.i
                val interceptor = ir.p_2.b(3, null)
                pipeline.f(or.b_2.f, interceptor)
                return Unit
            }

            else -> {
                val d_ = p1 as yt.d_2
                return fz.a_2.a(d_)
            }
        }
    }
}
