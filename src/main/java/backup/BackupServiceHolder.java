package backup;

import account.AccountService;

import locator.ServiceLocator;

/** Holds the AccountService obtained from the service locator. */
public final class BackupServiceHolder {
  /**
   * Resolved once, when the holder is constructed.
   */
  public final AccountService backupService = (AccountService) ServiceLocator.get(AccountService.class);

  public BackupServiceHolder() {}
}
