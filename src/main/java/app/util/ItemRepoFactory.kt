package app.util

import com.solnodex.data.database.AppDatabase
import user.ApiHolder

class ItemRepoFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Wraps messageDao from the AppDatabase resolved from the scope; a different type there
        // fails the cast.
        return ApiHolder((scope.c(
            AppDatabase::class,
            null
        ) as AppDatabase).messageDao())
    }
}
