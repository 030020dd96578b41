/*
 * Edits the homework reminder setting, which is an on/off switch plus a time of day. initData
 * takes the settings object passed in by the settings screen, and initViews shows it and wires the
 * switch and the time row. Every switch change or picked time calls saveSettings. It sends the
 * existing id and auto-comment value together with the new flag and time. onSaveSuccess writes
 * those values back into settings and the result bundle, while onSaveFailed restores the switch.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.text.TextUtils;
import android.view.View;

import app.mvp.BasePresenter;
import app.binding.HomeworkIncompleteReminderBinding;
import app.presenter.HomeworkSettingsUpdatePresenter;
import app.common.ClickUtils;
import app.common.DateFormatUtils;
import app.common.TimeUtils;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkSettingsInfoEntity;
import com.valtavik.ToofunSports.tefansport.entity.ObjectEntity;
import com.valtavik.ToofunSports.tefansport.ui.views.pickerview.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

import app.contract.HomeworkSettingsUpdateView;

public class HomeworkIncompleteReminderActivity extends BaseMVPActivity implements HomeworkSettingsUpdateView {


    public HomeworkIncompleteReminderBinding binding;
    /**
     * Chosen reminder time; only hours and minutes matter, since every use formats it with HH:mm.
     */
    public Date remindTime;
    public HomeworkSettingsInfoEntity.DataBean settings;
    public TimePickerDialog timePicker;

    @Override
    public View createContentView() {
        binding = HomeworkIncompleteReminderBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (getIntent().getSerializableExtra(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA) != null) {
            settings = (HomeworkSettingsInfoEntity.DataBean) getIntent().getSerializableExtra(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA);
        }
    }

    @Override
    public void initViews() {

        if (settings != null) {
            // autoRemind of 1 means on and any other value shows off; the time row is visible only
            // while the switch is on.
            binding.switchView.setChecked(settings.autoRemind == 1);
            if (!TextUtils.isEmpty(settings.remind)) {
                binding.reminderTimeContentTextView.setText(getString(R.string.activity_homework_incomplete_reminder_reminder_time_content_text, settings.remind));
                remindTime = new Date();
                remindTime.setTime(TimeUtils.parseTime(settings.remind, "HH:mm"));
            }
            binding.timeGroup.setVisibility(binding.switchView.isChecked() ? View.VISIBLE : View.GONE);
        }

        // The listener is attached after the initial setChecked, so showing the stored state sends
        // no save.
        binding.switchView.setOnCheckedChangeListener((compoundButton, b) -> saveSettings(b));

        ClickUtils.setDebouncedClickListener(binding.automaticReminderBackgroundView, this::onRemindTimeClicked);
    }

    @Override
    public BasePresenter createPresenter() {
        return new HomeworkSettingsUpdatePresenter();
    }

    private void onRemindTimeClicked(View view) {

        // Both range ends are created from the current time; the type limits the picker to hours
        // and minutes.
        Calendar rangeEnd = Calendar.getInstance();
        TimePickerDialog.TimePickerBuilder builder = new TimePickerDialog.TimePickerBuilder(date -> onTimeSelected(date));
        timePicker = builder.setType(TimePickerDialog.Type.HOURS_MINS)
                .setRange(Calendar.getInstance(), rangeEnd).build();
        // Opens on the stored or last picked time when there is one.
        if (remindTime != null) {
            timePicker.setSelectedDate(remindTime);
        }
        timePicker.show(getSupportFragmentManager(), "TimePickerDialog");
    }

    private void onTimeSelected(Date date) {
        this.remindTime = date;
        String remindTimeText = getString(R.string.activity_homework_incomplete_reminder_reminder_time_content_text, DateFormatUtils.formatDate(date, "HH:mm"));
        binding.reminderTimeContentTextView.setText(remindTimeText);

        // Picking a time saves straight away with the switch's current state, so a time is stored
        // even while reminders are off.
        saveSettings(binding.switchView.isChecked());

        timePicker.dismiss();
    }


    public final void saveSettings(boolean isChecked) {
        String id = null;
        int commentStatus = 0;
        if (settings != null) {

            id = settings.hmwkSettingsId;
            commentStatus = settings.autoComment;

            // Falls back to the server's stored time when nothing has been picked yet.
            if (!TextUtils.isEmpty(settings.remind) && remindTime == null) {
                remindTime = new Date();
                remindTime.setTime(TimeUtils.parseTime(settings.remind, "HH:mm"));
            }
        }
        // With no stored or picked time the default is 18:00, which is also displayed; for
        // example, switching on for the first time saves "18:00".
        if (remindTime == null) {
            remindTime = new Date();
            remindTime.setTime(TimeUtils.parseTime("18:00", "HH:mm"));
            String remindTimeText = getString(R.string.activity_homework_incomplete_reminder_reminder_time_content_text, DateFormatUtils.formatDate(remindTime, "HH:mm"));
            binding.reminderTimeContentTextView.setText(remindTimeText);
        }
        // When no settings were passed in, id stays null and commentStatus stays 0; the switch
        // state is sent as 1 or 0.
        String remindTimeText = DateFormatUtils.formatDate(remindTime, "HH:mm");
        ((HomeworkSettingsUpdatePresenter) presenter).saveHomeworkSettings(id, commentStatus, isChecked?1:0, remindTimeText);
    }

    @Override
    public void onSaveFailed(String msg) {
        // The switch goes back without its listener, so reverting sends no save of its own.
        binding.switchView.setOnCheckedChangeListener(null);
        if (settings != null) {
            binding.switchView.setChecked(settings.autoRemind == 1);
        } else {
            binding.switchView.setChecked(false);
        }
        binding.switchView.setOnCheckedChangeListener((compoundButton, b) -> saveSettings(b));
    }

    @Override
    public void onSaveSuccess(ObjectEntity entity) {

        // The local settings change only after the server accepts the save, so the returned bundle
        // matches what was stored. hasResult is set even when settings is null.
        if (settings != null) {
            settings.autoRemind = binding.switchView.isChecked()?1:0;
            if (remindTime != null) {
                settings.remind = DateFormatUtils.formatDate(remindTime, "HH:mm");
            }
            resultBundle.putSerializable(HomeworkIntelligentCorrectingSettingsActivity.SETTINGS_INFO_EXTRA, settings);
        }
        // The time row follows the switch only after a save succeeds.
        binding.timeGroup.setVisibility(binding.switchView.isChecked() ? View.VISIBLE : View.GONE);
        hasResult = true;
    }
}
