/*
 * Adds a presenter and the Model callbacks on top of BaseActivity. The presenter is created and
 * given this activity as its model before BaseActivity.onCreate runs, so it already exists when
 * initData and initViews are called, and it is released on destroy. Loading, prompt and
 * token-expiry callbacks go to a lazily made LoadingDialog, the exit prompt and the token handler.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.os.Bundle;

import com.valtavik.ToofunSports.tefansport.ui.dialogs.LoadingDialog;

import app.common.AppUtils;
import app.common.PrefsUtils;
import app.init.AppInitializer;
import app.mvp.BasePresenter;
import app.mvp.Model;

public abstract class BaseMVPActivity extends BaseActivity implements Model {
    public BasePresenter presenter;
    public LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        // One dialog is created on first use and reused for every later show.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Calling this before any showLoading does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showPrompt(String content) {
        showPromptDialog(content);
    }

    public abstract BasePresenter createPresenter();

    public final void attachPresenter() {
        // If createPresenter returns null, presenter stays null and no model is set; subclasses
        // that cast presenter rely on a non-null return.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setModel(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so createPresenter runs before the content view exists and
        // cannot use view bindings.
        attachPresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setLanguage(this, PrefsUtils.getString(this, "language", AppUtils.getLanguage(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
        AppInitializer.unregister(this);
    }

    @Override
    public void onTokenExpired() {
        handleTokenExpired();
    }
}
