package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import ks.d_2

/**
 * Adapts EntityListMapper to d_2 so it can be passed to the stream's b step.
 */
class MappingFunction(
    private val target: EntityListMapper
) : d_2<List<TeldaRelEntity>, hz.a_2<List<PresentationItem>>> {
    override fun apply(t: List<TeldaRelEntity>): hz.a_2<List<PresentationItem>> {
        return target.invoke(t)
    }
}
