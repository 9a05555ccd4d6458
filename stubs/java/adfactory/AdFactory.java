// Stand-in for the Vungle mediation adapter's ad factory; the adapter is not served.
package adfactory;

public class AdFactory {
}
