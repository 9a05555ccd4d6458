package factory

import assets.AssetRepository
import com.solnodex.data.database.AppDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AssetFactory(val kind: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        // Builds AssetRepository on assetDao from the AppDatabase resolved in the scope.
        return AssetRepository((scope.get<Any>(
            AppDatabase::class,
            null
        ) as AppDatabase).assetDao())
    }
}
