/*
 * Koin definition for the CardInstanceRepository singleton: it resolves AppDatabase from the
 * scope, casts it and wraps its cardInstanceDao, ignoring the parameters.
 */
package app.util

import com.melnenix.android.cards.repo.CardInstanceRepository
import com.solnodex.data.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BankRepoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return CardInstanceRepository((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).cardInstanceDao())
    }
}
