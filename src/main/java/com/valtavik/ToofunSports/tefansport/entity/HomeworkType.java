/*
 * The three homework kinds, stored in HomeworkSelectedProjectBean.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public enum HomeworkType {
    HomeworkVideoFollow,
    HomeworkIntelligentTest,
    HomeworkFunSport,
}
