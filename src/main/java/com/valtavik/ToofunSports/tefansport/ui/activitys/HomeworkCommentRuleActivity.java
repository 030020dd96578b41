/*
 * Lets a teacher set up one homework comment rule: which classes it covers, which score levels it
 * applies to, a comment level, and a list of comment items that may carry local attachment files.
 * A rule passed in the intent fills the shared fields in advance. The class list comes from a
 * TeacherClassPresenter request, and the class picker can only open once that request has filled
 * classes. Each dialog writes its result back into the fields and then re-checks whether submit is
 * allowed. Submitting copies the comment rows into comments, uploads each local attachment through
 * the OSS uploader, and sends the rule through the update presenter only after every upload has
 * succeeded; success closes the screen.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import databinding.ActivityHomeworkCommentRuleBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.OssUploader;
import app.common.PrefsUtils;
import app.common.ToastUtils;
import app.dialog.HomeworkCommentDialog;
import app.dialog.ScoreRangeDialog;
import app.dialog.TagSelectFragment;
import app.presenter.HomeworkCommentRuleUpdatePresenter;
import app.presenter.TeacherClassPresenter;

import app.adapter.RowAdapter;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.ClassListBean;
import com.valtavik.ToofunSports.tefansport.entity.CommentShowType;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.entity.TagEntity;
import com.valtavik.ToofunSports.tefansport.entity.TeacherClassEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkCommentRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.TagRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.mvp.BasePresenter;

import app.contract.HomeworkCommentRuleUpdateView;
import app.contract.TeacherClassView;

/**
 * 作业点评设置
 */
public class HomeworkCommentRuleActivity extends BaseMVPActivity implements TeacherClassView, HomeworkCommentRuleUpdateView {

    /**
     * Set in createContentView; every view access below goes through it.
     */
    public ActivityHomeworkCommentRuleBinding binding;
    /**
     * Shows checkedTags; refreshTagList hands it that list directly.
     */
    public RowAdapter<TagRow, TagEntity.DataBean.RecordBean.ChildBean> tagAdapter;
    public RowAdapter<HomeworkCommentRow, HomeworkStudentDetailEntity.StudentDetailData.CommentItem> commentAdapter;
    /**
     * Grade groups, each with its classes; null until onClassesLoaded runs, and prepareTagData
     * does nothing while it is null.
     */
    public List<TeacherClassEntity.TeacherClassData.GradeClassGroup> classes;
    public TeacherClassPresenter teacherClassPresenter;
    /**
     * Ids of checkedTags in the same order. They are rebuilt on each class selection and sent as
     * the rule's class ids.
     */
    public List<String> tagIds = new ArrayList<>();
    /**
     * Chosen score levels, each a key of levelNames. Must not be null, because refreshLevelText
     * and updateSubmitEnabled read its size.
     */
    public List<Integer> levels = new ArrayList<>();
    /**
     * Zero means no comment level is set; showComments hides the level icon in that case.
     */
    public int commentLevel = 0;
    /**
     * Payload sent to the presenter. submitComment rebuilds it from the comment rows. When a rule
     * is being edited it is the same list object as commentRule.commentList, so clearing one
     * clears the other.
     */
    public List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean> comments = new ArrayList<>();
    /**
     * Filled in initData with keys 1 to 5; refreshLevelText turns levels into text through it.
     */
    public Map<Integer, String> levelNames;
    /**
     * Classes currently chosen, kept as checked tag beans. They are the source for tagIds and for
     * the rule's classList.
     */
    public List<TagEntity.DataBean.RecordBean.ChildBean> checkedTags;
    public static String commentRuleBeanKey = "COMMENT_RULE_BEAN_KEY";
    public static String hmwkSettingsIdKey = "HMWK_SETTINGS_ID_KEY";
    /**
     * Null for a new rule until submitRule creates one. While it is null, no rule id is sent.
     */
    public HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean commentRule;
    public OssUploader ossUploader;
    /**
     * Local attachment paths found by the current submit; the upload callback compares
     * uploadedCount against its size.
     */
    public List<String> pendingUploadPaths;
    /**
     * Successful uploads in the current submit. It is reset to zero before each submit, and when
     * it reaches the number of pending paths the rule is sent.
     */
    public int uploadedCount = 0;
    /**
     * Last comment row that was clicked. Only the comment adapter's listener sets it, which is why
     * selectRow may cast it to HomeworkCommentRow.
     */
    public BaseRow selectedRow = null;
    public String hmwkSettingsId = "";

    /**
     * Stops playback on the previously selected row when a different row is clicked, so at most
     * one row plays from a click. Clicking the same row again leaves it playing.
     */
    private void selectRow(BaseRow selectRow) {
        if (selectedRow != null && selectedRow != selectRow) {
            ((HomeworkCommentRow) selectedRow).stopPlayback();
        }
        selectedRow = selectRow;
    }

    @Override
    public void onClassesLoaded(TeacherClassEntity entity) {
        // Only stores the groups; the picker is built from them later, when the class button is
        // pressed.
        classes = entity.getData().records;
    }

    @Override
    public void onSubmitSuccess(ObjectEntity result) {
        ToastUtils.showShortToast(result.getInfo());
        // Marks the screen as having a result before it closes, so the caller can tell that the
        // rule changed.
        hasResult = true;
        onBackPressed();
        hideLoading();
    }

    @Override
    public void onSubmitFailed(String msg) {
        hideLoading();
    }

    @Override
    public void onRequestFailed(String msg) {

    }

    // 创建内容ContentView
    @Override
    public View createContentView() {
        // The root view returned here becomes the activity's content.
        binding = ActivityHomeworkCommentRuleBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    // 初始化数据
    @Override
    public void initData() {
        // The callbacks run off the UI thread, so both of them post their work back with
        // runOnUiThread. Rows and fields are only touched from that thread.
        ossUploader = OssUploader.getInstance(new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(String objectKey, PutObjectRequest putRequest) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 将本地路径替换为上传后的地址
                        for (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean commentItem : comments) {
                            // Matches by local path. The same attach object is shared between a
                            // comment row and its comments entry, so replacing the path with the
                            // object key updates both. A later submit then sees a non-local path
                            // and does not upload it again.
                            if (commentItem.type == 2 &&
                                    commentItem.attach.path != null &&
                                    commentItem.attach.path.equals(putRequest.getUploadFilePath())) {
                                commentItem.attach.path = objectKey;
                            }
                        }
                        // Counts each success, including two uploads of the same path. For
                        // example, with three pending paths the third success triggers submitRule.
                        uploadedCount++;
                        // 全部上传完成后再提交
                        if (uploadedCount == pendingUploadPaths.size()) {
                            submitRule();
                        }
                    }
                });
            }

            /**
             * A failed upload ends this submit: the rule is not saved, and the next submit uploads
             * again what is still local.
             */
            @Override
            public void onUploadFailure(PutObjectRequest putRequest, String msg) {
                runOnUiThread(() -> {
                    ToastUtils.showShortToast(msg);
                    hideLoading();
                });
            }
        });
        // Display names for score levels 1 to 5, used when the level text is built.
        levelNames = new HashMap<>();
        levelNames.put(1, "完美");
        levelNames.put(2, "优秀");
        levelNames.put(3, "良好");
        levelNames.put(4, "及格");
        levelNames.put(5, "加油");
        checkedTags = new ArrayList<>();
        // A rule bean in the intent means an existing rule is being edited. Its classes become
        // pre-checked tags. The settings id comes with both a new and an edited rule.
        hmwkSettingsId = getIntent().getStringExtra(hmwkSettingsIdKey);
        // The rule's lists are assigned, not copied, so levels and comments start out as the
        // rule's own lists.
        if (getIntent().getSerializableExtra(commentRuleBeanKey) != null) {
            commentRule = (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean) getIntent().getSerializableExtra(commentRuleBeanKey);
            for (int index = 0; index < commentRule.classList.size(); index++) {
                ClassListBean classBean = commentRule.classList.get(index);
                tagIds.add(classBean.classId);
                TagEntity.DataBean.RecordBean.ChildBean tagBean = new TagEntity.DataBean.RecordBean.ChildBean();
                tagBean.isChecked = true;
                tagBean.TagId = classBean.classId;
                tagBean.TagName = classBean.className;
                checkedTags.add(tagBean);
            }
            levels = commentRule.level;
            commentLevel = commentRule.comment;
            comments = commentRule.commentList;
        }
        // The campus id stored under "ChoiceId" selects which classes are loaded. onClassesLoaded
        // receives the result.
        String campusId = PrefsUtils.getString(HomeworkCommentRuleActivity.this, "ChoiceId", "");
        teacherClassPresenter.loadTeacherClasses(campusId);
    }

    // 初始化UI
    @Override
    public void initViews() {
        // 班级列表
        binding.rvClasses.setLayoutManager(new GridLayoutManager(this, 4));
        // Spacing between the class tags, in the four-column grid.
        binding.rvClasses.addItemDecoration(
                new GridDividerDecoration(
                        this,
                        2,
                        DensityUtils.dpToPx(this, 10.0F),
                        getResources().getColor(R.color.transparent)
                )
        );
        tagAdapter = new RowAdapter<>(this, TagRow.class);
        // Tag clicks are routed to an empty static handler, so a tag row does nothing when
        // clicked.
        tagAdapter.setOnRowClickListener(HomeworkCommentRuleActivity::onTagRowClick);
        binding.rvClasses.setAdapter(tagAdapter);
        binding.rvComments.setLayoutManager(new LinearLayoutManager(this));
        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(this,
                1,
                DensityUtils.spToPx(HomeworkCommentRuleActivity.this, 20.0F),
                getResources().getColor(R.color.transparent));
        binding.rvComments.addItemDecoration(gridDividerDecoration);
        commentAdapter = new RowAdapter<>(this, HomeworkCommentRow.class);
        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        // Comment row clicks go to selectRow, which stops the other row's playback.
        listeners.add(selectRow -> selectRow(selectRow));
        commentAdapter.setOnRowClickListeners(listeners);
        binding.rvComments.setAdapter(commentAdapter);
        // Debounced, so a quick double tap does not start two submits and two rounds of uploads.
        ClickUtils.setDebouncedClickListener(
                binding.btnSubmit,
                v -> submitComment(v)
        );

        ClickUtils.setDebouncedClickListener(
                binding.btnSelectClass,
                this::openTagDialog
        );

        if (commentRule != null) {
            levels = commentRule.level;
        }

        ClickUtils.setDebouncedClickListener(
                binding.btnScoreRange,
                v -> showScoreRangeDialog(v)
        );

        ClickUtils.setDebouncedClickListener(
                binding.btnAddComment,
                v -> showCommentDialog(v)
        );

        // For an edited rule, its stored comments are shown as read-only rows. These rows, not
        // comments, are what submit reads later.
        if (comments != null) {
            showComments(convertComments(comments));
        }
        // These three calls make the initial display match the fields set in initData.
        refreshTagList();
        refreshLevelText();
        updateSubmitEnabled();
    }

    @Override
    public BasePresenter createPresenter() {
        // The class presenter is kept in its own field and attached here. The returned presenter
        // is the one submitRule casts, so it must stay a HomeworkCommentRuleUpdatePresenter.
        teacherClassPresenter = new TeacherClassPresenter();
        teacherClassPresenter.setModel(this);
        return new HomeworkCommentRuleUpdatePresenter();
    }

    // 提交（先上传本地附件，再提交所有数据）
    private void submitComment(View v) {
        // The loading indicator stays up until onSubmitSuccess, onSubmitFailed or an upload
        // failure hides it.
        showLoading();
        if (pendingUploadPaths == null) {
            pendingUploadPaths = new ArrayList<>();
        }
        pendingUploadPaths.clear();
        uploadedCount = 0;
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // The rows are the source of truth: whatever comments held before is replaced by one entry
        // per row, in row order.
        comments.clear();
        for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem commentItem : commentAdapter.getItems()) {
            HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean item = new HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean();
            item.type = commentItem.type;
            item.attach = commentItem.attach;
            item.value = commentItem.value;
            item.hmwkCommentId = commentItem.hmwkCommentId;
            comments.add(item);
        }

        // A type-2 item whose path does not start with "http" counts as a local file that still
        // has to be uploaded. A path that is already remote is sent as it is.
        for (int index = 0; index < commentAdapter.getItems().size(); index++) {
            HomeworkStudentDetailEntity.StudentDetailData.CommentItem item = commentAdapter.getItems().get(index);
            if (item.type == 2 &&
                    item.attach != null &&
                    item.attach.path != null &&
                    !item.attach.path.startsWith("http")) {
                pendingUploadPaths.add(item.attach.path);
            }
        }
        // With no local files the rule is sent at once; otherwise the upload callback sends it
        // after the last success.
        if (pendingUploadPaths.size() > 0) {
            for (String path : pendingUploadPaths) {
                uploadFile(path);
            }
        } else {
            submitRule();
        }
    }

    /**
     * Runs on the UI thread, either directly from submitComment or from the upload callback.
     */
    public final void submitRule() {
        // The rule id stays null when no rule came in the intent; a new empty rule is created so
        // that fillRuleFromUi has something to write into.
        String hmwkCmntRuleId = null;
        if (commentRule != null) {
            hmwkCmntRuleId = commentRule.hmwkCmntRuleId;
        } else {
            commentRule = new HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean();
        }
        // Copies the current choices into commentRule before the request is sent, so the rule
        // object matches what is sent.
        fillRuleFromUi();
        ((HomeworkCommentRuleUpdatePresenter) super.presenter).updateCommentRule(hmwkCmntRuleId, hmwkSettingsId, tagIds, levels, commentLevel, comments, false);
    }

    private void showScoreRangeDialog(View v) {
        // The dialog starts from the current levels. Its callback replaces the list, refreshes the
        // text and re-checks the submit button.
        ScoreRangeDialog scoreDialog = new ScoreRangeDialog(levels);
        scoreDialog.setLevelCallback(new ScoreRangeDialog.LevelCallback() {
            @Override
            public void onLevelsSelected(List<Integer> selectedLevels) {
                HomeworkCommentRuleActivity.this.levels = selectedLevels;
                refreshLevelText();
                scoreDialog.dismiss();
                updateSubmitEnabled();
            }
        });
        scoreDialog.show(getSupportFragmentManager(), "homeworkCommentScoreRangeDialog");
    }

    private void showCommentDialog(View v) {
        // The dialog receives the current rows and level. On submit, the chosen items become
        // read-only rows.
        HomeworkCommentDialog commentDialog = new HomeworkCommentDialog(commentLevel, commentAdapter.getItems());
        commentDialog.setSubmitListener((selectedLevel, selectedItems) -> {
            commentLevel = selectedLevel;
            if (comments == null) {
                comments = new ArrayList<>();
            }
            // comments is only emptied here; submitComment rebuilds it from the rows, so the rows
            // set below are what gets saved.
            comments.clear();
            for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem item : selectedItems) {
                item.showType = CommentShowType.OnlyShow;
            }
            showComments(selectedItems);
            updateSubmitEnabled();
            commentDialog.dismiss();
        });
        commentDialog.show(getSupportFragmentManager(), "commentDialog");
    }

    public final void showTagDialog(TagEntity tagEntity) {
        // Each tag bean is built fresh from classes, so earlier choices are restored by matching
        // TagId against checkedTags. For example, a checked tag with id "7" marks every child with
        // id "7" as checked.
        for (TagEntity.DataBean.RecordBean.ChildBean childItem : checkedTags) {
            for (TagEntity.DataBean.RecordBean recordItem : tagEntity.getData().Records) {
                for (TagEntity.DataBean.RecordBean.ChildBean item : recordItem.Child) {
                    if (item.TagId.equals(childItem.TagId)) {
                        item.isChecked = true;
                    }
                }
            }
        }
        TagSelectFragment tagDialog = new TagSelectFragment(true);
        tagDialog.setRecords(tagEntity.getData().Records);
        tagDialog.setSelectionListener((checkedTagEntityList) -> {
            onTagsSelected(checkedTagEntityList);
        });
        tagDialog.show(getSupportFragmentManager(), "TagDialog");
    }

    /**
     * Turns each grade group into a parent tag, with its classes as child tags, then opens the
     * picker. Before the classes have loaded, pressing the button does nothing.
     */
    public final void prepareTagData() {
        if (classes == null) {
            return;
        }
        TagEntity tagEntity = new TagEntity();
        TagEntity.DataBean dataBean = new TagEntity.DataBean();
        tagEntity.setData(dataBean);
        dataBean.Records = new ArrayList<>();
        for (int index = 0; index < classes.size(); index++) {
            TeacherClassEntity.TeacherClassData.GradeClassGroup group = classes.get(index);
            TagEntity.DataBean.RecordBean recordBean = new TagEntity.DataBean.RecordBean();
            recordBean.TagName = group.gradeName;
            recordBean.TagId = group.gradeId;
            List<TagEntity.DataBean.RecordBean.ChildBean> list = new ArrayList<>();
            for (ClassListBean classItem : group.classList) {
                TagEntity.DataBean.RecordBean.ChildBean item = new TagEntity.DataBean.RecordBean.ChildBean();
                item.TagName = classItem.className;
                item.TagId = classItem.classId;
                list.add(item);
            }
            recordBean.Child = list;
            dataBean.Records.add(recordBean);
        }
        showTagDialog(tagEntity);
    }

    /**
     * Rebuilds checkedTags from the children that are checked in the returned groups, then derives
     * tagIds from them in the same order.
     */
    private void onTagsSelected(List<TagEntity.DataBean.RecordBean> checkedTagEntityList) {
        checkedTags.clear();
        tagIds.clear();
        for (TagEntity.DataBean.RecordBean tag : checkedTagEntityList) {
            for (TagEntity.DataBean.RecordBean.ChildBean child : tag.Child) {
                if (child.isChecked) {
                    checkedTags.add(child);
                } else {
                    checkedTags.remove(child);
                }
            }
        }
        for (TagEntity.DataBean.RecordBean.ChildBean child : checkedTags) {
            tagIds.add(child.TagId);
        }
        refreshTagList();
        updateSubmitEnabled();
    }

    public final void refreshTagList() {
        tagAdapter.setItems(checkedTags);
        // The class grid is hidden when no class is chosen.
        binding.rvClasses.setVisibility(checkedTags.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Turns stored rule comments into read-only row items. The attach objects are shared rather
     * than copied.
     */
    public final List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> convertComments(List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean> comments) {
        List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> list = new ArrayList<>();
        for (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean.CommentListBean commentItem : comments) {
            HomeworkStudentDetailEntity.StudentDetailData.CommentItem item = new HomeworkStudentDetailEntity.StudentDetailData.CommentItem();
            item.type = commentItem.type;
            item.value = commentItem.value;
            item.showType = CommentShowType.OnlyShow;
            item.attach = commentItem.attach;
            item.hmwkCommentId = commentItem.hmwkCommentId;
            list.add(item);
        }
        return list;
    }

    public final void showComments(List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> selectedItems) {
        // The icon is visible for any level above zero, but only levels 1 to 3 set a specific
        // image.
        binding.ivCommentLevel.setVisibility(commentLevel > 0 ? View.VISIBLE : View.GONE);
        binding.rvComments.setVisibility(selectedItems.size() > 0 ? View.VISIBLE : View.GONE);
        switch (commentLevel) {
            case 1:
                binding.ivCommentLevel.setImageResource(R.mipmap.icon_comment_level1);
                break;
            case 2:
                binding.ivCommentLevel.setImageResource(R.mipmap.icon_comment_level2);
                break;
            case 3:
                binding.ivCommentLevel.setImageResource(R.mipmap.icon_comment_level3);
                break;
        }
        commentAdapter.setItems(selectedItems);
    }

    public final void refreshLevelText() {
        // Joins the level names with "、". For example, levels [1, 3] give "完美、良好". A level with no
        // entry in levelNames appends "null".
        StringBuilder strBuilder = new StringBuilder();
        for (int index = 0; index < levels.size(); index++) {
            int level = levels.get(index);
            if (index != 0) {
                strBuilder.append("、");
            }
            strBuilder.append(levelNames.get(level));
        }
        binding.tvScoreRange.setText(strBuilder);
    }

    public final void updateSubmitEnabled() {
        boolean isEnabled = false;
        // Submit needs at least one class, at least one score level, and either a comment level or
        // at least one comment row. For example, level 2 with no rows, one class and levels [1]
        // enables it; with no classes it stays disabled.
        if ((commentLevel > 0 || commentAdapter.getItems().size() > 0) &&
                checkedTags.size() > 0 &&
                levels.size() > 0) {
            isEnabled = true;
        }
        binding.btnSubmit.setEnabled(isEnabled);
    }

    public final void fillRuleFromUi() {
        // The rule gets the same list objects held by these fields, not copies of them.
        commentRule.commentList = comments;
        commentRule.comment = commentLevel;
        commentRule.level = levels;
        List<ClassListBean> classList = new ArrayList<>();
        // The class list is rebuilt from the chosen tags' id and name only.
        for (int index = 0; index < checkedTags.size(); index++) {
            TagEntity.DataBean.RecordBean.ChildBean childTag = checkedTags.get(index);
            ClassListBean item = new ClassListBean();
            item.classId = childTag.TagId;
            item.className = childTag.TagName;
            classList.add(item);
        }
        commentRule.classList = classList;
    }

    public final void uploadFile(String audioPath) {
        // The file name is the last "/" segment, for example "/a/b/c.amr" gives "c.amr". A path
        // with no "/" is used whole.
        String[] parts = audioPath.split("/");
        String fileName = parts[parts.length - 1];
        // The file name comes from the last "/" segment of the path. The callback matches the full
        // path against each comment's attach path.
        ossUploader.upload(this, fileName, audioPath);
    }

    /**
     * Empty handler: clicking a class tag has no effect.
     */
    public static void onTagRowClick(BaseRow row) {
    }

    private void openTagDialog(View view) {
        // Uses the classes loaded so far; it does nothing until onClassesLoaded has run.
        prepareTagData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the class presenter and resets the shared uploader, which was given this
        // activity's callback in initData.
        teacherClassPresenter.release();
        ossUploader.reset();
    }
}
