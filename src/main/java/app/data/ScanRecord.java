package app.data;

/**
 * A record a list item can carry along with its text and icons.
 */
public class ScanRecord {
}
