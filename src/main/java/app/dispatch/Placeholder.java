/*
 * Empty final class that declares no members and carries no behavior.
 */
package app.dispatch;

public final class Placeholder {
}
