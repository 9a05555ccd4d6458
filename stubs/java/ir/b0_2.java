// Stands in for Ktor's plugin holder (Ktor is not on the classpath): the attribute key of the installed plugins.
package ir;

public final class b0_2 {
    public static final Object a = "ApplicationPluginRegistry";
}
