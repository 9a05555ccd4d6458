/*
 * Koin definition that ModuleFactory registers for the CardRepresentationRepository singleton; it
 * ignores the parameters, and the cast throws ClassCastException if the scope resolves something
 * other than AppDatabase.
 */
package app.util

import com.melnenix.android.cards.repo.CardRepresentationRepository
import com.solnodex.data.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class GameRepoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds CardRepresentationRepository on teldaRelDao from the AppDatabase resolved in
        // the scope.
        return CardRepresentationRepository((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).teldaRelDao())
    }
}
