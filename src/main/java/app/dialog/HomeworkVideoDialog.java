/*
 * Dimmed dialog for picking lessons as video homework: a preview area for the lesson's cover or
 * videos sits above a list of lessons. The constructor numbers the records and copies per-lesson
 * counts out of the caller's selectedProjects map. setupViews builds the list, preselects the
 * first lesson and sizes the list so the content fits three quarters of the screen. Selecting a
 * lesson resets the map to that lesson alone and swaps the preview, while the add and remove
 * actions on a row change the map and the row's count.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.RowAdapter;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkSelectedProjectBean;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkType;
import com.valtavik.ToofunSports.tefansport.entity.LessonEntity;
import com.valtavik.ToofunSports.tefansport.entity.VideoModel;
import com.valtavik.ToofunSports.tefansport.ui.views.VideoPlayerView;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkSectionRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.HomeworkSelectSectionBinding;
import app.common.ClickUtils;
import app.common.ImageLoader;

public class HomeworkVideoDialog extends DimmedDialogFragment {

    public HomeworkSelectSectionBinding binding;

    public LessonEntity lessonEntity;
    /**
     * Shared with the caller and keyed by lessonId. This dialog clears and refills the map in
     * place and never replaces the reference, so the caller sees every edit in its own map.
     */
    public Map<String, HomeworkSelectedProjectBean> selectedProjects;

    public RowAdapter<HomeworkSectionRow, LessonEntity.DataBean.RecordsBean> adapter;
    public VideoPlayerView videoPlayer;
    /**
     * The lesson whose media the preview currently shows; selectLesson compares against it to
     * avoid reloading the same lesson.
     */
    public LessonEntity.DataBean.RecordsBean currentLesson;

    public interface ConfirmCallback {
        void onConfirm();
    }

    /**
     * Optional. Confirm dismisses the dialog even when no callback is set.
     */
    public ConfirmCallback callback;

    public HomeworkVideoDialog(LessonEntity lessonEntity, Map<String, HomeworkSelectedProjectBean> selectedProjects) {
        this.selectedProjects = selectedProjects;
        this.lessonEntity = lessonEntity;
        // 设置序号和选中数量
        for (int i = 0; i < lessonEntity.getData().records.size(); i++) {
            LessonEntity.DataBean.RecordsBean bean = lessonEntity.getData().records.get(i);
            // Gives each record a 1-based display index as text; the addition runs before the
            // concatenation, so the third record (i = 2) gets "3".
            bean.index = i + 1 + "";
            if (selectedProjects == null) continue;
            // A matching key sets the record's homeworkNumber to the size of that lesson's project
            // list. Records without an entry keep whatever count they already had.
            for (String key : selectedProjects.keySet()) {
                if (key.equals(bean.lessonId)) {
                    bean.homeworkNumber = selectedProjects.get(key).projectList.size();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HomeworkSelectSectionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replaces the base setup, which allowed outside touches to cancel; with the base class
        // also making the dialog non-cancelable, the confirm and close buttons are what dismiss
        // it.
        requireDialog().setCanceledOnTouchOutside(false);
        setupViews();
    }

    public final void setupViews() {
        binding.confirmTextView.setVisibility(View.VISIBLE);

        // The target height is three quarters of the screen height, so 2400 px gives 1800 px. It
        // is applied in a post so that updateConstraints reads child heights and positions after
        // the views have been laid out.
        int height = (getResources().getDisplayMetrics().heightPixels / 4) * 3;
        binding.contentContainer.post(() -> updateConstraints(height));

        ClickUtils.setDebouncedClickListener(binding.confirmTextView, this::onConfirmClick);
        ClickUtils.setDebouncedClickListener(binding.closeImageView, this::onClearClick);
        ClickUtils.setDebouncedClickListener(binding.videoPlay, this::onHideClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new RowAdapter<>(requireContext(), HomeworkSectionRow.class);
        adapter.setOnRowClickListener(this::onItemSelected);
        List<RowAdapter.OnRowClickListener> actionListeners = new ArrayList<>();
        actionListeners.add(this::onItemAdded);
        actionListeners.add(this::onItemRemoved);
        adapter.setOnRowClickListeners(actionListeners);
        binding.recyclerView.setAdapter(adapter);

        // get(0) needs at least one record; an empty record list throws IndexOutOfBoundsException
        // here.
        LessonEntity.DataBean.RecordsBean bean = lessonEntity.getData().records.get(0);
        bean.isSelectStatus = true;
        adapter.setItems(lessonEntity.getData().records);

        // selectLesson also resets selectedProjects to this first lesson, so whatever selection
        // the caller passed in is replaced as soon as the view is built.
        selectLesson(bean);
    }

    /**
     * Gives the recycler view whatever is left after the cover, the paddings, the buttons and
     * their gaps. No lower bound is applied.
     */
    private void updateConstraints(int constraintViewHeight) {
        // 计算 recyclerView 的高度
        int height = constraintViewHeight
                - binding.imageViewContainer.getHeight()
                - binding.contentContainer.getPaddingTop()
                - binding.contentContainer.getPaddingBottom()
                - binding.confirmTextView.getHeight()
                - (binding.confirmTextView.getTop() - binding.recyclerView.getBottom())
                - binding.closeImageView.getHeight()
                - (binding.closeImageView.getTop() - binding.contentContainer.getBottom());
        // 应用计算出的高度
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning keeps every other constraint; only the list's height changes. Example: a 1800 px
        // target, a 500 px cover, paddings of 40 px each, a 120 px button 30 px below the list,
        // and a 60 px close icon whose top is 20 px below the container's bottom give
        // 1800-500-40-40-120-30-60-20 = 990 px.
        constraintSet.clone(binding.contentContainer);
        constraintSet.constrainHeight(binding.recyclerView.getId(), height);
        constraintSet.applyTo(binding.contentContainer);
    }

    private void onConfirmClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }
        dismiss();
    }

    private void onClearClick(View v) {
        // Close empties the caller's map before dismissing and does not call the callback, so the
        // caller is left with no lessons selected.
        selectedProjects.clear();
        dismiss();
    }

    private void onHideClick(View v) {
        binding.imageViewContainer.setVisibility(View.GONE);
        // videoPlay is visible only for lessons with videos, and in that case selectLesson has
        // already created videoPlayer.
        videoPlayer.playIfPaused();
    }

    private void onItemSelected(BaseRow row) {
        LessonEntity.DataBean.RecordsBean bean = (LessonEntity.DataBean.RecordsBean) row.getItem();
        // Other rows are deselected by comparing lessonId, not by identity, so records sharing a
        // lessonId stay selected together. Every row is redrawn afterwards.
        bean.isSelectStatus = true;
        selectLesson(bean);

        // 更新选中状态
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (!adapter.getItems().get(i).lessonId.equals(bean.lessonId)) {
                adapter.getItems().get(i).isSelectStatus = false;
            }
        }
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void onItemAdded(BaseRow row) {
        LessonEntity.DataBean.RecordsBean bean = (LessonEntity.DataBean.RecordsBean) row.getItem();
        // An existing entry just gets the bean appended, even if it is already in the list. After
        // selecting lesson A the map holds A -> [A]; one add makes it [A, A] and raises A's
        // homeworkNumber by one.
        HomeworkSelectedProjectBean selectedProjectBean = selectedProjects.get(bean.lessonId);
        bean.homeworkNumber++;
        if (selectedProjectBean != null) {
            selectedProjectBean.projectList.add(bean);
        } else {
            HomeworkSelectedProjectBean projectBean = new HomeworkSelectedProjectBean();
            projectBean.homeworkType = HomeworkType.HomeworkVideoFollow;
            List<Object> list = new ArrayList<>();
            list.add(bean);
            projectBean.projectList = list;
            selectedProjects.put(bean.lessonId, projectBean);
        }
        row.setItem(bean);
    }

    private void onItemRemoved(BaseRow row) {
        LessonEntity.DataBean.RecordsBean bean = (LessonEntity.DataBean.RecordsBean) row.getItem();
        // The entry is gone when selectLesson has reset the map since this lesson was added.
        HomeworkSelectedProjectBean selectedProjectBean = selectedProjects.get(bean.lessonId);
        if (selectedProjectBean != null) {
            // Only the first entry with this lessonId is removed, and the loop stops at once,
            // because removing inside a for-each and then continuing would throw
            // ConcurrentModificationException. So [A, A] becomes [A], and once the list is empty
            // the lesson's key is dropped.
            for (Object obj : selectedProjectBean.projectList) {
                LessonEntity.DataBean.RecordsBean item = (LessonEntity.DataBean.RecordsBean) obj;
                if (item.lessonId.equals(bean.lessonId)) {
                    selectedProjectBean.projectList.remove(obj);
                    break;
                }
            }
            if (selectedProjectBean.projectList.size() == 0) {
                selectedProjects.remove(bean.lessonId);
            }
        }
        // The count is lowered whether or not a map entry was found.
        bean.homeworkNumber--;
        row.setItem(bean);
    }

    public final void selectLesson(LessonEntity.DataBean.RecordsBean bean) {
        // This runs before the same-lesson check, so even reselecting the current lesson resets
        // the map to a single entry for it.
        selectedProjects.clear();
        HomeworkSelectedProjectBean selectedProjectBean = new HomeworkSelectedProjectBean();
        selectedProjectBean.homeworkType = HomeworkType.HomeworkVideoFollow;
        List<Object> objects = new ArrayList<>();
        objects.add(bean);
        selectedProjectBean.projectList = objects;
        selectedProjects.put(bean.lessonId, selectedProjectBean);

        // Reselecting the lesson already shown leaves the preview and the player untouched.
        if (currentLesson != null && bean.lessonId.equals(currentLesson.lessonId)) {
            return;
        }
        currentLesson = bean;

        ArrayList<VideoModel> videos = new ArrayList<>();
        binding.imageViewContainer.setVisibility(View.VISIBLE);
        // With videos, the first video's thumbnail becomes the cover, and each video becomes a
        // VideoModel whose id is its position as text, so the second video gets "1". The player is
        // created once and later given new lists. Without videos, the player is stopped and the
        // lesson's own cover is loaded.
        if (bean.resourceList.size() > 0) {
            // 视频
            ImageLoader.loadImage(requireContext(), bean.resourceList.get(0).thumbnail, binding.videoImageView, -1);
            for (int i = 0; i < bean.resourceList.size(); i++) {
                LessonEntity.DataBean.RecordsBean.ResourceListBean item = bean.resourceList.get(i);
                VideoModel model = new VideoModel();
                model.url = item.path;
                model.name = item.docTitle;
                model.videoId = String.valueOf(i);
                videos.add(model);
            }
            if (videoPlayer != null) {
                videoPlayer.setVideos(videos);
            } else {
                videoPlayer = new VideoPlayerView(requireContext(), true, videos, "");
                binding.topVideoContainer.addView(videoPlayer);
            }
        } else {
            if (videoPlayer != null) {
                videoPlayer.stopIfPlaying();
            }
            ImageLoader.loadImage(requireContext(), bean.cover, binding.videoImageView, -1);
        }
        binding.videoPlay.setVisibility(bean.resourceList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The player goes with the dialog's views: a dismissed dialog plays nothing on and holds no
     * decoder.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (videoPlayer != null && videoPlayer.player != null) {
            videoPlayer.player.release();
            videoPlayer.player = null;
        }
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }
}
