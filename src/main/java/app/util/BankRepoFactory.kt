package app.util

import com.melnenix.android.cards.repo.CardInstanceRepository
import com.solnodex.data.database.AppDatabase

class BankRepoFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds CardInstanceRepository on cardInstanceDao from the scope's AppDatabase singleton.
        return CardInstanceRepository((scope.c(
            AppDatabase::class,
            null
        ) as AppDatabase).cardInstanceDao())
    }
}
