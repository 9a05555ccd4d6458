package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import io.reactivex.rxjava3.functions.Function

/**
 * Adapts TeldaRelMapper to an Rx Function; apply only delegates.
 */
class CurveFunction(
    private val target: TeldaRelMapper
) : Function<TeldaRelEntity, PresentationItem> {

    override fun apply(t: TeldaRelEntity): PresentationItem {
        return target.invoke(t)
    }
}
