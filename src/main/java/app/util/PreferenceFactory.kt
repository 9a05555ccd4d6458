/*
 * Koin definition creating a PreferenceHolder with no arguments, ignoring scope and parameters.
 */
package app.util

import preferences.PreferenceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PreferenceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        return PreferenceHolder()
    }
}
