/*
 * Final class that inherits Globals.ClassNameBase and adds no members.
 */
package app.base;

public final class AppRoot extends Globals.ClassNameBase {
}
