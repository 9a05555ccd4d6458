// Stand-in for the filter type of the unidentified library app/dispatch2/Resolver was copied from (no registry serves it); it only carries the type.
package filter;

public interface Filter {
}
