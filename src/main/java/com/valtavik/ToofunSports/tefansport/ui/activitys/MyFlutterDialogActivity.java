/*
 * Hosts a homework comment dialog and reports back when it is dismissed. The launching Intent
 * decides what the dialog is built from. With no "comment" extra, it gets the whole student list.
 * Otherwise it gets one student's data, with that student's existing comment items decoded from
 * JSON strings. The dialog's dismiss callback returns RESULT_OK with "result" set to 1. The close
 * listener only finishes, so the caller then gets the Activity default of RESULT_CANCELED.
 */
package com.valtavik.ToofunSports.tefansport.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.HomeworkCommentDialog;
import listener.DialogCloseListener;

import com.valtavik.ToofunSports.R;
import com.valtavik.ToofunSports.tefansport.entity.HomeworkStudentDetailEntity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyFlutterDialogActivity extends AppCompatActivity implements DialogCloseListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Let the window extend beyond the screen bounds
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        );

        setContentView(R.layout.activity_my_flutter_dialog);

        List<String> studentList = getIntent().getStringArrayListExtra("studentList");
        String homeworkId = getIntent().getStringExtra("homeworkId");

        HomeworkCommentDialog dialog;

        // -1 marks "no comment extra" and picks the multi-student dialog. Any other value,
        // including 0, takes the single-student path.
        int comment = getIntent().getIntExtra("comment", -1);
        if (comment == -1) {
            dialog = new HomeworkCommentDialog(studentList, homeworkId);
        } else {
            HomeworkStudentDetailEntity.StudentDetailData studentData = new HomeworkStudentDetailEntity.StudentDetailData();
            // The single-student path needs a non-empty "studentList" extra and uses only its
            // first entry.
            studentData.studentId = studentList.get(0);
            studentData.homeworkId = homeworkId;
            studentData.comment = comment;
            studentData.commentList = new ArrayList<>();
            // Each entry is a JSON string that Gson maps to one CommentItem. This path also needs
            // the "commentList" extra to be present.
            List<String> commentItems = getIntent().getStringArrayListExtra("commentList");
            for (int i=0 ; i<commentItems.size() ; i++) {
                studentData.commentList.add(new Gson().fromJson(commentItems.get(i), HomeworkStudentDetailEntity.StudentDetailData.CommentItem.class));
            }
            dialog = new HomeworkCommentDialog(studentData);
        }
        dialog.setDismissCallback(new HomeworkCommentDialog.DismissCallback() {
            @Override
            public void onDismiss() {
                // The dialog is dismissed before the result is set and the Activity finishes.
                dialog.dismiss();

                Intent intent =  new Intent();

                intent.putExtra("result", 1);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "commentDialog");
        // The close listener is attached after show(), so dialog code that runs during show does
        // not see it yet.
        dialog.setCloseListener(this);
    }

    @Override
    public void onDialogClosed() {
        finish();
    }
}
