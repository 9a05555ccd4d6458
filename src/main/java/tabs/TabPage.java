package tabs;

/**
 * A pager page that is told when another page replaces it.
 */
public interface TabPage {
    void onDeselected();
}
