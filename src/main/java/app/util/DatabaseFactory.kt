package app.util

import com.solnodex.data.database.AppDatabase

class DatabaseFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds AppDatabase from gm.f_2.b(scope); AppModules registers this in coreModule.
        return AppDatabase.getInstance(gm.f_2.b(scope))
    }
}
