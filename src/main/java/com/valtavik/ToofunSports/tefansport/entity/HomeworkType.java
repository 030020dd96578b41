package com.valtavik.ToofunSports.tefansport.entity;

/**
 * Serialized by constant name, so renaming a constant changes its serialized form.
 */
public enum HomeworkType {
    HomeworkVideoFollow,
    HomeworkIntelligentTest,
    HomeworkFunSport,
}
