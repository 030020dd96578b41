/*
 * Checks the order in which BaseFragment sets up a page and when it releases the presenter. Page
 * logs each setup hook, and its initData records whether the presenter already points back at the
 * page. Adding and removing the page with commitNow runs those hooks before the next line.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.mvp.BasePresenter;
import app.presenter.HomeworkSettingsUpdatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        final List<String> steps = new ArrayList<>();

        @Override
        public View createView() {
            return new FrameLayout(requireContext());
        }

        @Override
        public void initData() {
            // The presenter's model is this page only once attached, so the recorded text tells
            // whether attach came before initData.
            steps.add(((HomeworkSettingsUpdatePresenter) presenter).model == this ? "initData after attach" : "initData before attach");
        }

        @Override
        public void setupListeners() {
            steps.add("setupListeners");
        }

        @Override
        public BasePresenter createPresenter() {
            return new HomeworkSettingsUpdatePresenter();
        }
    }

    @Test
    public void attachesThePresenterBeforeDataLoadsAndReleasesItWithTheView() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Page page = new Page();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Attach runs first, then initData, then setupListeners.
        assertEquals(List.of("initData after attach", "setupListeners"), page.steps);
        HomeworkSettingsUpdatePresenter presenter = (HomeworkSettingsUpdatePresenter) page.presenter;
        assertSame(page, presenter.model);

        page.showLoading();
        page.showLoading();
        // A second showLoading call leaves the same loading dialog showing.
        assertEquals(true, page.loadingDialog.isShowing());
        page.hideLoading();

        activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the page sets the presenter's model back to null.
        assertNull(presenter.model);
    }
}
