// Stand-in for Firebase Sessions' data collection status (not served); no Firebase project is connected, so it carries nothing.
package session2;

public class DataCollectionStatus {
}
