package com.jalnetec.app.nexgen.search;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.widget.explore.CategorySearchView;
import com.jalnetec.app.nexgen.resources.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreProbeTest extends ScreenTest {
    private static View shows(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View f = shows(((ViewGroup) root).getChildAt(i), text); if (f != null) return f; }
        return null;
    }
    @Test
    public void probe() throws Exception {
        CategorySearchActivity a = Robolectric.buildActivity(CategorySearchActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        CategorySearchView v = (CategorySearchView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        v.getSuggestionBoxView().getQueryTextView().setText("Park");
        gps(47.1002, -122.2045);
        try { await("suggestions", () -> shows(root, "Parks") != null); } finally {
            for (stub.server.StubServer.Received r : server.received()) System.out.println("REQ " + r.type + " " + r.query.replace('\n',' '));
        }
        View item = shows(root, "Parks");
        System.out.println("ITEM " + item + " clickable " + item.isClickable());
        item.performClick();
        await("finished", a::isFinishing);
        System.out.println("RESULT " + shadowOf(a).getResultCode() + " " + DataSourceManager.Interests.getUserQuickSearchs(AppContext.getInstance().getLtkContext()).size());
    }
}
