/*
 * Builds one tour page fragment per layout resource: newInstance puts the layout id into the
 * arguments bundle, and onCreateView reads it back and inflates it.
 */
package welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * One tour page: shows the layout passed to newInstance.
 */
public class WelcomeFragment extends Fragment {

    public static WelcomeFragment newInstance(int layoutRes) {
        WelcomeFragment fragment = new WelcomeFragment();
        // The layout id goes into the arguments rather than a field because arguments survive when
        // the system recreates the fragment.
        Bundle args = new Bundle();
        args.putInt("layout", layoutRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(requireArguments().getInt("layout"), container, false);
    }
}
