/*
 * Shows the auto-comment and incomplete-reminder settings and opens an editor screen for each.
 * initData reads the org and choice ids from preferences and asks the presenter for the settings;
 * onSettingsLoaded stores and binds them. Each row passes the current settings to its editor
 * through settingsLauncher. On RESULT_OK, a settings object found in the returned "bundle" extra
 * is bound directly, and a bundle without one triggers a reload from the server.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.mvp.BasePresenter;
import app.binding.HomeworkIntelligentCorrectingSettingsBinding;
import app.presenter.HomeworkInfoPresenter;
import app.common.ClickUtils;
import app.common.PrefsUtils;
import app.common.ResourceUtils;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;

import app.contract.HomeworkIntelligentCorrectingView;

public class HomeworkIntelligentCorrectingSettingsActivity extends BaseMVPActivity implements HomeworkIntelligentCorrectingView {

    public static String SETTINGS_INFO_EXTRA = "HOMEWORK_SETTINGS_INFO_ENTITY_KEY";

    public HomeworkIntelligentCorrectingSettingsBinding binding;

    public HomeworkSettingsInfoEntity.DataBean settings;
    public String orgId, choiceId;


    public ActivityResultLauncher<Intent> settingsLauncher;


    @Override
    public View createContentView() {
        binding = HomeworkIntelligentCorrectingSettingsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Both ids default to an empty string when preferences lack them, and the load is sent
        // anyway.
        orgId = PrefsUtils.getString(this, "OrgId", "");
        choiceId = PrefsUtils.getString(this, "ChoiceId", "");
        ((HomeworkInfoPresenter) presenter).loadHomeworkInfo(orgId, choiceId);
    }

    @Override
    public void initViews() {
        // Registration happens during setup, which AndroidX requires to be done before the
        // activity is started.
        settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A canceled result, a missing intent or a missing bundle leaves the screen
                // unchanged.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        Bundle bundle = intent.getBundleExtra("bundle");
                        if (bundle != null) {

                            HomeworkSettingsInfoEntity.DataBean returnedSettings = (HomeworkSettingsInfoEntity.DataBean) bundle.getSerializable(SETTINGS_INFO_EXTRA);
                            if (returnedSettings != null) {
                                settings = returnedSettings;
                                bindSettings(settings);
                            } else {
                                ((HomeworkInfoPresenter) presenter).loadHomeworkInfo(orgId, choiceId);
                            }

                        }
                    }
                }
            }
        });

        ClickUtils.setDebouncedClickListener(binding.automaticCommentBackgroundView, this::onAutoCommentClicked);
        ClickUtils.setDebouncedClickListener(binding.incompleteReminderBackgroundView, this::onAutoRemindClicked);

    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeworkInfoPresenter();
    }

    @Override
    public void onError(String msg) {

    }

    private void onAutoCommentClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HomeworkAutomaticCommentActivity.class);
        // settings is null until onSettingsLoaded has run; the reminder editor handles a null
        // object by saving without an id.
        intent.putExtra(SETTINGS_INFO_EXTRA, settings);
        settingsLauncher.launch(intent);
    }

    private void onAutoRemindClicked(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HomeworkIncompleteReminderActivity.class);
        intent.putExtra(SETTINGS_INFO_EXTRA, settings);
        settingsLauncher.launch(intent);
    }

    @Override
    public void onSettingsLoaded(HomeworkSettingsInfoEntity entity) {
        settings = entity.getData();
        bindSettings(settings);
    }

    /**
     * For each of the two rows, 0 shows closed in grey and any other value shows turned on in
     * green.
     */
    public final void bindSettings(HomeworkSettingsInfoEntity.DataBean dataBean) {
        if (dataBean.autoComment == 0) {
            binding.automaticCommentSwitchTextView.setText(getString(R.string.closed));
            binding.automaticCommentSwitchTextView.setTextColor(ResourceUtils.getColor(this, R.color.tefan_grey_99));
        } else {
            binding.automaticCommentSwitchTextView.setTextColor(ResourceUtils.getColor(this, R.color.tefan_green));

            binding.automaticCommentSwitchTextView.setText(getString(R.string.turned_on));
        }

        if (dataBean.autoRemind == 0) {
            binding.incompleteReminderSwitchTextView.setText(getString(R.string.closed));
            binding.incompleteReminderSwitchTextView.setTextColor(ResourceUtils.getColor(this, R.color.tefan_grey_99));
        } else {
            binding.incompleteReminderSwitchTextView.setTextColor(ResourceUtils.getColor(this, R.color.tefan_green));
            binding.incompleteReminderSwitchTextView.setText(getString(R.string.turned_on));
        }
    }
}
