package app.util

import account.AccountService

class SyncFactory : (ez.a_2, bz.a_2) -> Any {
    override fun invoke(scope: ez.a_2, parametersHolder: bz.a_2): Any {
        // Builds AccountService from gm.f_2.b(scope), which the class name does not suggest.
        return AccountService(gm.f_2.b(scope))
    }
}
