/*
 * Edits one homework setting's automatic-comment switch and its list of comment rules. The
 * settings bean arrives as a serializable intent extra. Toggling the switch saves it through the
 * main presenter. Adding or editing a rule opens HomeworkCommentRuleActivity and reloads the rules
 * when it returns OK, and deleting a row goes through a second presenter. Each successful change
 * updates settings, sets hasResult and stores settings in resultBundle, so back navigation hands
 * the updated bean to the caller.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkCommentRuleEntity;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.AutomaticCommentRow;
import com.valtavik.ToofunSports.tefansport.ui.views.rows.BaseRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.adapter.RowAdapter;
import app.binding.HomeworkAutomaticCommentBinding;
import app.common.ClickUtils;
import app.common.ToastUtils;
import app.mvp.BasePresenter;
import app.presenter.CommentRulePresenter;
import app.presenter.HomeworkCommentRuleDeletePresenter;
import app.presenter.HomeworkSettingsUpdatePresenter;
import app.contract.CommentRuleView;
import app.contract.HomeworkCommentRuleDeleteView;
import app.contract.HomeworkSettingsUpdateView;

public class HomeworkAutomaticCommentActivity extends BaseMVPActivity implements HomeworkSettingsUpdateView, HomeworkCommentRuleDeleteView, CommentRuleView {
    public HomeworkAutomaticCommentBinding binding;
    public HomeworkCommentRuleDeletePresenter commentRuleDeletePresenter;
    public CommentRulePresenter commentRulePresenter;
    /**
     * Null when the extra is absent; the list and switch then keep their initial state, and a save
     * sends a null id with zero and null remind values.
     */
    public HomeworkSettingsInfoEntity.DataBean settings;
    public RowAdapter<AutomaticCommentRow, HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean> adapter;
    public ActivityResultLauncher<Intent> commentRuleLauncher;
    /**
     * The row whose delete request is pending; onRuleDeleted reads its item to find what to
     * remove.
     */
    public BaseRow selectedRow;

    @Override
    public View createContentView() {
        binding = HomeworkAutomaticCommentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Registered in initData, which runs inside onCreate and so before the activity is
        // started, as the launcher API requires.
        commentRuleLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result reloads the rules; a cancelled return leaves the list
                        // as it is.
                        if (result.getResultCode() == RESULT_OK) {
                            if (settings != null) {
                                commentRulePresenter.loadCommentRules(settings.hmwkSettingsId);
                            }
                        }
                    }
                });
        if (getIntent().getSerializableExtra(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA) != null) {
            settings = (HomeworkSettingsInfoEntity.DataBean) getIntent().getSerializableExtra(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA);
        }
    }

    @Override
    public void initViews() {
        setupRuleList();
        setListeners();
    }

    @Override
    public BasePresenter createPresenter() {
        // This runs before super.onCreate, so both presenters exist before initData. They are
        // attached here and released in onDestroy. HomeworkSettingsUpdatePresenter becomes the main presenter.
        commentRuleDeletePresenter = new HomeworkCommentRuleDeletePresenter();
        commentRuleDeletePresenter.setModel(this);
        commentRulePresenter = new CommentRulePresenter();
        commentRulePresenter.setModel(this);
        return new HomeworkSettingsUpdatePresenter();
    }

    public final void setListeners() {
        ClickUtils.setDebouncedClickListener(binding.addRuleLayout, this::onAddRuleClick);
        // setupRuleList runs before this in initViews, so its initial setChecked does not trigger
        // a save.
        binding.autoCommentSwitch.setOnCheckedChangeListener(this::onAutoCommentChecked);
    }

    private void onAddRuleClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, HomeworkCommentRuleActivity.class);
        if (settings != null) intent.putExtra(HomeworkCommentRuleActivity.hmwkSettingsIdKey, settings.hmwkSettingsId);
        commentRuleLauncher.launch(intent);
    }

    /**
     * The switch state is sent as 1 or 0, and the remind fields are copied unchanged from
     * settings. settings.autoComment itself is only updated in onSaveSuccess, so onSaveFailed can
     * restore the switch from it.
     */
    private void onAutoCommentChecked(CompoundButton buttonView, boolean isChecked) {
        String hmwkSettingsId = null;
        int remindVal = 0;
        String remindTime = null;
        if (settings != null) {
            hmwkSettingsId = settings.hmwkSettingsId;
            remindTime = settings.remind;
            remindVal = settings.autoRemind;
        }
        ((HomeworkSettingsUpdatePresenter) presenter).saveHomeworkSettings(hmwkSettingsId, isChecked ? 1 : 0, remindVal, remindTime);
    }

    public final void setupRuleList() {
        binding.ruleList.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is built on every call, so a reload through onCommentRulesLoaded replaces
        // the previous list entirely.
        adapter = new RowAdapter<>(this, AutomaticCommentRow.class);
        binding.ruleList.setAdapter(adapter);
        List<RowAdapter.OnRowClickListener> listeners = new ArrayList<>();
        listeners.add(this::onRuleEdit);//编辑
        listeners.add(this::onRuleDelete);//删除
        adapter.setOnRowClickListeners(listeners);
        if (settings != null) {
            // Visible only when auto comment is 1 and at least one rule exists; for example,
            // autoComment 1 with 0 rules gives GONE.
            binding.ruleList.setVisibility(settings.autoComment == 1 && settings.cmntRuleList.size() > 0 ? View.VISIBLE : View.GONE);
            if (settings.cmntRuleList.size() > 0) adapter.setItems(settings.cmntRuleList);
            binding.autoCommentSwitch.setChecked(settings.autoComment == 1);
            // The add-rule entry follows the switch, so it is hidden whenever auto comment is off.
            binding.addRuleLayout.setVisibility(binding.autoCommentSwitch.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    private void onRuleEdit(BaseRow row) {
        Intent intent = new Intent();
        intent.setClass(this, HomeworkCommentRuleActivity.class);
        // The row's own rule bean is passed, so the rule screen opens on that rule for editing.
        intent.putExtra(HomeworkCommentRuleActivity.commentRuleBeanKey, (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean) row.getItem());
        if (settings != null) intent.putExtra(HomeworkCommentRuleActivity.hmwkSettingsIdKey, settings.hmwkSettingsId);
        commentRuleLauncher.launch(intent);
    }

    private void onRuleDelete(BaseRow row) {
        // Only one pending delete is tracked, so starting a second delete before the first
        // response replaces selectedRow.
        selectedRow = row;
        HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean bean = (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean) row.getItem();
        commentRuleDeletePresenter.deleteCommentRule(bean.hmwkCmntRuleId);
    }

    @Override
    public void onSaveSuccess(ObjectEntity result) {
        if (settings != null) {
            // Stored only after the server confirms, so settings always holds the last saved
            // state.
            settings.autoComment = binding.autoCommentSwitch.isChecked() ? 1 : 0;
            resultBundle.putSerializable(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA, settings);
        }
        binding.addRuleLayout.setVisibility(binding.autoCommentSwitch.isChecked() ? View.VISIBLE : View.GONE);
        // After a save, the list follows the switch alone, so turning it on with no rules shows an
        // empty list.
        binding.ruleList.setVisibility(binding.autoCommentSwitch.isChecked() ? View.VISIBLE : View.GONE);
        hasResult = true;
    }

    @Override
    public void onLoadError(String errorMsg) {
    }

    @Override
    public void onSaveFailed(String errorMsg) {
        // A failed save puts the switch back to what is stored, without saving again.
        if (settings != null) {
            binding.autoCommentSwitch.setOnCheckedChangeListener(null);
            binding.autoCommentSwitch.setChecked(settings.autoComment == 1);
            binding.autoCommentSwitch.setOnCheckedChangeListener(this::onAutoCommentChecked);
        }
    }

    @Override
    public void onDeleteError(String errorMsg) {
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void onRuleDeleted(ObjectEntity result) {
        if (settings == null) return;
        // If ids repeat, the last match is used. If none matches, the rule is already gone from
        // the list, as after a second delete of the same rule, and nothing is removed.
        int index = -1;
        for (int i = 0; i < settings.cmntRuleList.size(); i++) {
            HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean bean = (HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean) selectedRow.getItem();
            if (Objects.equals(settings.cmntRuleList.get(i).hmwkCmntRuleId, bean.hmwkCmntRuleId)) {
                index = i;
            }
        }
        if (index == -1) return;
        // The rule is removed from the adapter's list, and settings.cmntRuleList is then pointed
        // at that same list, so the two stay in step.
        List<HomeworkSettingsInfoEntity.DataBean.CmntRuleListBean> data = adapter.getItems();
        data.remove(index);
        settings.cmntRuleList = data;
        adapter.notifyItemRemoved(index);
        // Rows from index to the end are rebound so their positions match the shortened list.
        adapter.notifyItemRangeChanged(index, data.size());
        hasResult = true;
        resultBundle.putSerializable(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA, settings);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already released the main presenter; the two extra presenters from
        // createPresenter are released here.
        commentRuleDeletePresenter.release();
        commentRulePresenter.release();
    }

    @Override
    public void onCommentRulesLoaded(HomeworkCommentRuleEntity result) {
        // Only reached from the launcher callback after its null check on settings. setupRuleList
        // then rebuilds the adapter and applies the switch and visibility again from the new
        // rules.
        settings.cmntRuleList = result.getData().records;
        hasResult = true;
        resultBundle.putSerializable(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA, settings);
        setupRuleList();
    }
}
