/*
 * Shows three fixed strings in a recycler list with pull-to-refresh and load-more, and uses no
 * presenter. setupListeners wires the layout, builds the adapter, registers two row listeners and
 * only then fills the list through loadData, because loadData writes into the adapter. Refresh and
 * load-more only stop their animations and never change the list. Both row listeners just log the
 * clicked row's item.
 */
package app.fragment;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ViewRecyclerBinding;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ResourceUtils;

import app.adapter.RowAdapter;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.FunSportRow;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;

public class FunSportFragment extends BaseFragment {
    public ViewRecyclerBinding binding;

    public String title = "";
    public RowAdapter<FunSportRow, String> adapter;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Logs each show/hide switch together with the concrete class name.
        Log.e("----", "onHiddenChanged: " + getClass().getName() + "   " + hidden);
    }

    @Override
    public BasePresenter createPresenter() {
        // With no presenter, BaseFragment skips binding a model.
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
            // The refresh ends at once and nothing is reloaded.
            binding.refreshLayout.finishRefresh();
        });
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Ends the load-more after a 2000 ms delay without adding rows.
            binding.refreshLayout.finishLoadMore(2000);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The 10 dp spacing is converted to pixels for the device density.
        binding.recyclerView.addItemDecoration(new GridDividerDecoration(requireContext(), 2,
            DensityUtils.dpToPx(requireContext(), 10.0F), ResourceUtils.getColor(requireContext(), R.color.transparent)));

        adapter = new RowAdapter<>(requireContext(), FunSportRow.class);
        binding.recyclerView.setAdapter(adapter);

        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        // add is registered first and jian second, and the adapter receives the list in that
        // order.
        listeners.add(row -> add(row));
        listeners.add(row -> jian(row));
        adapter.setOnRowClickListeners(listeners);
        // Must come after setAdapter, since loadData calls adapter.setItems.
        loadData();
    }
    public final void loadData() {
        List<String> rows = new ArrayList<>();
        rows.add("AI趣味运动1111");
        rows.add("AI趣味运动2222");
        rows.add("AI趣味运动3333");

        // setItems is called with the same three strings on every call.
        adapter.setItems(rows);
    }

    public static void add(BaseRow row) {
        Log.e("----", "add: " +row.getItem());
    }
    public static void jian(BaseRow row) {
        Log.e("----", "jian: " +row.getItem());
    }
}
