package app.util

import account.AccountService
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SyncFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds AccountService from scope.androidContext(), which the class name does not suggest.
        return AccountService(scope.androidContext())
    }
}
