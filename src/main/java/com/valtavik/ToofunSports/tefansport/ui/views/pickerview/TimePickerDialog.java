/*
 * Builds a bottom-sheet picker from NumberPicker-based wheels. The builder fills the fields and
 * setSelectedDate seeds the wheels; then onViewCreated inflates the layout, sets each wheel's
 * range from selected and the optional range, and hooks up the buttons. Year and month changes
 * resize the day wheel. On confirm, the wheel values are merged into a copy of selected.
 */
package com.valtavik.ToofunSports.tefansport.ui.views.pickerview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtavik.ToofunSports.tefansport.ui.views.pickerview.lib.WheelView;

import java.util.Calendar;
import java.util.Date;

import app.binding.DateTimePickerBinding;
import app.binding.TimePickerDialogBinding;
import app.common.ClickUtils;
import app.dialog.BottomDialogFragment;

/**
 * A bottom dialog of wheels for a date and time. Type.HOURS_MINS shows the hour and minute wheels
 * only; confirm hands the chosen Date to the listener, cancel closes the dialog.
 */
public class TimePickerDialog extends BottomDialogFragment {

    public enum Type {
        ALL, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerDialogBinding pickerBinding;
    public OnTimeSelectListener listener;
    public Type type = Type.ALL;
    /**
     * Both bounds are optional; a null bound lets the year wheel reach only as far as the selected
     * year on that side.
     */
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Starts as the current time and is read only when the wheels are set up, so setSelectedDate
     * takes effect only if it is called before the view is created.
     */
    public Calendar selected = Calendar.getInstance();

    public static class TimePickerBuilder {
        /**
         * The builder fills one dialog directly, so every build call on the same builder returns
         * that same instance.
         */
        public TimePickerDialog dialog = new TimePickerDialog();

        public TimePickerBuilder(OnTimeSelectListener listener) {
            dialog.listener = listener;
        }

        public TimePickerBuilder setType(Type type) {
            dialog.type = type;
            return this;
        }

        /**
         * The range bounds the year wheel.
         */
        public TimePickerBuilder setRange(Calendar startDate, Calendar endDate) {
            dialog.startDate = startDate;
            dialog.endDate = endDate;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }

    public void setSelectedDate(Date date) {
        selected.setTime(date);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pickerBinding = TimePickerDialogBinding.inflate(getLayoutInflater());
        addContentView(pickerBinding.getRoot(), null);
        initWheels();
        ClickUtils.setDebouncedClickListener(pickerBinding.btnSubmit, this::onConfirmClick);
        // Cancel closes the dialog without calling the listener.
        ClickUtils.setDebouncedClickListener(pickerBinding.cancelButton, v -> dismiss());
    }

    public final void initWheels() {
        DateTimePickerBinding wheels = pickerBinding.dateTimePicker;
        int year = selected.get(Calendar.YEAR);
        // The range is widened to include the selected year: selected 2024 with a range of 2020 to
        // 2022 gives 2020 to 2024, and with no range the wheel holds only 2024.
        int startYear = startDate != null ? Math.min(startDate.get(Calendar.YEAR), year) : year;
        int endYear = endDate != null ? Math.max(endDate.get(Calendar.YEAR), year) : year;
        setupWheel(wheels.yearPicker, startYear, endYear, year);
        // Calendar months run from 0 to 11, so the wheel shows them plus one.
        setupWheel(wheels.monthPicker, 1, 12, selected.get(Calendar.MONTH) + 1);
        // The day wheel starts at the length of the selected month, for example 29 for a date in
        // February 2024.
        setupWheel(wheels.dayPicker, 1, selected.getActualMaximum(Calendar.DAY_OF_MONTH), selected.get(Calendar.DAY_OF_MONTH));
        setupWheel(wheels.hourPicker, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setupWheel(wheels.minPicker, 0, 59, selected.get(Calendar.MINUTE));
        setupWheel(wheels.secondPicker, 0, 59, selected.get(Calendar.SECOND));
        // The day wheel follows the days of the chosen month.
        wheels.yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayWheel());
        wheels.monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateDayWheel());

        int dateVisibility = type == Type.HOURS_MINS ? View.GONE : View.VISIBLE;
        for (View dateView : new View[]{wheels.yearPicker, wheels.yearTextView, wheels.monthPicker, wheels.monthTextView,
                wheels.dayPicker, wheels.dayTextView, wheels.secondPicker, wheels.secondTextView}) {
            dateView.setVisibility(dateVisibility);
        }
    }

    private void setupWheel(WheelView wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    private void updateDayWheel() {
        DateTimePickerBinding wheels = pickerBinding.dateTimePicker;
        // A cleared calendar set to day 1 of the wheels' year and month yields that month's
        // length, for example 28 for year 2023 and month 2.
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(wheels.yearPicker.getValue(), wheels.monthPicker.getValue() - 1, 1);
        wheels.dayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Type.HOURS_MINS keeps the selected day and sets the chosen hour and minute at second 0.
     */
    private void onConfirmClick(View view) {
        DateTimePickerBinding wheels = pickerBinding.dateTimePicker;
        // Working on a copy leaves selected unchanged, so a later confirm starts again from the
        // original date.
        Calendar chosen = (Calendar) selected.clone();
        if (type != Type.HOURS_MINS) {
            // The month wheel value goes back to 0-based; wheels showing 2024, 3, 15, 9, 30 and 20
            // give 15 March 2024, 09:30:20.000.
            chosen.set(wheels.yearPicker.getValue(), wheels.monthPicker.getValue() - 1, 1);
            chosen.set(Calendar.DAY_OF_MONTH, wheels.dayPicker.getValue());
        }
        chosen.set(Calendar.HOUR_OF_DAY, wheels.hourPicker.getValue());
        chosen.set(Calendar.MINUTE, wheels.minPicker.getValue());
        // In HOURS_MINS the hidden second wheel is ignored and the seconds become 0; milliseconds
        // are cleared in both modes.
        chosen.set(Calendar.SECOND, type == Type.HOURS_MINS ? 0 : wheels.secondPicker.getValue());
        chosen.set(Calendar.MILLISECOND, 0);
        if (listener != null) {
            listener.onTimeSelect(chosen.getTime());
        }
    }
}
