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
     * The context argument is ignored.
     */
    public CategoryFragment(Context context1) {
        super();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Keeps this instance across configuration changes; onCreateView still builds a fresh view
        // each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewgroup, Bundle bundle) {
        CategorySelectorView categoryselectorview = new CategorySelectorView(getActivity());
        // AppNavigator's navigation controller must be set up before the view is created.
        SearchController searchcontroller = AppNavigator.getInstance().getNavigationController();
        categoryselectorview.initialize(searchcontroller.getLtkContext(), searchcontroller.getSearchConfig());
        // Both listeners hold a reference to this fragment.
        categoryselectorview.getControl().setOnInterestSelectedListener(new InterestSelectedListener(this));
        categoryselectorview.getControl().setOnViewEventListener(new CategorySelectorListener(this));
        return categoryselectorview;
    }
}
