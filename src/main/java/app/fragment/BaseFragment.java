/*
 * Base fragment that fixes the setup order for its subclasses. onCreateView delegates to
 * createView. Once the view exists, onViewCreated stores the context, builds the presenter through
 * createPresenter and binds this fragment to it as the model, then runs initData and
 * setupListeners in that order. It also answers the Model callbacks with a lazily created loading
 * dialog, a token-expiry toast, and a single-button prompt that reinitializes the app. The
 * presenter is released when the view is destroyed.
 */
package app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.common.AppUtils;
import app.common.ToastUtils;
import app.dialog.InputDialogFragment;
import app.init.AppInitializer;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.ui.dialogs.LoadingDialog;

import java.util.Map;

import app.mvp.BasePresenter;
import app.mvp.Model;

public abstract class BaseFragment extends Fragment implements Model
{

    /**
     * Assigned only in onViewCreated, so it is null before the view exists.
     */
    public Context context;

    public BasePresenter presenter;
    public LoadingDialog loadingDialog;
    /**
     * No code in this file assigns it. VideoFollowFragment hands this same map to its lesson
     * dialog and to its selection listener.
     */
    public Map<String, HomeworkSelectedProjectBean> selectedProjects;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView();
    }

    public abstract View createView();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = requireContext();
        // The presenter must exist before initData runs, because subclasses such as
        // VideoFollowFragment start loads through it from initData.
        attachPresenter();
        initData();
        setupListeners();
    }
    private void attachPresenter() {
        presenter = createPresenter();
        // createPresenter may return null, as the two simple list fragments do; then no model is
        // bound and presenter stays null.
        if(presenter != null){
            presenter.setModel(this);
        }
    }

    public abstract void initData();

    public abstract void setupListeners();

    public abstract BasePresenter createPresenter();

    @Override
    public void showLoading(){
    	// Created on the first call and reused for every later show.
    	if(loadingDialog == null){
    		loadingDialog = new LoadingDialog(requireContext());
	    }
	    loadingDialog.show();
    }

    @Override
    public void hideLoading(){
        // If showLoading was never called, hiding does nothing.
        if(loadingDialog != null){
	        loadingDialog.dismiss();
        }
    }

    @Override
    public void onTokenExpired() {
        ToastUtils.showShortToast(getString(R.string.token_expired_hint));
        AppUtils.notifyTokenExpireOnUi(requireActivity());
    }

	@Override
	public void showPrompt(String msg) {
		new InputDialogFragment()
			.setMessage(msg)
			.setConfirmText(getString(R.string.confirm))
			.setHideCancel(true)
			.setCallback(new InputDialogFragment.InputDialogCallback() {
				@Override
				public void onConfirm(String input) {
					// Confirming the prompt reinitializes the app whatever message was shown.
					AppInitializer.reinitialize();
				}

				@Override
				public void onCancel() {}
			}).show(getChildFragmentManager(), "PromptDialog");
	}

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away, so it can drop its link to this
        // model first.
        if(presenter != null) {
            presenter.release();
        }
        super.onDestroyView();
    }

}
