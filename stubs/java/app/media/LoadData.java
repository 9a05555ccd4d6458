// Stands in for Media3's MediaLoadData (Media3 is not served).
package app.media;

public final class LoadData {
}
