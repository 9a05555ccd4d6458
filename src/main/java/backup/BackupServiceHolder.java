package backup;

import app.account.AccountService;

/** Holds the AccountService obtained from gz.b_2. */
public final class BackupServiceHolder {
  /**
   * Resolved once, when the holder is constructed.
   */
  public final AccountService backupService = (AccountService) gz.b_2.d(AccountService.class);

  public BackupServiceHolder() {}
}
