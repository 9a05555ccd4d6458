package screen;

/**
 * A screen that asks its host for a status bar look of its own.
 */
public interface ICreateCardIconFragment {
    StatusBarStyle getStatusBarStyle();
}
