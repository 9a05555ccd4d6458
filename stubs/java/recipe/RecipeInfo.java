// Stand-in for an outside SDK's recorded entry type (not served); only the type is used.
package recipe;

public final class RecipeInfo {
}
