package com.valtavik.ToofunSports.tefansport.entity;

/**
 * Data untyped; numbers inside come back as Double from Gson.
 */
public class TeacherEntity extends ObjectEntity<Object> {
}
