/*
 * Shows one automatic comment rule in a list: the classes it covers as a grid of checked tags, its
 * level labels joined into one score line, an optional medal, and its comments as play-only rows
 * in a nested list. bindData reads the rule from the row's item on every bind and rebuilds both
 * inner adapters and their item lists. The nested comment rows share one piece of state,
 * checkedRow, which their click listener updates through updateCheckedRow. The edit and delete
 * buttons pass this row to the first and second listeners the owner set, so the owner must supply
 * at least two.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.ClassListBean;
import com.valtavik.ToofunSports.tefansport.entity.CommentShowType;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity;

import app.adapter.RowAdapter;
import app.binding.AutomaticCommentItemBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class AutomaticCommentRow extends BaseRow {

    public AutomaticCommentItemBinding binding;
    public RowAdapter<TagRow, TagEntity.DataBean.RecordBean.ChildBean> tagAdapter;
    public RowAdapter<HomeworkCommentRow, HomeworkStudentDetailEntity.StudentDetailData.CommentItem> homeworkAdapter;
    public GridDividerDecoration itemDecoration;
    /**
     * The comment row clicked last in the nested list, or null before the first click; only the
     * homework adapter's listener sets it, so it only ever holds a HomeworkCommentRow.
     */
    public BaseRow checkedRow = null;

    public AutomaticCommentRow(Context context) {
        super(context);
        initBinding();
    }

    /**
     * A second click on the same row does not stop it here; that row pauses or resumes itself in
     * its own play handler.
     */
    private void updateCheckedRow(BaseRow row) {
        // 停止上一个评论行的语音播放
        if (checkedRow != null && checkedRow != row) {
            ((HomeworkCommentRow) checkedRow).stopPlayback();
        }

        checkedRow = row;
    }


    @Override
    public void bindData() {
        HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean data = (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean) this.getItem();
        ClickUtils.setDebouncedClickListener(binding.editComment, this::onEditCommentClick);
        ClickUtils.setDebouncedClickListener(binding.deleteComment, this::onDeleteCommentClick);

        binding.classRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Four columns, with vertical scrolling turned off so the tag grid does not scroll on its
        // own inside the outer list.
        GridLayoutManager lm = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.classRecyclerView.setLayoutManager(lm);

        // Rows are reused, so the decoration is added only on the first bind; without this check
        // each rebind would stack another 10dp gap.
        if (binding.classRecyclerView.getItemDecorationCount() == 0) {
            binding.classRecyclerView.addItemDecoration(new GridDividerDecoration(getContext(), 2,
                    DensityUtils.dpToPx(getContext(), 10), getResources().getColor(R.color.transparent)));
        }

        tagAdapter = new RowAdapter<TagRow, TagEntity.DataBean.RecordBean.ChildBean>(getContext(), TagRow.class);
        tagAdapter.setOnRowClickListener(AutomaticCommentRow::onTagSelected);
        binding.classRecyclerView.setAdapter(tagAdapter);

        List<TagEntity.DataBean.RecordBean.ChildBean> listBeans = new ArrayList<>();

        // Each class the rule covers becomes a tag that is always marked checked, with the class
        // id and name mapped to the tag id and name.
        for (ClassListBean classListBean : data.classList) {
            TagEntity.DataBean.RecordBean.ChildBean childBean = new TagEntity.DataBean.RecordBean.ChildBean();
            childBean.TagId = classListBean.classId;
            childBean.TagName = classListBean.className;
            childBean.isChecked = true;
            listBeans.add(childBean);
        }

        tagAdapter.setItems(listBeans);

        // Joins the level labels with "、" between them, so ["A", "B", "C"] gives "A、B、C"; an empty
        // list gives an empty string in the score text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.levelLabel.size(); i++) {
            String level = data.levelLabel.get(i);

            if (i != 0) {
                sb.append("、");
            }

            sb.append(level);
        }

        binding.scoreTextView.setText(getContext().getString(R.string.activity_homework_automatic_comment_score_text, sb));

        // Any comment value above 0 shows the medal and a value of 0 or less hides it; values 1 to
        // 3 each pick a level icon.
        binding.medalImageView.setVisibility(data.comment > 0 ? VISIBLE : GONE);
        switch (data.comment) {
            case 1:
                binding.medalImageView.setImageResource(R.mipmap.icon_comment_level1);
                break;
            case 2:
                binding.medalImageView.setImageResource(R.mipmap.icon_comment_level2);
                break;
            case 3:
                binding.medalImageView.setImageResource(R.mipmap.icon_comment_level3);
                break;
        }

        binding.commentRecyclerView.setVisibility(data.commentList.size() > 0 ? VISIBLE : GONE);
        // The title appears when either the comment list or the medal is visible, so this line
        // must run after both of those visibilities are set.
        binding.scoreContentTitleTextView.setVisibility(binding.commentRecyclerView.getVisibility() == VISIBLE || binding.medalImageView.getVisibility() == VISIBLE ? VISIBLE : GONE);

        binding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Kept in a field so the 20dp spacing is added once per row instance, however often the
        // row is rebound.
        if (itemDecoration == null) {
            itemDecoration = new GridDividerDecoration(getContext(), 1, DensityUtils.dpToPx(getContext(), 20), getResources().getColor(R.color.transparent));
            binding.commentRecyclerView.addItemDecoration(itemDecoration);
        }

        homeworkAdapter = new RowAdapter<HomeworkCommentRow, HomeworkStudentDetailEntity.StudentDetailData.CommentItem>(getContext(), HomeworkCommentRow.class);

        // 点击某一评论行时记录该行，并停止上一行的播放
        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        listeners.add((row) -> {
            updateCheckedRow(row);
        });

        homeworkAdapter.setOnRowClickListeners(listeners);
        binding.commentRecyclerView.setAdapter(homeworkAdapter);

        List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> items = new ArrayList<>();
        // Copies each rule comment into a comment item marked OnlyShow, which makes
        // HomeworkCommentRow hide the time and the delete icon; createTime is not copied.
        for (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean commentListBean : data.commentList) {
            HomeworkStudentDetailEntity.StudentDetailData.CommentItem item = new HomeworkStudentDetailEntity.StudentDetailData.CommentItem();
            item.attach = commentListBean.attach;
            item.showType = CommentShowType.OnlyShow;
            item.value = commentListBean.value;
            item.type = commentListBean.type;
            item.hmwkCommentId = commentListBean.hmwkCommentId;
            items.add(item);
        }

        homeworkAdapter.setItems(items);
    }

    private void initBinding() {
        binding = AutomaticCommentItemBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public static void onTagSelected(BaseRow row) {
    }

    /**
     * Reads the first listener, so the owner must set at least one before the edit button is
     * tapped.
     */
    private void onEditCommentClick(View view) {
        RowAdapter.OnRowClickListener listener = this.listeners.get(0);
        listener.onRowClick(this);
    }

    /**
     * Reads the second listener, so the owner must set at least two before the delete button is
     * tapped.
     */
    private void onDeleteCommentClick(View view) {
        RowAdapter.OnRowClickListener listener = this.listeners.get(1);
        listener.onRowClick(this);
    }

}
