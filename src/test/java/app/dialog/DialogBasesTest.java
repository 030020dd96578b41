/*
 * Exercises the shared dialog bases under Robolectric. Each test shows a dialog in an activity and
 * drains the main looper so the fragment transaction and view setup run. It then reads back the
 * window attributes, the bound views and what the callbacks receive. The input dialog is checked
 * for its texts, width, dim and length cap, and the bottom and message dialogs for their window
 * placement. A presenter dialog is followed from attach, through its restart prompt, to dismissal,
 * where its presenter's model is released.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.common.ClickUtils;
import app.init.AppInitializer;
import app.mvp.BasePresenter;
import app.presenter.HomeworkSettingsUpdatePresenter;

import com.valtavik.ToofunSports.tefansport.ui.activitys.BaseMVPActivityTest;
import com.valtavik.ToofunSports.tefansport.ui.activitys.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBasesTest {

    /**
     * Smallest concrete presenter dialog: only the presenter factory is filled in, so the test
     * sees the base class's own attach and release of that presenter.
     */
    public static class PresenterDialog extends BasePresenterDialogFragment {
        @Override
        public BasePresenter createPresenter() {
            return new HomeworkSettingsUpdatePresenter();
        }
    }

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ClickUtils.lastClickTime is static and so outlives a test; setting it back to zero gives
        // every test the same starting value before its first performClick.
        ClickUtils.lastClickTime = 0;
    }

    private void show(DialogFragment dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
        // show() only commits the transaction; idling the main looper runs it, so the dialog's
        // views and window exist when the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inputDialogShowsOnceCentredWithItsTextsAndHandsOnTheInput() {
        List<String> confirmed = new ArrayList<>();
        InputDialogFragment dialog = new InputDialogFragment().setMessage("班级名称").setHint("请输入")
                .setInputText("一班").setCallback(new InputDialogFragment.InputDialogCallback() {
                    @Override public void onConfirm(String inputText) { confirmed.add(inputText); }
                    @Override public void onCancel() { confirmed.add("cancel"); }
                });
        dialog.title = "修改";
        dialog.maxLength = 4;
        show(dialog, "input");
        // Showing again under the same tag must not add a second fragment, which the count below
        // checks.
        show(dialog, "input");
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());

        WindowManager.LayoutParams window = dialog.requireDialog().getWindow().getAttributes();
        // Four fifths of the screen width, divided first: a 1081-pixel screen gives 1081 / 5 =
        // 216, times 4 = 864, the same as a 1080-pixel one.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 5 * 4, window.width);
        assertEquals(0.8f, window.dimAmount, 0.001f);
        assertEquals("修改", dialog.promptBinding.titleTextView.getText().toString());
        assertEquals("班级名称", dialog.promptBinding.messageTextView.getText().toString());
        assertEquals("确定", dialog.promptBinding.positiveButton.getText().toString());
        assertEquals("取消", dialog.promptBinding.negativeButton.getText().toString());
        assertEquals(View.VISIBLE, dialog.promptBinding.editGroup.getVisibility());

        // Six characters are typed while maxLength is 4, and onConfirm receives only the first
        // four, so the cap applies before the callback.
        dialog.promptBinding.inputEditText.setText("一二三四五六");
        dialog.promptBinding.positiveButton.performClick();
        assertEquals(List.of("一二三四"), confirmed);
    }

    @Test
    public void bottomDialogSitsAtTheBottomAndClosesOnTheTopArea() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        show(dialog, "bottom");
        WindowManager.LayoutParams window = dialog.requireDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);

        // Tapping the area above the sheet dismisses it; the looper must run again before isAdded
        // turns false, because removal is a fragment transaction.
        dialog.binding.topViewContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void messageDialogSitsAtTheTopAtFullWidth() {
        MessageDialogFragment dialog = new MessageDialogFragment("麦克风权限说明", "用于语音留言等录音场景");
        show(dialog, "message");
        WindowManager.LayoutParams window = dialog.requireDialog().getWindow().getAttributes();
        // Only the vertical gravity bits are compared, so a horizontal gravity also set on the
        // window does not affect the check.
        assertEquals(Gravity.TOP, window.gravity & Gravity.VERTICAL_GRAVITY_MASK);
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.width);
        assertEquals("用于语音留言等录音场景", dialog.binding.contentTextView.getText().toString());
    }

    @Test
    public void presenterDialogAttachesItsPresenterAndItsPromptRestartsTheApp() {
        BaseMVPActivityTest.Screen screen = Robolectric.buildActivity(BaseMVPActivityTest.Screen.class).setup().get();
        PresenterDialog dialog = new PresenterDialog();
        dialog.show(screen.getSupportFragmentManager(), "presenter");
        shadowOf(Looper.getMainLooper()).idle();
        HomeworkSettingsUpdatePresenter presenter = (HomeworkSettingsUpdatePresenter) dialog.presenter;
        // Once shown, the presenter's model is the dialog itself, so the base class attached it
        // during setup.
        assertSame(dialog, presenter.model);

        dialog.showPrompt("请重新进入");
        shadowOf(Looper.getMainLooper()).idle();
        // showPrompt adds the prompt to the dialog's child fragment manager under the tag
        // PromptDialog, not to the activity's.
        InputDialogFragment prompt = (InputDialogFragment) dialog.getChildFragmentManager().findFragmentByTag("PromptDialog");
        prompt.promptBinding.positiveButton.performClick();
        assertTrue(screen.isFinishing());
        assertTrue(AppInitializer.activities.isEmpty());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screen.getApplication()).getNextStartedActivity().getComponent().getClassName());

        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Dismissing the dialog sets the presenter's model back to null.
        assertNull(presenter.model);
    }
}
