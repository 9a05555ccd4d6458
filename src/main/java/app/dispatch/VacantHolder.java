/*
 * Final class with no members declared; it only names a type.
 */
package app.dispatch;

public final class VacantHolder
{
}
