// Stand-in for Google's data-transport destination (used by Firebase).
package xf;

public class Transmission {
}
