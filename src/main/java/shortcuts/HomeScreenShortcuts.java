package shortcuts;

import account.AccountService;

import locator.ServiceLocator;

/**
 * Home-screen shortcut settings; preferences holds the "HomeScreen_Icons_Status" switch.
 */
public final class HomeScreenShortcuts {
    public static final AccountService preferences = (AccountService) ServiceLocator.get(AccountService.class);
}
