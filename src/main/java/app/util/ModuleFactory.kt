package app.util

import account.AccountService
import app.prefs.AppPrefs
import assets.AssetRepository
import com.melnenix.android.cards.repo.CardInstanceRepository
import com.melnenix.android.cards.repo.CardMasterRepository
import com.melnenix.android.cards.repo.CardRepresentationRepository
import config.AppConfig
import factory.AssetFactory
import notes.NoteRepository
import preferences.PreferenceHolder
import session.SessionManager
import user.ApiHolder

// Selector 0 fills the given module with the app's singletons; any other selector wraps an Int as a float value.
class ModuleFactory(val i: Int) : (Any) -> Any {
    override fun invoke(arg: Any): Any {
        // Any selector other than 0 casts arg to Int, so other argument types throw
        // ClassCastException.
        return when (i) {
            0 -> {
                // Selector 0 requires an az.a_2 argument; anything else throws ClassCastException
                // here.
                val moduleDeclaration = arg as az.a_2
                // Each call adds one definition: the bound class, the factory that builds it, and
                // the Singleton kind.
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            AppConfig::class,
                            NetworkModuleFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            PreferenceHolder::class,
                            PreferenceFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                // Factory names do not match what they build: SyncFactory returns AccountService,
                // StatsFactory returns SessionManager, ServiceFactory returns AppPrefs.
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            AccountService::class,
                            SyncFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                // This and the next three factories look up AppDatabase from the scope, and
                // AppDatabase is registered in AppModules.coreModule, not in this module.
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            CardMasterRepository::class,
                            CardRepoFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            CardInstanceRepository::class,
                            BankRepoFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            CardRepresentationRepository::class,
                            GameRepoFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            NoteRepository::class,
                            ProfileFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            AssetRepository::class,
                            AssetFactory(1),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            ApiHolder::class,
                            ItemRepoFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            SessionManager::class,
                            StatsFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                // NetworkModuleFactory reads AppPrefs through gz.b_2.d, not through the scope, yet
                // it is still registered here.
                moduleDeclaration.a(
                    yy.e_2(
                        xy.a_2(
                            dz.b_2.c,
                            AppPrefs::class,
                            ServiceFactory(),
                            xy.b_2.Singleton
                        )
                    )
                )
                // Selector 0 returns Unit; AppModules keeps the module it passed in, not this
                // result.
                Unit
            }

            else -> x.m_2((arg as Int).toFloat())
        }
    }
}
