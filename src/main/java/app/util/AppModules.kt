/*
 * Builds two Koin modules once, on first access to the object. coreModule holds only the
 * AppDatabase singleton. dataModule holds the singletons that ModuleFactory(0) registers, and
 * several of those factories resolve AppDatabase, so both modules must be loaded into the same
 * Koin application.
 */
@file:OptIn(KoinInternalApi::class)

package app.util

import com.solnodex.data.database.AppDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition

/** Koin's root scope qualifier (ScopeRegistry.rootScopeQualifier, which Koin keeps internal). */
internal val rootScopeQualifier = StringQualifier("_root_")

object AppModules {
    val coreModule: Module
    val dataModule: Module

    init {
        val moduleDeclaration = Module()
        // Registered under the root scope qualifier, so any root-scope lookup of AppDatabase finds
        // it; Koin creates it on the first request.
        moduleDeclaration.indexPrimaryType(
            SingleInstanceFactory(
                BeanDefinition(
                    rootScopeQualifier,
                    AppDatabase::class,
                    definition = DatabaseFactory(),
                    kind = Kind.Singleton
                )
            )
        )
        coreModule = moduleDeclaration

        val dataModuleDeclaration = Module()
        ModuleFactory(0).invoke(dataModuleDeclaration)
        dataModule = dataModuleDeclaration
    }
}
