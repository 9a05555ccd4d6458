package app.util

import com.melnenix.android.cards.repo.CardRepresentationRepository
import com.solnodex.data.database.AppDatabase

class GameRepoFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds CardRepresentationRepository on certificateDao from the AppDatabase resolved in
        // the scope.
        return CardRepresentationRepository((scope.c(
            AppDatabase::class,
            null
        ) as AppDatabase).certificateDao())
    }
}
