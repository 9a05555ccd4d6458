package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import qs.o_2

/**
 * Each entity goes through TeldaRelMapper via CurveFunction; a new mapper is built on
 * every call.
 */
class EntityListMapper : Function1<List<TeldaRelEntity>, hz.a_2<List<PresentationItem>>> {
    override fun invoke(items: List<TeldaRelEntity>): hz.a_2<List<PresentationItem>> {
        val source = gs.f_2.c(items)
        val mapped = qs.j(source, CurveFunction(TeldaRelMapper()))
        return o_2(mapped).b()
    }
}
