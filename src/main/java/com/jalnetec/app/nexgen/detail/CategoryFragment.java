/*
 * Fragment that builds a new category selector view on each onCreateView. It initializes the view
 * with the navigation controller's LTK context and search config and wires the interest-selection
 * and view-event listeners back to this fragment.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evridor.search.ui.widget.explore.CategorySelectorView;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.search.AppNavigator;

public class CategoryFragment extends Fragment {

    public CategoryFragment() {
        super();
    }

    /**
     * The Context argument is ignored; this behaves like the no-argument constructor.
     */
    public CategoryFragment(Context context) {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps this fragment object across configuration changes, though
        // its view is still rebuilt each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategorySelectorView selectorView = new CategorySelectorView(getActivity());
        SearchController controller = AppNavigator.getInstance().getNavigationController();
        selectorView.initialize(controller.getLtkContext(), controller.getSearchConfig());
        selectorView.getControl().setOnInterestSelectedListener(new InterestSelectedListener(this));
        selectorView.getControl().setOnViewEventListener(new CategorySelectorListener(this));
        return selectorView;
    }
}
