package app.util

import com.solnodex.data.database.AppDatabase
import notes.NoteRepository

class ProfileFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds NoteRepository on jobDao from the AppDatabase resolved in the scope.
        return NoteRepository((scope.c(
            AppDatabase::class,
            null
        ) as AppDatabase).jobDao())
    }
}
