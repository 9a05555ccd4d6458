package app.util

import com.solnodex.data.database.AppDatabase
import notes.NoteRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ProfileFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds NoteRepository on noteDao from the AppDatabase resolved in the scope.
        return NoteRepository((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).noteDao())
    }
}
