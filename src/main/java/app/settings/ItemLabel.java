/*
 * Exposes a title and a subtitle, each through its own getter.
 */
package app.settings;

public interface ItemLabel 
{
	String getTitle();
	String getSubtitle();
}
