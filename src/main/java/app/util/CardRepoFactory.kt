package app.util

import com.melnenix.android.cards.repo.CardMasterRepository
import com.solnodex.data.database.AppDatabase

class CardRepoFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Wraps teldaRelDao, so AppDatabase must already be resolvable, as coreModule
        // provides.
        return CardMasterRepository((scope.c(
            AppDatabase::class,
            null
        ) as AppDatabase).teldaRelDao())
    }
}
