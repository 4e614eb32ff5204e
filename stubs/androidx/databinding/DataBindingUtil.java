// Stand-in for data binding's DataBindingUtil (no registry here serves it) for the app's one bound layout
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import br.com.dorvorix.taxi.drivermachine.databinding.AceiteFragmentBinding;

public class DataBindingUtil {

    public static <T> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // Always returns AceiteFragmentBinding, whatever layoutId is given.
        return (T) new AceiteFragmentBinding(inflater.inflate(layoutId, parent, attachToParent));
    }
}
