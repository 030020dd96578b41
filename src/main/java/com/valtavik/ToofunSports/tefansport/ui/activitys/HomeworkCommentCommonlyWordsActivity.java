/*
 * Lists commonly used comment words passed in through the start bundle and lets the user add, edit
 * and delete them through CommonlyWordPresenter. Each action keeps its own pending word in
 * addedWord, selectedWord or deletedWord until the matching server callback applies the change to
 * the adapter's list and clears that field. Add and edit collect text in an InputDialogFragment,
 * while delete is sent straight from the row.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.AddCommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.CommonlyWordEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.CommonlyWordsManageRow;

import java.util.ArrayList;
import java.util.List;

import app.adapter.RowAdapter;
import app.binding.HomeworkCommentCommonlyWordsBinding;
import app.common.AppUtils;
import app.common.ClickUtils;
import app.common.DensityUtils;
import app.common.GridDividerDecoration;
import app.common.ToastUtils;
import app.dialog.InputDialogFragment;
import app.mvp.BasePresenter;
import app.presenter.CommonlyWordPresenter;
import app.contract.CommonlyWordView;

/**
 * 作业批改-常用语
 */
public class HomeworkCommentCommonlyWordsActivity extends BaseMVPActivity implements CommonlyWordView {
    /**
     * Key under which the caller's bundle carries the word list.
     */
    public static String COMMONLY_WORD_LIST_KEY = "COMMONLY_WORD_LIST_KEY";
    public HomeworkCommentCommonlyWordsBinding binding;
    public RowAdapter<CommonlyWordsManageRow, CommonlyWordEntity.DataBean.RecordsBean> adapter;
    public List<CommonlyWordEntity.DataBean.RecordsBean> wordList;
    /**
     * The word being edited and its row. Adding and deleting keep their own words, so a pending
     * edit is not changed by them.
     */
    public CommonlyWordEntity.DataBean.RecordsBean selectedWord;
    public BaseRow selectedRow;
    public CommonlyWordEntity.DataBean.RecordsBean addedWord;
    public CommonlyWordEntity.DataBean.RecordsBean deletedWord;

    /**
     * initData reads the list from the "bundle" extra, so the bundle passed here must hold the
     * list under COMMONLY_WORD_LIST_KEY.
     */
    public static void start(Context context, Bundle bundle) {
        AppUtils.startActivityWithBundle(context, HomeworkCommentCommonlyWordsActivity.class, bundle);
    }

    @Override
    public View createContentView() {
        binding = HomeworkCommentCommonlyWordsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        // The intent must carry the "bundle" extra; only a missing list inside it falls back to an
        // empty list.
        wordList = (List<CommonlyWordEntity.DataBean.RecordsBean>) bundle.getSerializable(COMMONLY_WORD_LIST_KEY);
        if (wordList == null) wordList = new ArrayList<>();
    }

    @Override
    public void initViews() {
        ClickUtils.setDebouncedClickListener(binding.addButton, this::onAddWordClick);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RowAdapter<>(this, CommonlyWordsManageRow.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 1 dp divider in the space line color.
        int spaceSize = DensityUtils.dpToPx(this, 1.0F);
        GridDividerDecoration decoration = new GridDividerDecoration(this, LinearLayoutManager.VERTICAL, spaceSize, getResources().getColor(R.color.space_line_color));
        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(adapter);
        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        // Delete is registered first and edit second.
        listeners.add(this::onDeleteWord);//删除
        listeners.add(this::onEditWord);//编辑
        adapter.setOnRowClickListeners(listeners);
        adapter.setItems(wordList);
    }

    @Override
    public BasePresenter createPresenter() {
        return new CommonlyWordPresenter();
    }

    private void onAddWordClick(View v) {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setHint("请输入内容");
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCallback(new InputDialogFragment.InputDialogCallback() {
            @Override
            public void onConfirm(String content) {
                // The local bean only holds the pending input (pid "0"). On success the entity
                // returned by the server is added instead, and addedWord is cleared.
                addedWord = new CommonlyWordEntity.DataBean.RecordsBean();
                addedWord.value = content;
                addedWord.pid = "0";
                dialog.dismiss();
                ((CommonlyWordPresenter) presenter).addCommonlyWord(content);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "promptDialog");
    }

    private void onDeleteWord(BaseRow row) {
        // A second delete before the response replaces deletedWord, so only the later word is
        // removed on success.
        deletedWord = (CommonlyWordEntity.DataBean.RecordsBean) row.getItem();
        ((CommonlyWordPresenter) presenter).deleteCommonlyWord(deletedWord.hmwkCmntTplId);
    }

    private void onEditWord(BaseRow row) {
        selectedWord = (CommonlyWordEntity.DataBean.RecordsBean) row.getItem();
        selectedRow = row;
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setHint("请输入内容");
        dialog.setInputText(selectedWord.value);
        dialog.setConfirmText(getString(R.string.confirm));
        dialog.setCallback(new InputDialogFragment.InputDialogCallback() {
            @Override
            public void onConfirm(String content) {
                // Unchanged text returns early and leaves the dialog open. Otherwise the new value
                // is written to the bean before the request, and onCommonlyWordUpdated rebinds the
                // row with it.
                if (content.equals(selectedWord.value)) return;
                selectedWord.value = content;
                dialog.dismiss();
                ((CommonlyWordPresenter) presenter).updateCommonlyWord(selectedWord.hmwkCmntTplId, content);
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "promptDialog");
    }

    @Override
    public void onCommonlyWordAdded(AddCommonlyWordEntity result) {
        // The entity returned by the server is appended, not the local addedWord.
        adapter.getItems().add(result.getData());
        // A first item triggers a full refresh. Otherwise the new last index is used.
        if (adapter.getItems().size() == 1) {
            adapter.notifyDataSetChanged();
        } else {
            // For example, with 3 items after the add, position 2 is inserted, rows 0 and 1 are
            // rebound, and the list scrolls to position 2.
            adapter.notifyItemInserted(adapter.getItems().size() - 1);
            adapter.notifyItemRangeChanged(0, adapter.getItems().size() - 1);
            binding.recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
        addedWord = null;
        ToastUtils.showShortToast(result.getInfo());
    }

    @Override
    public void onCommonlyWordUpdated(ObjectEntity result) {
        // Rebinds the row so it shows the edited value.
        selectedRow.setItem(selectedWord);
        selectedWord = null;
        ToastUtils.showShortToast(result.getInfo());
    }

    @Override
    public void onCommonlyWordDeleted(ObjectEntity result) {
        // Matching is by reference, so deletedWord must be the same object the adapter holds, as
        // set in onDeleteWord. A word already gone from the list has nothing left to remove.
        int index = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (deletedWord == adapter.getItems().get(i)) {
                index = i;
                break;
            }
        }
        if (index == -1) return;
        List<CommonlyWordEntity.DataBean.RecordsBean> data = adapter.getItems();
        data.remove(index);
        // Rows from index to the end are rebound so their positions match the shortened list.
        adapter.notifyItemRemoved(index);
        adapter.notifyItemRangeChanged(index, data.size());
        deletedWord = null;
        ToastUtils.showShortToast(result.getInfo());
    }

    /**
     * Load and delete errors show nothing to the user; only save errors are shown as a toast.
     */
    @Override
    public void onLoadError(String errorMsg) {

    }

    @Override
    public void onSaveError(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void onDeleteError(String errorMsg) {

    }
}
