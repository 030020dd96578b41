/*
 * Base for the app's screens: onCreate applies the stored language, registers with AppInitializer,
 * sets the content view and status bar, and only then calls initData and initViews. Every
 * lifecycle point where the screen can change refreshes AutoSizeConfig's stored width and height
 * before converting density again. A shared permission launcher reports an all-or-nothing result
 * to the permissionCallback field. Subclasses set hasResult and fill resultBundle, and back
 * navigation returns that bundle under the "bundle" extra.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.valtavik.ToofunSports.R;

import app.common.AppUtils;
import app.common.PrefsUtils;
import common.StatusBarUtils;
import app.common.ToastUtils;
import app.dialog.InputDialogFragment;
import app.init.AppInitializer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.internal.CustomAdapt;
import me.jessyan.autosize.utils.ScreenUtils;

public abstract class BaseActivity extends AppCompatActivity implements CustomAdapt {
    /**
     * When true, onBackPressed sets RESULT_OK and attaches resultBundle; while false, back
     * navigation sets no result here.
     */
    public boolean hasResult = false;
    public Bundle resultBundle;
    public ActivityResultLauncher<String[]> permissionLauncher;
    /**
     * Read when the permission result arrives, not when the request is launched, so it must be set
     * before the launch and not replaced while the request is pending.
     */
    public PermissionCallback permissionCallback;

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }

    @Override
    public float getSizeInDp() {
        // In landscape (stored width greater than height) the design height is returned instead of
        // the design width; for example, with a 375x667 design and a 1920x1080 screen, this
        // returns 667.
        return AutoSizeConfig.getInstance().getScreenWidth() > AutoSizeConfig.getInstance().getScreenHeight() ?
                AutoSizeConfig.getInstance().getDesignHeightInDp() : AutoSizeConfig.getInstance().getDesignWidthInDp();
    }

    @Override
    public Resources getResources() {
        // Screen size is refreshed on every call so the conversion matches the current
        // orientation. A failed conversion is only logged, and the resources are returned either
        // way.
        updateScreenSize();
        try {
            AutoSizeCompat.autoConvertDensityOfCustomAdapt(super.getResources(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.getResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh bundle is made on each onCreate, so resultBundle is never null once creation has
        // run.
        resultBundle = new Bundle();
        // Registered during onCreate, because AndroidX only accepts registration before the
        // activity is started.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                this::onPermissionResult);
        // The stored "language" preference wins, and the current language is used only when
        // nothing is stored.
        AppUtils.setLanguage(this, PrefsUtils.getString(this, "language", AppUtils.getLanguage(this)));
        AppInitializer.register(this);
        // The content view is created before initData and initViews, so subclasses can use their
        // view bindings in both.
        setContentView(createContentView());
        StatusBarUtils.setup(this);
        // If light status-bar mode cannot be set, a semi-transparent black color is set on the
        // status bar instead.
        if (!StatusBarUtils.setLightMode(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0x55000000);
        }
        initData();
        initViews();
    }

    public abstract View createContentView();

    public abstract void initData();

    public abstract void initViews();

    @Override
    public void onRestart() {
        super.onRestart();
        updateScreenSize();
        AutoSize.autoConvertDensityOfCustomAdapt(this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        AppInitializer.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on every resume, so a language stored by another screen takes effect when
        // the user returns here.
        AppUtils.setLanguage(this, PrefsUtils.getString(this, "language", AppUtils.getLanguage(this)));
        updateScreenSize();
        AutoSize.autoConvertDensityOfCustomAdapt(this, this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
        AutoSize.autoConvertDensityOfCustomAdapt(this, this);
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        if (hasResult) {
            Intent intent = new Intent();
            if (resultBundle != null) {
                intent.putExtra("bundle", resultBundle);
            }
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    /**
     * Reports true only if every requested permission was granted. For example, {camera: true,
     * storage: false} gives 1 allowed out of 2, so a toast is shown and the callback gets false.
     * An empty map counts as fully granted, because 0 equals 0.
     */
    private void onPermissionResult(Map<String, Boolean> result) {
        List<String> allowed = new ArrayList<>();
        for (String key : result.keySet()) {
            if (result.get(key)) {
                allowed.add(key);
            }
        }
        if (allowed.size() != result.size()) {
            ToastUtils.showShortToast("请检查权限");
            if (permissionCallback != null) {
                permissionCallback.onResult(false);
            }
        } else if (permissionCallback != null) {
            permissionCallback.onResult(true);
        }
    }

    /**
     * Shows a dialog with only a confirm button, and confirming exits the whole app through
     * AppInitializer.exit; the empty onCancel does nothing.
     */
    public void showPromptDialog(String content) {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setMessage(content)
                .setConfirmText(getString(R.string.confirm))
                .setHideCancel(true)
                .setCallback(new InputDialogFragment.InputDialogCallback() {
                    @Override
                    public void onConfirm(String inputText) {
                        AppInitializer.exit();
                    }

                    @Override
                    public void onCancel() {
                    }
                })
                .show(getSupportFragmentManager(), "PromptDialog");
    }

    /**
     * Writes to the shared AutoSizeConfig singleton, so the stored size also applies to any other
     * screen that converts afterward.
     */
    public void updateScreenSize() {
        int[] screenSize = ScreenUtils.getScreenSize(getApplicationContext());
        int screenWidth = screenSize[0];
        int screenHeight = screenSize[1];
        AutoSizeConfig.getInstance().setScreenWidth(screenWidth);
        AutoSizeConfig.getInstance().setScreenHeight(screenHeight);
    }

    public void handleTokenExpired() {
        ToastUtils.showShortToast(getString(R.string.token_expired_hint));
        AppUtils.notifyTokenExpireOnUi(this);
    }
}
