package com.valtavik.ToofunSports.tefansport.entity;

/**
 * Data is untyped Object, so no record type is bound automatically.
 */
public class CourseListBean extends ObjectEntity<Object> {
}
