package app.settings;

/**
 * Defines the behaviour when the Back button is pressed.
 */
public interface BackPressHandler
{
	/**
	 * Returning true conventionally marks the press as handled by this implementation.
	 */
	boolean onBackPressed();
}
