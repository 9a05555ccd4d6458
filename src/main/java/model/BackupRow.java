package model;

import app.backup.BackupScheduler;

/**
 * One row of the backup settings list: a title, the current value as subtitle, and which setting
 * the row opens.
 */
public final class BackupRow {
    public final String title;
    public final String subtitle;
    public final BackupScheduler.BackupMode mode;

    public BackupRow(String title, String subtitle, BackupScheduler.BackupMode mode) {
        this.title = title;
        this.subtitle = subtitle;
        this.mode = mode;
    }
}
