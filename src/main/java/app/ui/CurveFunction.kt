package app.ui

import app.scanner.PresentationItem
import com.solnodex.data.cardinstance.entities.TeldaRelEntity
import ks.d_2

/**
 * Adapts TeldaRelMapper to d_2; apply only delegates.
 */
class CurveFunction(
    private val target: TeldaRelMapper
) : d_2<TeldaRelEntity, PresentationItem> {

    override fun apply(t: TeldaRelEntity): PresentationItem {
        return target.invoke(t)
    }
}
