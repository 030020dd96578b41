package app.homework;

import com.valtavik.ToofunSports.tefansport.entity.HomeworkType;

/**
 * One selected homework item as the preview list shows it.
 */
public class HomeworkPreviewItem {
    public HomeworkType homeworkType;
    public String cover;
    public String lessonName;
    public String lessonId;
    public String description;
}
