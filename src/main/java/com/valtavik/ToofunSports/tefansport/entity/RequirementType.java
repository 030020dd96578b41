package com.valtavik.ToofunSports.tefansport.entity;

/**
 * Constant names are the serialized form; renaming one changes that form.
 */
public enum RequirementType {
    Number,
    Time,
}
