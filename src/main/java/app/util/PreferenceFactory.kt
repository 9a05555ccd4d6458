package app.util

import preferences.PreferenceHolder

class PreferenceFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // PreferenceHolder takes no dependencies, so scope and parameters go unused.
        return PreferenceHolder()
    }
}
