package app.util

import app.prefs.AppPrefs
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds AppPrefs from scope.androidContext(), the same source that SyncFactory and
        // DatabaseFactory use.
        return AppPrefs(scope.androidContext())
    }
}
