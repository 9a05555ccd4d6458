package grid;

/**
 * The size of one cell of a card grid.
 */
public class GridItemSize {
}
