package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * Adapts EntityListMapper to an Rx Function so it can be passed to the stream's flatMapSingle step.
 */
class MappingFunction(
    private val target: EntityListMapper
) : Function<List<TeldaRelEntity>, Single<List<PresentationItem>>> {
    override fun apply(t: List<TeldaRelEntity>): Single<List<PresentationItem>> {
        return target.invoke(t)
    }
}
