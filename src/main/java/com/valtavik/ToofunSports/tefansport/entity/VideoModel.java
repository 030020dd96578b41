/*
 * Serializable video entry with a selection flag; toString lists name, url, videoId and duration
 * but leaves out isSelected.
 */
package com.valtavik.ToofunSports.tefansport.entity;

import java.io.Serializable;

public class VideoModel implements Serializable {
    public String name;  // 视频名称
    public String url;
    public String videoId;

    public boolean isSelected = false;


    /**
     * duration is 0 until it is set.
     */
    public long duration;

    @Override
    public String toString() {
        return "VideoModel{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", videoId='" + videoId + '\'' +
                ", duration=" + duration +
                '}';
    }
}
