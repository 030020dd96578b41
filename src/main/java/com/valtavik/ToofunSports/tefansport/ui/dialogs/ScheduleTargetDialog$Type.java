package com.valtavik.ToofunSports.tefansport.ui.dialogs;

/**
 * type
 */
public enum ScheduleTargetDialog$Type {
    /**
     * Constant order fixes each ordinal, so reordering changes ordinal().
     */
    HeartRate,        // heart rate
    MotionDensity,    // motion density
    Calories,         // Calories
}
