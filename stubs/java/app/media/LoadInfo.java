// Stands in for Media3's LoadEventInfo (Media3 is not served).
package app.media;

public final class LoadInfo {
}
