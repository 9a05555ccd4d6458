/*
 * Empty final class; it defines a type and nothing more.
 */
package app.dispatch;

public final class MarkerHolder
{
}
