package options;

/**
 * A fragment hosted by FragmentActivity that supplies its own display options.
 */
public interface CropOptionsProvider {
    CropOptions getCropOptions();
}
