/*
 * Koin definition for the AppDatabase singleton; it ignores the parameters, and
 * scope.androidContext() needs Koin started with an Android context.
 */
package app.util

import com.solnodex.data.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DatabaseFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds AppDatabase from scope.androidContext(); AppModules registers this in coreModule.
        return AppDatabase.getInstance(scope.androidContext())
    }
}
