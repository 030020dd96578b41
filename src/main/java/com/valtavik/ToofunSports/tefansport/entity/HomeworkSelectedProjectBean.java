/*
 * Pairs a homework type with its chosen projects, which are held as untyped Objects.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;
import java.util.List;

public class HomeworkSelectedProjectBean implements Serializable {
    public HomeworkType homeworkType;
    public List<Object> projectList;
}
