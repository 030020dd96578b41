/*
 * Display modes for a comment item; CanDelete is the default that HomeworkStudentDetailEntity
 * assigns.
 */
package com.valtavik.ToofunSports.tefansport.entity;

public enum CommentShowType {
    OnlyShow, // 只显示 不能删除
    CanDelete,
    NotDelete,
}
