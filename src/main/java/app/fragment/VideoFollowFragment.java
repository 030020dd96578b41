/*
 * Pages through chapters from a ChapterPresenter. When a row is tapped, a second LessonPresenter
 * loads that chapter's lessons and they are shown in a HomeworkVideoDialog. page, keyword and
 * propertyValueIds form the query state: loadData and search restart at page 1, load-more advances
 * the page, and a failed load-more steps it back. onChaptersLoaded replaces the list for page 1,
 * appends for later pages, and turns off load-more once the list reaches the server's total.
 * Choices made in the dialog flow through the shared selectedProjects map to the listener.
 */
package app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ViewRecyclerBinding;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.PrefsUtils;
import app.common.ResourceUtils;
import app.common.ToastUtils;
import app.dialog.HomeworkVideoDialog;
import app.presenter.ChapterPresenter;
import app.presenter.LessonPresenter;

import app.adapter.RowAdapter;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.ChapterEntity;
import com.valtavik.ToofunSports.tefansport.entity.ChapterRecordEntity;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCoursesListActivity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.ListEmptyRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.VideoFollowRow;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.mvp.BasePresenter;
import app.contract.ChapterView;
import app.contract.LessonView;

public class VideoFollowFragment extends BaseFragment implements LessonView, ChapterView {

	public ViewRecyclerBinding binding;
	public RowAdapter<VideoFollowRow, ChapterRecordEntity> adapter;
	public LessonPresenter lessonPresenter;
	/**
	 * The page is 1-based. loadData sets it to 1, loadNextPage increments it before the request,
	 * and onError undoes a failed increment.
	 */
	public int page = 1;
	public int pageSize = 10;
	/**
	 * Read from preferences in initData, or an empty string if the key is missing.
	 */
	public String orgId;
	public String type;
	public String keyword = "";
	/**
	 * Created empty in initData. search replaces it or clears it in place.
	 */
	public List<String> propertyValueIds;
	public HomeworkCoursesListActivity.ProjectSelectionCallback listener;

	/**
	 * For the system, which recreates the fragment after a rotation or a process restore. The type
	 * and listener are gone then, and the screen adds a new fragment, so onCreate removes this one.
	 */
	public VideoFollowFragment() {
	}

	/**
	 * type is sent with every chapter query and the listener receives the selections. Neither is
	 * kept in the fragment arguments.
	 */
	public VideoFollowFragment(String type, HomeworkCoursesListActivity.ProjectSelectionCallback listener) {
		setListener(listener);
		this.type = type;
	}

	private void notifyListener() {
		if (listener != null) {
			// Passes the whole shared map, not only the latest change.
			listener.onSelected(selectedProjects);
		}
	}

	@Override
	public View createView() {
		binding = ViewRecyclerBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {
		orgId = PrefsUtils.getString(requireContext(), "OrgId", "");
		propertyValueIds = new ArrayList<>();
		// The presenter is already a ChapterPresenter here, because BaseFragment attaches it
		// before initData. The first load shows the loading dialog.
		loadData(true);
	}

	@Override
	public void setupListeners() {
		binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
		binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		binding.recyclerView.addItemDecoration(new GridDividerDecoration(requireContext(), 2,
				DensityUtils.dpToPx(requireContext(), 10.0F), ResourceUtils.getColor(requireContext(), R.color.transparent)));

		// The ListEmptyRow is given to the adapter together with the row class.
		adapter = new RowAdapter<>(requireContext(), VideoFollowRow.class, new ListEmptyRow(requireContext()));

		List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
		listeners.add(row -> onItemClick(row));
		adapter.setOnRowClickListeners(listeners);
		binding.recyclerView.setAdapter(adapter);
	}

	public void loadNextPage() {
		((ChapterPresenter) presenter).loadChapters(orgId, keyword, propertyValueIds, type, ++page, pageSize, false);
	}

	public void loadData(boolean showLoading) {
		// Resetting to 1 makes onChaptersLoaded replace the list instead of appending.
		page = 1;
		((ChapterPresenter) presenter).loadChapters(orgId, keyword, propertyValueIds, type, page, pageSize, showLoading);
	}

	public void setListener(HomeworkCoursesListActivity.ProjectSelectionCallback listener) {
		this.listener = listener;
	}

	public void search(String keyword, List<String> propertyValueIds) {
		this.keyword = keyword;
		// A null filter empties the current list in place. For example, search("run", null) keeps
		// the same list object, empties it, and reloads page 1 with keyword "run".
		if (propertyValueIds != null) {
			this.propertyValueIds = propertyValueIds;
		} else {
			this.propertyValueIds.clear();
		}
		loadData(true);
	}

	@Override
	public void onLessonsLoaded(LessonEntity lessonEntity) {
		// With no lessons in the chapter, no dialog opens.
		if (lessonEntity.getData().records.size() < 1) return;
		// The dialog gets the same map instance, so its changes are what notifyListener reports.
		HomeworkVideoDialog dialog = new HomeworkVideoDialog(lessonEntity, selectedProjects);
		dialog.setCallback(() -> notifyListener());
		// Shown through the activity's fragment manager, not this fragment's child manager.
		dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "dialog");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			getParentFragmentManager().beginTransaction().remove(this).commit();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The lesson presenter is released only here, while the base class releases the chapter
		// presenter in onDestroyView. A recreated fragment is removed before it has one.
		if (lessonPresenter != null) {
			lessonPresenter.release();
		}
	}

	@Override
	public BasePresenter createPresenter() {
		// Bound by hand here, because BaseFragment binds only the presenter that this method
		// returns.
		lessonPresenter = new LessonPresenter();
		lessonPresenter.setModel(this);
		// This presenter becomes the base presenter field, which the load methods cast to
		// ChapterPresenter.
		return new ChapterPresenter();
	}

	@Override
	public void onChaptersLoaded(ChapterEntity chapters) {
		// Page 1 comes from the first load, a refresh or a search, so the list is replaced.
		if (page == 1) {
			binding.refreshLayout.finishRefresh();
			if (chapters.getData().records == null) {
				// A null record list hides the recycler instead of clearing the adapter.
				binding.recyclerView.setVisibility(View.GONE);
			} else {
				binding.recyclerView.setVisibility(View.VISIBLE);
				adapter.setItems(chapters.getData().records);
			}
		} else {
			binding.refreshLayout.finishLoadMore();
			// Later pages are appended to the rows already shown.
			adapter.addItems(chapters.getData().records);
		}
		// every chapter is loaded, so stop offering more pages
		if (adapter.getItems().size() >= chapters.getData().total) {
			// With a total of 23 and a page size of 10, pages 1 and 2 give 20 rows and load-more
			// stays on. Page 3 brings the count to 23 and turns it off.
			binding.refreshLayout.finishLoadMoreWithNoMoreData();
		}
	}

	@Override
	public void onError(String msg) {
		ToastUtils.showShortToast(msg);
		// A failed load-more gives its page back, so the next pull asks for that page again.
		if (binding.refreshLayout.isLoading()) {
			page--;
		}
		// Both are ended because either gesture may be running, and false marks each one as
		// failed.
		binding.refreshLayout.finishRefresh(false);
		binding.refreshLayout.finishLoadMore(false);
	}

	@Override
	public void onEmpty(String msg) {

	}

	private void onRefresh(RefreshLayout refreshLayout) {
		// A pull-to-refresh reloads page 1 without the loading dialog, since the refresh header
		// already shows progress.
		loadData(false);
	}

	private void onLoadMore(RefreshLayout refreshLayout) {
		loadNextPage();
	}

	private void onItemClick(BaseRow row) {
		// Chapters without lessons are ignored.
		if (((ChapterRecordEntity) row.getItem()).lessonNumber < 1) return;
		String chapterId = ((ChapterRecordEntity) row.getItem()).chapterId;
		// Asks for page 1 with a size of 9999, so one request returns up to 9999 lessons.
		lessonPresenter.loadLessons(chapterId, 1, 9999, true);
	}
}
