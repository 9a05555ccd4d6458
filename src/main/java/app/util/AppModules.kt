package app.util

import com.solnodex.data.database.AppDatabase

/**
 * coreModule holds AppDatabase, and dataModule holds the definitions whose factories look it up.
 */
object AppModules {
    val coreModule: az.a_2
    val dataModule: az.a_2

    init {
        val moduleDeclaration = az.a_2(0)
        moduleDeclaration.a(
            yy.e_2(
                xy.a_2(
                    dz.b_2.c,
                    AppDatabase::class,
                    DatabaseFactory(),
                    xy.b_2.Singleton
                )
            )
        )
        coreModule = moduleDeclaration

        val dataModuleDeclaration = az.a_2(0)
        // ModuleFactory(0) fills dataModuleDeclaration in place, and its Unit result is discarded.
        ModuleFactory(0).invoke(dataModuleDeclaration)
        dataModule = dataModuleDeclaration
    }
}
