/*
 * Fills a Koin module with the app's singletons when built with selector 0, and otherwise converts
 * an Int argument to Float. Each registration pairs a type with a factory class under the root
 * scope qualifier as a SingleInstanceFactory. Koin therefore runs each factory on the first
 * request and reuses the result. Several factories resolve AppDatabase, which
 * AppModules.coreModule registers, not this module, so that module must be loaded as well.
 */
@file:OptIn(KoinInternalApi::class)

package app.util

import account.AccountService
import app.prefs.AppPrefs
import assets.AssetRepository
import com.melnenix.android.cards.repo.CardInstanceRepository
import com.melnenix.android.cards.repo.CardMasterRepository
import com.melnenix.android.cards.repo.CardRepresentationRepository
import com.melnenix.android.jobs.ScheduledJobDao
import com.solnodex.data.database.AppDatabase
import config.AppConfig
import factory.AssetFactory
import notes.NoteRepository
import preferences.PreferenceHolder
import session.SessionManager
import user.ApiHolder
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.module.Module
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.Kind
import org.koin.core.definition.BeanDefinition

// Selector 0 fills the given module with the app's singletons; any other selector returns an Int as a float value.
class ModuleFactory(val i: Int) : (Any) -> Any {
    /**
     * The result is Unit for selector 0 and a Float otherwise, so callers get Any. For example,
     * ModuleFactory(1).invoke(5) returns 5.0f, and a non-Int argument throws ClassCastException.
     */
    override fun invoke(arg: Any): Any {
        // Only 0 is handled specially; any other value of i, negative included, takes the else
        // branch.
        return when (i) {
            0 -> {
                // Selector 0 requires a Module argument; anything else throws ClassCastException
                // here.
                val moduleDeclaration = arg as Module
                // Resolving AppConfig runs NetworkModuleFactory, which pulls AppPrefs from the
                // global Koin context. That only works if this module was loaded through
                // startKoin, because AppPrefs is registered below.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AppConfig::class,
                            definition = NetworkModuleFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // PreferenceHolder and the SessionManager below have no dependencies; their
                // factories call no-argument constructors.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            PreferenceHolder::class,
                            definition = PreferenceFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // AccountService is built from the Koin Android context, so startKoin must supply
                // androidContext before first use.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AccountService::class,
                            definition = SyncFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // The three card repositories each resolve AppDatabase from the scope and wrap a
                // different DAO: cardMasterDao, cardInstanceDao and teldaRelDao.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            CardMasterRepository::class,
                            definition = CardRepoFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            CardInstanceRepository::class,
                            definition = BankRepoFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            CardRepresentationRepository::class,
                            definition = GameRepoFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // NoteRepository wraps noteDao of the same AppDatabase singleton.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            NoteRepository::class,
                            definition = ProfileFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // Selector 1 is passed to AssetFactory for this registration.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AssetRepository::class,
                            definition = AssetFactory(1),
                            kind = Kind.Singleton
                        )
                    )
                )
                // ApiHolder wraps userDao of AppDatabase through ItemRepoFactory.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ApiHolder::class,
                            definition = ItemRepoFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            SessionManager::class,
                            definition = StatsFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // NetworkModuleFactory reads AppPrefs through KoinJavaComponent.get, not through the scope, yet
                // it is still registered here.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            AppPrefs::class,
                            definition = ServiceFactory(),
                            kind = Kind.Singleton
                        )
                    )
                )
                // ScheduledJobsWorker reads its jobs through ScheduledJobDao, on the AppDatabase of the scope.
                moduleDeclaration.indexPrimaryType(
                    SingleInstanceFactory(
                        BeanDefinition(
                            rootScopeQualifier,
                            ScheduledJobDao::class,
                            definition = { ScheduledJobDao(get<AppDatabase>()) },
                            kind = Kind.Singleton
                        )
                    )
                )
                // Unit is returned as the Any result; AppModules ignores it and keeps the filled
                // module.
                Unit
            }

            else -> (arg as Int).toFloat()
        }
    }
}
