package info;

/**
 * The last backup as shown on the backup screen: its formatted date and size.
 */
public final class BackupInfo {
    public String date = "";
    public String size = "";
}
