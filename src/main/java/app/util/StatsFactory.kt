package app.util

import session.SessionManager

class StatsFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // SessionManager takes no dependencies, so scope and parameters go unused.
        return SessionManager()
    }
}
