package com.valtavik.ToofunSports.tefansport.ui.dialogs;

/**
 * type
 */
public enum ScheduleTargetType {
    HeartRate,        // heart rate
    MotionDensity,    // motion density
    Calories,         // Calories
}
