package app.dialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.dialogs.LoadingDialog;

import app.common.AppUtils;
import app.common.ToastUtils;

import app.mvp.BasePresenter;
import app.mvp.Model;

import app.init.AppInitializer;

/**
 * Bottom dialog that owns a presenter. The presenter is created and attached in onCreate and
 * detached in onDestroy; createPresenter may return null.
 */
public abstract class BasePresenterDialogFragment extends BottomDialogFragment implements Model {

    public BasePresenter presenter;
    public LoadingDialog loadingDialog;

    public abstract BasePresenter createPresenter();

    private void attachPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        // Created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(z2());
        }
        loadingDialog.show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showPrompt(String message) {
        showPromptDialog(message);
    }

    public void showPromptDialog(String message) {
        // Single-button prompt. Confirming calls AppInitializer.reinitialize(), and onCancel is
        // never reached because the cancel button is hidden.
        InputDialogFragment dialogFragment = new InputDialogFragment()
                .setMessage(message)
                .setConfirmText(d1(R.string.confirm))
                .setHideCancel(true)
                .setCallback(new InputDialogFragment.InputDialogCallback() {
                    @Override
                    public void onConfirm(String inputText) {
                        AppInitializer.reinitialize();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialogFragment.j3(C0(), "PromptDialog");
    }

    @Override
    public void j3(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!k1() && !u1() && !r1()) {
            super.j3(manager, tag);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        handleTokenExpired();
    }

    public void handleTokenExpired() {
        // The toast is shown first, then y2() is passed to AppUtils.notifyTokenExpireOnUi.
        ToastUtils.showShortToast(d1(R.string.token_expired_hint));
        AppUtils.notifyTokenExpireOnUi(y2());
    }
}
