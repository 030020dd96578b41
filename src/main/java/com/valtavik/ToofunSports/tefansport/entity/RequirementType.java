/*
 * Two requirement kinds: a count or a time.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public enum RequirementType {
    Number,
    Time,
}
