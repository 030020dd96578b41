/*
 * Sets up a recycler list of IntelligentTestRow rows with pull-to-refresh and load-more, and uses
 * no presenter. Refresh and load-more only stop their animations. The first registered row
 * listener opens a RequirementDialog. Choosing a requirement and level in that dialog only
 * dismisses it.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ViewRecyclerBinding;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ResourceUtils;
import app.dialog.RequirementDialog;

import app.adapter.RowAdapter;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.RequirementType;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.IntelligentTestRow;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;

public class IntelligentTestFragment extends BaseFragment {
    public ViewRecyclerBinding binding;

    public String title = "";
    public RowAdapter<IntelligentTestRow, String> adapter;

    @Override
    public BasePresenter createPresenter() {
        // No presenter, so BaseFragment binds no model.
        return null;
    }

    @Override
    public View createView() {
        binding = ViewRecyclerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Log.e("----", "initData: " + getClass().getName());
    }

    @Override
    public void setupListeners() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Ends the refresh at once without reloading.
            binding.refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Ends the load-more after a 2000 ms delay with nothing added.
            binding.refreshLayout.finishLoadMore(2000);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(requireContext(), 2,
                DensityUtils.dpToPx(requireContext(), 10.0F), ResourceUtils.getColor(requireContext(), R.color.transparent)));

        adapter = new RowAdapter<>(requireContext(), IntelligentTestRow.class);
        binding.recyclerView.setAdapter(adapter);

        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        // Registered first, so it is the first entry the adapter receives.
        listeners.add(row -> showRequirementDialog(row));
        listeners.add(new RowAdapter.OnRowClickListener() {
            @Override
            public void onRowClick(BaseRow row) {

            }
        });
        adapter.setOnRowClickListeners(listeners);
    }

    private void showRequirementDialog(BaseRow row) {
        // A fresh dialog is built for each click. The lambda captures this instance so the
        // selection callback can dismiss it.
        RequirementDialog requirementDialog = new RequirementDialog();
        requirementDialog.setListener((requirement, level) -> onRequirementSelected(requirementDialog, requirement, level));
        // The child fragment manager ties the dialog's lifetime to this fragment.
        requirementDialog.show(getChildFragmentManager(), "homeworkRequirementDialog");
    }
    /**
     * Static, so the dialog to close comes in as a parameter. Only the dismiss runs, whatever
     * requirement and level were picked.
     */
    public static void onRequirementSelected(RequirementDialog dialog, RequirementType requirement, int level) {
        dialog.dismiss();
    }

}
