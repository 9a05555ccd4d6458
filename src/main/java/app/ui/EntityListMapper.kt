package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * Each entity goes through TeldaRelMapper via CurveFunction; a new mapper is built on
 * every call.
 */
class EntityListMapper : Function1<List<TeldaRelEntity>, Single<List<PresentationItem>>> {
    override fun invoke(items: List<TeldaRelEntity>): Single<List<PresentationItem>> {
        val source = Flowable.fromIterable(items)
        val mapped = source.map(CurveFunction(TeldaRelMapper()))
        return mapped.toList()
    }
}
