/*
 * Fragment that only inflates qimeng_tab_fragment into its container, with no view lookups,
 * listeners or state of its own.
 */
package hw.mfystssyji.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import hw.mfystssyji.R;

public class CPTabFragment extends Fragment {

    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qimeng_tab_fragment, container, false);
    }

}
