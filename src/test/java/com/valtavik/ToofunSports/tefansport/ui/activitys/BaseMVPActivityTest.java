/*
 * Exercises BaseMVPActivity through Screen, a minimal subclass whose presenter is a
 * HomeworkSettingsUpdatePresenter. The tests cover screen density fitted to a design size of 375
 * in portrait and 667 on the long side, and the saved Flutter-store language reapplied on resume.
 * They also cover the presenter being attached before initData and released on destroy, the
 * loading dialog, token expiry sent over the channel to Dart, permission results, the back result
 * and the prompt dialog. Each test starts MainActivity first and records in toDart the method
 * names the activity sends on the fromNative channel.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.valtavik.ToofunSports.R;

import app.common.ClickUtils;
import app.dialog.InputDialogFragment;
import app.mvp.BasePresenter;
import app.presenter.HomeworkSettingsUpdatePresenter;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseMVPActivityTest {

    public static class Screen extends BaseMVPActivity {
        /**
         * Recorded in initData so a test can check whether the presenter already had its view
         * then.
         */
        Object modelAtInitData;

        @Override
        public View createContentView() {
            return new FrameLayout(this);
        }

        @Override
        public void initData() {
            // The presenter's model field holds the attached view; reading it here captures its
            // state at initData time.
            modelAtInitData = ((HomeworkSettingsUpdatePresenter) presenter).model;
        }

        @Override
        public void initViews() {
        }

        @Override
        public BasePresenter createPresenter() {
            // The base class gets its presenter from this hook, attaches it, and releases it
            // later.
            return new HomeworkSettingsUpdatePresenter();
        }
    }

    /**
     * Method names the activity sent to Dart, in call order.
     */
    private final List<String> toDart = new ArrayList<>();

    @Before
    public void startApp() {
        // The Flutter host runs first, as in the app: it sets up toasts and the channel to Dart.
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> toDart.add(call.method));
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up MainActivity may itself message Dart; clearing afterwards keeps only what
        // each test triggers.
        toDart.clear();
    }

    @Test
    public void adaptsDensityToTheDesignSizeAndReappliesTheSavedLanguage() {
        // Saved before the screen is built, so setup already applies Chinese.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.language", "zh-cn").commit();
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        // Density is the pixel width over 375, so the design width spans the screen; for example,
        // 750 px gives density 2.
        assertEquals(width / 375f, screen.getResources().getDisplayMetrics().density, 0.001f);
        assertEquals(Locale.CHINESE.getLanguage(), screen.getResources().getConfiguration().locale.getLanguage());

        screen.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().putString("flutter.language", "en-us").commit();
        // Pausing and resuming reapplies the changed language without recreating the activity.
        controller.pause().resume();
        assertEquals(Locale.ENGLISH.getLanguage(), screen.getResources().getConfiguration().locale.getLanguage());

        // Landscape: the design height is the basis for the long side.
        RuntimeEnvironment.setQualifiers("+land");
        // A fresh activity is built so the landscape qualifiers apply.
        Screen landscape = Robolectric.buildActivity(Screen.class).setup().get();
        int landWidth = landscape.getResources().getDisplayMetrics().widthPixels;
        // In landscape the width is the long side, so it is divided by 667 instead of 375.
        assertEquals(landWidth / 667f, landscape.getResources().getDisplayMetrics().density, 0.001f);
    }

    @Test
    public void attachesThePresenterBeforeDataLoadsAndReleasesItOnDestroy() {
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        // The presenter must already hold this screen when initData runs.
        assertSame(screen, screen.modelAtInitData);

        screen.showLoading();
        screen.showLoading();
        assertTrue(screen.loadingDialog.isShowing());
        // One hide after two shows closes the dialog, so show calls are not counted.
        screen.hideLoading();
        assertFalse(screen.loadingDialog.isShowing());

        screen.onTokenExpired();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.token_expired_hint), ShadowToast.getTextOfLatestToast());
        // Token expiry goes to Dart by method name; with a handler that never replies, the screen
        // starts no activity.
        assertEquals(List.of("tokenExpire"), toDart);
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Dart answers with success: logout removes the stored login and cookies, as Dart's plugin keeps them.
        SharedPreferences dartStore = screen.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        dartStore.edit().putString("flutter.token", "tk-1").putStringSet("flutter.cookie", Set.of("a=1")).commit();
        // This handler replies with success, which makes the screen log out and return to
        // MainActivity.
        BinaryMessenger.setDartHandler("fromNative", (call, reply) -> reply.success(null));
        screen.onTokenExpired();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Logout removes both the token and the cookie set from the Dart store.
        assertFalse(dartStore.contains("flutter.token") || dartStore.contains("flutter.cookie"));

        // Taken before destroy so the presenter can still be inspected after the screen lets go of
        // it.
        HomeworkSettingsUpdatePresenter presenter = (HomeworkSettingsUpdatePresenter) screen.presenter;
        controller.pause().stop().destroy();
        // Destroy clears the presenter's reference to the view.
        assertNull(presenter.model);
    }

    @Test
    public void reportsPermissionsGrantedOnlyWhenAllAre() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback gets one boolean per launched permission request.
        screen.permissionCallback = answers::add;
        String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

        screen.permissionLauncher.launch(permissions);
        // The request code is read back so the result is delivered to the launcher's own request.
        int code = shadowOf(screen).getLastRequestedPermission().requestCode;
        // One denial among the two permissions yields false.
        screen.onRequestPermissionsResult(code, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        screen.permissionLauncher.launch(permissions);
        code = shadowOf(screen).getLastRequestedPermission().requestCode;
        screen.onRequestPermissionsResult(code, permissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // Mixed results give false and all granted give true, in launch order.
        assertEquals(List.of(false, true), answers);
        assertEquals("请检查权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backReturnsTheResultBundleOnlyWhenThereIsAResult() {
        Screen unchanged = Robolectric.buildActivity(Screen.class).setup().get();
        // Without a result, back finishes with RESULT_CANCELED.
        unchanged.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        Screen changed = Robolectric.buildActivity(Screen.class).setup().get();
        changed.resultBundle.putString("key", "value");
        // hasResult is set along with the bundle, as a screen with changes would do.
        changed.hasResult = true;
        changed.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(changed).getResultCode());
        Intent data = shadowOf(changed).getResultIntent();
        // The bundle comes back under the extra key "bundle".
        assertEquals("value", data.getBundleExtra("bundle").getString("key"));
    }

    @Test
    public void thePromptsConfirmEndsTheApp() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        screen.showPrompt("账号已停用");
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt is shown as a fragment tagged PromptDialog once the main looper runs.
        Fragment prompt = screen.getSupportFragmentManager().findFragmentByTag("PromptDialog");
        InputDialogFragment dialog = (InputDialogFragment) prompt;
        assertEquals("账号已停用", dialog.promptBinding.messageTextView.getText().toString());
        // The prompt offers only the positive button; the negative one is hidden.
        assertEquals(View.GONE, dialog.promptBinding.negativeButton.getVisibility());

        // lastClickTime is static, so it is set to 0 before clicking to keep an earlier click time
        // from affecting this one.
        ClickUtils.lastClickTime = 0;
        dialog.promptBinding.positiveButton.performClick();
        // Confirming the prompt finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
