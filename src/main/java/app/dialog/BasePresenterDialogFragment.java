/*
 * Adds a presenter, and the view-side callbacks it needs, to the bottom dialog. onCreate asks the
 * subclass for a presenter through createPresenter and hands it this fragment as its Model.
 * onDestroy releases that presenter again. The Model callbacks become UI: a loading dialog built
 * on first use, a prompt with only a confirm button that reinitializes the app, and, when the
 * token expires, a toast followed by a notice at activity level.
 */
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

public abstract class BasePresenterDialogFragment extends BottomDialogFragment implements Model {

    public BasePresenter presenter;
    public LoadingDialog loadingDialog;

    /**
     * Called once, from onCreate. Returning null is allowed and leaves presenter null, which is
     * why each later use of presenter checks for null first.
     */
    public abstract BasePresenter createPresenter();

    private void attachPresenter() {
        presenter = createPresenter();
        if (presenter != null) {
            presenter.setModel(this);
        }
    }

    @Override
    public void showLoading() {
        // The loading dialog is built on the first call and reused afterwards, so showLoading and
        // hideLoading always act on the same instance.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(requireContext());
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
            presenter.release();
        }
    }

    @Override
    public void showPrompt(String message) {
        showPromptDialog(message);
    }

    public void showPromptDialog(String message) {
        // The cancel button is hidden, so confirm is the only exit. Confirming ignores the typed
        // text and reinitializes the app; the cancel callback does nothing.
        InputDialogFragment dialogFragment = new InputDialogFragment()
                .setMessage(message)
                .setConfirmText(getString(R.string.confirm))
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
        dialogFragment.show(getChildFragmentManager(), "PromptDialog");
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // An instance that is already added, visible or being removed is not passed to
        // DialogFragment.show again, so a repeated call is ignored.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void hideLoading() {
        // Before the first showLoading there is no dialog, and hiding does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        handleTokenExpired();
    }

    public void handleTokenExpired() {
        // The toast is shown first, then requireActivity() is passed to AppUtils.notifyTokenExpireOnUi.
        ToastUtils.showShortToast(getString(R.string.token_expired_hint));
        AppUtils.notifyTokenExpireOnUi(requireActivity());
    }
}
