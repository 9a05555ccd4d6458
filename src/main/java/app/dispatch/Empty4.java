/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.dispatch;

public final class Empty4 {
}
