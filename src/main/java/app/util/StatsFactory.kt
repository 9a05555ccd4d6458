/*
 * Koin definition building SessionManager with no arguments; ModuleFactory registers it as a
 * singleton.
 */
package app.util

import session.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class StatsFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return SessionManager()
    }
}
