package app.ui

import app.scanner.PresentationItem
import cards.mapper.TeldaRelMapper as TeldaRelTransformer
import com.solnodex.data.cardinstance.entities.TeldaRelEntity

/**
 * Builds a new TeldaRelTransformer for every entity it converts.
 */
class TeldaRelMapper : Function1<TeldaRelEntity, PresentationItem> {
    override fun invoke(item: TeldaRelEntity): PresentationItem {
        return TeldaRelTransformer().transformIntoModel(item)
    }
}
