/*
 * Runs a bottom-sheet dialog that collects at most one of three attitude scores and a list of
 * comment items: typed text (type 1) and recorded audio (type 2), newest first. The comment
 * adapter's item list is the shared state. It is edited through addAttachment and removeAttachment
 * and, when a homework object was given, written back to homework.commentList. On submit with
 * receivers, local audio files are uploaded through OssUploader first, and
 * HomeworkCommentPresenter sends the result. Without receivers, the score and items go to
 * SubmitListener. Stock phrases come from CommonlyWordListPresenter and fill the text field. The
 * last keyboard height, kept in preferences, sizes the phrase panel and the comment list.
 */
package app.dialog;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.DialogCommentBinding;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.OssUploader;
import app.common.PermissionUtils;
import app.common.PrefsUtils;
import app.common.SystemBarUtils;
import app.common.TextWatcherBinder;
import app.common.ToastUtils;
import listener.DialogCloseListener;
import app.widget.TextChangeListener;
import app.mvp.BasePresenter;
import app.presenter.CommonlyWordListPresenter;
import app.presenter.HomeworkCommentPresenter;
import app.adapter.RowAdapter;
import app.contract.CommentView;
import app.contract.CommonlyWordListView;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.CommentAttachBean;
import com.valtavik.ToofunSports.tefansport.entity.CommentShowType;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.ui.activitys.HomeworkCommentCommonlyWordsActivity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.CommonlyWordsRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.HomeworkCommentRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.ListEmptyRow;
import com.valtavik.ToofunSports.tefansport.utils.audio.AudioRecorderButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkCommentDialog extends BasePresenterDialogFragment
        implements CommentView, CommonlyWordListView {

    /**
     * When set, edits are mirrored into it: its commentList follows the adapter's items and its
     * comment follows the active attitude icon.
     */
    public HomeworkStudentDetailEntity.StudentDetailData homework;

    public String homeworkId;

    /**
     * A non-empty list makes submit upload and send through the presenter; null or empty hands the
     * result to submitListener instead.
     */
    public List<String> receiverIds;

    public DialogCommentBinding commentBinding;

    public InputMethodManager inputMethodManager;

    /**
     * Each value is the score sent on submit; 0 stands for no attitude chosen.
     */
    public enum Attitude {

        Excellent(1),
        Encourage(2),
        ComeOn(3);

        public int value;
        Attitude(int value) {
            this.value = value;
        }

        /**
         * Any value outside 1 to 3, for example 0, gives null, which selectAttitude uses to do
         * nothing.
         */
        public static Attitude fromValue(int value) {
            switch (value) {
                case 1:
                    return Excellent;
                case 2:
                    return Encourage;
                case 3:
                    return ComeOn;
            }
            return null;
        }
    }

    /**
     * Filled in initViews; toggleAttitude keeps at most one of its icons activated.
     */
    public Map<Attitude, ImageView> attitudeIcons;

    /**
     * 输入的文本内容
     */
    public String inputText = "";

    /**
     * 评语
     */
    public RowAdapter<HomeworkCommentRow, HomeworkStudentDetailEntity.StudentDetailData.CommentItem> commentAdapter;
    /**
     * Starting items, from the score constructor or from homework.commentList; handed to the
     * adapter in initViews.
     */
    public List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> attachments;
    /**
     * Starting attitude value; 0 or any value outside 1 to 3 preselects nothing.
     */
    public int score;

    /**
     * 常用语
     */
    public RowAdapter<CommonlyWordsRow, CommonlyWordEntity.DataBean.RecordsBean> commonlyWordsAdapter;
    /**
     * Phrase picked from the panel; the next text comment records its template id, then this is
     * cleared.
     */
    public CommonlyWordEntity.DataBean.RecordsBean selectedWord;

    public OssUploader audioUploader;
    /**
     * Local audio paths of the submit in progress; uploadedCount counts successful uploads, and
     * when it equals this list's size the comment is sent.
     */
    public List<String> uploadPaths;
    public int uploadedCount = 0;

    /**
     * Preferences key under which the last measured keyboard height in pixels is kept.
     */
    public String keyboardHeightKey = "KEYBOARD_HEIGHT_KEY";

    public SubmitListener submitListener;
    public DismissCallback dismissCallback;
    public MessageDialogFragment permissionDialog;
    public PermissionCallback permissionCallback;
    public ActivityResultLauncher<String[]> permissionLauncher;

    public DialogCloseListener closeListener;

    /**
     * Row last clicked, whose playback is stopped once a different row is clicked.
     */
    public BaseRow currentRow = null;

    public CommonlyWordListPresenter commonlyWordListPresenter;

    /**
     * For the system, which recreates a shown dialog after a rotation or a process restore. What
     * the other constructors were handed is gone then, so onCreate closes the recreated dialog.
     */
    public HomeworkCommentDialog() {
    }

    /**
     * Every existing comment is marked deletable, so homework.commentList must be non-null. The
     * only receiver is the homework's student.
     */
    public HomeworkCommentDialog(HomeworkStudentDetailEntity.StudentDetailData homework) {
        for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem item : homework.commentList) {
            item.showType = CommentShowType.CanDelete;
        }
        this.homework = homework;
        homeworkId = homework.homeworkId;
        receiverIds = new ArrayList<>();
        receiverIds.add(this.homework.studentId);
    }

    /**
     * No starting items or score; the list opens empty and submit goes to the server.
     */
    public HomeworkCommentDialog(List<String> receiverIds, String homeworkId) {
        this.receiverIds = receiverIds;
        this.homeworkId = homeworkId;
    }

    /**
     * No receivers are set, so submit passes score and items to submitListener without uploading.
     */
    public HomeworkCommentDialog(int score, List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> attachments) {
        for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem item : attachments) {
            item.showType = CommentShowType.CanDelete;
        }
        this.score = score;
        this.attachments = attachments;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding must exist and attitudeIcons must be created before initViews, which uses
        // both.
        commentBinding = DialogCommentBinding.inflate(getLayoutInflater());
        addContentView(commentBinding.getRoot(), null);
        attitudeIcons = new HashMap<>();
        initViews();
    }

    /**
     * Row click handler; the row's item is taken to be a CommentItem.
     */
    private void removeAttachmentRow(BaseRow row) {
        HomeworkStudentDetailEntity.StudentDetailData.CommentItem item = (HomeworkStudentDetailEntity.StudentDetailData.CommentItem) row.getItem();
        removeAttachment(item);
    }

    /**
     * Inserted at index 0, so the newest comment is shown first; the whole list is redrawn.
     */
    public final void addAttachment(HomeworkStudentDetailEntity.StudentDetailData.CommentItem attachment) {
        commentAdapter.getItems().add(0, attachment);
        commentAdapter.notifyDataSetChanged();
        if (homework != null) {
            homework.commentList = commentAdapter.getItems();
        }
        updateSubmitEnabled();
    }

    /**
     * The attachment must be an element of the adapter's list; it is found by identity, so an
     * equal but distinct object does not match.
     */
    public final void removeAttachment(HomeworkStudentDetailEntity.StudentDetailData.CommentItem attachment) {
        // 获取要删除项在原始列表中的索引
        int originalIndex = -1;
        for (int i = 0; i < commentAdapter.getItems().size(); i++) {
            if (attachment == commentAdapter.getItems().get(i)) {
                originalIndex = i;
                break;
            }
        }
        List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> items = commentAdapter.getItems();
        items.remove(originalIndex);
        commentAdapter.notifyItemRemoved(originalIndex);
        // Rows after the removed one are rebound so they pick up their shifted positions.
        commentAdapter.notifyItemRangeChanged(originalIndex, items.size());
        if (homework != null) {
            homework.commentList = commentAdapter.getItems();
        }
        updateSubmitEnabled();
    }

    /**
     * Makes the window full width and pins it to the bottom with the given height. The transparent
     * background and zero decor padding let the content reach the screen edges. Recording passes
     * MATCH_PARENT on expand and WRAP_CONTENT on collapse.
     */
    public final void setWindowHeight(int height) {
        // 获取Dialog窗口并进行设置
        Window window = requireDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;  // 固定宽度为屏幕宽度
        params.height = height;     // 设置Dialog的高度

        // 设置 Dialog 出现在屏幕底部
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomInAndOutStyle; // 自定义动画

        window.setAttributes(params);
    }

    private void onAttitudeClick(ImageView view, View clickedView) {
        toggleAttitude(view);
        updateSubmitEnabled();
    }

    /**
     * Submit is enabled when any attitude icon is active or at least one comment exists; for
     * example, no attitude and one voice note enables it.
     */
    public final void updateSubmitEnabled() {
        boolean enable = false;
        for (Attitude scoreType : attitudeIcons.keySet()) {
            if (attitudeIcons.get(scoreType).isActivated()) {
                enable = true;
                break;
            }
        }

        enable = enable || commentAdapter.getItems().size() > 0;

        commentBinding.completeTextView.setEnabled(enable);
    }

    /**
     * For example, 2 maps to Encourage and toggles encourageImageView. Because toggling flips
     * state, this only selects when the icon is inactive, as it is in initViews.
     */
    public final void selectAttitude(int score) {
        if (Attitude.fromValue(score) == null) {
            return;
        }

        switch (Attitude.fromValue(score)) {
            case Excellent:
                toggleAttitude(commentBinding.excellentImageView);
                break;
            case Encourage:
                toggleAttitude(commentBinding.encourageImageView);
                break;
            case ComeOn:
                toggleAttitude(commentBinding.comeOnImageView);
                break;
            default:
                break;
        }
    }

    /**
     * Tapping the active icon clears it and resets homework.comment to 0. Tapping another icon
     * activates it, deactivates the rest and stores its value.
     */
    public final void toggleAttitude(ImageView view) {
        if (view.isActivated()) {
            view.setActivated(false);
            if (homework != null) {
                homework.comment = 0;
            }
        } else {
            for (Attitude scoreType : attitudeIcons.keySet()) {
                ImageView iv = attitudeIcons.get(scoreType);
                if (view == iv) {
                    iv.setActivated(true);

                    if (homework != null) {
                        homework.comment = scoreType.value;
                    }
                } else {
                    iv.setActivated(false);
                }
            }
        }
    }


    /**
     * Clicking the same row again changes nothing; a different row stops the old row's playback
     * first, so the old row must be a HomeworkCommentRow.
     */
    private void selectRow(BaseRow row) {
        if (currentRow != null) {
            if (currentRow != row) {
                HomeworkCommentRow oldRow = (HomeworkCommentRow) currentRow;
                oldRow.stopPlayback();

                currentRow = row;
            }
        } else {
            currentRow = row;
        }
    }

    /**
     * Score is the value of the active icon, or 0 when none is active.
     */
    public final void submitComment() {
        int score = 0;
        for (Attitude scoreType : attitudeIcons.keySet()) {
            if (attitudeIcons.get(scoreType).isActivated()) {
                score = scoreType.value;
            }
        }
        ((HomeworkCommentPresenter) presenter).submitHomeworkComment(homeworkId, receiverIds, score, commentAdapter.getItems());
    }

    public final void bindTouchListeners() {
        // Returning false leaves the touch unconsumed, so the field still takes focus and opens
        // the keyboard while the phrase panel hides.
        commentBinding.contentEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideInputArea();
                return false;
            }
        });

        ClickUtils.setDebouncedClickListener(commentBinding.completeTextView, this::onSubmitClick);
        ClickUtils.setDebouncedClickListener(commentBinding.sendButton, this::addTextComment);
        ClickUtils.setDebouncedClickListener(commentBinding.commonlyTextView, this::onToggleInputClick);
        ClickUtils.setDebouncedClickListener(commentBinding.manageTextView, this::openCommonlyWords);
    }

    /**
     * Creation time is in seconds. displayText takes the picked phrase's template id even if the
     * text was edited after picking. Clearing the field fires the text watcher, which empties
     * inputText and disables the send button.
     */
    private void addTextComment(View view) {
        HomeworkStudentDetailEntity.StudentDetailData.CommentItem textComment = new HomeworkStudentDetailEntity.StudentDetailData.CommentItem();
        textComment.type = 1;
        textComment.value = inputText;
        // Seconds, not milliseconds.
        textComment.createTime = System.currentTimeMillis() / 1000;
        if (selectedWord != null) {
            textComment.displayText = selectedWord.hmwkCmntTplId;
        }
        addAttachment(textComment);
        selectedWord = null;

        commentBinding.contentEditText.setText("");
    }

    private void onToggleInputClick(View view) {
        if (commentBinding.commonGroup.getVisibility() == View.VISIBLE) {
            hideInputArea();
        } else {
            showCommonlyWordsPanel();
        }
    }

    /**
     * The upload list and counter are reset on each tap. Only audio items with a non-null path
     * that does not start with "http" (which also covers "https") are uploaded. With nothing to
     * upload, the comment is sent at once. Without receivers, nothing is uploaded, and the dialog
     * is not closed here.
     */
    private void onSubmitClick(View view) {
        if (receiverIds != null && receiverIds.size() != 0) {
            showLoading();

            if (uploadPaths == null) {
                uploadPaths = new ArrayList<>();
            }
            uploadPaths.clear();
            uploadedCount = 0;

            for (int i = 0; i < commentAdapter.getItems().size(); i++) {
                HomeworkStudentDetailEntity.StudentDetailData.CommentItem attachment = commentAdapter.getItems().get(i);
                if (attachment.type == 2) {
                    if (attachment.attach.path != null && !attachment.attach.path.startsWith("http")) {
                        uploadPaths.add(attachment.attach.path);
                    }
                }
            }

            // Uploads are all started together; the comment is sent from the success callback once
            // every one has finished.
            if (uploadPaths.size() > 0) {
                for (String path : uploadPaths) {
                    uploadAudio(path);
                }
            } else {
                submitComment();
            }
        } else {
            int score = 0;
            for (Attitude scoreType : attitudeIcons.keySet()) {
                if (attitudeIcons.get(scoreType).isActivated()) {
                    score = scoreType.value;
                }
            }

            if (submitListener != null) {
                submitListener.onSubmit(score, commentAdapter.getItems());
            }
        }
    }

    public final void initViews() {
        // On success, the audio item whose path equals the request's local file path gets the
        // returned URL, and the last success sends the comment. The item update runs on the UI
        // thread because it touches adapter items. A failure hides loading; the count can then no
        // longer reach the total, so nothing is sent.
        audioUploader = OssUploader.getInstance(new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(String url, PutObjectRequest putObjectRequest) {
                if (getActivity() == null) {
                    ToastUtils.showShortToast("Dialog 需要依附到Activity上");
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (HomeworkStudentDetailEntity.StudentDetailData.CommentItem attachment : commentAdapter.getItems()) {
                            if (attachment.type == 2 &&
                                    attachment.attach.path.equals(putObjectRequest.getUploadFilePath())) {
                                attachment.attach.path = url;
                            }
                        }

                        uploadedCount++;
                        if (uploadedCount == uploadPaths.size()) {
                            submitComment();
                        }
                    }
                });
            }

            @Override
            public void onUploadFailure(PutObjectRequest putObjectRequest, String msg) {
                ToastUtils.showShortToast(msg);
                hideLoading();
            }
        });

        // Posted so it runs after layout, when adjustListHeight can read the real heights of the
        // bottom bar and top view.
        commentBinding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                showInputArea();
            }
        });

        // Heights of 0, as when the keyboard closes, and unchanged heights are ignored, so the
        // panel keeps the last real keyboard height. A new height is saved and applied.
        SystemBarUtils.registerKeyboardListener(getActivity(), new SystemBarUtils.KeyboardHeightListener() {
            @Override
            public void onKeyboardHeightChanged(int height) {
                if (height > 0 && height != keyboardHeight) {
                    keyboardHeight = height;
                    PrefsUtils.putInt(getContext(), keyboardHeightKey, height);

                    showInputArea();
                }
            }
        });

        attitudeIcons.put(Attitude.Excellent, commentBinding.excellentImageView);
        attitudeIcons.put(Attitude.Encourage, commentBinding.encourageImageView);
        attitudeIcons.put(Attitude.ComeOn, commentBinding.comeOnImageView);

        commentBinding.audioTextView.setRootView(commentBinding.rootView);

        // The send button is enabled only while the field holds text.
        TextWatcherBinder.addTextWatcher(commentBinding.contentEditText, new TextChangeListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputText = s.toString();
                commentBinding.sendButton.setEnabled(!TextUtils.isEmpty(inputText));
            }
        });

        // Checked means voice mode. It hides the phrase toggle and panel, closes the keyboard, and
        // swaps the text field for the record button. INVISIBLE keeps the field's space in the
        // layout.
        commentBinding.switchInputModeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                commentBinding.commonlyTextView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked) {
                    commentBinding.commonGroup.setVisibility(View.GONE);
                }
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(requireDialog().getWindow().getDecorView().getWindowToken(), 0);
                commentBinding.contentEditText.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
                commentBinding.audioTextView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
            }
        });

        commentBinding.audioTextView.setOnRecordStateListener(new AudioRecorderButton.OnRecordStateListener() {
            @Override
            public void onExpand() {
                setWindowHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void onCollapse() {
                setWindowHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });

        // Duration is truncated to whole seconds, so 2.7 s becomes 2. The local file path is kept
        // until submit uploads it.
        commentBinding.audioTextView.setOnRecordFinishListener(new AudioRecorderButton.OnRecordFinishListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                HomeworkStudentDetailEntity.StudentDetailData.CommentItem comment = new HomeworkStudentDetailEntity.StudentDetailData.CommentItem();
                comment.type = 2;
                CommentAttachBean commentAttachBean = new CommentAttachBean();
                commentAttachBean.duration = (int) seconds;
                commentAttachBean.path = filePath;
                comment.attach = commentAttachBean;
                comment.createTime = System.currentTimeMillis() / 1000;
                addAttachment(comment);
            }
        });

        // A true result consumes the touch, so recording does not start while the microphone
        // permission is missing.
        commentBinding.audioTextView.setOnTouchListener((view, motionEvent) -> onRecordTouch(view, motionEvent));

        bindTouchListeners();

        commentBinding.commentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        GridDividerDecoration decoration = new GridDividerDecoration(requireContext(), 1,
                DensityUtils.dpToPx(requireContext(), 20), getResources().getColor(R.color.transparent));
        commentBinding.commentRecyclerView.addItemDecoration(decoration);

        // Shown by the adapter in place of rows while the comment list is empty.
        ListEmptyRow emptyRow = new ListEmptyRow(requireContext());
        emptyRow.setContentText(getString(R.string.dialog_comment_teacher_comments_empty_hint));
        emptyRow.setIconSize(DensityUtils.dpToPx(requireContext(), 100), DensityUtils.dpToPx(requireContext(), 60));
        commentAdapter = new RowAdapter<>(getContext(), HomeworkCommentRow.class, emptyRow);

        List<RowAdapter.OnRowClickListener> commentRowClickListeners = new ArrayList<>();
        commentRowClickListeners.add(rowItem -> selectRow(rowItem));
        commentRowClickListeners.add(rowItem -> removeAttachmentRow(rowItem));
        commentAdapter.setOnRowClickListeners(commentRowClickListeners);
        commentBinding.commentRecyclerView.setAdapter(commentAdapter);

        // The homework's own comments and score replace anything given to another constructor.
        if (homework != null) {
            attachments = homework.commentList;
            score = homework.comment;
        }

        if (score > 0) {
            selectAttitude(score);
        }

        if (attachments != null) {
            commentAdapter.setItems(attachments);
        }
        // Each icon's listener captures its own icon, so a click toggles only that one.
        for (Attitude scoreType : attitudeIcons.keySet()) {
            ImageView icon = attitudeIcons.get(scoreType);
            ClickUtils.setDebouncedClickListener(icon, view -> onAttitudeClick(icon, view));
        }

        updateSubmitEnabled();

        commonlyWordsAdapter = new RowAdapter<>(requireContext(), CommonlyWordsRow.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        commentBinding.commonWordsRecyclerView.setLayoutManager(layoutManager);

        GridDividerDecoration gridDividerDecoration = new GridDividerDecoration(requireContext(), 1,
                DensityUtils.dpToPx(requireContext(), 1), getResources().getColor(R.color.space_line_color));
        commentBinding.commonWordsRecyclerView.addItemDecoration(gridDividerDecoration);
        commentBinding.commonWordsRecyclerView.setAdapter(commonlyWordsAdapter);
        commonlyWordsAdapter.setOnRowClickListener(rowItem -> onCommonlyWordSelected(rowItem));
    }

    /**
     * On a press without microphone permission, an explanation dialog is shown and the permission
     * requested, and the explanation closes whatever the answer. Every other case returns false so
     * the record button handles the touch.
     */
    private boolean onRecordTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            boolean hasPermission = PermissionUtils.hasPermission(getActivity(), Manifest.permission.RECORD_AUDIO);
            if (!hasPermission) {
                permissionDialog = new MessageDialogFragment("麦克风权限说明", "用于语音留言等录音场景");
                permissionDialog.show(getChildFragmentManager(), "dialogFragment");

                requestPermission(new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        dismissPermissionDialog(granted);
                    }
                }, new String[] {Manifest.permission.RECORD_AUDIO});

                return true;
            }
        }

        return false;
    }

    /**
     * The cursor goes to the end of the phrase; the text watcher then updates inputText and the
     * send button.
     */
    private void onCommonlyWordSelected(BaseRow rowItem) {
        selectedWord = (CommonlyWordEntity.DataBean.RecordsBean) rowItem.getItem();
        commentBinding.contentEditText.setText(selectedWord.value);
        commentBinding.contentEditText.setSelection(selectedWord.value.length());
    }

    /**
     * A copy of the loaded phrases is passed as a serializable list to the phrase management
     * screen. onResume reloads the list when the dialog comes back.
     */
    private void openCommonlyWords(View view) {
        Bundle bundle = new Bundle();
        ArrayList<CommonlyWordEntity.DataBean.RecordsBean> commonlyWords = new ArrayList<>(commonlyWordsAdapter.getItems());
        bundle.putSerializable(HomeworkCommentCommonlyWordsActivity.COMMONLY_WORD_LIST_KEY, commonlyWords);
        HomeworkCommentCommonlyWordsActivity.start(getContext(), bundle);
    }

    private void dismissPermissionDialog(boolean granted) {
        if (permissionDialog != null) {
            permissionDialog.dismiss();
            permissionDialog = null;
        }
    }

    /**
     * In pixels; onCreate falls back to DensityUtils.dpToPx of 300 when nothing is stored.
     */
    public int keyboardHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog has lost its comment, receivers and callbacks; its screen opens a new
        // one where it needs one.
        if (savedInstanceState != null) {
            dismiss();
        }
        keyboardHeight = PrefsUtils.getInt(getContext(), keyboardHeightKey, DensityUtils.dpToPx(requireContext(), 300));
        setStyle(STYLE_NORMAL, R.style.CustomBottomDialogTheme);
        // getActivity must be non-null here, as the dialog is attached to an activity.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Registered in onCreate because the Activity Result API needs registration before the
        // fragment starts.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), results -> {
            onPermissionsResult(results);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SystemBarUtils.unregisterKeyboardListener(getActivity());
        commonlyWordListPresenter.release();

        // A recreated dialog closes before its views, and so its uploader, are made.
        if (audioUploader != null) {
            audioUploader.reset();
        }

        if (closeListener != null) {
            closeListener.onDialogClosed();
        }
    }

    /**
     * Reloads on every resume, so changes made in the phrase management screen show on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        commonlyWordListPresenter.loadCommonlyWordList();
    }

    /**
     * The result is true only when every requested permission was granted; for example, one of two
     * granted gives false.
     */
    private void onPermissionsResult(Map<String, Boolean> results) {
        List<String> grantedPermissions = new ArrayList<>();
        for (String key : results.keySet()) {
            if (results.get(key)) {
                grantedPermissions.add(key);
            }
        }
        if (grantedPermissions.size() != results.size()) {
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(false);
            }
        } else {
            if (permissionCallback != null) {
                permissionCallback.onPermissionResult(true);
            }
        }
    }

    /**
     * The callback is stored before launching so onPermissionsResult can reach it. If all
     * permissions are already held, it is called with true at once and nothing is launched.
     */
    public final void requestPermission(PermissionCallback callback, String[] permissions) {
        this.permissionCallback = callback;

        if (!PermissionUtils.hasPermissions(getContext(), permissions)) {
            permissionLauncher.launch(permissions);
        } else {
            if (callback != null) {
                callback.onPermissionResult(true);
            }
        }
    }

    /**
     * The upload name is the last path segment; for example, "/data/rec/a1.amr" uploads as
     * "a1.amr".
     */
    public final void uploadAudio(String path) {
        String[] strs = path.split("/");
        String fileName = strs[strs.length - 1];
        audioUploader.upload(requireContext(), fileName, path);
    }

    /**
     * dismissCallback is called without a null check, so it must be set before a server submit
     * succeeds.
     */
    @Override
    public void onSubmitSuccess(ObjectEntity objectEntity) {
        hideLoading();
        dismissCallback.onDismiss();
        ToastUtils.showShortToast(objectEntity.getInfo());
        dismiss();
    }

    /**
     * ADJUST_NOTHING keeps the window from resizing as the keyboard closes, while the panel, sized
     * to the keyboard height, takes its place.
     */
    public final void showCommonlyWordsPanel() {
        if (getDialog() == null) return;

        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        commentBinding.commonGroup.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * After 200 ms the panel is hidden and ADJUST_RESIZE restored, so the opening keyboard resizes
     * the window again.
     */
    public final void hideInputArea() {
        // 延迟隐藏区域
        commentBinding.contentEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentBinding.commonGroup.setVisibility(View.GONE);
                if (getDialog() != null) {
                    getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
            }
        }, 200);  // 延迟 200 毫秒
    }

    public final void showInputArea() {
        commentBinding.commonlyTextView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = commentBinding.commonGroup.getLayoutParams();
        layoutParams.height = keyboardHeight;
        commentBinding.commonGroup.setLayoutParams(layoutParams);

        adjustListHeight(keyboardHeight);
    }

    /**
     * List height equals screen height minus status bar, keyboard, bottom bar and top view. For
     * example, 2400 − 80 − 900 − 200 − 120 gives 1100 px. It does nothing once detached.
     */
    public final void adjustListHeight(int keyboardHeight) {
        if (getContext() == null) return;

        int screenHeight = getResources().getDisplayMetrics().heightPixels;

        int listHeight = screenHeight - DensityUtils.getStatusBarHeight(requireContext()) - keyboardHeight -
                commentBinding.bottomLinearLayout.getHeight() - commentBinding.topView.getHeight();

        ViewGroup.LayoutParams layoutParams = commentBinding.commentRecyclerView.getLayoutParams();
        layoutParams.height = listHeight;
        commentBinding.commentRecyclerView.setLayoutParams(layoutParams);
    }

    public final void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(commentBinding.contentEditText.getWindowToken(), 0);

    }

    /**
     * Replaces the phrase list with the loaded records; getData must not return null.
     */
    @Override
    public void onCommonlyWordsLoaded(CommonlyWordEntity entity) {
        CommonlyWordEntity.DataBean data = entity.getData();
        commonlyWordsAdapter.setItems(data.records);
    }

    @Override
    public void onCommonlyWordsFailed(String error) {

    }

    /**
     * Receives the result when the dialog has no receivers.
     */
    public interface SubmitListener {

        void onSubmit(int score, List<HomeworkStudentDetailEntity.StudentDetailData.CommentItem> comments);
    }

    public interface PermissionCallback {

        void onPermissionResult(boolean granted);
    }

    public interface DismissCallback {

        void onDismiss();
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setCloseListener(DialogCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * The dialog stays open so the user can submit again.
     */
    @Override
    public void onError(String message) {
        hideLoading();

        ToastUtils.showShortToast(message);
    }

    /**
     * submitComment casts presenter to HomeworkCommentPresenter, so this return type must stay.
     * commonlyWordListPresenter is created here because onResume and onDestroy use it.
     */
    @Override
    public BasePresenter createPresenter() {
        commonlyWordListPresenter = new CommonlyWordListPresenter();
        commonlyWordListPresenter.setModel(this);
        return new HomeworkCommentPresenter();
    }
}
