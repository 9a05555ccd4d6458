// Stand-in for Firebase Crashlytics' report-file naming (not served): event files start with "event" and a 10-digit counter.
package app.files;

public final class FileNames {
    public static final int prefixLength = "event".length() + 10;
}
