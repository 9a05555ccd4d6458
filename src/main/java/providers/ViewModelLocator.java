package providers;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Returns the owner's ViewModel of the given class, creating it on first use.
 */
public final class ViewModelLocator {

    public static <T extends ViewModel> T get(ViewModelStoreOwner owner, Class<T> viewModelClass) {
        return new ViewModelProvider(owner).get(viewModelClass);
    }
}
