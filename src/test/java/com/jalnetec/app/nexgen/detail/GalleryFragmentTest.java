/*
 * Checks the gallery and image switcher fragments under Robolectric against a StubServer, using
 * cards from DetailFragmentTest.search. The tests poll the main looper until the photo URLs, or a
 * loaded bitmap, appear. The first test hosts a GalleryFragment with the same steps as
 * DetailFragmentTest.detail(). The second reuses detail(), adds an ImageSwitcherFragment beside it
 * and drives the switcher through the registered navigation controller. TestEngine is stopped
 * after each test.
 */
package com.jalnetec.app.nexgen.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.gallery.GalleryView;
import com.jalnetec.app.nexgen.TestEngine;
import com.jalnetec.app.nexgen.mapsearch.cards.SearchControllerImpl;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.views.SlidingLayout;
import com.jalnetec.app.nexgen.widget.SlidingListController;
import com.vznavigator.Tablet.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** A place's photos, as the search reply carries them, in the app's gallery and image switcher. */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /**
     * Stops the engine the test started, whether the test passed or failed.
     */
    @After
    public void stopEngine() throws Exception {
        TestEngine.stop();
    }

    @Test
    public void aPlaceWithPhotosShowsEachOfThemInTheGallery() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            LTKContext ltk = AppContext.getInstance().getLtkContext();
            // The same hosting steps as DetailFragmentTest.detail(), with a GalleryFragment in
            // place of the detail fragment.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            FrameLayout container = new FrameLayout(activity);
            container.setId(View.generateViewId());
            activity.setContentView(container);
            SearchControllerImpl controller = new SearchControllerImpl(activity, AppNavigator.getInstance(), ltk,
                    AppContext.getInstance().getLocationProvider());
            controller.loadData();
            AppNavigator.getInstance().setNavigationController(controller);
            GalleryFragment fragment = new GalleryFragment();
            activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();

            Card card = DetailFragmentTest.search("harbor bean")[0];

            fragment.showCard(card);
            // The fragment's root view is the GalleryView itself, as this cast requires.
            GalleryView gallery = (GalleryView) fragment.getView();
            long end = System.currentTimeMillis() + 10000;
            // Waits until at least three URLs are known or ten seconds pass; the comparison below
            // then fails if the names differ.
            while (gallery.getImageUrls().length < 3 && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the three photos of Harbor Bean Coffee in the stand-in's data, each downloaded (in any order)
            String base = server.baseUrl() + "/images/";
            // Both sides are sets, so duplicate URLs fold together and only which URLs appear is
            // checked.
            assertEquals(new HashSet<String>(Arrays.asList(base + "harbor-bean-front.png",
                    base + "harbor-bean-counter.png", base + "harbor-bean-patio.png")),
                    new HashSet<String>(Arrays.asList(gallery.getImageUrls())));
        }
    }

    /** A detail's photos opened in the gallery, and a tap on the third: the switcher shows it. */
    @Test
    public void theImageSwitcherShowsThePickedPhoto() throws Exception {
        try (StubServer server = StubServer.start()) {
            TestEngine.start(server);
            DetailFragment detail = DetailFragmentTest.detail(); // sets the app's search controller up
            ImageSwitcherFragment fragment = new ImageSwitcherFragment();
            // The switcher goes into the detail's own container, found as the parent of the
            // detail's view, so both fragments share one activity.
            detail.getActivity().getFragmentManager().beginTransaction()
                    .add(((View) detail.getView().getParent()).getId(), fragment).commitNow();
            // as the main screen joins the switcher to the controller
            SearchController controller = AppNavigator.getInstance().getNavigationController();
            // A SlidingListController built on a fresh SlidingLayout joins the switcher fragment
            // to the controller's callbacks.
            controller.addCallbacks(new SlidingListController(fragment, new SlidingLayout(detail.getActivity())));
            Card card = DetailFragmentTest.search("harbor bean")[0];

            controller.openPhotoGallery(card); // the detail's photos
            controller.selectGalleryItem(2); // a tap on the gallery's third photo
            ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.ltk_suk_image_switcher);
            // One pager page per photo, and selecting index 2 makes the third page current.
            assertEquals(3, pager.getAdapter().getCount());
            assertEquals(2, pager.getCurrentItem());
            // instantiateItem yields the view for page 2. The loop then waits for its drawable to
            // turn into a BitmapDrawable, which marks the image as loaded.
            ImageView third = (ImageView) pager.getAdapter().instantiateItem(pager, 2);
            long end = System.currentTimeMillis() + 10000;
            while (!(third.getDrawable() instanceof BitmapDrawable) && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(third.getDrawable() instanceof BitmapDrawable); // the photo came from the stand-in
        }
    }
}
