package androidx.databinding;

import android.view.View;

import com.bravalia.hindicalender.databinding.FragmentEventsBinding;
import com.bravalia.hindicalender.databinding.FragmentHolidaysBinding;
import com.bravalia.hindicalender.databinding.PlaceSearchBinding;
import com.bravalia.oriyacalender.R;

/**
 * The layout-to-binding table that the data-binding compiler generates for an app: the layouts the
 * app opens through DataBindingUtil and the binding class each one gives.
 */
public class DataBinderMapperImpl {

    static ViewDataBinding bind(int layoutId, View view) {
        if (layoutId == R.layout.fragment_events) return FragmentEventsBinding.bind(view);
        if (layoutId == R.layout.fragment_holidays) return FragmentHolidaysBinding.bind(view);
        if (layoutId == R.layout.activity_place_search) return PlaceSearchBinding.bind(view);
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
