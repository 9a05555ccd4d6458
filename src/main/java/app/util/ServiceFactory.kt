package app.util

import app.prefs.AppPrefs

class ServiceFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds AppPrefs from gm.f_2.b(scope), the same source that SyncFactory and
        // DatabaseFactory use.
        return AppPrefs(gm.f_2.b(scope))
    }
}
