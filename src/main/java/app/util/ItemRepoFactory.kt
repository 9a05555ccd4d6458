package app.util

import com.solnodex.data.database.AppDatabase
import user.ApiHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ItemRepoFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Wraps userDao from the AppDatabase resolved from the scope; a different type there
        // fails the cast.
        return ApiHolder((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).userDao())
    }
}
