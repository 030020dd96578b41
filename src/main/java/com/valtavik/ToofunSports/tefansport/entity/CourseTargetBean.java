/*
 * Target values, all held as strings, shared by course and lesson records.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;

public class CourseTargetBean implements Serializable{
    public String Density;
    public String Cal;
    public String MaxHeartRat;
    public String MinHeartRat;
}
