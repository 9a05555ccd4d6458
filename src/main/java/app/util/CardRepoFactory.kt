package app.util

import com.melnenix.android.cards.repo.CardMasterRepository
import com.solnodex.data.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CardRepoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Wraps cardMasterDao, so AppDatabase must already be resolvable, as coreModule
        // provides.
        return CardMasterRepository((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).cardMasterDao())
    }
}
