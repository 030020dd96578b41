/*
 * Walks SessionsVideoRow through the play states of one ActionListBean: bind, running, pause, end,
 * a pause after end, and a rebind with a stored status. Each status setter writes
 * action.playStatus and sets the overlays. overlays() turns four visibilities into a short string
 * and assertPlayIcon compares the play button's image, so every step checks both the bean and the
 * views.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.LessonInfoEntity.DataBean.PartListBean.ActionListBean;
import com.valtavik.ToofunSports.tefansport.entity.LessonInfoEntity.DataBean.PartListBean.PlayStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.GsonUtils;

@RunWith(RobolectricTestRunner.class)
public class SessionsVideoRowTest {

    /** Visibilities of title, overlay, play button and continue button, as V(isible) or G(one). */
    private static String overlays(SessionsVideoRow row) {
        StringBuilder shown = new StringBuilder();
        for (View view : new View[]{row.binding.titleTextView, row.binding.overlayView, row.binding.exoPlay, row.binding.continuePlay}) {
            shown.append(view.getVisibility() == View.VISIBLE ? 'V' : 'G');
        }
        return shown.toString();
    }

    /**
     * Each getDrawable call returns its own Drawable instance, so images from the same resource
     * are matched by their shared constant state instead.
     */
    private static void assertPlayIcon(Activity activity, int resId, SessionsVideoRow row) {
        assertSame(activity.getDrawable(resId).getConstantState(), row.binding.exoPlay.getDrawable().getConstantState());
    }

    @Test
    public void overlaysFollowThePlayStatusAndPauseNeverOverwritesEnd() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The bean is built through Gson, so its capitalised JSON keys are what supply the title,
        // the duration text and the repeat label.
        ActionListBean action = GsonUtils.gson.fromJson("{\"ActionName\":\"开合跳\",\"DurationFormat\":\"00:30\",\"RepeatNumLabel\":\"3组\"}", ActionListBean.class);
        SessionsVideoRow row = new SessionsVideoRow(activity);
        row.setItem(action);

        assertEquals("开合跳", row.binding.titleTextView.getText().toString());
        assertEquals("00:30", row.binding.timeTextView.getText().toString());
        assertEquals("3组", row.binding.groupNumberTextView.getText().toString());
        // Freshly bound, the title, overlay and play button show and the continue button is
        // hidden. The icon is the plain play one, and no progress bar shows.
        assertEquals("VVVG", overlays(row));
        assertPlayIcon(activity, R.drawable.icon_play, row);
        assertEquals(View.GONE, row.binding.progressBar.getVisibility());

        row.setPlayingStatus(action);
        assertEquals(PlayStatus.running, action.playStatus);
        // While running, every overlay is hidden.
        assertEquals("GGGG", overlays(row));

        row.setPlayerPauseStatus(action);
        assertEquals(PlayStatus.pause, action.playStatus);
        // Pausing swaps the play button for the continue button.
        assertEquals("VVGV", overlays(row));

        row.setPlayerEndStatus(action);
        assertEquals(PlayStatus.end, action.playStatus);
        assertEquals("VVVG", overlays(row));
        // At the end the play button comes back, now with the replay icon.
        assertPlayIcon(activity, R.drawable.icon_replay, row);

        row.setPlayerPauseStatus(action);
        // A pause after the end is ignored, so end stays in place.
        assertEquals(PlayStatus.end, action.playStatus);
        assertEquals("VVVG", overlays(row));

        // A rebind restores the state kept on the item.
        action.playStatus = PlayStatus.pause;
        row.setItem(action);
        assertEquals("VVGV", overlays(row));
    }
}
